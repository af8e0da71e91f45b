/*
 * Holds a float animation value with its listeners and writes each new value to a target through a
 * value setter; subclasses drive it by implementing doAnimationFrame. Removing a listener only
 * nulls its slot, and update later compacts those slots, so a removal during a listener pass does
 * not shift indices.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AnimatorBase implements FrameCallback {
  public static final ViewPropertySetter TRANSLATION_X = new ViewPropertySetter(1);
  public static final ViewPropertySetter TRANSLATION_Y = new ViewPropertySetter(2);
  public static final ViewPropertySetter SCALE_X = new ViewPropertySetter(3);
  public static final ViewPropertySetter SCALE_Y = new ViewPropertySetter(4);
  public static final ViewPropertySetter ROTATION = new ViewPropertySetter(5);
  public static final ViewPropertySetter ALPHA = new ViewPropertySetter(0);
  public float value = 0.0f;
  public float maxValue = Float.MAX_VALUE;
  public boolean running = false;
  public boolean started = false;
  /**
   * Equals -Float.MAX_VALUE, the mirror of maxValue's default.
   */
  public final float minValue = -3.4028235E38f;
  public final float minVisibleChange;
  public long startTime = 0;
  public final ArrayList endListeners = new ArrayList();
  public final ArrayList updateListeners = new ArrayList();
  public final AnimatedTarget property;
  public final AppUtils4 valueSetter;

  public AnimatorBase(AnimatedTarget property) {
    TargetValueSetter setter = AnimatedTarget.DEFAULT_SETTER;
    this.property = property;
    this.valueSetter = setter;
    // Picks the smallest step worth showing for the setter: 0.1 for scale and rotation, 1/256
    // (0.00390625) for alpha and translation, and 1.0 for any other setter.
    if (this.valueSetter == SCALE_X || this.valueSetter == SCALE_Y || this.valueSetter == ROTATION) {
      this.minVisibleChange = 0.1f;
      return;
    }
    if (this.valueSetter == ALPHA) {
      this.minVisibleChange = 0.00390625f;
      return;
    }
    if (this.valueSetter == TRANSLATION_X || this.valueSetter == TRANSLATION_Y) {
      this.minVisibleChange = 0.00390625f;
    } else {
      this.minVisibleChange = 1.0f;
    }
  }

  /**
   * This constructor leaves property null and always uses a step of 1.0.
   */
  public AnimatorBase(AnimationSource source) {
    this.property = null;
    this.valueSetter = new TargetValueSetter(1);
    this.minVisibleChange = 1.0f;
  }

  public final void update(float f) {
    this.valueSetter.setValue(this.property, f);
    for (int i = 0; i < this.updateListeners.size(); i++) {
      if (this.updateListeners.get(i) != null) {
        this.updateListeners.get(i)
            .getClass();
        throw new ClassCastException();
      }
    }
    // Walks backwards so that removing a nulled slot does not shift the indices still to be
    // visited.
    for (int i2 = this.updateListeners.size() - 1; i2 >= 0; i2--) {
      if (this.updateListeners.get(i2) == null) {
        this.updateListeners.remove(i2);
      }
    }
  }

  public void removeEndListener(EndListener listener) {

    int id = this.endListeners.indexOf(listener);
    if (id >= 0) {
      // Nulls only the first match instead of removing it, which keeps indices stable; update
      // compacts updateListeners but not endListeners.
      this.endListeners.set(id, null);
    }
  }

  public void removeUpdateListener(UpdateListener listener) {
    int id = this.updateListeners.indexOf(listener);
    if (id >= 0) {
      this.updateListeners.set(id, null);
    }
  }

  public abstract boolean doAnimationFrame(long frameTime);
}
