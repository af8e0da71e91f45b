/*
 * Row holder for a schedule list. bind looks up the schedule at a position and shows a type icon
 * or stored thumbnail, the title, a formatted time, the seat text and a day label relative to
 * today. The day divider appears only when the row starts a new day compared with the row above.
 * Edit state is read from the view model on every bind, while the static enterEditMode and
 * exitEditMode switch a holder's checkbox and button background directly. Click, long-click and
 * button listeners are rebuilt on each bind with the current position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

public final class ScheduleListViewHolder extends RecyclerView.ViewHolder {

    public final HwImageView imageView;

    public final HwTextView dateDivider;

    public final HwTextView titleView;

    public final HwTextView subtitleView;

    public final HwTextView descView;

    public final HwCheckBox checkBox;

    public final TextView operationButton;
    
    public ScheduleListViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(ViewIds.holder_image);
        dateDivider = itemView.findViewById(ViewIds.group_time_divide);
        titleView = itemView.findViewById(ViewIds.list_item_title_text_view);
        subtitleView = itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        descView = itemView.findViewById(ViewIds.list_item_desc);
        checkBox = itemView.findViewById(ViewIds.item_checkbox);
        operationButton = itemView.findViewById(ViewIds.operation_button);
        // The button label is set once per holder, not on each bind.
        operationButton.setText("编辑日程");
    }

    /**
     * Mirrors the pending branch of bind: the checkbox is shown and the button gets the unable
     * background.
     */
    public static void enterEditMode(ScheduleListViewHolder holder) {
        holder.checkBox.setVisibility(View.VISIBLE);
        View button = holder.operationButton;
        button.setBackground(button.getContext().getResources().getDrawable(
                DrawableResourceIds.bg_capsule_extend_button_unable, null));
    }

    /**
     * Reverses enterEditMode, matching bind's non-pending branch.
     */
    public static void exitEditMode(ScheduleListViewHolder holder) {
        holder.checkBox.setVisibility(View.GONE);
        View button = holder.operationButton;
        button.setBackground(button.getContext().getResources().getDrawable(
                DrawableResourceIds.bg_capsule_extend_button, null));
    }

    public final void bind(ArrayList resultList, 
                     ScheduleListViewModel viewModel,
                     SchedulePageHolder stateHolder3,
                     int pos) {
        // An empty list logs and leaves the row's views as they were; pos must still be a valid
        // index, or get throws.
        if (CollectionUtils.isCollectionEmpty(resultList)) {
            Logger4.error("ScheduleListAdapter", "bind param is invalid");
            return;
        }
        ScheduleRemindEntity scheduleItem = (ScheduleRemindEntity) resultList.get(pos);
        // A null entry is skipped the same way, so the recycled views keep their previous content.
        if (scheduleItem == null) {
            Logger4.error("ScheduleListAdapter", "bind item is invalid");
            return;
        }
        showScheduleIcon(scheduleItem);
        titleView.setText(scheduleItem.scheduleTitle);
        // The time is formatted with Locale.ROOT, so the output does not depend on the device
        // language.
        String formattedDate = new SimpleDateFormat(DatePattern.yyyy_M_d_HH_mm.pattern(), Locale.ROOT)
                .format(Long.valueOf(scheduleItem.scheduleTime));
        subtitleView.setText(formattedDate);
        descView.setText(scheduleItem.seatNo);
        ZoneId zoneId = ZoneId.systemDefault();
        // The epoch-millisecond time becomes a calendar day in the device zone so it can be
        // compared with today.
        LocalDate scheduleDate = Instant.ofEpochMilli(scheduleItem.scheduleTime).atZone(zoneId).toLocalDate();
        LocalDate today = LocalDate.now(zoneId);
        LocalDate yesterday = today.minusDays(1L);
        LocalDate tomorrow = today.plusDays(1L);
        DateTimeFormatter monthDayFormatter = DateTimeFormatter.ofPattern("MM月dd日", Locale.getDefault());
        DateTimeFormatter fullDateFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日", Locale.getDefault());
        // The label is checked in this order: same day, one day before, one day after, then month
        // and day for the same year, else the full pattern with the year. A schedule two days
        // ahead in the current year falls to the month-day format.
        String groupDay = scheduleDate.isEqual(today) ? "今天"
                : scheduleDate.isEqual(yesterday) ? "昨天"
                : scheduleDate.isEqual(tomorrow) ? "明天"
                : scheduleDate.getYear() == today.getYear()
                        ? scheduleDate.format(monthDayFormatter)
                        : scheduleDate.format(fullDateFormatter);
        dateDivider.setText(groupDay);
        // The checkbox does not take clicks itself; the row's click listener receives it instead.
        checkBox.setClickable(false);
        boolean selected = viewModel.selectedIds.contains(scheduleItem.scheduleId);
        // Each branch sets visibility and background explicitly, because a recycled holder may
        // still show the other state.
        if (viewModel.selectAllPending) {
            checkBox.setVisibility(View.VISIBLE);
            operationButton.setBackground(operationButton.getContext().getResources().getDrawable(
                    DrawableResourceIds.bg_capsule_extend_button_unable, null));
            // The checked state is set only here, from selectedIds; when not pending, the hidden
            // checkbox keeps its old checked value.
            checkBox.setChecked(selected);
        } else {
            checkBox.setVisibility(View.GONE);
            operationButton.setBackground(operationButton.getContext().getResources().getDrawable(
                    DrawableResourceIds.bg_capsule_extend_button, null));
        }
        // The first row always shows its divider. Later rows compare day strings with the row
        // above and hide the divider on a match, and a null previous entry counts as a new day, so
        // only the first schedule of each day carries the label.
        if (pos - 1 >= 0) {
            ScheduleRemindEntityBase preScheduleInfoBase = (ScheduleRemindEntity) resultList.get(pos - 1);
            if (preScheduleInfoBase != null) {
                String dateDay = new SimpleDateFormat(DatePattern.DATE.pattern(), Locale.ROOT)
                        .format(Long.valueOf(preScheduleInfoBase.scheduleTime));
                String curDay = new SimpleDateFormat(DatePattern.DATE.pattern(), Locale.ROOT)
                        .format(Long.valueOf(scheduleItem.scheduleTime));
                boolean result = dateDay.equals(curDay);
                dateDivider.setVisibility(result ? View.GONE : View.VISIBLE);
            } else {
                dateDivider.setVisibility(View.VISIBLE);
            }
        } else {
            dateDivider.setVisibility(View.VISIBLE);
        }
        // The listeners capture pos at bind time, so they must be rebound when positions shift.
        itemView.setOnClickListener(new FieldClickListener(this, stateHolder3, viewModel, pos, checkBox));
        itemView.setOnLongClickListener(new LongClickHandler(pos, 1, viewModel));
        operationButton.setOnClickListener(new DispatchClickListener(this, viewModel, pos, scheduleItem, 3));
    }

    private void showScheduleIcon(ScheduleRemindEntity scheduleItem) {
        // -1 means no type matched, which sends the method down the thumbnail path.
        int resId = -1;
        String scheduleType = scheduleItem.scheduleType;
        if ("电影票".equals(scheduleType)) {
            resId = DrawableResourceIds.ic_schedule_movie;
        } else if ("赛事门票".equals(scheduleType)) {
            resId = DrawableResourceIds.ic_schedule_match;
        } else if ("景区门票".equals(scheduleType)) {
            resId = DrawableResourceIds.ic_schedule_scenic;
        } else if ("演唱会门票".equals(scheduleType)) {
            resId = DrawableResourceIds.ic_schedule_concert;
        } else if ("音乐会门票".equals(scheduleType)) {
            resId = DrawableResourceIds.ic_schedule_music;
        } else {
            Logger4.info("ScheduleListAdapter", "getResIdByType unknown scheduleType:" + scheduleType);
        }
        if (resId == -1) { // 走捞图逻辑
            Drawable drawable = imageView.getContext().getDrawable(DrawableResourceIds.ic_schedule);
            LogicUtils thumbnailLoader = LogicUtils.instance;
            // This runs a database lookup by memoryId during binding; a missing entity or
            // thumbnail leaves the string empty.
            WorkSpaceItemEntity workSpaceItem = ((WorkSpaceItemDaoImpl) AppDatabase
                    .getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao())
                    .findByUuid(scheduleItem.memoryId);
            String thumbnail = "";
            if (workSpaceItem != null && workSpaceItem.getThumbnail() != null) {
                thumbnail = workSpaceItem.getThumbnail();
            }
            Bitmap bg;
            if (!TextUtils.isEmpty(thumbnail)) {
                bg = BitmapUtils2.stringToBitmap(thumbnail);
            } else {
                bg = null;
            }
            // A failed decode or a recycled bitmap is replaced by a 1x1 ARGB_8888 bitmap, so
            // isBlankBitmap always receives a bitmap; if it reports blank, the generic schedule
            // icon is shown instead.
            if (bg == null || bg.isRecycled()) {
                bg = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            if (UiUtils.isBlankBitmap(bg)) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageBitmap(bg);
            }
        } else {
            imageView.setImageDrawable(imageView.getContext().getDrawable(resId));
        }
    }
}
