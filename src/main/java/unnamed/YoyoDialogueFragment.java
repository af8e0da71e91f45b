/*
 * Shows a saved record as a list of text lines, an update time, an optional image and, for
 * pickup-code records, a reply line. onCreate reads exportData from the arguments. onViewCreated
 * binds the views, connects the adapter to textItems, attaches image listeners when a uri exists,
 * then calls initData. initData reads the stored JSON by uuid, fills the list and formats the time
 * before calling loadImage and displayReply. Any exception there is logged and the view stays
 * partly filled.
 */
package unnamed;

import com.hihonor.collectcenter.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class YoyoDialogueFragment extends HeightAwareFragment {
    public Context context;

    /**
     * Stays null when no arguments were given; loadImage reads it without a null check and is only
     * reached through initData after that check.
     */
    public ExportData exportData = null;
    public HwImageView previewImage;
    public HwRecyclerView recyclerView;
    public HwTextView timeView;
    public HwTextView replyView;
    /**
     * The adapter's dataSet is this same list object, so initData refills it in place and then
     * notifies the adapter.
     */
    public ArrayList<String> textItems;
    public MemoryTextAdapter adapter;
    public final ViewClickHandler imageClickListener = new ViewClickHandler(this, 11);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            exportData = getArguments().getSerializable("exportData", ExportData.class);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger4.info("YOYODialogueFragment", "onCreateView");
        View view = inflater.inflate(R.layout.preview_memory_yoyodialogue_layout, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        previewImage = view.findViewById(R.id.preview_memory_image_view);
        recyclerView = view.findViewById(R.id.preview_memory_recycler_view);
        timeView = view.findViewById(R.id.preview_memory_time_view);
        replyView = view.findViewById(R.id.preview_memory_reply_view);
        textItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MemoryTextAdapter();
        adapter.dataSet = textItems;
        recyclerView.setAdapter(adapter);
        // The click and long-click listeners are attached only when the record has a uri.
        if (previewImage != null && exportData != null && exportData.uri != null) {
            previewImage.setOnClickListener(imageClickListener);
            previewImage.setOnLongClickListener(new ImageLongClickListener(this, 5));
        }

        //initialize data
        initData();

        EventBus.get("data_deleted_event").observe(getViewLifecycleOwner(), new EventObserver(this, 21));
    }

    public final void loadImage() {

        // The check uses exportData.path, but the image itself comes from the path of the record
        // looked up by uuid; an exception from that lookup is caught by initData.
        if (exportData.path == null || exportData.path.isEmpty()) {
            previewImage.setVisibility(View.GONE);
            Logger4.error("YOYODialogueFragment", "initData error: exportData.path is null");
            return;
        }
        NoteRecord noteRecord = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao()).findByUuid(exportData.uuid);
        Glide.with(this)
                .load(noteRecord.path)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .dontTransform()
                .into(previewImage);

        float radius = CollectCenterUtils.dpToPixels(18);
        CommonUtils.setRoundedOutline(previewImage, radius);
        // Structured, ticket and express records get the image widened to the parent's full width.
        if (exportData != null && (ActiveServiceManager.getInstance().isStructuredData(exportData.uuid)
                || MemoryCollectUtils.isTicketRecord(exportData.from_type, exportData.category)
                || ExpressUtil.isExpressType(exportData.from_type, exportData.category))) {
            View view = previewImage;
            if (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (previewImage != null) {
                        previewImage.setLayoutParams(params);
                    }
                }
            }
        }
    }

    public final void displayReply() {
        if (exportData == null || replyView == null) {
            return;
        }
        // Only records that ActiveServiceManager reports as pickup codes get a reply line.
        if (!ActiveServiceManager.getInstance().isPickUpCode(exportData.uuid)) {
            return;
        }
        try {
            Logger4.error("YOYODialogueFragment", "displayReply exportData:" + exportData.toString());
            // The first line containing the marker text is shown with its full-width colons
            // replaced. If no line matches, the reply view is left as it was.
            String[] lines = exportData.text.split("\n");
            for (String line : lines) {
                if (line.contains("取餐码：")) {
                    String replace = line.replace("：", "是");
                    replyView.setText(replace);
                    if (replyView.getVisibility() != View.VISIBLE) {
                        replyView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("displayReply exception:"), "YOYODialogueFragment");
        }
    }

    public final void initData() {
        try {
            if (exportData != null) {
                String rawJsonData = NotesHtmlUtils.loadJson(exportData.uuid);
                ArrayList<String> dataList = BeanJsonUtils.jsonToList(String.class, rawJsonData);
                // With no text lines, the image is loaded only for structured, ticket or express
                // records, and the list and time views are hidden.
                if (dataList.isEmpty()) {
                    if (ActiveServiceManager.getInstance().isStructuredData(exportData.uuid) || MemoryCollectUtils.isTicketRecord(exportData.from_type, exportData.category) || ExpressUtil.isExpressType(exportData.from_type, exportData.category)) {
                        loadImage();
                    }
                    recyclerView.setVisibility(View.GONE);
                    timeView.setVisibility(View.GONE);
                    Logger4.error("YOYODialogueFragment", "initData error: rawData is null");
                    return;
                }
                textItems.clear();
                textItems.addAll(dataList);
                adapter.notifyDataSetChanged();
                ZoneId zoneId = ZoneId.systemDefault();
                LocalDateTime now = LocalDateTime.now(zoneId);
                LocalDateTime updateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(exportData.updateTime), zoneId);
                // A record from the current year drops the year from the pattern; an older one
                // shows a two-digit year.
                timeView.setText(updateTime.format(DateTimeFormatter.ofPattern(now.getYear() == updateTime.getYear()
                        ? "MM月dd日 · HH:mm" : "yy年MM月dd日 · HH:mm")));
                // Image and reply are handled only after the list and time are set, so a failure
                // in them leaves the text already shown.
                loadImage();
                displayReply();
            } else {
                Logger4.error("YOYODialogueFragment", "initData error: exportData is null");
            }

        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("initData error:"), "YOYODialogueFragment");
        }
    }

}
