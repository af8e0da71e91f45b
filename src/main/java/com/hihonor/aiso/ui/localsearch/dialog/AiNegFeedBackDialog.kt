/*
 * Shows a feedback dialog where the user picks tags in a flow layout and/or types a reason, with a
 * live character counter. The submit button is enabled when at least one tag is selected or the
 * reason is not empty. onCreateDialog builds the views and reports an exposure event. onStart runs
 * later and takes the real buttons, which until then are null. The text watcher, the tag listener
 * and onStart all share reasonCount and mPositiveButton. A button click dismisses the dialog and
 * reports which button was pressed.
 */
package com.hihonor.aiso.ui.localsearch.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import androidx.lifecycle.viewmodel.CreationExtras
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.base.dialog.BaseDialog
import com.hihonor.aiso.ui.utils.ToastUtils
import com.hihonor.aiso.ui.widget.AiSoFlowLayout
import com.hihonor.aiso.ui.widget.MagicCompact
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import unnamed.AppLogger
import unnamed.PrivacyTrackReporter
import unnamed.ReportPresenter

@Suppress("DEPRECATION")
class AiNegFeedBackDialog(val requestId: String) : BaseDialog() {

    companion object {
        const val TAG = "AiNegFeedBackDialog"
        /**
         * Shown as the second number in the counter text, after the typed length, for example 12
         * typed characters out of 100.
         */
        const val MAX_FEEDBACK_REASON_LENGTH = 100
    }

    /**
     * Null until onStart, so the listeners set in onCreateDialog use safe calls and do nothing to
     * the button before then.
     */
    private var mPositiveButton: Button? = null

    private var mNegativeButton: Button? = null

    /**
     * Length of the reason text. The text watcher updates it, and the submit-enable rule reads it.
     */
    private var reasonCount = 0

    private lateinit var flowLayout: AiSoFlowLayout

    private lateinit var reasonEt: HwEditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A non-null saved state means the fragment is being recreated. The restored dialog is
        // dismissed, but a Dialog must still be built and returned below.
        if (savedInstanceState != null) {
            dismiss()

            AppLogger.info(TAG, "onCreateDialog: dismissDialog")
        }
        val titleView =
            LayoutInflater.from(requireContext()).inflate(R.layout.privacy_change_dialog_title, null)
        titleView.findViewById<HwTextView>(R.id.cn_title).text =
            this.getString(R.string.aiso_negative_feedback_dialog_title)

        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_ai_feedback_content, null)
        reasonEt = contentView.findViewById(R.id.ai_feedback_reason_input)
        val reasonCountTv = contentView.findViewById<HwTextView>(R.id.ai_feedback_reason_count)

        val countText =
            String.format(this.getString(R.string.aiso_negative_feedback_reason_count), reasonCount, MAX_FEEDBACK_REASON_LENGTH)
        reasonCountTv.text = countText
        // Any slash in the counter text becomes a space in the spoken description.
        reasonCountTv.contentDescription = countText.replace("/", " ")

        flowLayout = contentView.findViewById(R.id.ai_flowlayout)

        reasonEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as zero, so the submit button follows only the tag selection.
                reasonCount = s?.length ?: 0

                val countText =
                    String.format(getString(R.string.aiso_negative_feedback_reason_count), reasonCount, MAX_FEEDBACK_REASON_LENGTH)

                reasonCountTv?.text = countText
                reasonCountTv?.contentDescription = countText.replace("/", " ")

                // Same enable rule as the tag listener and onStart: any selected tag, or at least
                // one typed character.
                mPositiveButton?.isEnabled = (flowLayout.selects.isNullOrEmpty()
                        .not()) || reasonCount > 0
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        flowLayout.run {
            setTagCheckedMode(1)
            setTagCancelable(true)

            setOnTagSelectListener(object : AiSoFlowLayout.OnTagSelectListener {
                override fun onItemSelect(
                    parent: AiSoFlowLayout?,
                    selected: Set<AiSoFlowLayout.OptionCheck>?
                ) {
                    // Uses the selection passed to the callback rather than reading
                    // flowLayout.selects.
                    mPositiveButton?.isEnabled = !selected.isNullOrEmpty() || reasonCount > 0
                }
            })
        }

        // Both buttons get null listeners here. onStart replaces their click handling so that each
        // click also reports tracking data.
        val builder = AlertDialog.Builder(context, MagicCompact.getDialogThemeIdentifier())
            .setCustomTitle(titleView)
            .setView(contentView)
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .setPositiveButton(R.string.aiso_negative_feedback_submit, null)

        // Runs on every creation, including a recreated dialog that has just been dismissed above.
        bindExposureData()

        return builder.create()
    }


    private fun submitNegFeedBack() {
        ToastUtils.showMessage(resources.getString(R.string.aiso_negative_feedback_success))
    }

    /**
     * Takes the request and session ids from PrivacyTrackReporter, not from this dialog's
     * requestId.
     */
    fun bindExposureData() {
        val reporter = ReportPresenter.instance
        val params = mutableMapOf<String, Any?>()
        params["reqId"] = PrivacyTrackReporter.currentRequestId
        params["pageName"] = "ai_card"
        params["sessionId"] = PrivacyTrackReporter.currentSessionId
        params["dialogType"] = "neg_feedback"

        reporter.report("8814201060001", params)
    }

    /**
     * Same parameters as the exposure event plus buttonType, which the callers set to "cancel" or
     * "submit".
     */
    fun clickTrackData(buttonType: String) {
        val reporter = ReportPresenter.instance
        val params = mutableMapOf<String, Any?>()
        params["reqId"] = PrivacyTrackReporter.currentRequestId
        params["pageName"] = "ai_card"
        params["sessionId"] = PrivacyTrackReporter.currentSessionId
        params["dialogType"] = "neg_feedback"
        params["buttonType"] = buttonType

        reporter.report("8814201060002", params)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? AlertDialog)?.run {
            mPositiveButton = getButton(DialogInterface.BUTTON_POSITIVE)
            mNegativeButton = getButton(DialogInterface.BUTTON_NEGATIVE)
            // Restores the correct enabled state in case text or tags changed before the buttons
            // were available.
            mPositiveButton?.isEnabled = flowLayout.selects.isNullOrEmpty().not() || reasonCount > 0
            mNegativeButton?.setOnClickListener {
                dialog?.dismiss()
                clickTrackData("cancel")
            }
            // Order on submit: show the success toast, dismiss, then report the click.
            mPositiveButton?.setOnClickListener {
                submitNegFeedBack()

                dialog?.dismiss()
                clickTrackData("submit")
            }
        }
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppLogger.info(TAG, "onDismiss")
        super.onDismiss(dialog)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
