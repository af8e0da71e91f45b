/*
 * Adds one shared constant, INVISIBLE_FAKE, built with "invisible_fake" and false.
 */
package unnamed;

public final class FakeVisibility extends VisibilityBase {
    public static final FakeVisibility INVISIBLE_FAKE = new FakeVisibility("invisible_fake", false);

    public FakeVisibility(String str, boolean z) {
        super(str, z);
    }
}
