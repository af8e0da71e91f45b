/*
 * Twelve fixed marker options with no state; since equals is not overridden, two options are equal
 * only when they are the same instance.
 */
package unnamed;

public final class ConstantOption implements Option {
    /**
     * Each field holds its own object, so OPTION_A == OPTION_B is false even though neither
     * carries any data.
     */
    public static final ConstantOption OPTION_A = new ConstantOption();
    public static final ConstantOption OPTION_B = new ConstantOption();
    public static final ConstantOption OPTION_C = new ConstantOption();
    public static final ConstantOption OPTION_D = new ConstantOption();
    public static final ConstantOption OPTION_E = new ConstantOption();
    public static final ConstantOption OPTION_F = new ConstantOption();
    public static final ConstantOption OPTION_G = new ConstantOption();
    public static final ConstantOption OPTION_H = new ConstantOption();
    public static final ConstantOption OPTION_I = new ConstantOption();
    public static final ConstantOption OPTION_J = new ConstantOption();
    public static final ConstantOption OPTION_K = new ConstantOption();
    public static final ConstantOption OPTION_L = new ConstantOption();
}
