package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The three callbacks PreviewLoadTask hands out for a memory preview: it maps the source app's
 * bitmap to a drawable, shows that drawable in the from bar, and names each tab after its page.
 */
public final class PreviewLoadCallback implements ArgsFunction<Bitmap, Drawable>, ThrowingConsumer,
        TabLayoutMediator.TabConfigurationStrategy {
    public final MemoryPreviewFragment fragment;

    public PreviewLoadCallback(MemoryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Drawable apply(Bitmap bitmap) {
        return new BitmapDrawable(fragment.getResources(), bitmap);
    }

    @Override
    public void accept(Object drawable) {
        if (fragment.fromBarImage != null) {
            fragment.fromBarImage.setImageDrawable((Drawable) drawable);
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.pagerAdapter.getTabTitles().get(position));
    }
}
