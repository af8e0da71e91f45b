/*
 * Immutable description of a shape fill, holding fill rule, animated color and opacity, and
 * enabled and hidden flags, that builds a ShapeFillContent for a drawable and layer.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFillModel implements ContentFactory {
  public final String name;
  public final boolean fillEnabled;
  public final Path.FillType fillType;
  public final AnimatableProperty color;
  public final AnimatableProperty opacity;
  public final boolean hidden;

  public ShapeFillModel(
      String name,
      boolean fillEnabled,
      Path.FillType fillType,
      AnimatableProperty color,
      AnimatableProperty opacity,
      boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  @Override
  public final AnimationContent createContent(
      AnimatedDrawable drawable, AnimationComposition composition, RenderLayer layer) {
    // The composition argument is unused; the content reads its settings from this model.
    return new ShapeFillContent(drawable, layer, this);
  }

  @Override
  public final String toString() {
    // Only fillEnabled is printed; color stays empty.
    return "ShapeFill{"
        + "color=, fillEnabled="
        + fillEnabled
        + '}';
  }
}
