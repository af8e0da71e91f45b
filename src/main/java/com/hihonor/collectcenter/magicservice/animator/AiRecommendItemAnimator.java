package com.hihonor.collectcenter.magicservice.animator;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the magic text menu. Removals are dropped at once, without an animation, until
 * setIsSkipRemoveAnimator(false) asks for them to animate (hiding the whole menu does this).
 */
public class AiRecommendItemAnimator extends DefaultItemAnimator {
    private boolean isSkipRemoveAnimator = true;

    public AiRecommendItemAnimator(Context context) {
        super();
    }

    public void setIsSkipRemoveAnimator(boolean isSkipRemoveAnimator) {
        this.isSkipRemoveAnimator = isSkipRemoveAnimator;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (isSkipRemoveAnimator) {
            dispatchRemoveFinished(holder);
            return false;
        }
        return super.animateRemove(holder);
    }
}
