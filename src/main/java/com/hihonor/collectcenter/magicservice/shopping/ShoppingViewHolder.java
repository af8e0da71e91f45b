/*
 * Binds one shopping-service row of the menu list. It shows the service name and fills a
 * horizontal inner list with one entry for each shopping app found enabled on the device. bindView
 * builds a fresh layout manager and ShoppingAdapter on every call. getShoppingList checks three
 * app packages in a fixed order and wraps each enabled one with createServiceBean, which tags it
 * with its type number and the package that getPackage maps that number to. Every entry carries
 * the same ServiceBean as its parameters.
 */
package com.hihonor.collectcenter.magicservice.shopping;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.magicservice.bean.ServiceBean;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectCenterUtils;
import unnamed.ViewIds;

public class ShoppingViewHolder extends RecyclerView.ViewHolder {

    private View itemView;

    private Context mContext;
    /**
     * 指示文本，服务名称
     */
    private HwTextView mTvServiceName;

    /**
     * 购物服务的展示ICON，使用recyclerView
     */
    private HwRecyclerView mShoppingIcon;

    /**
     * The context is kept for building the inner layout manager and adapter and for checking which
     * apps are enabled. Both views are looked up once here and reused on every bind.
     */
    public ShoppingViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        this.itemView = itemView;
        mTvServiceName = itemView.findViewById(ViewIds.img_title);
        mShoppingIcon = itemView.findViewById(ViewIds.rv_shopping_icon);

    }

    public void bindView(ServiceBean bean) {
        // 设置指示文本，即服务标题
        mTvServiceName.setText(bean.getServiceName());

        //设置图片显示区域，使用recyclerview进行展示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the app icons out in a single row.
        linearLayoutManager.setOrientation(HwRecyclerView.HORIZONTAL);
        mShoppingIcon.setLayoutManager(linearLayoutManager);
        // A new adapter is created on each bind, so a recycled holder never keeps the list of the
        // row it showed before.
        ShoppingAdapter shopping_adapter = new ShoppingAdapter(mContext);


        mShoppingIcon.setAdapter(shopping_adapter);
        // The list is set after the adapter is attached. Entries keep the order type 0, 1, 2,
        // filtered to enabled apps, so with only types 0 and 2 enabled the row shows two icons in
        // that order.
        shopping_adapter.setList(getShoppingList(bean));


    }


    /**
     * 创建购物服务的ServiceBean
     *
     * @param type 购物类型
     * @param bean 服务参数
     * @return 购物服务
     */
    private ShoppingServiceBean createServiceBean(int type, ServiceBean bean) {
        ShoppingServiceBean shoppingServiceBean = new ShoppingServiceBean();
        shoppingServiceBean.setPackageName(getPackage(type));
        shoppingServiceBean.setType(type);
        shoppingServiceBean.setParams(bean);
        return shoppingServiceBean;
    }

    /**
     * 根据购物类型获得应用包名
     *
     * @param type 购物类型
     * @return 应用包名，不支持的类型返回空字符串
     */
    private String getPackage(int type) {
        // Types 0, 1 and 2 each map to the same package string that getShoppingList checks for
        // that type. Any other type leaves this empty default.
        String packageName = "";
        switch (type) {
            case 0:
                packageName = "com.jingdong.app.mall";
                break;
            case 1:
                packageName = "com.taobao.taobao";
                break;
            case 2:
                packageName = "com.xunmeng.pinduoduo";
                break;
            default:
        }
        return packageName;
    }

    /**
     * 获得支持的购物列表
     *
     * @param bean 服务参数
     * @return 已安装应用对应的购物服务列表
     */
    private List<ShoppingServiceBean> getShoppingList(ServiceBean bean) {
        // Each check is independent, so zero to three entries may be added. If no app is enabled,
        // the inner row is empty.
        List<ShoppingServiceBean> shoppingServiceBeans = new ArrayList<>();

        //判断支持的类型
        if (CollectCenterUtils.isAppEnabled(mContext, "com.jingdong.app.mall")) {
            shoppingServiceBeans.add(createServiceBean(0, bean));
        }
        if (CollectCenterUtils.isAppEnabled(mContext, "com.taobao.taobao")) {
            shoppingServiceBeans.add(createServiceBean(1, bean));
        }
        if (CollectCenterUtils.isAppEnabled(mContext, "com.xunmeng.pinduoduo")) {
            shoppingServiceBeans.add(createServiceBean(2, bean));
        }
        return shoppingServiceBeans;
    }


}
