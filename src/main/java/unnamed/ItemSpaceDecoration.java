package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * The gaps between the cards of the workspace grids (FullScreenController, FolderDetailController):
 * each card gets half the configured horizontal space on its sides and half the vertical space
 * above and below, so neighbours end up one full space apart.
 */
public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int halfHorizontal;
    private final int halfVertical;

    public ItemSpaceDecoration() {
        Resources resources = CollectCenterApplication.baseInstance.getResources();
        this.halfHorizontal = resources.getDimensionPixelSize(DimenIds.config_horizontal_space) / 2;
        this.halfVertical = resources.getDimensionPixelSize(DimenIds.config_vertical_space) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.halfHorizontal, this.halfVertical, this.halfHorizontal, this.halfVertical);
    }
}
