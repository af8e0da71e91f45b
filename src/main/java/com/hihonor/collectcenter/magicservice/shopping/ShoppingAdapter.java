/*
 * Shows one icon per shopping-app entry in a RecyclerView and, on tap, hands the entry's image URI
 * to that app for an image search. setList replaces the backing list and refreshes the whole view.
 * onBindViewHolder loads the app icon through PackageManager and sets the click handler only when
 * the app is installed. Clicks dispatch on the entry's type: two types send the image through an
 * explicit share intent, and the third opens a deep link.
 */
package com.hihonor.collectcenter.magicservice.shopping;

import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.JD_CLS;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.JD_PAK;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.PDD_DEEPLINK;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.PDD_PAK;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.TB_CLS;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.TB_PAK;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.TYPE_JD;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.TYPE_PDD;
import static com.hihonor.collectcenter.magicservice.shopping.ShoppingServiceBean.TYPE_TB;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.magicservice.bean.ServiceBean;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectCenterUtils;
import unnamed.LayoutIds;
import unnamed.Logger4;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ViewIds;

/**
 * 空间可识别物体类型Adapter
 */
public class ShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ShoppingAdapter";

    /**
     * Used for icon lookups, layout inflation, URI grants and starting the target app.
     */
    private Context mContext;

    /**
     * Owned by the adapter: setList copies entries into it rather than keeping the caller's list.
     */
    private List<ShoppingServiceBean> mShoppingBeanList = new ArrayList<>();

    public ShoppingAdapter(Context context) {
        mContext = context;
    }

    /**
     * 分享图片给对应app进行图片搜索
     */
    private void gotoShopping(ServiceBean params, String pkg, String cls) {
        try {
            // The service param must be the image URI string; read permission is granted to the
            // target package before sending so it can open that URI.
            Uri imageUri = Uri.parse(params.getServiceParam());
            mContext.grantUriPermission(pkg, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            ComponentName cName = new ComponentName(pkg, cls);
            // Explicit component plus ACTION_SEND with an image type; if cls does not exist in
            // pkg, the ActivityNotFoundException is caught below.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setComponent(cName);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // NEW_TASK lets the start work from a non-activity context; CLEAR_TASK clears any
            // existing task of the target first.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            CollectCenterUtils.startActivitySafely(mContext, intent, true);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger4.e(TAG, "startActivityFromUri is " + e.getMessage());
        }
    }

    /**
     * 拉起拼多多图搜
     */
    private void gotoShoppingDeeplink(ServiceBean params) {
        try {
            Uri imageUri = Uri.parse(params.getServiceParam());
            mContext.grantUriPermission(PDD_PAK, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The raw service param is appended as-is to the deep-link prefix, so the link carries
            // the same URI text that was granted above.
            String url = PDD_DEEPLINK + params.getServiceParam();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            CollectCenterUtils.startActivitySafely(mContext, intent, true);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger4.e(TAG, "startActivityFromUri is " + e.getMessage());
        }
    }

    /**
     * 根据item类型进行不同处理
     */
    private void onItemClick(ShoppingServiceBean shoppingDatas) {
        // Any type other than the three known codes is ignored, so the tap does nothing.
        switch (shoppingDatas.getType()) {
            case TYPE_JD:
                // 打开京东图片搜索
                gotoShopping(shoppingDatas.getParams(), JD_PAK, JD_CLS);
                break;

            case TYPE_TB:
                // 打开淘宝图片搜索
                gotoShopping(shoppingDatas.getParams(), TB_PAK, TB_CLS);
                break;

            case TYPE_PDD:
                // 打开拼多多图片搜索
                gotoShoppingDeeplink(shoppingDatas.getParams());
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mShoppingBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger4.d(TAG, "onBindViewHolder");
        // Read before the holder type check; a position outside the list throws here.
        final ShoppingServiceBean shoppingServiceBean = mShoppingBeanList.get(position);
        if (holder instanceof ShopViewHolder) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) holder;

            String packageName = shoppingServiceBean.getPackageName();
            Drawable icon = null;
            // A null package name, a missing PackageManager or a lookup failure leaves icon null
            // and takes the clear-and-return path below.
            if (mContext != null && packageName != null) {
                PackageManager packageManager = mContext.getPackageManager();
                if (packageManager != null) {
                    try {
                        icon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
                    } catch (PackageManager.NameNotFoundException e) {
                        // 应用未安装，icon保持为null
                    }
                }
            }
            // Clears any image and click handler left from an earlier bind, then returns, so an app
            // that is not installed gets neither from this bind.
            if (icon == null) {
                Logger4.e(TAG, "onBindViewHolder icon is null");
                Glide.with(shopViewHolder.mIvIcon).clear(shopViewHolder.mIvIcon);
                shopViewHolder.mIvIcon.setImageDrawable(null);
                shopViewHolder.mIvIcon.setOnClickListener(null);
                return;
            }
            // 18 is the corner radius in pixels given to Glide's RoundedCorners transform.
            Glide.with(shopViewHolder.mIvIcon)
                    .load(icon)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(18)))
                    .into(shopViewHolder.mIvIcon);

            // The listener captures this bind's bean, so a recycled holder acts on its new entry
            // after rebinding.
            shopViewHolder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(shoppingServiceBean);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger4.d(TAG, "onCreateViewHolder");
        // Inflated without attaching to parent, because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(mContext).inflate(LayoutIds.layout_shopping_item, parent,
                false);
        return new ShopViewHolder(itemView);
    }

    /**
     * 刷新设置数据
     */
    public void setList(List<ShoppingServiceBean> list) {
        // A null list throws from addAll after the old entries are already cleared.
        if (!mShoppingBeanList.isEmpty()) {
            mShoppingBeanList.clear();
        }
        mShoppingBeanList.addAll(list);
        // Refreshes the whole list; no item-level change notifications are sent.
        notifyDataSetChanged();
    }

    /**
     * Holder
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view the adapter binds; it is both the icon and the tap target.
         */
        private HwImageView mIvIcon;

        private View itemView;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            mIvIcon = itemView.findViewById(ViewIds.iv_icon);
        }
    }
}
