/*
 * Routes taps for several UI pieces through one listener. onItemClick chooses by the target's
 * runtime type: the settings fragment's gesture dialog or a popup menu. onClick chooses by mode
 * and casts target to the matching adapter or helper. Position is fixed at construction for
 * onClick but comes from the AdapterView for onItemClick.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;

/**
 * One listener shared by several adapters. Mode picks the target's type: 0 CollectSettingAdapter,
 * 1 CollectionListHelper, 2 GuidelinesPagerAdapter, any other AttachmentImagePagerAdapter. A mismatch
 * throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;
    /**
     * Set by the constructors that get an index; the popup and fragment constructors store -1, and
     * onItemClick uses its own position instead.
     */
    public final int position;

    public ItemClickListener(int position, int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
        this.position = position;
    }

    /**
     * A CustomPopupMenu's rows (mode 0 from showAt, 1 from showAtText): a tap closes the popup
     * and hands the entry's id to the popup's listener.
     */
    public ItemClickListener(CustomPopupMenu popup, int mode) {
        this.mode = mode;
        this.target = popup;
        this.position = -1;
    }

    /**
     * The three-finger gesture dialog of the settings screen (mode 2): a tap writes the chosen
     * gesture (0 collect, 1 screenshot, 2 off), closes the dialog and rebuilds the list.
     */
    public ItemClickListener(CollectSettingFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
        this.position = -1;
    }

    /**
     * mode is never read here; a target that is not the fragment is cast to CustomPopupMenu, so
     * other targets throw ClassCastException.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.target instanceof CollectSettingFragment) {
            CollectSettingFragment fragment = (CollectSettingFragment) this.target;
            ContentResolver resolver = view.getContext().getContentResolver();
            // Each position writes both keys: 0 gives collection 1 and shot 0, 1 gives 0 and 1,
            // and any other position writes 0 to both.
            SettingsWrapper.putInt(resolver, "motion_triple_finger_collection", position == 0 ? 1 : 0);
            SettingsWrapper.putInt(resolver, "motion_triple_finger_shot", position == 1 ? 1 : 0);
            CollectSettingFragment.closeDialog(fragment);
            // The list is rebuilt only after the dialog closes, so it shows the values just
            // written.
            fragment.initCollectData();
            return;
        }
        CustomPopupMenu popup = (CustomPopupMenu) this.target;
        // The popup is dismissed before the listener runs, and also when no listener is set.
        popup.dismiss();
        if (popup.listener != null) {
            // position indexes popup.items, so the adapter's rows must follow that list's order.
            popup.listener.onIndex(((PopupMenuItem) popup.items.get(position)).id);
        }
    }

    /**
     * Always mode 0; the view holder argument is not stored.
     */
    public ItemClickListener(CollectSettingAdapter collectSettingAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.mode = 0;
        this.target = collectSettingAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CollectSettingAdapter collectSettingAdapter = (CollectSettingAdapter) this.target;
                // Only the fixed position is passed on; the adapter's listener does the rest.
                collectSettingAdapter.singleLineClickListener.onIndexChanged(this.position);
                return;
            case 1:
                CollectionListHelper collectionListHelper = (CollectionListHelper) this.target;
                if (collectionListHelper == null) {
                    return;
                }
                CollectionListActivity collectionListActivity = collectionListHelper.activity;
                // The entity is read from the top adapter's current list at the stored position,
                // so that list must still hold the row that was tapped.
                ItemSetEntity itemSetEntity = (ItemSetEntity) collectionListActivity.topAdapter.mDiffer.getCurrentList().get(this.position);
                if (itemSetEntity == null) {
                    return;
                }
                // Each special entry is matched by its fixed uuid; this one only calls
                // AppStoreUtils.checkAndJump and opens no detail page.
                if (TextUtils.equals(itemSetEntity.uuid, "keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32")) {
                    AppStoreUtils.checkAndJump(collectionListActivity);
                    return;
                }
                if (TextUtils.equals(itemSetEntity.uuid, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                    // The page opens directly when the security switch is on or the keyguard is
                    // not secure. Otherwise authentication runs first, with the activity as both
                    // holder values.
                    if (FaceVerificationUtils.isSecuritySwitchOn(collectionListActivity) || !FaceVerificationUtils.isKeyguardSecure2(collectionListActivity)) {
                        Intent intent = new Intent();
                        intent.setClass(collectionListActivity, PersonalInfoActivity.class);
                        CollectCenterUtils.startActivitySafely(collectionListActivity, intent, false);
                        return;
                    } else {
                        FaceVerificationUtils.authenticate(new TypeContextHolder(collectionListActivity, collectionListActivity), false);
                        return;
                    }
                } else if (TextUtils.equals(itemSetEntity.uuid, "schedule_6f529dba-3330-4533-837d-fa9138643476")) {
                    // Schedule entries are handed to JumpUtils with the whole entity.
                    JumpUtils.jumpToSchedule(collectionListActivity, itemSetEntity);
                    return;
                } else {
                    // Any other entry opens the detail page with its uuid, name and rule. Two
                    // reports follow, which the special entries above never send.
                    Intent intent2 = new Intent(collectionListActivity, CollectionDetailActivity.class);
                    intent2.putExtra("collection_uuid", itemSetEntity.uuid);
                    intent2.putExtra("collection_name", itemSetEntity.name);
                    intent2.putExtra("collection_rule", itemSetEntity.rule);
                    CollectCenterUtils.startActivitySafely(collectionListActivity, intent2, false);
                    ReportHelper.reportCreateResult(5, itemSetEntity.uuid, "0", "");
                    DataReportUtils.reportClickType(3);
                    return;
                }
            case 2:
                GuidelinesPagerAdapter guidelinesPagerAdapter = (GuidelinesPagerAdapter) this.target;
                UsageGuidelinesActivity usageGuidelinesActivity = guidelinesPagerAdapter.activity;
                // The page always opens with the same "1000" argument; position only decides
                // whether the extra report is sent.
                UiUtils.openGuidelinesWebPage(usageGuidelinesActivity, GuidelinesUtils.buildGuidelinesUrl(usageGuidelinesActivity, "1000"), false);
                if (this.position == 0) {
                    ReportHelper.reportGuidelines(5, "7008");
                    return;
                }
                return;
            default:
                // The default case assumes an AttachmentImagePagerAdapter; a null item listener
                // makes the tap do nothing.
                ItemOpener itemOpener = ((AttachmentImagePagerAdapter) this.target).onItemClickListener;
                if (itemOpener != null) {
                    itemOpener.openItemAt(this.position);
                    return;
                }
                return;
        }
    }
}
