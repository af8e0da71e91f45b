/*
 * Shows a list of entries in a RecyclerView under a custom toolbar. onCreate builds the toolbar
 * and title views, attaches adapter b_2, fills infoList with three hard-coded sample entries and
 * calls refreshList. infoList is the list the activity edits; refreshList rebuilds a fresh list of
 * deep copies from it, dropping entries with an empty c list when adapter.L is set, and submits
 * that list. onAddClicked and c() both end by going through refreshList.
 */
package com.hihonor.collectcenter.view.personalinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import p9.r0_2;

public class PersonalInfoActivity extends BaseMaterialDisplayActivity
        implements com.hihonor.collectcenter.view.personalinfo.b_2.a_2 {
    public HwRecyclerView recyclerView;
    public com.hihonor.collectcenter.view.personalinfo.b_2 adapter;
    public HwToolbar mHwToolbar;
    public View mToolBarContainerView;
    // 原始数据，实际存储的地方
    public final ArrayList<a_2> infoList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persion_info);
        mToolBarContainerView = findViewById(R.id.toolbar_container_layout);
        l(mToolBarContainerView);
        WeakReference<Activity> mReference = new WeakReference<>(this);
        final Activity mActivity = mReference.get();
        if (mActivity != null) {
            mHwToolbar = findViewById(R.id.hwtoolbar);
            if (mHwToolbar == null) {
                r0_2.b("PersonalInfoActivity", "mHwToolbar is null");
            } else {
                setActionBar(mHwToolbar);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setTitle("个人信息");
                    actionBar.setHomeAsUpIndicator(R.drawable.hwappbarpattern_back20);
                    if (mHwToolbar != null) {
                        mHwToolbar.setContentInsetStartWithNavigation(8);
                    }
                    // The title-and-icons layout is inflated without a parent because it is
                    // attached through addView with explicit LayoutParams. It is placed at the end
                    // side of the toolbar, with end padding taken from a dimension resource; its
                    // search icon gets a click listener and the "more" icon is hidden.
                    View mToolBarView = LayoutInflater.from(mActivity).inflate(R.layout.preview_activity_actionbar_content, null, false);
                    ActionBar.LayoutParams mParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    mToolBarView.setPadding(0, 0, mActivity.getResources().getDimensionPixelSize(
                            R.dimen.magic_dimens_element_horizontal_middle), 0);
                    mParams.gravity = Gravity.END;
                    mHwToolbar.addView(mToolBarView, mParams);
                    HwTextView mTitleView;
                    mTitleView = mToolBarView.findViewById(R.id.preview_toolbar_title);
                    mTitleView.setText("个人信息");
                    // 自己封装的标题菜单栏内容布局
                    View mToolBarContentView;
                    mToolBarContentView = mToolBarView.findViewById(R.id.toolbar_view_content);
                    if (mToolBarContentView == null) {
                        r0_2.b("PersonalInfoActivity", "mToolBarContentView is null");
                    } else {
                        HwImageView mHwImageView = mToolBarContentView.findViewById(R.id.share_item);
                        mHwImageView.setImageResource(R.drawable.searchview_ic_public_input_search);
                        mHwImageView.setOnClickListener(new ka.b_2(this));
                        mHwImageView = mToolBarContentView.findViewById(R.id.more);
                        mHwImageView.setVisibility(View.GONE);
                    }
                }
            }
        }

        recyclerView = findViewById(R.id.rv_personal_infos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before refreshList runs, since refreshList reads adapter.L and
        // calls adapter.submitList. The activity itself, which implements b_2.a_2, is handed to
        // the adapter.
        adapter = new com.hihonor.collectcenter.view.personalinfo.b_2(this);
        recyclerView.setAdapter(adapter);

        // 初始化示例数据
        this.infoList.clear();
        // 第一条数据 地址
        final ArrayList<a_2> personalInfos = new ArrayList<>();
        ArrayList<a_2.b_2> textItems = new ArrayList<>();
        textItems.add(new a_2.b_2("家庭地址", "示例小区1号楼1单元101"));
        ArrayList<a_2.a_3> imageItems = new ArrayList<>();
        imageItems.add(new a_2.a_3("子地址1", R.drawable.ic_launcher_background));
        personalInfos.add(new a_2("address", "地址", textItems, imageItems));
        // 第二条数据 证件
        ArrayList<a_2.b_2> textItems2 = new ArrayList<>();
        textItems2.add(new a_2.b_2("身份证", "110101199001012345"));
        ArrayList<a_2.a_3> imageItems2 = new ArrayList<>();
        imageItems2.add(new a_2.a_3("身份证1", R.drawable.ic_launcher_background));
        imageItems2.add(new a_2.a_3("身份证2", R.drawable.ic_launcher_background));
        personalInfos.add(new a_2("idcard", "证件", textItems2, imageItems2));
        // 第三条数据 重要日期
        ArrayList<a_2.a_3> imageItems3 = new ArrayList<>();
        imageItems3.add(new a_2.a_3("身份证1", R.drawable.ic_launcher_background));
        // With an empty text list, this entry is the one refreshList drops whenever adapter.L is
        // true: 2 of the 3 sample entries are then shown, otherwise all 3.
        personalInfos.add(new a_2("memorial", "重要日期", new ArrayList<>(), imageItems3));
        // 添加数据到infoList
        this.infoList.addAll(personalInfos);
        // 刷新展示的数据
        refreshList();
    }

    @Override
    public void onAddClicked(a_2 info) {
        // 示例：给对应类型添加一条文本
        for (a_2 item : infoList) {
            if (item.a.equals(info.a)) {
                item.c.add(new a_2.b_2("家庭地址", "示例地址-可替换"));
                break;
            }
        }
        // 刷新展示的数据
        refreshList();
    }

    @Override
    public final void c() {
        refreshList();
    }

    /**
     * Because copies are submitted, later edits to infoList do not change the objects the adapter
     * already holds; each edit reaches the screen only through another call here. The loop keeps
     * infoList's order.
     */
    public final void refreshList() {
        // 创建一个新列表，包含原始列表中所有满足条件的 PersonalInfo 实例的深拷贝
        ArrayList<com.hihonor.collectcenter.view.personalinfo.a_2> filteredAndCopiedList = new ArrayList<>();
        // 遍历原始列表中的所有 PersonalInfo 实例
        for (com.hihonor.collectcenter.view.personalinfo.a_2 info : infoList) {
            // 适配器开启过滤时，只保留文本项不为空的信息
            if (adapter.L) {
                // 检查 textItems 是否为空
                if (!info.c.isEmpty()) {
                    filteredAndCopiedList.add(copyInfo(info));
                }
            } else {
                filteredAndCopiedList.add(copyInfo(info));
            }
        }
        adapter.submitList(filteredAndCopiedList);
    }

    /**
     * Copies both lists item by item into new objects, so the result shares no list or item with
     * the original. The two string fields are passed through unchanged, since Java strings are
     * immutable.
     */
    public static com.hihonor.collectcenter.view.personalinfo.a_2 copyInfo(com.hihonor.collectcenter.view.personalinfo.a_2 original) {
        ArrayList<a_2.b_2> copiedTextItems = new ArrayList<>();
        for (a_2.b_2 textItem : original.c) {
            copiedTextItems.add(new a_2.b_2(textItem.a, textItem.b));
        }

        ArrayList<a_2.a_3> copiedImageItems = new ArrayList<>();
        for (a_2.a_3 imageItem : original.d) {
            copiedImageItems.add(new a_2.a_3(imageItem.a, imageItem.b));
        }

        return new com.hihonor.collectcenter.view.personalinfo.a_2(original.a, original.b, copiedTextItems, copiedImageItems);
    }

}
