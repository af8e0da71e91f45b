/*
 * Shows a bottom-sheet form for creating a collection or, in edit mode, editing one. onCreate
 * captures the context and reads the launch arguments, and onViewCreated relies on that context.
 * It wires an input helper to the name and rule fields, counters, switch and confirm button, and
 * in edit mode fills the fields from the arguments. The helper reaches back to this fragment
 * through the EditCallback held in tag. openCollectionDetail ends the flow: it closes the hosting
 * activity and opens the detail screen with the entered values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

public class CollectionCreateFragment extends androidx.fragment.app.Fragment {
    private static final String TAG = "CollectionCreateFragment";
    public HwBottomSheet bottomSheet;
    /**
     * Captured in onCreate. onViewCreated uses it without a null check, while openCollectionDetail
     * does nothing when it is null.
     */
    public Context context;
    /**
     * Read from the is_edit_mode argument. It picks the title, prefills name and rule, and shows
     * the rule input directly.
     */
    public boolean isEditMode;
    public ItemSetEntity mCollection;
    /**
     * Switch state for edit mode: 1 checks the switch, and any other value, including the initial
     * 0, leaves it off.
     */
    public int mMemory;
    /**
     * mName, mRule and mcollectionUuid are read from the arguments only in edit mode, so they stay
     * null when creating.
     */
    public String mName;
    public HwEditText mNameInput;
    public String mRule;
    /**
     * Identifiers passed in under uuid_will_added_to_set, forwarded to the detail screen only when
     * non-empty.
     */
    public ArrayList<String> mUuidWillBeAdd;
    public View mView;
    public String mcollectionUuid;
    public HwSwitch mswitch;
    public HwEditText ruleInputEditText;
    /**
     * Built in the constructor so it already exists when onViewCreated hands it to the helper as
     * its listener.
     */
    public final EditCallback tag;

    /**
     * Handed to the input helper, so the confirm click reaches this fragment.
     */
    public static final class EditCallback {
        public final CollectionCreateFragment fragment;

        public EditCallback(CollectionCreateFragment fragment) {
            this.fragment = fragment;
        }
    }

    public CollectionCreateFragment() {
        this.tag = new EditCallback(this);
        this.isEditMode = false;
        this.mMemory = 0;
    }

    /**
     * Builds the detail-screen intent from the given name, rule and switch value and the two
     * identifier lists. List extras are added only when non-empty, so the receiver sees no extra
     * rather than an empty list. requireActivity throws if the fragment is not attached.
     */
    public final void openCollectionDetail(String setName, String setRule, boolean isIntelliAssociation, ArrayList<String> uuidListManual) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, (Class<?>) CollectionDetailActivity.class);
        intent.putExtra("collection_name", setName);
        intent.putExtra("collection_rule", setRule);
        intent.putExtra("intelli_association", isIntelliAssociation);
        if (this.mUuidWillBeAdd != null && !this.mUuidWillBeAdd.isEmpty()) {
            intent.putStringArrayListExtra("uuid_will_added_to_set", this.mUuidWillBeAdd);
        }
        if (uuidListManual != null && !uuidListManual.isEmpty()) {
            intent.putStringArrayListExtra("manual_memory_uuids", uuidListManual);
        }
        // The close event goes out before this activity finishes, and the data-update event only
        // after the detail screen has been started.
        EventBus.get("close_add_collection_activity").post(-1);
        CollectCenterUtils.finishSafely(requireActivity(), "CollectionCreateFragment");
        requireActivity().overridePendingTransition(0, 0);
        CollectCenterUtils.startActivitySafely(this.context, intent, false);
        EventBus.get("update_collection_data").post(-1);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // Without arguments the form opens in create mode with nothing preset.
        if (getArguments() != null) {
            this.mUuidWillBeAdd = getArguments().getStringArrayList("uuid_will_added_to_set");
            this.isEditMode = getArguments().getBoolean("is_edit_mode");
            if (this.isEditMode) {
                this.mName = getArguments().getString("collection_name");
                this.mRule = getArguments().getString("collection_rule");
                this.mcollectionUuid = getArguments().getString("set_uuid");
            }
        }
        // Only edit mode sets the set uuid, so the background ItemSetLoader runs only when editing
        // with a non-empty set uuid.
        if (!TextUtils.isEmpty(this.mcollectionUuid)) {
            Logger4.info(TAG, "Switch_TAG initData");
            TaskExecutor.getInstance().execute(new ItemSetLoader(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(LayoutIds.fragment_collection_create, container, false);
        HwTextView tv_intell_subtitle = (HwTextView) this.mView.findViewById(ViewIds.tv_intell_subtitle);
        tv_intell_subtitle.setText("新增的关联内容自动纳入此合集");
        return this.mView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = this.context;
        View rootView = this.mView;
        // A fresh helper is built on each view creation. It keeps the context, root view and
        // listener used by the watchers and click handlers below.
        InputNameAndSetHelper helper = new InputNameAndSetHelper();
        helper.context = context;
        helper.rootView = rootView;
        helper.listener = this.tag;
        HwTextView ruleAdjustText = (HwTextView) rootView.findViewById(ViewIds.collectin_rule_adjust);
        HwTextView ruleAdjustTip = (HwTextView) rootView.findViewById(ViewIds.txt_rule_adjust);
        HwEditText ruleInput = (HwEditText) rootView.findViewById(ViewIds.collection_rule_input);
        RelativeLayout ruleLayout = (RelativeLayout) rootView.findViewById(ViewIds.collection_rule_layout);
        String updateRuleTips = context.getString(StringResources2.create_collection_update_rule_tips);
        // The update-rule tip is formatted into the longer tip text and then found with indexOf,
        // so only that part gets the spans.
        String tips = context.getString(StringResources2.create_collection_tips, updateRuleTips);
        SpannableString spannableTips = new SpannableString(tips);
        ruleAdjustTip.setText("补充更多描述，帮助AI准确归纳记忆");
        int start = tips.indexOf(updateRuleTips);
        // If the formatted text does not contain the tip, start is -1, no span is set and the
        // whole text stays plain. Example: an 11-character tip found at index 4 gives spans over 4
        // to 15.
        if (start >= 0) {
            int end = updateRuleTips.length() + start;
            // The embedded rule tip is clickable and shown in the medium font
            RuleInputClickableLinkSpan clickSpan = new RuleInputClickableLinkSpan(helper, ruleLayout, ruleAdjustTip, ruleAdjustText, ruleInput);
            String fontFamily = context.getResources().getString(R.string.magic_text_font_family_medium);
            TypefaceSpan typefaceSpan = new TypefaceSpan(fontFamily);
            spannableTips.setSpan(clickSpan, start, end, 33);
            spannableTips.setSpan(typefaceSpan, start, end, 33);
        }
        ruleAdjustText.setText(spannableTips);
        // LinkMovementMethod lets the clickable span receive taps, and the zero highlight colour
        // keeps the tapped range from being tinted.
        ruleAdjustText.setMovementMethod(LinkMovementMethod.getInstance());
        ruleAdjustText.setHighlightColor(0);
        helper.nameEditText = (HwEditText) rootView.findViewById(ViewIds.et_collection_name);
        helper.ruleEditText = (HwEditText) rootView.findViewById(ViewIds.collection_rule_input);
        helper.ruleNumText = (HwTextView) rootView.findViewById(ViewIds.txt_rule_num);
        helper.nameNumText = (HwTextView) rootView.findViewById(ViewIds.txt_name_num);
        helper.nameNumText.setText("0/20");
        helper.ruleNumText.setText("0/20");
        HwImageView confirmButton = (HwImageView) rootView.findViewById(ViewIds.iv_confirm);
        CompoundButton intellSwitch = (HwSwitch) rootView.findViewById(ViewIds.switch_intell);
        // setFilters replaces any filters from the layout, so each field is limited only by its
        // CodePointLimitFilter.
        helper.nameEditText.setFilters(new InputFilter[]{new CodePointLimitFilter()});
        helper.ruleEditText.setFilters(new InputFilter[]{new CodePointLimitFilter()});
        // Uses the same id as confirmButton, so the name watcher receives the same view twice.
        HwImageView confirmIcon = (HwImageView) rootView.findViewById(ViewIds.iv_confirm);
        // Confirm stays disabled until a name has been entered
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
        confirmButton.setImageDrawable(context.getDrawable(DrawableResourceIds.icon_svg_public_comfirm_disable));
        intellSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(1));
        helper.ruleEditText.addTextChangedListener(new RuleTextWatcher(helper));
        helper.nameEditText.addTextChangedListener(new InputTextWatcher(helper, confirmIcon, confirmButton));
        confirmButton.setOnClickListener(new ActionClickListener3(11, helper, intellSwitch));
        CollectPreferenceLogger.logWithFlag("InputNameAndSetHelper", new StringBuilder("focusAndShowSoft mIsShowedSoft= "), helper.isShowedSoft);
        // isShowedSoft makes this focus step run at most once per helper. The name field gains
        // focus, DelayedAction is posted to the view's queue, and the cursor moves to the end of
        // any text.
        if (!helper.isShowedSoft) {
            helper.isShowedSoft = true;
            helper.nameEditText.requestFocus();
            helper.nameEditText.post(new DelayedAction(helper, 5));
            EditText nameEditText = helper.nameEditText;
            nameEditText.setSelection(nameEditText.getText().length());
        }
        CollectPreferenceLogger.logWithFlag(TAG, new StringBuilder("isEditMode is "), this.isEditMode);
        ((HwTextView) this.mView.findViewById(ViewIds.title)).setText(this.isEditMode ? StringResources2.edit_collection : StringResources2.create_collection);
        this.mNameInput = this.mView.findViewById(ViewIds.et_collection_name);
        this.mswitch = this.mView.findViewById(ViewIds.switch_intell);
        // In edit mode the rule input is shown directly.
        if (this.isEditMode) {
            HwTextView mCollection_rule_adjust = this.mView.findViewById(ViewIds.collectin_rule_adjust);
            RelativeLayout mCollection_rule_layout = this.mView.findViewById(ViewIds.collection_rule_layout);
            mCollection_rule_adjust.setVisibility(View.GONE);
            mCollection_rule_layout.setVisibility(View.VISIBLE);
            // The name is prefilled only when it is non-empty and the field exists, with the
            // cursor at its end so typing appends.
            if (!TextUtils.isEmpty(this.mName) && this.mNameInput != null) {
                this.mNameInput.setText(this.mName);
                this.mNameInput.setSelection(this.mName.length());
            }
            // ruleInputEditText is looked up only when a rule is to be prefilled, so it stays null
            // otherwise.
            if (!TextUtils.isEmpty(this.mRule)) {
                this.ruleInputEditText = this.mView.findViewById(ViewIds.collection_rule_input);
                this.ruleInputEditText.setText(this.mRule);
                this.ruleInputEditText.setSelection(this.mRule.length());
            }
            LogHelper.logWithNumber(TAG, this.mMemory, new StringBuilder("Switch_TAG mSwitch.setChecked:mMemory"));
            this.mswitch.setChecked(this.mMemory == 1);
        }
        boolean isLandscape = CommonUtilMethod.isLandscape(getContext());
        this.bottomSheet = (HwBottomSheet) this.mView.findViewById(ViewIds.bottom_sheet_main);
        // Blur, animation and slide-listener setup need the activity window. Without it that setup
        // is skipped and only an error is logged.
        if (getActivity() != null && getActivity().getWindow() != null) {
            this.bottomSheet.setDragViewBlurFlags(getActivity(), getActivity().getWindow().getAttributes());
            this.bottomSheet.setAnimateWhenCreate(true);
            this.bottomSheet.setAnimateWhenExit(true);
            this.bottomSheet.setEnableKeyboardListen(false);
            this.bottomSheet.setIsShrinkToBottom(true);
            this.bottomSheet.addSheetSlideListener(new SheetSlideListener(this));
        } else {
            Logger4.error(TAG, "init BottomSheet failed, getActivity is null");
        }
        // Phones keep the layout's own sheet state. On tablets and foldables, portrait uses a
        // full-width anchored sheet and returns. Landscape uses a 60% wide expanded sheet with a
        // gap of 45% of the screen height, e.g. a 2000 px screen gives a 900 px gap.
        if (AppLists.isTablet || CommonUtilMethod.isFoldDisplay(this.context)) {
            if (!isLandscape) {
                this.bottomSheet.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.ANCHORED);
                this.bottomSheet.setSheetWidthPercent(1.0f);
                return;
            }
            this.bottomSheet.setSheetWidthPercent(0.6f);
            this.bottomSheet.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.EXPANDED);
            int height = getResources().getDisplayMetrics().heightPixels;
            this.bottomSheet.setHeightGap((int) (height * 0.45f));
        }
    }
}
