/*
 * Binds a workspace item to a fixed guide row. setContent hides the image and both titles, shows
 * the launcher icon, and picks the label from two known item ids. onItemClick then opens the guide
 * that matches the entity kept by setContent. Clicks that arrive before any setContent are logged
 * and ignored.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class DefaultGuideHolder extends ItemBaseContentHolder {
    /**
     * Assigned in setContent and read by onItemClick, so it stays null until the holder is first
     * bound.
     */
    public WorkSpaceItemEntity entity2;
    public final HwImageView imageView = (HwImageView) this.itemView.findViewById(ViewIds.holder_image);
    public final HwTextView primaryTitle = (HwTextView) this.itemView.findViewById(ViewIds.holder_primary_title);
    public final HwImageView iconImage = (HwImageView) this.itemView.findViewById(ViewIds.holder_image_1);
    public final HwTextView nameText = (HwTextView) this.itemView.findViewById(ViewIds.holder_name);
    public final HwTextView secondTitle = (HwTextView) this.itemView.findViewById(ViewIds.holder_second_title_1);

    public DefaultGuideHolder(View view) {
        super(view);
    }

    @Override
    public final void onItemClick(Intent intent) {
        if (this.entity2 == null) {
            Logger4.i("ContentDefaultGuideHolder", "onItemClic renturn, mEntity is null.");
            return;
        }
        // The "default-guide-item-01" item opens the guidelines web page built with code "1000".
        // It then moves the floating window to the back stack and reports that same code.
        if (this.entity2.item_uuid.equals("default-guide-item-01")) {
            String buildGuidelinesUrl = GuidelinesUtils.buildGuidelinesUrl(this.itemView.getContext(), "1000");
            UiUtils.openGuidelinesWebPage(this.itemView.getContext(), buildGuidelinesUrl, true);
            SmallWindowManager.INSTANCE.moveFloatWindowToBackStack();
            ReportHelper.reportGuidelines(3, "1000");
            return;
        }
        // The guide-page item only previews the guide page and moves the floating window back,
        // with no report. Any other id does nothing on click.
        if (this.entity2.item_uuid.equals("default-guide-page-item-01")) {
            GuidelinesUtils.previewGuidePage(this.itemView.getContext(), true);
            SmallWindowManager.INSTANCE.moveFloatWindowToBackStack();
        }
    }

    /**
     * Each bind leaves the same layout: image, primary title and second title hidden, and the
     * launcher icon and name text shown.
     */
    @Override
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        super.setContent(workSpaceItemEntity);
        this.entity2 = workSpaceItemEntity;
        this.imageView.setVisibility(View.GONE);
        this.primaryTitle.setVisibility(View.GONE);
        Drawable drawable = this.itemView.getContext().getDrawable(DrawableResourceIds.ic_launcher);
        HwImageView hwImageView = this.iconImage;
        hwImageView.setImageDrawable(drawable);
        hwImageView.setVisibility(View.VISIBLE);
        this.secondTitle.setVisibility(View.GONE);
        // TextUtils.equals accepts a null item_uuid. Such an item falls through to the last branch
        // and shows item_name.
        if (TextUtils.equals(workSpaceItemEntity.item_uuid, "default-guide-item-01")) {
            this.nameText.setText(this.itemView.getContext().getString(StringResources2.default_guide_title));
        } else if (TextUtils.equals(workSpaceItemEntity.item_uuid, "default-guide-page-item-01")) {
            this.nameText.setText(this.itemView.getContext().getString(StringResources2.guide_title_welcome));
        } else {
            DebugLog.print("ContentDefaultGuideHolder", "nothing to do");
            this.nameText.setText(workSpaceItemEntity.item_name);
        }
        this.nameText.setVisibility(View.VISIBLE);
    }

    /**
     * The text is set from item_name, but the view is hidden, so nothing is displayed until
     * setContent shows it again.
     */
    @Override
    public void setName(WorkSpaceItemEntity workSpaceItemEntity) {
        this.nameText.setText(workSpaceItemEntity.item_name);
        this.nameText.setVisibility(View.GONE);
    }
}
