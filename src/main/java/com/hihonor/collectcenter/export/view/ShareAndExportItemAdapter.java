/*
 * Feeds a RecyclerView with share and export entries, inflating the same item layout for every
 * position while getItemViewType reports each item's own view type. Binding copies an item's label
 * and icon into a ShareAndExportItemViewHolder and shows items whose getViewVisible is false as
 * faded and disabled. Card clicks go to the registered OnItemClickListener along with the holder
 * and the bound position. setItemData stores the list by reference, and getItemCount treats a null
 * list as empty.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

import unnamed.DimenIds;
import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ViewIds;

public class ShareAndExportItemAdapter extends RecyclerView.Adapter {
    public static final String TAG = "ShareAndExportItemAdapter";

    public static final int SHARE_VIEW_TYPE = 1;

    /**
     * Text alpha for disabled items.
     */
    private static final float MAGIC_DISABLE_ALPHA = 0.38f;

    /**
     * Image alpha for disabled items on the 0–255 scale; 97 / 255 ≈ 0.38, which matches the text
     * alpha.
     */
    private static final int MAGIC_DISABLE_ALPHA_IMAGE = 97;

    private Context mContext;

    private List<ExportAndShareItem> mItemData;

    private OnItemClickListener mOnItemClickListener;

    public ShareAndExportItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType, so this value only tags holders and every type gets
        // the same layout.
        return mItemData.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(LayoutIds.share_and_export_item, parent, false);
        return new ShareAndExportItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click reports the position captured at bind time, and a listener must be set before
        // any card is tapped.
        final ExportAndShareItem item = mItemData.get(position);
        if (holder instanceof ShareAndExportItemViewHolder) {
            ShareAndExportItemViewHolder itemViewHolder = (ShareAndExportItemViewHolder) holder;
            itemViewHolder.setHolderContent(item);
            itemViewHolder.mCardView.setContentDescription(item.getLabelString());
            itemViewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder, position);
                }
            });
        } else {
            Logger4.info(TAG, "type of viewHolder is invalid");
        }

    }

    @Override
    public int getItemCount() {
        return mItemData == null ? 0 : mItemData.size();
    }

    public interface OnItemClickListener {
        /**
         * item click listener
         *
         * @param viewHolder viewHolder
         * @param position position
         */
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setItemData(List<ExportAndShareItem> data) {
        // The list is stored as given, not copied, and no change notification is sent here.
        mItemData = data;
    }

    public List<ExportAndShareItem> getItemData() {
        return mItemData;
    }

    public class ShareAndExportItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * item's image and text view
         */
        private HwImageView mImageView;

        private HwTextView mTextView;

        private HwCardView mCardView;

        /**
         * Layout params and scale type from inflation, kept so a recycled holder can undo the
         * special sizing given to one item key.
         */
        private ViewGroup.LayoutParams mDefaultImageParams;

        private ImageView.ScaleType mDefaultImageScaleType;

        public ShareAndExportItemViewHolder(View item) {
            super(item);
            mImageView = item.findViewById(ViewIds.iv_share_and_export);
            mDefaultImageParams = mImageView.getLayoutParams();
            mDefaultImageScaleType = mImageView.getScaleType();
            mTextView = item.findViewById(ViewIds.tv_share_and_export);
            mCardView = item.findViewById(ViewIds.cardview_share_and_export);
            // When the platform blur feature is off, the card gets a bordered background drawable
            // instead.
            if(!WindowManagerEx.getBlurFeatureEnabled()) {
                mCardView.setBackgroundResource(DrawableResourceIds.bg_cardview_border);
            }
        }

        public void setHolderContent(ExportAndShareItem contentItem) {
            // A null item leaves the holder showing whatever it displayed before.
            if (contentItem == null) {
                return;
            }
            mTextView.setText(contentItem.getLabelString());
            // Disabled items stay in the list but are faded, with text at 0.38 alpha and the icon
            // at 97 of 255. The card is disabled so its click listener doesn't fire.
            if (contentItem.getViewVisible()) {
                mTextView.setAlpha(1.0f);
            } else {
                mTextView.setAlpha(MAGIC_DISABLE_ALPHA);
            }
            mImageView.setImageDrawable(contentItem.getIconDrawable());

            if (contentItem.getViewVisible()) {
                mCardView.setEnabled(true);
                mImageView.setEnabled(true);
                mImageView.setImageAlpha(255);
            } else {
                mCardView.setEnabled(false);
                mImageView.setEnabled(false);
                mImageView.setImageAlpha(MAGIC_DISABLE_ALPHA_IMAGE);
            }

            // This one item key gets a wrap-content image with 15 dp margins on every side and
            // fit-center scaling.
            if ("save_evernote".equals(contentItem.getItemKey())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Resources resources = mContext.getResources();
                layoutParams.setMargins(resources.getDimensionPixelSize(DimenIds.custom_dp_15),
                        resources.getDimensionPixelSize(DimenIds.custom_dp_15),
                        resources.getDimensionPixelSize(DimenIds.custom_dp_15),
                        resources.getDimensionPixelSize(DimenIds.custom_dp_15));
                mImageView.setLayoutParams(layoutParams);
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (mImageView.getLayoutParams() != mDefaultImageParams) {
                mImageView.setLayoutParams(mDefaultImageParams);
                mImageView.setScaleType(mDefaultImageScaleType);
            }
        }
    }
}
