package unnamed;

/**
 * Single abstract method, so implementations can be written as lambdas receiving a GrsResponse.
 */
public interface ResponseCallback4 {

    void onResponse(GrsResponse grsResponse);
}
