/*
 * Gives a view a rounded-rectangle outline that covers its full current width and height with a
 * fixed corner radius. The kind field picks a switch branch, but every branch, default included,
 * makes the same call, so every kind gives the same outline.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A ViewOutlineProvider that sets the view's outline to a rounded rectangle.
 */
public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final int kind;
  
    public RoundRectOutlineProvider(float radius, int kind) {
        super();
        this.kind = kind;
        this.radius = radius;
    }
    @Override
    public final void getOutline(View view, Outline outline) {
      switch (kind) {
          case 0:
        // Bounds start at 0,0 in the view's own coordinates; example: a 200 by 100 view with
        // radius 16 gets a 200 by 100 outline with corners of radius 16.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 1:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 2:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 3:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 4:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 5:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 6:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 7:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 8:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          case 9:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
              break;
          default:
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    }
  }
