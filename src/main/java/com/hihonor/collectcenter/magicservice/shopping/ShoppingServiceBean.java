/*
 * Holds one shopping-app entry for ShoppingAdapter. Its type code picks how a tap launches the
 * app, its package name selects the icon shown, and its ServiceBean's service param carries the
 * image URI.
 */
package com.hihonor.collectcenter.magicservice.shopping;

import com.hihonor.collectcenter.magicservice.bean.ServiceBean;

/**
 * 空间可识别物体类型服务Bean
 */
public class ShoppingServiceBean {

    // 京东
    public static final int TYPE_JD = 0;
    public static final String JD_PAK = "com.jingdong.app.mall";
    /**
     * Explicit activity targeted by the share intent; it has to belong to the package above.
     */
    public static final String JD_CLS = "com.jingdong.app.mall.open.PhotoBuyActivity";

    // 淘宝
    public static final int TYPE_TB = 1;
    public static final String TB_PAK = "com.taobao.taobao";
    public static final String TB_CLS = "com.etao.feimagesearch.IrpActivity";

    // 拼多多
    public static final int TYPE_PDD = 2;
    public static final String PDD_PAK = "com.xunmeng.pinduoduo";
    /**
     * The image URI string is concatenated directly after this prefix without encoding.
     */
    public static final String PDD_DEEPLINK = "pinduoduo://com.xunmeng.pinduoduo/dp_search_result.html?source=10354&search_met=honor_magic_pic_search&image_uri=";

    private String mPackageName;

    /**
     * A tap does something only when this is one of the three TYPE codes.
     */
    public int mType;

    public ServiceBean mParams;

    public String getPackageName() {
        return mPackageName;
    }

    public ServiceBean getParams() {
        return mParams;
    }

    public int getType() {
        return mType;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setParams(ServiceBean params) {
        mParams = params;
    }

    public void setType(int type) {
        mType = type;
    }
}
