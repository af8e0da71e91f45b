/*
 * Accepts every session that is not null and rejects null.
 */
package unnamed;

public class NonNullFilter implements SessionFilter {
    @Override
    public final boolean matches(TransferSession session) {
        return session != null;
    }

    public NonNullFilter(NearbyInterface nearbyInterface) {
    }
}
