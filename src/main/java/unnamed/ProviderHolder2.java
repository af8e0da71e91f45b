/*
 * Empty final class whose only member is a constructor taking a Lock2.
 */
package unnamed;

public final class ProviderHolder2 {
    public ProviderHolder2(Lock2 lock2) {}
}
