/*
 * Holds one text-service button of the menu. The three views are looked up once in the
 * constructor. bindView puts the service name on the button and attaches a click handler that
 * forwards the bound bean to the listener the adapter passed in.
 */
package com.hihonor.collectcenter.magicservice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.magicservice.bean.ServiceBean;
import com.hihonor.uikit.hwbutton.widget.HwButton;

import unnamed.ViewIds;
import unnamed.Logger4;

/**
 * 同层查询ViewHolder
 */
public class MagicTextViewHolder extends RecyclerView.ViewHolder {
    /**
     * 日志设定标签
     */
    private static final String TAG = "MagicTextViewHolder";
    /**
     * 按键显示内容以及点击动画关联
     */
    public final HwButton mItemContent;
    /**
     * magic menu内容关联
     */
    public final View mItemLayout;
    /**
     * magic menu背景关联
     */
    public final View mItemRoot;

    /**
     * 构造函数
     *
     * @param itemView 关联视图
     */
    public MagicTextViewHolder(View itemView) {
        super(itemView);
        mItemContent = itemView.findViewById(ViewIds.item_content);
        mItemLayout = itemView.findViewById(ViewIds.menu_item_bg_view);
        mItemRoot = itemView.findViewById(ViewIds.menu_item_layout);
    }

    public void bindView(ServiceBean serviceBean, MagicTextAdapter.OnItemClickListener onItemClickListener) {
        // 设定MagicMenu显示内容
        mItemContent.setText(serviceBean.getServiceName());
        // A new click handler is attached on every bind, replacing the one left by the item this
        // recycled holder showed before, so a click always reports the current bean.
        mItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger4.info(TAG, "onBindViewHolder onClick");
                // With no listener set, a click is only logged.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(serviceBean);
                }
            }
        });
    }
}
