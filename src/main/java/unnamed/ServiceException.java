/*
 * Checked exception that carries only a message and adds no fields or behavior of its own.
 */
package unnamed;

public final class ServiceException extends Exception {
	public ServiceException(String str) {
		super(str);
	}
}
