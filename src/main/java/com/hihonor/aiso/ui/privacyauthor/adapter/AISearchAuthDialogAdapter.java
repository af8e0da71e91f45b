/*
 * Fills a RecyclerView with rows inflated from one item layout, each showing up to three text
 * fields taken from a SwitchItemBean. Empty text hides its field, so each row shows only the
 * fields that have content. The adapter stores the caller's list reference rather than a copy, and
 * reads it on every count and bind.
 */
package com.hihonor.aiso.ui.privacyauthor.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.privacyauthor.bean.AISearchAuthBaseBean;
import com.hihonor.aiso.ui.privacyauthor.bean.SwitchItemBean;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

import unnamed.AppLogger;

public class AISearchAuthDialogAdapter extends RecyclerView.Adapter<AISearchAuthDialogAdapter.AISearchSwitchViewHolder> {
    private static final String TAG = "AISearchAuthDialogAdapt";
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder, which reads the list without
     * a null check, is never reached.
     */
    private final List<AISearchAuthBaseBean> switchDatas;

    public static class AISearchSwitchViewHolder extends RecyclerView.ViewHolder {
        public AISearchSwitchViewHolder(View view) {
            super(view);
        }
    }

    private void bindSwitchItem(AISearchSwitchViewHolder holder, SwitchItemBean switchItemBean, int i) {
        bindTextView(holder.itemView, R.id.tv_sub_title, switchItemBean.getSubTitle());
        bindTextView(holder.itemView, R.id.tv_desc, switchItemBean.getDesc());
        bindTextView(holder.itemView, R.id.tv_first_desc, switchItemBean.getFirstDesc());
    }

    /**
     * A missing view id leaves the row untouched; null or empty text sets the view to GONE so it
     * takes no space.
     */
    private void bindTextView(View view, int i, String str) {
        HwTextView textView = view.findViewById(i);
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    private void bindTextView(View view, int i, SpannableString spannableString) {
        HwTextView textView = view.findViewById(i);
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(spannableString)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(spannableString);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The movement method is set even when the view is hidden, so clickable spans in the text
        // respond to taps once it is shown.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        List<AISearchAuthBaseBean> list = this.switchDatas;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(AISearchSwitchViewHolder holder, int i) {
        // Out-of-range positions are only logged; each element in range must be a SwitchItemBean,
        // or the cast throws ClassCastException.
        if (i < 0 || i >= this.switchDatas.size()) {
            AppLogger.info(TAG, "onBindViewHolder: position is error");
        } else {
            bindSwitchItem(holder, (SwitchItemBean) this.switchDatas.get(i), i);
        }
    }

    @Override
    public AISearchSwitchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are applied.
        return new AISearchSwitchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_yoyo_ai_auth_switch, viewGroup, false));
    }

    public AISearchAuthDialogAdapter(List<AISearchAuthBaseBean> list) {
        this.switchDatas = list;
    }
}
