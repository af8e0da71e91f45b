/*
 * Holds two shared static instances: one of this class and one KtHelper.
 */
package unnamed;

public final class DefaultInstances {
    public static final DefaultInstances INSTANCE = new DefaultInstances();
    public static final KtHelper HELPER = new KtHelper();
}
