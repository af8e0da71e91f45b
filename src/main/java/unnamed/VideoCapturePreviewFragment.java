/*
 * Fragment that previews the attachments of one exported item in a horizontal pager. In
 * onViewCreated it reads the ExportData and position from its arguments, binds its views and
 * themes the bottom bar for night or day mode. It then loads matching attachment rows from the
 * Room database into attachList. Depending on the count it hides the preview, shows a single page,
 * or shows the dots indicator with a "1/N" counter. The pager height is derived from the smallest
 * width/height ratio encoded in the file names, and height changes reported by the superclass
 * re-run that layout through a runnable posted on the content layout.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.view.preview.InnerViewPager;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class VideoCapturePreviewFragment extends HeightAwareFragment {
    public InnerViewPager viewPager;

    public HwTextView countTextView;

    public HwDotsPageIndicator dotsIndicator;

    public LinearLayout imageLayout;

    public LinearLayout contentLayout;

    public LinearLayout bottomBar;

    public CollectCenterApplication application;

    public ArrayList<EntityAttach> attachList;

    /**
     * Smallest width/height ratio found in the file names. The value 100 means no ratio has been
     * parsed yet, and both layout methods skip the resize while it holds.
     */
    public float minRatio;

    /**
     * Read from the arguments on view creation; nothing in this class uses it afterwards.
     */
    public int position;

    /**
     * Stays null unless the arguments carry an ExportData under "exportData".
     */
    public ExportData exportData;

    public final Handler mainHandler;

    /**
     * Two runnables are built with different int selectors, 0 here and 1 for the height one. Only
     * the height runnable is posted and removed in this class.
     */
    public final PreviewLayoutRunnable layoutRunnable;

    /**
     * Posted on the content layout whenever the height changes, and removed again in
     * onDestroyView.
     */
    private final PreviewLayoutRunnable heightLayoutRunnable = new PreviewLayoutRunnable(this, 1);

    public final ErrorHandler2 itemClickListener;

    /**
     * Despite its name, this is an index listener. The pager adapter gets it as the long-click
     * listener and calls it with the page index.
     */
    public final IndexListener3 itemLongClickListener;

    public VideoCapturePreviewFragment() {
        new Handler();
        this.exportData = null;
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.layoutRunnable = new PreviewLayoutRunnable(this, 0);
        this.itemClickListener = new ErrorHandler2(21);
        this.itemLongClickListener = new IndexListener3() {
            @Override
            public final void onIndexChanged(int i) {
                VideoCapturePreviewFragment videoCapturePreviewFragment = VideoCapturePreviewFragment.this;
                HwViewPager hwViewPager = videoCapturePreviewFragment.viewPager;
                // Does nothing until the pager, its adapter and the attachment list all exist,
                // that is, before onViewCreated finishes.
                if (hwViewPager != null && videoCapturePreviewFragment.attachList != null) {
                    if (hwViewPager.getAdapter() == null) {
                        return;
                    }
                    // Gets the page view for index i from the adapter, so the menu anchors on the
                    // page that was pressed.
                    View view = (View) videoCapturePreviewFragment.viewPager.getAdapter().instantiateItem(videoCapturePreviewFragment.viewPager, i);
                    // The index must be inside attachList, or get throws
                    // IndexOutOfBoundsException.
                    String contentUri = videoCapturePreviewFragment.attachList.get(i).contentUri;
                    DisplayUtils.showImageLongClickMenu(view, videoCapturePreviewFragment.application, contentUri, null);
                }
            }
        };
    }

    /**
     * Static helper that fades the counter to full opacity over 50 ms. It does nothing if the
     * counter is not bound.
     */
    public static void fadeInCountText(VideoCapturePreviewFragment fragment) {
        HwTextView hwTextView = fragment.countTextView;
        if (hwTextView != null) {
            hwTextView.animate().alpha(1.0f).setDuration(50L).start();
        }
    }

    /**
     * Posting defers the layout pass to the UI queue of the content layout, after the current
     * frame. Before the view is bound there is nothing to post to.
     */
    @Override
    public final void onHeightChanged() {
        LinearLayout linearLayout = this.contentLayout;
        if (linearLayout == null) {
            return;
        }
        linearLayout.post(this.heightLayoutRunnable);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger4.info("VideoCapturePreviewFragment", "onCreate");
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger4.info("VideoCapturePreviewFragment", "onCreateView");
        return layoutInflater.inflate(LayoutIds.preview_video_capture_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the inherited height listener and drops any pending height runnable, so neither
        // runs against the destroyed view hierarchy.
        this.heightChangeListener = null;
        LinearLayout linearLayout = this.contentLayout;
        if (linearLayout != null) {
            linearLayout.removeCallbacks(this.heightLayoutRunnable);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Logger4.info("VideoCapturePreviewFragment", "onViewCreated");
        super.onViewCreated(view, bundle);
        this.application = CollectCenterApplication.instance;
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("exportData");
            this.position = getArguments().getInt("position");
            // A missing or mistyped "exportData" argument leaves exportData null.
            if (serializable instanceof ExportData) {
                this.exportData = (ExportData) serializable;
            }
        }
        this.contentLayout = (LinearLayout) view.findViewById(ViewIds.preview_content_layout);
        this.bottomBar = (LinearLayout) view.findViewById(ViewIds.preview_bottom_blue_bar);
        this.viewPager = (InnerViewPager) view.findViewById(ViewIds.view_pager_preview_web_image);
        this.countTextView = (HwTextView) view.findViewById(ViewIds.text_view_preview_web_count);
        this.dotsIndicator = (HwDotsPageIndicator) view.findViewById(ViewIds.pager_spots_preview_web_image);
        this.imageLayout = (LinearLayout) view.findViewById(ViewIds.ll_preview_web_image);
        if (this.bottomBar != null) {
            // The gradient is chosen by the current night-mode state; it is not updated later if
            // that mode changes.
            if (CollectCenterUtils.isNightMode(this.application)) {
                this.bottomBar.setBackground(this.application.getResources().getDrawable(DrawableResourceIds.bg_image_preview_top_bar_gradient_dark));
            } else {
                this.bottomBar.setBackground(this.application.getResources().getDrawable(DrawableResourceIds.bg_image_preview_top_bar_gradient));
            }
        }
        // This needs exportData to be set; if the arguments lacked it, this dereference throws
        // NullPointerException.
        String uuid = this.exportData.uuid;
        AttachDao attachDao = AppDatabase.getInstance(this.application).getDao1();
        // One bound parameter selects the attachments of the given parent with type 101. A null
        // uuid binds SQL NULL, and because "= NULL" matches no row, the result is then an empty
        // list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM attachment WHERE parent_uuid = ? AND attachment_type = 101");
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        // The cast reaches the DAO's RoomDatabase so the query can run directly on it. Room's
        // assertion then refuses to run it inside a suspending transaction.
        androidx.room.RoomDatabase database = ((AttachmentDaoImpl) attachDao).database;
        database.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread, which here is the UI thread of the
        // fragment.
        Cursor cursor = AppUtils.queryCursor(database, query);
        ArrayList<EntityAttach> list;
        try {
            // All column positions are looked up once before the loop. getColumnIndexOrThrow
            // throws if the result set lacks any of these names.
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int attachTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_type");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int attachDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int mimetypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimetype");
            int contentUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int downloadedSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int data1Index = CursorUtil.getColumnIndexOrThrow(cursor, "data1");
            int data2Index = CursorUtil.getColumnIndexOrThrow(cursor, "data2");
            int data3Index = CursorUtil.getColumnIndexOrThrow(cursor, "data3");
            int data4Index = CursorUtil.getColumnIndexOrThrow(cursor, "data4");
            int data5Index = CursorUtil.getColumnIndexOrThrow(cursor, "data5");
            int data6Index = CursorUtil.getColumnIndexOrThrow(cursor, "data6");
            int data7Index = CursorUtil.getColumnIndexOrThrow(cursor, "data7");
            int data8Index = CursorUtil.getColumnIndexOrThrow(cursor, "data8");
            int data9Index = CursorUtil.getColumnIndexOrThrow(cursor, "data9");
            int data10Index = CursorUtil.getColumnIndexOrThrow(cursor, "data10");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int subCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rms_points");
            // The list is sized up front from the row count so it does not grow during the loop.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EntityAttach entityAttach = new EntityAttach();
                // Each text column becomes Java null when the cell is NULL. Integer and long
                // columns such as attachType, size, downloadedSize, createTime and dirty are read
                // without a null check.
                if (cursor.isNull(filePathIndex)) {
                    entityAttach.filePath = null;
                } else {
                    entityAttach.filePath = cursor.getString(filePathIndex);
                }
                entityAttach.attachType = cursor.getInt(attachTypeIndex);
                if (cursor.isNull(hashIndex)) {
                    entityAttach.hash = null;
                } else {
                    entityAttach.hash = cursor.getString(hashIndex);
                }
                if (cursor.isNull(attachDetailsIndex)) {
                    entityAttach.attachDetails = null;
                } else {
                    entityAttach.attachDetails = cursor.getString(attachDetailsIndex);
                }
                if (cursor.isNull(attachGroupIndex)) {
                    entityAttach.attachGroup = null;
                } else {
                    entityAttach.attachGroup = cursor.getString(attachGroupIndex);
                }
                if (cursor.isNull(noteAttachUuidIndex)) {
                    entityAttach.note_attach_uuid = null;
                } else {
                    entityAttach.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }
                if (cursor.isNull(uuidIndex)) {
                    entityAttach.uuid = null;
                } else {
                    entityAttach.uuid = cursor.getString(uuidIndex);
                }
                if (cursor.isNull(fileNameIndex)) {
                    entityAttach.fileName = null;
                } else {
                    entityAttach.fileName = cursor.getString(fileNameIndex);
                }
                if (cursor.isNull(mimetypeIndex)) {
                    entityAttach.mimetype = null;
                } else {
                    entityAttach.mimetype = cursor.getString(mimetypeIndex);
                }
                if (cursor.isNull(contentUriIndex)) {
                    entityAttach.contentUri = null;
                } else {
                    entityAttach.contentUri = cursor.getString(contentUriIndex);
                }
                if (cursor.isNull(parentUuidIndex)) {
                    entityAttach.parentUuid = null;
                } else {
                    entityAttach.parentUuid = cursor.getString(parentUuidIndex);
                }
                entityAttach.size = cursor.getInt(sizeIndex);
                entityAttach.downloadedSize = cursor.getInt(downloadedSizeIndex);
                if (cursor.isNull(displayNameIndex)) {
                    entityAttach.displayName = null;
                } else {
                    entityAttach.displayName = cursor.getString(displayNameIndex);
                }
                entityAttach.createTime = cursor.getLong(createTimeIndex);
                entityAttach.dirty = cursor.getInt(dirtyIndex);
                if (cursor.isNull(data1Index)) {
                    entityAttach.data1 = null;
                } else {
                    entityAttach.data1 = cursor.getString(data1Index);
                }
                if (cursor.isNull(data2Index)) {
                    entityAttach.data2 = null;
                } else {
                    entityAttach.data2 = cursor.getString(data2Index);
                }
                if (cursor.isNull(data3Index)) {
                    entityAttach.data3 = null;
                } else {
                    entityAttach.data3 = cursor.getString(data3Index);
                }
                if (cursor.isNull(data4Index)) {
                    entityAttach.data4 = null;
                } else {
                    entityAttach.data4 = cursor.getString(data4Index);
                }
                if (cursor.isNull(data5Index)) {
                    entityAttach.data5 = null;
                } else {
                    entityAttach.data5 = cursor.getString(data5Index);
                }
                if (cursor.isNull(data6Index)) {
                    entityAttach.data6 = null;
                } else {
                    entityAttach.data6 = cursor.getString(data6Index);
                }
                if (cursor.isNull(data7Index)) {
                    entityAttach.data7 = null;
                } else {
                    entityAttach.data7 = cursor.getString(data7Index);
                }
                if (cursor.isNull(data8Index)) {
                    entityAttach.data8 = null;
                } else {
                    entityAttach.data8 = cursor.getString(data8Index);
                }
                if (cursor.isNull(data9Index)) {
                    entityAttach.data9 = null;
                } else {
                    entityAttach.data9 = cursor.getString(data9Index);
                }
                if (cursor.isNull(data10Index)) {
                    entityAttach.data10 = null;
                } else {
                    entityAttach.data10 = cursor.getString(data10Index);
                }
                if (cursor.isNull(categoryIndex)) {
                    entityAttach.category = null;
                } else {
                    entityAttach.category = cursor.getString(categoryIndex);
                }
                if (cursor.isNull(subCategoryIndex)) {
                    entityAttach.sub_category = null;
                } else {
                    entityAttach.sub_category = cursor.getString(subCategoryIndex);
                }
                if (cursor.isNull(rmsPointsIndex)) {
                    entityAttach.rmsPoints = null;
                } else {
                    entityAttach.rmsPoints = cursor.getString(rmsPointsIndex);
                }
                list.add(entityAttach);
            }
        } finally {
            // The finally block runs on success and when mapping throws, so the cursor is always
            // closed and the query returned to Room's pool.
            cursor.close();
            query.release();
        }
        this.attachList = list;
        // With no matching rows the whole image area is hidden and no adapter is installed.
        if (list.isEmpty()) {
            LinearLayout linearLayout = this.imageLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            // With several attachments the counter starts at the first page; for example, 3 rows
            // show "1/3" along with the dots. A single attachment hides both.
            if (this.attachList.size() > 1) {
                HwTextView hwTextView = this.countTextView;
                if (hwTextView != null) {
                    hwTextView.setText("1/" + this.attachList.size());
                }
                HwTextView hwTextView2 = this.countTextView;
                if (hwTextView2 != null) {
                    hwTextView2.setVisibility(View.VISIBLE);
                }
                HwDotsPageIndicator hwDotsPageIndicator = this.dotsIndicator;
                if (hwDotsPageIndicator != null) {
                    hwDotsPageIndicator.setVisibility(View.VISIBLE);
                }
            } else {
                HwDotsPageIndicator hwDotsPageIndicator2 = this.dotsIndicator;
                if (hwDotsPageIndicator2 != null) {
                    hwDotsPageIndicator2.setVisibility(View.GONE);
                }
                HwTextView hwTextView3 = this.countTextView;
                if (hwTextView3 != null) {
                    hwTextView3.setVisibility(View.GONE);
                }
            }
            final ArrayList<EntityAttach> arrayList2 = this.attachList;
            // Setup continues only if all four views were found; otherwise it logs and leaves the
            // pager without an adapter.
            if (this.imageLayout == null || this.viewPager == null || this.countTextView == null || this.dotsIndicator == null) {
                Logger4.error("VideoCapturePreviewFragment", "initImageViewPager views is null");
            } else {
                this.imageLayout.setVisibility(View.VISIBLE);
                // The pager is clipped to the outline from RoundCornerOutlineProvider, which gets
                // this fragment.
                this.viewPager.setClipToOutline(true);
                this.viewPager.setOutlineProvider(new RoundCornerOutlineProvider(this));
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    this.imageLayout.setVisibility(View.GONE);
                } else {
                    // The adapter gets the rows plus both listeners before it is attached, and the
                    // dots indicator is tied to the pager after the adapter is set.
                    AttachmentImagePagerAdapter imagePagerAdapter2 = new AttachmentImagePagerAdapter(getContext());
                    imagePagerAdapter2.setData(arrayList2);
                    imagePagerAdapter2.setOnItemClickListener(this.itemClickListener);
                    imagePagerAdapter2.setOnItemLongClickListener(this.itemLongClickListener);
                    this.viewPager.setAdapter(imagePagerAdapter2);
                    this.dotsIndicator.setViewPager(this.viewPager);
                    this.viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
                    // Parsing the file names can throw, for example NumberFormatException on a
                    // non-numeric part. The fallback then sizes the pager with whatever minRatio
                    // was reached, and a value still at 100 changes nothing.
                    try {
                        handleImageViewPagerLayoutParams(arrayList2);
                    } catch (Exception e2) {
                        updateViewPagerHeight(this.minRatio);
                        LogHelper.logWithMessage(e2, new StringBuilder("handlerImageViewPagerLayoutParams Exception "),
                                "VideoCapturePreviewFragment");
                    }
                }
            }
        }
    }

    public final void handleImageViewPagerLayoutParams(ArrayList<EntityAttach> arrayList) {
        if (this.contentLayout == null && this.viewPager == null) {
            return;
        }
        if (arrayList != null && !arrayList.isEmpty()) {
            // Each pass resets the sentinel, so ratios from earlier lists never carry over.
            this.minRatio = 100.0f;
            Iterator<EntityAttach> it = arrayList.iterator();
            while (it.hasNext()) {
                EntityAttach entityAttach = it.next();
                if (entityAttach != null && entityAttach.fileName != null && entityAttach.fileName.contains("_")) {
                    // the second and third "_" parts of the file name give the aspect ratio
                    String[] split = entityAttach.fileName.split("_");
                    // Names with fewer than three "_" parts or a zero height part are skipped. For
                    // example, "IMG_1080_1920_x.jpg" splits into IMG, 1080, 1920 and x.jpg, giving
                    // 1080/1920 = 0.5625.
                    if (split.length > 2 && Integer.parseInt(split[2]) != 0) {
                        float parseInt = ((float) Integer.parseInt(split[1])) / ((float) Integer.parseInt(split[2]));
                        Logger4.info("VideoCapturePreviewFragment", "handlerImageViewPagerLayoutParams ratioTemp = " + parseInt + " - " + Integer.parseInt(split[1]) + " - " + Integer.parseInt(split[2]));
                        // Keeping the smallest ratio selects the tallest image, so height = width
                        // / ratio is large enough for every page.
                        if (parseInt < this.minRatio) {
                            this.minRatio = parseInt;
                        }
                    }
                }
            }
            float f = this.minRatio;
            // Skipped when no name gave a ratio (still 100) or a width part of 0 gave a ratio of
            // 0.
            if (!(f == 0.0f || f == 100.0f)) {
                updateViewPagerHeight(f);
            }
        }
    }

    /**
     * Sets the pager height to the usable width divided by the ratio f. The usable width is the
     * content layout width less twice the custom_dp_24 margin.
     */
    public final void updateViewPagerHeight(float f) {
        if (this.contentLayout != null) {
            InnerViewPager innerViewPager = this.viewPager;
            // This does nothing when f is 0 or when minRatio still holds the sentinel 100, even if
            // f itself is a valid ratio.
            if (innerViewPager != null && f != 0.0f && this.minRatio != 100.0f) {
                ViewGroup.LayoutParams layoutParams = innerViewPager.getLayoutParams();
                int dimensionPixelSize = this.application.getResources().getDimensionPixelSize(DimenIds.custom_dp_24);
                int measuredWidth = this.contentLayout.getMeasuredWidth();
                // Before measurement the measured width is 0, so the declared width is used
                // instead. MATCH_PARENT or WRAP_CONTENT are negative there and fall through to the
                // screen width below.
                if (this.contentLayout.getLayoutParams() != null && measuredWidth <= 0) {
                    measuredWidth = this.contentLayout.getLayoutParams().width;
                }
                if (measuredWidth <= 0) {
                    String tag = CollectCenterUtils.TAG;
                    measuredWidth = this.application.getResources().getDisplayMetrics().widthPixels;
                }
                // For example, a width of 1080 with the margin resolving to 72 px gives 936. With
                // f = 0.5625 that yields a height of 1664.
                int i = measuredWidth - (dimensionPixelSize * 2);
                // The cast truncates the fraction toward zero.
                layoutParams.height = (int) (((float) i) / f);
                StringBuilder sb = new StringBuilder("handlerImageViewPagerLayoutParams params.height = ");
                StringBuilderHelper.appendWithSeparators(layoutParams.height, i, " - ", " - ", sb);
                Logger4.info("VideoCapturePreviewFragment", sb.append(f).toString());
                this.viewPager.setLayoutParams(layoutParams);
            }
        }
    }
}
