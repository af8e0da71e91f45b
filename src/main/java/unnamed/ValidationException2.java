/*
 * A checked exception that carries only a message giving the validation failure's reason.
 */
package unnamed;

public final class ValidationException2 extends Exception {
    private static final long serialVersionUID = -1445946122972156790L;

    public ValidationException2(String reason) {
        super(reason);
    }
}
