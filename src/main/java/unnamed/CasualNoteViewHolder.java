/*
 * Binds a note list item made of a text, an audio player, a time stamp and, optionally, suggestion
 * cards for schedules and contacts. bind runs the parent binding and looks up the workspace entity
 * by uuid for the audio waveform. It then formats the time, sets the text and, when suggestions
 * are enabled, rebuilds the suggestion container. Schedule and contact data are JSON read from the
 * attachment table under types 105 and 106 and parsed with Gson. The text's layout bottom margin
 * is captured once and restored when cards exist; when there are none it is replaced by 16 dp.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.google.gson.Gson;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Collections;
import java.util.List;

public final class CasualNoteViewHolder extends ShowListViewHolder implements DimmableHolder {
    public final HwTextView contentTextView;

    /**
     * Built once per holder from the application-wide instance.
     */
    public final PreviewSettings dataStore;

    /**
     * Read in bind to decide whether handleRecommendItems runs.
     */
    public boolean showRecommendItems;
    public final LinearLayout recommendContainer;
    public final View recommendMask;

    /**
     * The content text's bottom margin as the layout defines it. -1 means it has not been captured
     * yet, so a 16 dp margin set later is never mistaken for the default.
     */
    private int defaultContentBottomMargin = -1;

    /**
     * showRecommendItems is first reset to false and then set from the argument, so the argument
     * wins. The inherited recommendItemsEnabled receives the same flag.
     */
    public CasualNoteViewHolder(View view, DataPositionCallback callbacks, boolean showRecommendItems) {
        super(view, callbacks);
        this.showRecommendItems = false;
        this.dataStore = new PreviewSettings(CollectCenterApplication.baseInstance);
        this.contentTextView = (HwTextView) view.findViewById(ViewIds.content_text_view);
        view.getContext();
        this.showRecommendItems = showRecommendItems;
        this.recommendItemsEnabled = showRecommendItems;
        this.recommendContainer = (LinearLayout) view.findViewById(ViewIds.recommend_container);
        this.recommendMask = view.findViewById(ViewIds.recommend_mask);
    }

    /**
     * Empty or null text shows a fixed placeholder at 0.38 alpha, and real text shows at 0.9
     * alpha. Both branches set alpha so a recycled holder does not keep the previous item's value.
     */
    private void handleContentShow(UiItem item) {
        if (TextUtils.isEmpty(item.text)) {
            HwTextView hwTextView = this.contentTextView;
            hwTextView.setText("未识别到语音");
            hwTextView.setAlpha(0.38f);
            return;
        }
        this.contentTextView.setAlpha(0.9f);
        this.contentTextView.setText(item.text);
    }

    /**
     * Rebuilds the suggestion cards from scratch: one card per valid schedule, then one per
     * contact. The container and divider are shown only if at least one card was actually added. A
     * card whose layout lacks an expected view is logged and never added.
     */
    private void handleRecommendItems(UiItem item) {
        ViewGroup container = (ViewGroup) this.itemView.findViewById(ViewIds.recommend_container);
        View divider = this.itemView.findViewById(ViewIds.preview_divider);
        // The bottom view is hidden on every suggestion render.
        this.itemView.findViewById(ViewIds.bottom_view).setVisibility(View.GONE);
        if (container == null) {
            Logger5.i("CasualNoteHolder", "recommend_container is null");
            return;
        }
        // Clearing first stops cards from a previously bound item from piling up on a recycled
        // view.
        container.removeAllViews();
        Context context = this.itemView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        String itemUuid = item.uuid;
        List<ScheduleBean.DataBean> scheduleList;
        // A missing uuid, missing JSON, null bean or null data list all fall back to an empty
        // list, so the loop below adds nothing.
        if (TextUtils.isEmpty(itemUuid)) {
            Logger5.i("CasualNoteHolder", "getSchedulesFromDatabase itemUuid is empty");
            scheduleList = Collections.emptyList();
        } else {
            // Reads the data1 JSON of the attachment with type 105 under this item's uuid as a
            // ScheduleBean.
            String scheduleJson = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachmentDao()).getData1ByParentAndType(105, itemUuid);
            if (TextUtils.isEmpty(scheduleJson)) {
                Logger3.log("CasualNoteHolder", StringHelper.concat("getSchedulesFromDatabase: no data = ", itemUuid));
                scheduleList = Collections.emptyList();
            } else {
                Logger3.log("CasualNoteHolder", StringHelper.concat("getSchedulesFromDatabase: scheduleJson = ", scheduleJson));
                ScheduleBean scheduleBean = new Gson().fromJson(scheduleJson, ScheduleBean.class);
                if (scheduleBean != null && scheduleBean.getData() != null) {
                    scheduleList = scheduleBean.getData();
                } else {
                    scheduleList = Collections.emptyList();
                }
            }
        }
        String uuid = item.uuid;
        if (scheduleList != null && !scheduleList.isEmpty()) {
            for (ScheduleBean.DataBean dataBean : scheduleList) {
                // Schedules with an empty title or a zero timestamp are skipped without a log.
                if (!TextUtils.isEmpty(dataBean.getEventTitle()) && dataBean.getTimestampMillis() != 0) {
                    View scheduleCard = inflater.inflate(LayoutIds.preview_suggestion_schedule, container, false);
                    if (scheduleCard == null) {
                        Logger5.i("CasualNoteHolder", "addScheduleCard suggestion is null");
                    } else {
                        HwTextView titleView = (HwTextView) scheduleCard.findViewById(ViewIds.title);
                        HwTextView timeView = (HwTextView) scheduleCard.findViewById(ViewIds.time);
                        HwButton addButton = (HwButton) scheduleCard.findViewById(ViewIds.add_schedule_btn);
                        HwImageView lineView = (com.hihonor.uikit.phone.hwimageview.widget.HwImageView) scheduleCard.findViewById(ViewIds.vertical_line);
                        if (titleView == null || timeView == null || addButton == null || lineView == null) {
                            Logger5.i("CasualNoteHolder", "addScheduleCard view is null");
                        } else {
                            titleView.setText(dataBean.getEventTitle());
                            timeView.setText(dataBean.getFormattedTime());
                            // An empty formatted time switches the card to a task style: the time
                            // is hidden, the task line drawable is used and the button gets the
                            // task label. An already-inserted entry below still overrides that
                            // label.
                            if (TextUtils.isEmpty(dataBean.getFormattedTime())) {
                                timeView.setVisibility(View.GONE);
                                lineView.setBackground(context.getDrawable(DrawableResourceIds.bg_line_tasks));
                                addButton.setText(StringResources2.add_tasks);
                            }
                            // Inserted entries get a disabled success button, and tapping the card
                            // opens its calendar URI when one exists. Otherwise the button gets a
                            // listener built with code 3, this holder and the entry.
                            if (dataBean.isHasInsertCalendar()) {
                                addButton.setText(StringResources2.card_operation_success);
                                addButton.setEnabled(false);
                                String calendarUri = dataBean.getCalendarUri();
                                if (!TextUtils.isEmpty(calendarUri)) {
                                    scheduleCard.setOnClickListener(new TypedClickListener(context, calendarUri, uuid, 0));
                                }
                            } else {
                                addButton.setOnClickListener(new ActionClickListener3(3, this, dataBean));
                            }
                            container.addView(scheduleCard);
                        }
                    }
                }
            }
        }
        List<ContactBean.DataBean> contactList;
        // Contacts are read the same way from attachment type 106, with the same empty-list
        // fallbacks.
        if (TextUtils.isEmpty(uuid)) {
            Logger5.i("CasualNoteHolder", "getContactsFromDatabase itemUuid is empty");
            contactList = Collections.emptyList();
        } else {
            String contactJson = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachmentDao()).getData1ByParentAndType(106, uuid);
            if (TextUtils.isEmpty(contactJson)) {
                Logger3.log("CasualNoteHolder", StringHelper.concat("getContactsFromDatabase: no data = ", uuid));
                contactList = Collections.emptyList();
            } else {
                Logger3.log("CasualNoteHolder", StringHelper.concat("getContactsFromDatabase: contactJson = ", contactJson));
                ContactBean contactBean = new Gson().fromJson(contactJson, ContactBean.class);
                if (contactBean != null && contactBean.getData() != null) {
                    contactList = contactBean.getData();
                } else {
                    contactList = Collections.emptyList();
                }
            }
        }
        if (contactList != null && !contactList.isEmpty()) {
            // Unlike schedules, contacts are not filtered before their card is inflated.
            for (ContactBean.DataBean contact : contactList) {
                View contactCard = inflater.inflate(LayoutIds.preview_suggestion_contact, container, false);
                if (contactCard == null) {
                    Logger5.i("CasualNoteHolder", "addContactCard suggestion is null");
                } else {
                    HwTextView nameView = (HwTextView) contactCard.findViewById(ViewIds.name);
                    HwTextView phoneView = (HwTextView) contactCard.findViewById(ViewIds.phone);
                    HwButton addContactButton = (HwButton) contactCard.findViewById(ViewIds.add_schedule_btn);
                    HwTextView phoneOnlyView = (HwTextView) contactCard.findViewById(ViewIds.phone_without_name);
                    if (nameView == null || phoneView == null || addContactButton == null || phoneOnlyView == null) {
                        Logger5.i("CasualNoteHolder", "addContactCard view is null");
                    } else {
                        // Both the named and phone-only views are filled. With an empty name, the
                        // name and phone views are hidden and the phone-only view is shown;
                        // otherwise visibility stays as the freshly inflated layout sets it.
                        nameView.setText(contact.getContactName());
                        phoneOnlyView.setText(contact.getPhoneNumber());
                        phoneView.setText(contact.getPhoneNumber());
                        addContactButton.setText("添加联系人");
                        if (TextUtils.isEmpty(contact.getContactName())) {
                            phoneView.setVisibility(View.GONE);
                            nameView.setVisibility(View.GONE);
                            phoneOnlyView.setVisibility(View.VISIBLE);
                        }
                        // Inserted contacts get a disabled success button; the others get a
                        // listener built with code 4.
                        if (contact.isHasInsertContact()) {
                            addContactButton.setText(StringResources2.card_operation_success);
                            addContactButton.setEnabled(false);
                        } else {
                            addContactButton.setOnClickListener(new ActionClickListener3(4, this, contact));
                        }
                        container.addView(contactCard);
                    }
                }
            }
        }
        // Counts added cards, not parsed entries, so entries skipped for missing views do not make
        // the area appear.
        boolean hasRecommendations = container.getChildCount() > 0;
        ViewGroup.LayoutParams contentParams = this.contentTextView.getLayoutParams();
        // Read before any margin change so the layout's own value is what gets restored later; the
        // -1 guard makes this a one-time read.
        if (this.defaultContentBottomMargin < 0 && contentParams instanceof LinearLayout.LayoutParams) {
            this.defaultContentBottomMargin = ((LinearLayout.LayoutParams) contentParams).bottomMargin;
        }
        // With no cards, the text gets a 16 dp bottom margin in place of the suggestion area.
        if (!hasRecommendations) {
            HwTextView textView = this.contentTextView;
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                linearParams.bottomMargin = LiveDataTransforms.dpToPx(16.0f);
                textView.setLayoutParams(linearParams);
            } else {
                Logger5.i("CasualNoteHolder", "is not LinearLayout.LayoutParams");
            }
        } else {
            Logger3.log("CasualNoteHolder", "recommend_container is not empty");
            // Restores the captured margin, undoing a 16 dp margin left by an earlier render of
            // this recycled holder.
            if (this.defaultContentBottomMargin >= 0 && contentParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) contentParams).bottomMargin = this.defaultContentBottomMargin;
                this.contentTextView.setLayoutParams(contentParams);
            }
        }
        // The container and divider share one visibility, so the divider is never shown over an
        // empty area.
        int visibility = hasRecommendations ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    private void handleTimeShow(UiItem item) {
        // Skipped when the layout has no time view. canBind picks hours and minutes only. An
        // empty result leaves the view as it was.
        if (this.recycleTimeView != null) {
            String time;
            if (this.canBind) {
                time = AppUtils4.formatDateWithPattern(item.updateTime, "HH:mm");
            } else {
                time = AppUtils4.formatDateWithPattern(item.updateTime, "M月d日·HH:mm");
            }
            if (!TextUtils.isEmpty(time)) {
                this.recycleTimeView.setVisibility(View.VISIBLE);
                this.recycleTimeView.setText(time);
            }
        }
    }

    /**
     * Runs the parent binding and logs the item's identifiers, then fills this holder's own views
     * in a fixed order.
     */
    @Override
    public final void bind(ShowListViewModel itemClickListener, UiItem item, ItemClickHandler editMode, View.OnDragListener canHaveEditableTitle) {
        super.bind(itemClickListener, item, editMode, canHaveEditableTitle);
        Object[] logArgs = new Object[1];
        String uuid = item.uuid;
        String name = item.name;
        String path = item.path;
        String uri = item.uri;
        StringBuilder sb = new StringBuilder("item.mId: ");
        sb.append(uuid);
        sb.append(" item.mName: ");
        sb.append(name);
        sb.append("mPath");
        sb.append(path);
        sb.append("mUri");
        sb.append(uri);
        logArgs[0] = sb.toString();
        Logger3.log("CasualNoteHolder", logArgs);
        // A new AudioPlayerView is created on every bind around the included player view, and it
        // loads its waveform from the entity found by uuid.
        WorkSpaceItemEntity workSpaceItem = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()).findByUuid(uuid);
        View audioPlayer = this.itemView.findViewById(ViewIds.included_audio_player);
        if (audioPlayer != null) {
            AudioPlayerView audioPlayerView = new AudioPlayerView(audioPlayer);
            audioPlayerView.loadWaveform(workSpaceItem, audioPlayerView);
        }
        handleTimeShow(item);
        handleContentShow(item);
        Logger3.log("CasualNoteHolder", "isShowRecommendItems: " + this.showRecommendItems);
        // When disabled, the suggestion container keeps whatever state the layout or an earlier
        // bind left it in.
        if (this.showRecommendItems) {
            handleRecommendItems(item);
        }
    }

    // Fades the recommendation area and shows its mask while dimmed.
    public final void setDimmed(boolean dimmed) {
        // 0.38 matches the placeholder text's dimmed alpha, and 1.0 restores full opacity. The
        // null checks let layouts lacking either view still be dimmed.
        View container = this.recommendContainer;
        if (container != null) {
            container.setAlpha(dimmed ? 0.38f : 1.0f);
        }
        View mask = this.recommendMask;
        if (mask != null) {
            mask.setVisibility(dimmed ? View.VISIBLE : View.GONE);
        }
    }
}
