/*
 * List card holder for saved web items. setContent picks a layout from the entity status: status 1
 * shows a title icon and title, status 0 loads the source app's icon asynchronously and fills the
 * name and subtitle, and other statuses get only the base setup. onItemClick sends type 12 items
 * either to a private document dialog or to an external view intent, and sends other items to a
 * note preview once status is 0 and the original files exist. dataDisposable keeps the running
 * icon subscription so a later bind can cancel it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.view.common.PrivateDocPreviewDialogActivity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

public final class OfflineWebCardHolder extends ItemBaseContentHolder {


    public final ImageView imgTitleIcon;
    public final HwTextView titleView;
    public final HwTextView nameView;
    public final HwTextView subTitleView;
    public final ImageView imgLeftContentView;
    /**
     * Subscription for the current icon load; it is disposed before each new load starts and
     * replaced by the new one.
     */
    public CallbackObserver dataDisposable;

    /**
     * Checks whether the entity is a type 12 card from source 7 that has no uri.
     */
    public static Boolean isUnsavedDocument(WorkSpaceItemEntity entity) {
        // A null entity counts as not unsaved; the result is a boxed Boolean.
        if (entity == null) {
            return false;
        }
        // All three conditions must hold, e.g. a type 12 item from source 7 whose uri is "abc" is
        // not unsaved.
        return entity.item_type == 12
                && "".equals(entity.uri)
                && entity.from_type == 7;
    }

    /**
     * Status 1 layout: only the title icon and the title are visible. mSources must hold a
     * Bitmap, or the cast fails.
     */
    private void setContentCreateNewCard(WorkSpaceItemEntity entity) {
        this.imgLeftContentView.setVisibility(View.GONE);
        this.nameView.setVisibility(View.GONE);
        this.subTitleView.setVisibility(View.GONE);
        Bitmap bitmap = (Bitmap) entity.mSources;
        this.imgTitleIcon.setImageBitmap(bitmap);
        String str = entity.item_name;
        this.titleView.setText(str);
        this.imgTitleIcon.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
    }

    private void setContentUpdateCard(WorkSpaceItemEntity entity) {
        // str remains empty when the label lookup fails or the url has no host, so the subtitle
        // can show an empty value.
        String str = "";
        this.imgTitleIcon.setVisibility(View.GONE);
        this.titleView.setVisibility(View.GONE);
        CallbackObserver callbackObserver = this.dataDisposable;
        // Cancels a previous icon load that is still running before starting a new one, so two
        // loads do not both set the icon.
        if (callbackObserver != null && !callbackObserver.isDisposed()) {
            CallbackObserver callbackObserver2 = this.dataDisposable;
            callbackObserver2.getClass();
            DisposableUtils.dispose(callbackObserver2);
            this.dataDisposable = null;
        }
        LogicUtils logicUtils = LogicUtils.instance;
        // The icon is requested by a source package name derived from the item type, package and
        // description, together with the item uuid.
        Observable b2 = logicUtils.loadBitmapAsync(CollectCenterUtils.getSourcePackageName(entity.item_type, entity.from_pkg, entity.from_desc), entity.item_uuid);
        IconCallback mapper = new IconCallback(this);
        b2.getClass();
        // Results pass through the IconCallback mapper before reaching the IconCallback consumer;
        // errors go to the shared error handler, and completion runs an empty action.
        Observable mapped = RxUtils.onAssembly(new MapFunction(b2, mapper, 1));
        IconCallback iconHandler = new IconCallback(this);
        ErrorConsumer errorConsumer = FieldElement.ERROR_HANDLER;
        Action2 action0 = FieldElement.EMPTY_ACTION;
        mapped.getClass();
        CallbackObserver cbHandler = new CallbackObserver(iconHandler, errorConsumer, action0);
        mapped.subscribe(cbHandler);
        this.dataDisposable = cbHandler;

        // Only type 12 items get a subtitle; all others hide it.
        if (this.mEntity.item_type != 12) {
            this.subTitleView.setVisibility(View.GONE);
        } else {
            if (isUnsavedDocument(entity)) {
                // Subtitle shows the source app's label; failures only leave it empty
                try {
                    // Looks up the label of a fixed installed package; if that package is absent,
                    // the thrown NameNotFoundException is caught below.
                    str = this.itemView.getContext().getPackageManager().getApplicationInfo("com.tencent.mm", 0)
                            .loadLabel(this.itemView.getContext().getPackageManager()).toString();
                } catch (Exception e) {
                    Logger4.error("ContentOfflineWebHolder", "setContentUpdateCard get app name exception.");
                }
                this.subTitleView.setText(this.itemView.getContext().getString(StringResources2.unsave_doc_subtitle, str));
            } else {
                // Prefer the expanded url when the item's own uri is not a network url
                String expand_url = UiUtils.getJsonString(entity.from_desc, "expand_url");
                String uri = entity.uri;
                if (TextUtils.isEmpty(expand_url) || URLUtil.isNetworkUrl(uri) || !URLUtil.isNetworkUrl(expand_url)) {
                    expand_url = uri;
                }
                if (TextUtils.isEmpty(expand_url)) {
                    this.subTitleView.setText("");
                } else {
                    // Uri.getHost returns null for a url without a host, and str is left as it
                    // was.
                    String host = Uri.parse(expand_url).getHost();
                    if (host != null) {
                        str = host;
                    }
                    this.subTitleView.setText(str);
                }

            }
        }
        String itemName = entity.item_name;
        this.nameView.setText(itemName);
        this.nameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(Intent intent) {
        // A caller-supplied intent is launched directly with the entity type, or with -1 when
        // there is no entity.
        if (intent != null) {
            CollectCenterUtils.previewStartPreviewActivity(this.mEntity != null ? this.mEntity.item_type : -1, this.itemView.getContext(), intent);
            return;
        }
        if (this.mEntity == null) {
            Logger4.info("ContentOfflineWebHolder", "onItemClick mEntity = null");
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.mEntity);
        // The click is reported for this one item before any branch, so clicks that end in a toast
        // or an early return are still reported.
        ReportHelper.reportUserElementActionWithFrom(arrayList, 16, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this.itemView.getContext())));
        if (this.mEntity.item_type == 12) {
            if (isUnsavedDocument(this.mEntity)) {
                // The name and package reach the dialog through its static fields, which are set
                // before the activity starts.
                PrivateDocPreviewDialogActivity.docName = this.mEntity.item_name;
                PrivateDocPreviewDialogActivity.pkgName = this.mEntity.from_pkg;
                Intent intent2 = new Intent();
                Context applicationContext = CollectCenterApplication.baseInstance;
                intent2.setClassName(applicationContext.getPackageName(), PrivateDocPreviewDialogActivity.class.getName());
                CollectCenterUtils.startActivityInWindowMode(this.itemView.getContext(), intent2);
            } else {
                // Opens the uri with a view intent that lets the receiving app read it.
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(this.mEntity.uri));
                UiUtils.updateIntentData(intent3, this.mEntity, this.itemView.getContext());
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Logger4.info("ContentOfflineWebHolder", "moveTaskToBack before preview WEB_URL");
                ActivityLifecycleListener.getInstance().getClass();
                Activity activity = CollectCenterUtils.getActivityFromContext(this.itemView.getContext());
                ReportHelper.reportPreviewAction(this.itemView.getContext(), arrayList);
                // This app's task goes to the background before the preview opens; without an
                // activity, only a log line is written.
                if (activity != null) {
                    activity.moveTaskToBack(false);
                } else {
                    SmallWindowManager.INSTANCE.getClass();
                    Logger4.info("SmallWindowManager", "floatToCapsuleAnimationEnd");
                }
                CollectCenterUtils.previewStartPreviewActivity(this.mEntity != null ? this.mEntity.item_type : -1, this.itemView.getContext(), intent3);
            }
        } else {
            // Status 0 continues toward a preview, status 1 shows a not-loaded toast, and any
            // other status does nothing.
            int i = this.mEntity.status;
            if (i != 0) {
                if (i != 1) {
                    return;
                }
                Toast.makeText(this.itemView.getContext(), "Webpage hasn't load complete!", Toast.LENGTH_LONG).show();
                return;
            }
            if (!AppUtils4.checkOriginFilesExist(this.mEntity)) {
                return;
            }
            // A note item with a device id whose device supports saving notes goes through
            // HandleSyncedDataForViewHelper with a callback holding this holder and the item list;
            // otherwise the note preview opens at once.
            if (this.mEntity.has_note == 1 && !TextUtils.isEmpty(this.mEntity.device_udid) && DistributedFilesManager.getInstance(this.itemView.getContext()).getIsSupportSaveNote(this.mEntity.device_udid)) {
                new HandleSyncedDataForViewHelper(this.mEntity, false).executeTask(new ActionRunnable2(21, this, arrayList));
            } else {
                WebCollectPreviewUtils.previewNote(this.itemView.getContext(), this.mEntity, arrayList);
            }
        }
    }

    @Override
    public void setContent(WorkSpaceItemEntity entity) {
        // The base setup runs first, whatever the status.
        super.setContent(entity);
        int i = entity.status;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            setContentCreateNewCard(entity);
        } else {
            setContentUpdateCard(entity);
        }
    }

    @Override
    public void setName(WorkSpaceItemEntity entity) {
        String str = entity.item_name;
        this.nameView.setText(str);
        // The name text is set but hidden; setContentUpdateCard makes it visible again for status
        // 0.
        this.nameView.setVisibility(View.GONE);
    }

    public OfflineWebCardHolder(View view) {
        super(view);

        // Views are looked up once here and reused for every bind.
        this.imgTitleIcon = (ImageView) view.findViewById(ViewIds.holder_image);
        this.titleView = (HwTextView) view.findViewById(ViewIds.holder_primary_title);
        this.imgLeftContentView = (ImageView) view.findViewById(ViewIds.holder_image_1);
        this.nameView = (HwTextView) view.findViewById(ViewIds.holder_name);
        this.subTitleView = (HwTextView) view.findViewById(ViewIds.holder_second_title_1);
    }
}
