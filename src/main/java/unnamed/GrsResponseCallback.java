/*
 * Callback interface with one method that receives a GrsResponse.
 */
package unnamed;

public interface GrsResponseCallback {

    void onResponse(GrsResponse grsResponse);
}
