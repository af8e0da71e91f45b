/*
 * Runs on-device multi-object detection on a bitmap. If any object is found and at least one of
 * three shopping apps is enabled, it adds a shopping entry carrying the image URI to the magic
 * text list and shows it. Callers should set the bitmap, URI and manager before calling
 * parseBitmap, because the background task reads those fields when it runs. Detection support is
 * checked once, in the constructor.
 */
package com.hihonor.collectcenter.magicservice.shopping;

import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.JD_PAK;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.PDD_PAK;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.TB_PAK;

import android.content.Context;
import android.graphics.Bitmap;

import com.hihonor.collectcenter.magicservice.MagicTextEngineManager;
import com.hihonor.collectcenter.magicservice.bean.ServiceBean;
import com.hihonor.mcs.intelligence.visionkit.api.MultiObjectsDetector;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.multiobjectsdetect.ObjectDetectResults;
import com.hihonor.mcs.intelligence.visionkit.data.multiobjectsdetect.ObjectRegionInfo;

import java.util.HashMap;
import java.util.List;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.TaskExecutor;

/**
 * 购：检测快速识别物品，提示跳转下层购物界面
 */
public class ShoppingManager {

    private static final String TAG = "ShoppingManager";

    private static final String KEEP_CONTACT_SHOPPING = "HnCollectCenter_shopping";

    private static final int KEEP_ALIVE_TIME = 60;

    private static ShoppingManager INSTANCE = null;

    private Bitmap mBitmap;

    private MultiObjectsDetector mMultiObjectsDetector;

    private MagicTextEngineManager mMagicTextEngineManager;

    /**
     * Computed once at construction; later changes in feature availability are not seen.
     */
    private boolean mIsSupportShopping;

    private Context mContext;

    // 购物服务参数uri
    private String mUri = null;

    public ShoppingManager(Context context) {
        mIsSupportShopping = isSupportShopping(context);
        mContext = context;
    }

    /**
     * 是否安装京东、淘宝、拼多多
     */
    private boolean hasSupportApp(Context context) {
        // All three packages are queried; any one being enabled is enough.
        boolean hasJd = CollectCenterUtils.isAppEnabled(context, JD_PAK);
        boolean hasTB = CollectCenterUtils.isAppEnabled(context, TB_PAK);
        boolean hasPdd = CollectCenterUtils.isAppEnabled(context, PDD_PAK);
        // 安装京东或淘宝或拼多多任一即可
        return hasJd || hasTB || hasPdd;
    }

    /**
     * 查看能力是否支持
     */
    private boolean isSupportShopping(Context context) {
        return MultiObjectsDetector.getAvailability(context)
                == FeatureAbility.SUPPORT;
    }

    /**
     * 多物体检测
     */
    private VisionResult<ObjectDetectResults> multiObjectDetect(Bitmap bitmap) {
        // A recycled bitmap cannot be read, so it is rejected along with a missing bitmap or
        // detector, giving null.
        if (bitmap == null || mMultiObjectsDetector == null || bitmap.isRecycled()) {
            return null;
        }
        VisionImage image = VisionImage.fromBitmap(bitmap);
        return mMultiObjectsDetector.multiObjectsDetect(image);
    }

    /**
     * 开始解析/检测物体类型
     */
    public void parseBitmap() {
        Logger4.d(TAG, "parseBitmap");
        // Detection and the app checks run on the shared executor, so the caller returns at once
        // and any entry reaches the manager later.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!mIsSupportShopping) {
                    return;
                }
                // A new client is obtained on every parse and replaces the previous one in the
                // field.
                mMultiObjectsDetector =
                        MultiObjectsDetector.getClient(mContext, KEEP_ALIVE_TIME, KEEP_CONTACT_SHOPPING,
                                new HashMap<>());
                // Read at run time, so a setBitmap made after parseBitmap but before the task
                // starts is the bitmap used.
                VisionResult result = multiObjectDetect(mBitmap);
                if (result != null) {
                    ObjectDetectResults results = (ObjectDetectResults) result.getResult();
                    if (results == null) {
                        Logger4.e(TAG, "result is null");
                        return;
                    }
                    List<ObjectRegionInfo> infos = results.getObjectRegionInfoArrayList();
                    if (infos == null) {
                        Logger4.e(TAG, "objectRegionInfoArrayList is null");
                        return;
                    }
                    // An empty detection list, a missing manager or no enabled shopping app each
                    // leave the list unchanged.
                    if (!infos.isEmpty() && mMagicTextEngineManager != null && hasSupportApp(mContext)) {
                        ServiceBean serviceBean = new ServiceBean();
                        serviceBean.setServiceName(mContext.getString(StringResources2.shopping_same));
                        serviceBean.setServiceParam(mUri);
                        // The shopping entry uses sort type 3, while the OCR text-extraction entry
                        // uses 0.
                        serviceBean.setSortType(3);
                        mMagicTextEngineManager.setMagicTextList(serviceBean);
                        mMagicTextEngineManager.showMagicTextView(true);
                    }
                }
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setMagicTextEngineManager(MagicTextEngineManager magicTextEngineManager) {
        mMagicTextEngineManager = magicTextEngineManager;
    }

    public void setUri(String uri) {
        mUri = uri;
    }
}
