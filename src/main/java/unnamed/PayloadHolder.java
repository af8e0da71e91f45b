/*
 * Entity exposing a payload together with an integer code.
 */
package unnamed;

public interface PayloadHolder extends BaseEntity {
    Payload getPayload();

    int getCode();
}
