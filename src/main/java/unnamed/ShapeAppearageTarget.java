/*
 * Declares a single callback that receives a ShapeModel to apply.
 */
package unnamed;

public interface ShapeAppearageTarget {
    void setShapeAppearanceModel(ShapeModel param);
}
