package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loading of a person's avatar: a loaded picture shows the avatar view, a failed load shows the
 * text avatar in its place. kind tells the lists apart: 0 the edit list, 1 the user filter.
 */
public final class AvatarLoadListener implements RequestListener<Drawable> {
    public final PersonalInfoHolder holder;
    public final int kind;

    public AvatarLoadListener(PersonalInfoHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        show(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        show(true);
        return false;
    }

    private void show(boolean loaded) {
        if (holder.avatar != null) {
            holder.avatar.setVisibility(loaded ? View.VISIBLE : View.GONE);
        }
        if (holder.defaultAvatar != null) {
            holder.defaultAvatar.setVisibility(loaded ? View.GONE : View.VISIBLE);
        }
    }
}
