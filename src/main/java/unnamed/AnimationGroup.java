/*
 * Turns three float animations built from the config's start, end and offset specs into one group.
 * The constructor creates each animation, hands it to the host and subscribes the group to its
 * updates. An update from any of the three is then passed to every listener added with
 * addListener, in the order they were added. setContents does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AnimationGroup implements Content2, AnimationListener {
   public final ArrayList listeners = new ArrayList();
   public final boolean hidden;
   public final int index;
   public final FloatAnimation startAnimation;
   public final FloatAnimation endAnimation;
   public final FloatAnimation offsetAnimation;

   public AnimationGroup(AnimationHost cb, GroupConfig config) {
      super();
      // If config is null this throws NullPointerException before any animation is created or
      // registered.
      config.getClass();
      this.hidden = config.hidden;
      this.index = config.index;
      FloatAnimation start = (FloatAnimation)config.start.createAnimation();
      FloatAnimation end = (FloatAnimation)config.end.createAnimation();
      FloatAnimation offset = (FloatAnimation)config.offset.createAnimation();
      this.startAnimation = start;
      this.endAnimation = end;
      this.offsetAnimation = offset;
      cb.addAnimation(start);
      cb.addAnimation(end);
      cb.addAnimation(offset);
      start.addUpdateListener(this);
      end.addUpdateListener(this);
      offset.addUpdateListener(this);
   }

   @Override
   public final void onAnimationUpdate() {
      // The size is checked again on each pass, so a listener added during dispatch is also
      // notified in the same pass.
      for(int position = 0; position < this.listeners.size(); ++position) {
         AnimationListener listener = (AnimationListener)this.listeners.get(position);
         listener.onAnimationUpdate();
      }

   }

   public void addListener(AnimationListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public final void setContents(List contentsBefore, List contentsAfter) {
   }
}
