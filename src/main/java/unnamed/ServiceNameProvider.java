/*
 * Contract for objects that can report a service name as a string.
 */
package unnamed;

public interface ServiceNameProvider {
    String getServiceName();
}
