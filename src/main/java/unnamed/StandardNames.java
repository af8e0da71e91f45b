/*
 * Exposes FqNameTable's FQ_NAME key under this class as a shared constant.
 */
package unnamed;

public abstract class StandardNames {
    public static final ElementKey FQ_NAME = FqNameTable.FQ_NAME;
}
