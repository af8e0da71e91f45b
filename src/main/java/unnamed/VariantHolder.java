/*
 * Nine shared ScalarContext instances with no fields or methods of their own, so only reference
 * identity tells one from another.
 */
package unnamed;

public final class VariantHolder implements ScalarContext {
    /**
     * Each constant is a separate object, created once when the class is initialised.
     */
    public static final VariantHolder variantA = new VariantHolder();
    public static final VariantHolder variantB = new VariantHolder();
    public static final VariantHolder variantC = new VariantHolder();
    public static final VariantHolder variantD = new VariantHolder();
    public static final VariantHolder variantE = new VariantHolder();
    public static final VariantHolder variantF = new VariantHolder();
    public static final VariantHolder variantG = new VariantHolder();
    public static final VariantHolder variantH = new VariantHolder();
    public static final VariantHolder variantI = new VariantHolder();
}
