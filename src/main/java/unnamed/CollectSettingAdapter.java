/*
 * Turns a list of ItemHolderInfo rows into a card-style RecyclerView settings screen. setData
 * refills the shared items list and rebinds every row. getItemViewType returns each row's index,
 * which onCreateViewHolder maps to a layout and holder class; onBindViewHolder then fills
 * whichever holder type it receives from that row's fields. getGroupId places rows in card groups
 * by their name key. Some row values are read live from Settings.System through context, so
 * setContext must run before rows are bound. Clicks and switch changes go to listener objects
 * built with this adapter, and most of them also get the holder and the position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwresources.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CollectSettingAdapter extends HnAbsCardAdapter {
    public CollectItemClickListener itemClickListener;
    public Context context;
    /**
     * When true, the row named "set_global_memory_switch" gets a red dot after its title in
     * onBindViewHolder; every other SwitchViewHolder row has its dot cleared.
     */
    public boolean showMemorySwitch;
    public HnBubblePop bubblePop;
    /**
     * Compared with the item count when binding info-source rows: above 2, the row at position
     * items.size() - 2 is styled as the bottom of its card.
     */
    public int sectionSize;
    public IndexListener singleLineClickListener;

    /**
     * Backing store for every position, with each element cast to ItemHolderInfo. It is the list
     * passed to the constructor, not a copy, so setData changes what that caller holds.
     */
    public final ArrayList items;

    public CollectSettingAdapter(ArrayList list) {
        new ArrayList<>(10);
        items = list;
    }

    /**
     * Starts with an empty list of initial capacity 10.
     */
    public CollectSettingAdapter() {
        this(new ArrayList(10));
    }

    @Override
    public int getDividerPaddingEnd(int position) {
        return -1;
    }

    @Override
    public int getDividerPaddingStart(int position) {
        return -1;
    }

    /**
     * Clears and refills the same list object, because items is final and shared with the
     * constructor's caller. A null argument throws from addAll after the clear has already run.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public final void setData(List providedList) {
        if (this.items.size() > 0) {
            this.items.clear();
        }

        this.items.addAll(providedList);
        notifyDataSetChanged();
    }

    /**
     * The null check lets holders whose layout lacks a view skip it silently; setLayoutClickable
     * and setViewEnabled below follow the same pattern.
     */
    public static void setViewAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setLayoutClickable(LinearLayout layout, boolean clickable) {
        if (layout != null) {
            layout.setClickable(clickable);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Shape 1 is an oval, sized at 10 dp converted to pixels with rounding: density 3.0 gives
     * 30.5, which truncates to 30 px. It becomes the end compound drawable with 5 dp padding.
     * Hiding clears all four compound drawables and the padding, so it removes any other compound
     * drawable on the view as well. Unlike the helpers above, the view must not be null.
     */
    public static void setRedDot(TextView view, boolean show) {

        if (show) {
            float density = view.getResources().getDisplayMetrics().density;
            int intValue = (int) (10.0f * density + 0.5f);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(1);
            shape.setSize(intValue, intValue);

            shape.setColor(-2937041);
            view.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, shape, (Drawable) null);
            view.setCompoundDrawablePadding((int) (5.0f * density + 0.5f));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            view.setCompoundDrawablePadding(0);
        }
    }

    private static void dismissBubbleTips(HnBubblePop bubble) {
        bubble.dismiss();
    }

    /**
     * Public entry point that only forwards to dismissBubbleTips; the bubble must not be null.
     */
    public static void dismissBubble(HnBubblePop bubble) {
        dismissBubbleTips(bubble);
    }

    /**
     * Maps a row's name to a group id. Seven keys give -1: app, all, empty, desc_of_service,
     * feature_introduction, web_summary_collect and group_title. The sync-data and clipboard-count
     * keys give 3, web_save_position and auto_collect_app give 1, and every other name gives 2.
     * For example, "collect_key_main_switch" fails the first two tests and returns 2. A null name
     * gets past the literal-first equals tests, then throws when itemName.equals is reached.
     */
    @Override
    public int getGroupId(int position) {
        String itemName = ((ItemHolderInfo) this.items.get(position)).name;
        return !("collect_key_app".equals(itemName) || "collect_key_all".equals(itemName) || "collect_key_empty".equals(itemName) || "collect_key_desc_of_service".equals(itemName)) ? ("collect_key_sync_data_collect".equals(itemName) ? 3 : ("sync_data_feature_introduction".equals(itemName) || "collect_key_web_summary_collect".equals(itemName) || "collect_key_group_title".equals(itemName)) ? -1 : ("collect_key_main_switch".equals(itemName) ? 2 : ("collect_key_web_save_position".equals(itemName)) ? 1 : ("key_pic_show_position".equals(itemName)) ? 2 : (itemName.equals("collect_key_auto_collect_app")) ? 1 : (!itemName.equals("collect_key_clip_board_collect_count")) ? 2 : 3)) : -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Ids are plain positions, so they do not follow a row when setData reorders the list.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * The row's index field is the view type that RecyclerView passes to onCreateViewHolder as i.
     */
    @Override
    public int getItemViewType(int i) {
        return ((ItemHolderInfo) this.items.get(i)).index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemHolderInfo info = (ItemHolderInfo) this.items.get(position);

        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // The listener keeps the position from bind time.
            itemViewHolder.motionLayout.setOnClickListener(new SettingItemClickListener(this, viewHolder, position));
            itemViewHolder.primaryText.setText(info.title);
            itemViewHolder.secondaryText.setText(info.text);
            itemViewHolder.text.setText(info.summary);
            // Disabled rows are dimmed to 0.38 alpha and made unclickable. The enabled branch
            // restores every one of these properties, so a recycled holder does not keep the
            // dimmed state of an earlier row.
            if (!info.enabled) {
                setViewEnabled(itemViewHolder.primaryText, false);
                setViewAlpha(itemViewHolder.secondaryText, 0.38f);
                setViewEnabled(itemViewHolder.text, false);
                setViewEnabled(itemViewHolder.arrowView, false);
                setViewAlpha(itemViewHolder.motionLayout, 0.38f);
                setLayoutClickable(itemViewHolder.motionLayout, false);
            } else {
                setViewEnabled(itemViewHolder.primaryText, true);
                setViewAlpha(itemViewHolder.secondaryText, 1.0f);
                setViewEnabled(itemViewHolder.text, true);
                setViewEnabled(itemViewHolder.arrowView, true);
                setViewAlpha(itemViewHolder.motionLayout, 1.0f);
                setLayoutClickable(itemViewHolder.motionLayout, true);
            }

        }

        if (viewHolder instanceof HwListPatternViewHolder) {
            HwListPatternViewHolder listPatternViewHolder = (HwListPatternViewHolder) viewHolder;
            listPatternViewHolder.titleView.setText(info.title);
            // The listener is detached before setChecked so the programmatic state change does not
            // reach CheckChangeListener as a user toggle. A fresh listener with the current
            // position is attached afterwards. The other switch blocks below use the same order.
            listPatternViewHolder.switchView.setOnCheckedChangeListener(null);
            listPatternViewHolder.switchView.setChecked(info.selected);
            listPatternViewHolder.switchView.setOnCheckedChangeListener(new CheckChangeListener(this, viewHolder, position));


            // Only the pickup auto-recognize row replaces info.text with a fixed colored label,
            // and it does so only when info.text is non-empty. When that text is empty,
            // summaryView is not set at all.
            if ("collect_key_pickup_auto_recognize".equals(info.name)) {

                SpannableStringBuilder spannableStringBuilder;
                if (!TextUtils.isEmpty(info.text)) {
                    String string2 = "\u53d6\u9910\u7801\u83b7\u53d6\u8bf4\u660e";

                    spannableStringBuilder = new SpannableStringBuilder(string2);
                    // The whole literal gets one fixed color; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#256FFF")), 0, string2.length(), 33);

                    listPatternViewHolder.summaryView.setText(spannableStringBuilder);
                    // Tapping the label goes to PositionClickListener, the same listener type the
                    // arrow rows use.
                    listPatternViewHolder.summaryView.setOnClickListener(new PositionClickListener(this, viewHolder, position));

                }
            } else {
                listPatternViewHolder.summaryView.setText(info.text);
            }
        }

        if (viewHolder instanceof ListPatternSwitchViewHolder) {
            ListPatternSwitchViewHolder switchViewHolder2 = (ListPatternSwitchViewHolder) viewHolder;
            switchViewHolder2.textView.setText(info.title);
            switchViewHolder2.switchView.setOnCheckedChangeListener(null);
            switchViewHolder2.switchView.setChecked(info.selected);
            switchViewHolder2.switchView.setOnCheckedChangeListener(new CheckChangeListener(this, viewHolder, position));
        }

        if (viewHolder instanceof TwoLineArrowViewHolder) {
            TwoLineArrowViewHolder twoLineArrowViewHolder = (TwoLineArrowViewHolder) viewHolder;
            twoLineArrowViewHolder.itemLayout.setOnClickListener(new PositionClickListener(this, viewHolder, position));
            twoLineArrowViewHolder.titleView.setText(info.title);
            // The value text is read from Settings.System at bind time. A value of 0, which is
            // also the default when the key is absent, gives the save-in-both text formatted with
            // the note app name and this app's name. Any other value gives the collect-center-only
            // text. The summary line is hidden for this row.
            if (TextUtils.equals(info.name, "collect_key_web_save_position")) {
                String string;
                if (Settings.System.getInt(this.context.getContentResolver(), "collect_key_save_to_collect_switch", 0) == 0) {
                    string = context.getString(StringResources2.settings_data_web_save_both, new Object[]{context.getString(StringResources2.note_app_name), context.getString(StringResources2.app_name)});
                } else {
                    string = context.getString(StringResources2.settings_data_web_save_in_collectcenter);
                }
                twoLineArrowViewHolder.valueView.setText(string);
                twoLineArrowViewHolder.summaryView.setVisibility(View.GONE);
            } else if (TextUtils.equals(info.name, "key_pic_show_position")) {
                String string;
                if (Settings.System.getInt(this.context.getContentResolver(), "collect_key_pic_show_switch", 0) == 0) {
                    string = context.getString(StringResources2.settings_data_picture_show_both, new Object[]{context.getString(StringResources2.gallery_app_name), context.getString(StringResources2.app_name)});
                } else {
                    string = context.getString(StringResources2.settings_data_pic_show_in_collectcenter);
                }
                twoLineArrowViewHolder.valueView.setText(string);
                twoLineArrowViewHolder.summaryView.setVisibility(View.GONE);

            } else if (TextUtils.equals(info.name, "collect_key_save_to_collect_switch") || TextUtils.equals(info.name, "collect_key_auto_collect_switch")) {
                setViewEnabled(twoLineArrowViewHolder.valueView, false);
                twoLineArrowViewHolder.summaryView.setVisibility(View.GONE);
            } else {
                // stateTextRes starts at 0 and is set to settings_on only when the row is
                // selected. The zero check then falls back to settings_off, so an unselected row
                // reads off.
                int stateTextRes = 0;
                if (info.selected) {
                    stateTextRes = StringResources2.settings_on;
                }
                if (stateTextRes == 0) {
                    stateTextRes = StringResources2.settings_off;
                }
                twoLineArrowViewHolder.valueView.setText(stateTextRes);
                twoLineArrowViewHolder.summaryView.setVisibility(View.VISIBLE);
            }
            // Runs for every branch, so the summary text is updated even where it was just hidden.
            twoLineArrowViewHolder.summaryView.setText(info.text);
            if (info.enabled) {
                setViewEnabled(twoLineArrowViewHolder.titleView, true);
                setViewAlpha(twoLineArrowViewHolder.summaryView, 1.0f);
                setViewEnabled(twoLineArrowViewHolder.valueView, true);
                setViewEnabled(twoLineArrowViewHolder.arrowView, true);
                setViewAlpha(twoLineArrowViewHolder.arrowView, 1.0f);
                setLayoutClickable(twoLineArrowViewHolder.itemLayout, true);
            } else {
                setViewEnabled(twoLineArrowViewHolder.titleView, false);
                setViewAlpha(twoLineArrowViewHolder.summaryView, 0.38f);
                setViewEnabled(twoLineArrowViewHolder.valueView, false);
                setViewEnabled(twoLineArrowViewHolder.arrowView, false);
                setViewAlpha(twoLineArrowViewHolder.arrowView, 0.38f);
                setLayoutClickable(twoLineArrowViewHolder.itemLayout, false);
            }
        }

        if (viewHolder instanceof SingleLineArrowViewHolder) {
            SingleLineArrowViewHolder singleLineArrowViewHolder = (SingleLineArrowViewHolder) viewHolder;
            singleLineArrowViewHolder.itemLayout.setOnClickListener(new PositionClickListener(this, viewHolder, position));
            singleLineArrowViewHolder.titleView.setText(info.title);
            // The application context is used only for the clipboard-count string; the other cases
            // format through this.context.
            Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
            String valueText;
            // A switch on a String throws NullPointerException when info.name is null.
            switch (info.name) {
                case "key_pic_show_position":
                    if (Settings.System.getInt(this.context.getContentResolver(), "collect_key_pic_show_switch", 0) == 0) {
                        valueText = context.getString(StringResources2.settings_data_picture_show_both, new Object[]{context.getString(StringResources2.gallery_app_name), context.getString(StringResources2.app_name)});
                    } else {
                        valueText = context.getString(StringResources2.settings_data_pic_show_in_collectcenter);
                    }
                    break;
                case "collect_key_clip_board_collect_count": {
                    valueText = "";
                    // clipboardCountOptions maps the row name to an int array of choices, and
                    // info.count indexes into it. With three options and count 1, the second
                    // option is shown. A count outside the array is logged and leaves the value
                    // empty, as does a missing map entry.
                    int[] quantities = (int[]) TutorialTextUtils.clipboardCountOptions.get(info.name);
                    if (quantities != null) {
                        try {
                            valueText = applicationContext.getString(StringResources2.settings_clipboard_quantity_value, String.valueOf(quantities[info.count]));
                        } catch (ArrayIndexOutOfBoundsException exception) {
                            Logger4.logError("CollectSettingAdapter", "initItemSingleLineArrowView currentIndex is error");
                        }
                    }
                    break;
                }
                case "collect_key_web_save_position":
                    if (Settings.System.getInt(this.context.getContentResolver(), "collect_key_save_to_collect_switch", 0) == 0) {
                        valueText = context.getString(StringResources2.settings_data_web_save_both, new Object[]{context.getString(StringResources2.note_app_name), context.getString(StringResources2.app_name)});
                    } else {
                        valueText = context.getString(StringResources2.settings_data_web_save_in_collectcenter);
                    }
                    break;
                case "collect_key_clip_board_collect_switch":
                    // This case reads a different key with default 1, so an absent setting shows
                    // on.
                    valueText = Settings.System.getInt(this.context.getContentResolver(), "collect_center_clip_board_switch", 1) == 1
                            ? context.getString(StringResources2.settings_on) : context.getString(StringResources2.settings_off);
                    break;
                default:
                    valueText = "";
                    break;
            }
            singleLineArrowViewHolder.valueView.setText(valueText);
            // Same dim-and-restore pattern as the two-line rows; the arrow alpha is reset in the
            // enabled branch for recycled holders.
            if (!info.enabled) {
                setViewEnabled(singleLineArrowViewHolder.titleView, false);
                setViewEnabled(singleLineArrowViewHolder.valueView, false);
                setViewEnabled(singleLineArrowViewHolder.arrowView, false);
                setViewAlpha(singleLineArrowViewHolder.arrowView, 0.38f);
                setLayoutClickable(singleLineArrowViewHolder.itemLayout, false);
            } else {
                setViewEnabled(singleLineArrowViewHolder.titleView, true);
                setViewEnabled(singleLineArrowViewHolder.valueView, true);
                setViewEnabled(singleLineArrowViewHolder.arrowView, true);
                setViewAlpha(singleLineArrowViewHolder.arrowView, 1.0f);
                setLayoutClickable(singleLineArrowViewHolder.itemLayout, true);
            }
        }

        if (viewHolder instanceof TwoLineButtonViewHolder) {
            // info.visible chooses between the action button and the switch. When true, the button
            // shows with info.summary as its label, the switch is gone and contentView is
            // disabled. When false, the reverse happens, because true ^ visible is !visible.
            ShortcutItemClickListener buttonListener = new ShortcutItemClickListener(this, info);
            TwoLineButtonViewHolder twoLineButtonViewHolder = (TwoLineButtonViewHolder) viewHolder;
            twoLineButtonViewHolder.switchView.setVisibility(info.visible ? View.GONE : View.VISIBLE);
            twoLineButtonViewHolder.actionButton.setText(info.summary);
            twoLineButtonViewHolder.actionButton.setVisibility(info.visible ? View.VISIBLE : View.GONE);
            twoLineButtonViewHolder.contentView.setEnabled(true ^ info.visible);
            twoLineButtonViewHolder.switchView.setOnCheckedChangeListener(null);
            twoLineButtonViewHolder.switchView.setChecked(info.selected);
            twoLineButtonViewHolder.switchView.setOnCheckedChangeListener(new CheckChangeListener(this, viewHolder, position));
            twoLineButtonViewHolder.actionButton.setOnClickListener(buttonListener);
            twoLineButtonViewHolder.actionButton.setEnabled(info.enabled);
            twoLineButtonViewHolder.titleView.setText(info.title);

            final String string2 = info.text;
            Logger4.logDebug("CollectSettingAdapter", "initItemTwoLineArrowOrButtonView title:" + info.title + ", collectSummary = " + string2);
            // The summary line is hidden when the text is empty, so no blank second line is left
            // under the title.
            if (!TextUtils.isEmpty(string2)) {
                twoLineButtonViewHolder.summaryView.setText(info.text);
                twoLineButtonViewHolder.summaryView.setVisibility(View.VISIBLE);
            } else {
                twoLineButtonViewHolder.summaryView.setVisibility(View.GONE);
            }
        }

            if (viewHolder instanceof SwitchViewHolder) {
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) viewHolder;

                MemoryItemClickListener listener = new MemoryItemClickListener(this, info, viewHolder, position);
                switchViewHolder.itemLayout.setOnClickListener(listener);
                switchViewHolder.titleView.setText(info.title);
                boolean z = false;
                // The dot needs both conditions: the adapter-wide showMemorySwitch flag and this
                // exact row name. The else branch clears the dot from recycled holders.
                if (!TextUtils.isEmpty(info.name) && this.showMemorySwitch) {
                    if (info.name.equals("set_global_memory_switch")) {
                        z = true;
                    }
                }

                if (z) {
                    if (switchViewHolder.titleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) switchViewHolder.titleView.getLayoutParams();
                        // The title shrinks to its text, so the dot sits right
                        // after the words instead of at the far edge.
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        switchViewHolder.titleView.setLayoutParams(layoutParams);
                    }
                    setRedDot(switchViewHolder.titleView, true);
                } else {
                    setRedDot(switchViewHolder.titleView, false);
                }

                HwImageView hwImageView = switchViewHolder.tipsIcon;
                // Type 1 tells TypedClickListener this click came from the tips icon.
                hwImageView.setOnClickListener(new TypedClickListener(this, info, switchViewHolder, 1));

                switchViewHolder.summaryView.setText(info.text);
                hwImageView.setImageResource(DrawableResourceIds.ic_info_tips);
            }

            if (viewHolder instanceof ListPatternTextViewHolder) {
                ListPatternTextViewHolder textViewHolder2 = (ListPatternTextViewHolder) viewHolder;
                textViewHolder2.textView.setText(info.title);
                // The click is set on the text view itself, not on a row layout.
                ItemClickListener clickListener = new ItemClickListener(this, viewHolder, position);
                textViewHolder2.textView.setOnClickListener(clickListener);
            }

            if (viewHolder instanceof SummaryViewHolder) {
                SummaryViewHolder summaryViewHolder = (SummaryViewHolder) viewHolder;

                // Tags of the form <a1>…</a1> are stripped from the title, and each tagged phrase
                // becomes bold and clickable. For "Read <a1>terms</a1> now", the display text is
                // "Read terms now". The matcher finds "terms" in the tagged text, and indexOf
                // places it at 5 in the stripped text, so the spans cover 5..10. indexOf finds the
                // first occurrence, so a phrase that also appears earlier as plain text gets its
                // spans there.
                if ("collect_key_desc_of_service".equals(info.name)) {
                    CharSequence title = info.title;
                    Context context = this.context;
                    String scheme = "<a1>(.*?)</a1>";
                    String text = String.valueOf(title);
                    // Every link in the text shares this dispatcher, built with type 3.
                    OnClickDispatcher dispatcher = new OnClickDispatcher(this, 3);
                    String str = CollectCenterUtils.MAGIC_OS_VERSION;
                    // The matcher runs on the original tagged text, while the spans are placed in
                    // the stripped copy. The non-greedy group matches each tag pair separately.
                    Matcher matcher = Pattern.compile(scheme).matcher(text);
                    String replaceAll = text.replaceAll("<a1>(.*?)</a1>", "$1");
                    SpannableString spannableString = new SpannableString(replaceAll);
                    while (matcher.find()) {
                        String tempContent = matcher.group(1);
                        if (!TextUtils.isEmpty(tempContent) && replaceAll.indexOf(tempContent) != -1) {
                            int indexOfSpread = replaceAll.indexOf(tempContent);
                            int length = tempContent.length() + indexOfSpread;
                            // Style 1 is bold; flag 33 keeps each span from growing when text is
                            // inserted at its edges.
                            spannableString.setSpan(new StyleSpan(1), indexOfSpread, length, 33);
                            spannableString.setSpan(new ColoredClickableSpan(dispatcher, context), indexOfSpread, length, 33);
                        }
                    }
                    summaryViewHolder.summary.setText(spannableString);
                    // Without a LinkMovementMethod, the ClickableSpan never receives taps.
                    LinkMovementMethod s = new LinkMovementMethod();
                    summaryViewHolder.summary.setMovementMethod(s);
                } else {
                    summaryViewHolder.summary.setText(info.title);
                }
            }

            if (viewHolder instanceof InfoSourceViewHolder) {
                InfoSourceViewHolder infoSourceViewHolder = (InfoSourceViewHolder) viewHolder;
                infoSourceViewHolder.itemView.setBackground(null);

                ((ImageView) infoSourceViewHolder.logoView).setImageDrawable(info.icon);

                ((TextView) infoSourceViewHolder.titleView).setText(info.title);
                // Logs the title together with the selected state.
                CollectPreferenceLogger.log("CollectSettingAdapter", new StringBuilder("initInfoView title:").append(info.title).append(" check:"), info.selected);
                ((TextView) infoSourceViewHolder.descView).setText(info.text);
                // With sectionSize above 2, the row at items.size() - 2 is drawn as the card
                // bottom, with no divider and a rounded-bottom background. For example, 10 items
                // and sectionSize 3 make position 8 the bottom. Every other row, and every row
                // when sectionSize is 2 or less, keeps the divider and the plain background color.
                if (this.sectionSize <= 2 || position != this.items.size() - 2) {
                    infoSourceViewHolder.dividerView.setVisibility(View.VISIBLE);
                    infoSourceViewHolder.infoSourceLayout.setBackgroundColor(this.context.getResources().getColor(R.color.magic_color_bg));
                } else {
                    infoSourceViewHolder.dividerView.setVisibility(View.GONE);
                    infoSourceViewHolder.infoSourceLayout.setBackgroundResource(DrawableResourceIds.bg_rounded_bottom);
                }

                infoSourceViewHolder.switchView.setOnCheckedChangeListener(null);
                infoSourceViewHolder.switchView.setChecked(info.selected);
                // Info-source rows report switch changes to ItemCheckListener rather than
                // CheckChangeListener.
                infoSourceViewHolder.switchView.setOnCheckedChangeListener(new ItemCheckListener(this, viewHolder, position));

                // A blocked, pending or status row shows the status text in place of the switch.
                if (info.locked || info.expanded || info.checked) {
                    infoSourceViewHolder.progressBar.setVisibility(View.VISIBLE);
                    infoSourceViewHolder.switchView.setVisibility(View.GONE);
                } else {
                    infoSourceViewHolder.progressBar.setVisibility(View.GONE);
                    infoSourceViewHolder.switchView.setVisibility(View.VISIBLE);
                }

            }

            // This row always takes the rounded-top background, opening its card. It shows the
            // status view instead of the switch under the same three flags as the info-source
            // rows.
            if (viewHolder instanceof SingleLineAllViewHolder) {
                SingleLineAllViewHolder singleLineAllViewHolder = (SingleLineAllViewHolder) viewHolder;
                singleLineAllViewHolder.itemView.setBackground(null);
                singleLineAllViewHolder.titleView.setText(info.title);
                singleLineAllViewHolder.switchView.setOnCheckedChangeListener(null);
                singleLineAllViewHolder.switchView.setChecked(info.selected);
                singleLineAllViewHolder.contentLayout.setBackgroundResource(DrawableResourceIds.bg_rounded_top);
                singleLineAllViewHolder.switchView.setOnCheckedChangeListener(new ItemCheckListener(this, viewHolder, position));

                if (info.locked || info.checked || info.expanded) {
                    singleLineAllViewHolder.statusView.setVisibility(View.VISIBLE);
                    singleLineAllViewHolder.switchView.setVisibility(View.GONE);
                } else {
                    singleLineAllViewHolder.statusView.setVisibility(View.GONE);
                    singleLineAllViewHolder.switchView.setVisibility(View.VISIBLE);
                }
            }

            if (viewHolder instanceof TwoSwitchViewHolder) {
                TwoSwitchViewHolder twoSwitchViewHolder = (TwoSwitchViewHolder) viewHolder;
                twoSwitchViewHolder.titleView.setText(info.title);
                twoSwitchViewHolder.primarySwitch.setOnCheckedChangeListener(null);

                // Only "collect_key_personal" forces the primary switch visible and hides the
                // secondary one; other names leave the secondary switch's visibility unchanged. A
                // null name throws here.
                boolean equals = info.name.equals("collect_key_personal");
                if (equals) {
                    twoSwitchViewHolder.primarySwitch.setVisibility(View.VISIBLE);
                    twoSwitchViewHolder.secondarySwitch.setVisibility(View.GONE);
                }
                twoSwitchViewHolder.primarySwitch.setChecked(info.selected);

                twoSwitchViewHolder.primarySwitch.setOnCheckedChangeListener(new CheckChangeListener(this, viewHolder, position));
                twoSwitchViewHolder.secondarySwitch.setOnCheckedChangeListener(null);
                twoSwitchViewHolder.secondarySwitch.setOnCheckedChangeListener(new CheckChangeListener(this, viewHolder, position));
                // expanded swaps the primary switch for the status view. This runs after the
                // personal-row block, so it overrides that block's visibility.
                if (info.expanded) {
                    twoSwitchViewHolder.statusView.setVisibility(View.VISIBLE);
                    twoSwitchViewHolder.primarySwitch.setVisibility(View.GONE);
                } else {
                    twoSwitchViewHolder.statusView.setVisibility(View.GONE);
                    twoSwitchViewHolder.primarySwitch.setVisibility(View.VISIBLE);
                }

            }

            // Runs after the content binding, for every holder type.
            super.onBindViewHolder(viewHolder, position);
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MessageFormats.logInfoInt(i, "onCreateViewHolder viewType = ", "CollectSettingAdapter");
        View inflate;
        if (i == 23) {
            // Views are inflated with attachToRoot false, because RecyclerView adds them to the
            // parent itself.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_right_arrow_prompt, viewGroup, false);
            return new SwitchViewHolder(inflate);
        } else if (i != 24) {
            switch (i) {
                case 1:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_with_right_arrow, viewGroup, false);
                    return new TwoLineArrowViewHolder(inflate);
                case 2:
                    // Breaking here falls through to the HwListPatternViewHolder creation after
                    // both switches.
                    break;
                case 3:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_line_with_right_switch, viewGroup, false);
                    return new ListPatternSwitchViewHolder(inflate);
                case 4:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_line_with_right_arrow, viewGroup, false);
                    return new SingleLineArrowViewHolder(inflate);
                case 5:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_with_right_arrow_min_height, viewGroup, false);
                    return new ItemViewHolder(inflate);
                case 6:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_line, viewGroup, false);
                    return new ListPatternTextViewHolder(inflate);
                case 7:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_line_summary, viewGroup, false);
                    return new SummaryViewHolder(inflate);
                case 8:
                    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_with_right_switch_or_button, viewGroup, false);
                    return new TwoLineButtonViewHolder(inflate);
                default:
                    // A second switch covers the higher type numbers that the outer switch leaves
                    // to its default.
                    switch (i) {
                        case 26:
                        case 27:
                        case 28:
                            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_with_right_arrow_min_height, viewGroup, false);
                            return new ItemViewHolder(inflate);
                        case 29:
                            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.info_source_item, viewGroup, false);
                            return new InfoSourceViewHolder(inflate);

                        case 30:
                            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_line_all, viewGroup, false);
                            return new SingleLineAllViewHolder(inflate);
                        case 31:
                            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.empty_view_item, viewGroup, false);
                            return new EmptyItemViewHolder(inflate);

                        case 32:
                            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_line_with_two_right_switch, viewGroup, false);
                            return new TwoSwitchViewHolder(inflate);

                        default:
                            return null;
                    }
            }
        }
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_with_right_switch, viewGroup, false);
        return new HwListPatternViewHolder(inflate);
    }

    /**
     * Must be set before binding rows that read Settings.System or resources, since those steps
     * dereference this.context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CollectItemClickListener collectItemClickListener) {
        this.itemClickListener = collectItemClickListener;
    }

    public void setOnSingleLineItemClickListener(IndexListener indexListener) {
        this.singleLineClickListener = indexListener;
    }
}
