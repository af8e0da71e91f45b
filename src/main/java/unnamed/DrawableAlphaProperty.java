/*
 * Exposes a Drawable's alpha as an android.util.Property of Integer, so code that animates
 * Property objects can read and write alpha through the shared DRAWABLE_ALPHA instance; get and
 * set only cast the target and delegate to the Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {

  /**
   * A property wrapper around Drawable.get/setAlpha().
   */
  public static final DrawableAlphaProperty DRAWABLE_ALPHA;

  static {
    DRAWABLE_ALPHA = new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");
    new WeakHashMap<>();
  }

  public DrawableAlphaProperty(Class type, String name) {
    super(type, name);
  }


  @Override
  public Object get(Object d) {
    return ((Drawable) d).getAlpha();
  }

  @Override
  public void set(Object d, Object alpha) {
    ((Drawable) d).setAlpha((Integer) alpha);
  }
}
