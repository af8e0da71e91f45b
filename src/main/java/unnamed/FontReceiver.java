/*
 * Single-method callback through which a TypefaceSpec is passed to an implementer.
 */
package unnamed;

public interface FontReceiver {
    void setFont(TypefaceSpec typefaceSpec);
}
