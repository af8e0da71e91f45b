/*
 * Holds a request class and prints its name beside a fixed export=true flag.
 */
package unnamed;

public final class CallObject {

    public Class<?> requestClass;

    @Override
    public final String toString() {
        return "CallObject{export=" + true + ", requestClass=" + this.requestClass.getName() + '}';
    }
}
