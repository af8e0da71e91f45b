package unnamed;

import android.content.Context;
import android.view.View;

import com.hihonor.collectcenter.db.entity.PackageStatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Source-app filter of the memory list, shown by ExpandableFlowView: child 0 is "other", child 1
 * is "all" with mTotalCount, child i >= 2 is mDataList[i - 2] (PackageStatInfo). A click
 * (OnClickDispatcher kind 21) reports position, filter type and package to listener.
 */
public final class PackageFilterController {
    public final Context mContext;
    public final View.OnClickListener mOnItemClickListener = new OnClickDispatcher(this, 21);
    public List mDataList = new ArrayList();
    public int mTotalCount;
    public View mOtherView;
    public final View mAllView;
    public View mSelectedView;
    public int mSelectedIndex;
    public PackageFilterResultListener listener;
    public TicketFilterListener dataSetObserver;

    public PackageFilterController(Context context) {
        this.mContext = context;
        this.mAllView = View.inflate(context, LayoutIds.package_filter_item_layout, null);
    }

    public void setOnItemClickListener(PackageFilterResultListener listener) {
        this.listener = listener;
    }

    public void setDataSetObserver(TicketFilterListener observer) {
        this.dataSetObserver = observer;
    }

    /** Shows these packages; "all" counts the items of every one of them. */
    public void submitPackages(List packages) {
        mDataList = packages == null ? new ArrayList() : packages;
        mTotalCount = 0;
        for (Object info : mDataList) {
            mTotalCount += ((PackageStatInfo) info).count;
        }
        if (dataSetObserver != null) {
            dataSetObserver.onDataSetChanged();
        }
    }
}
