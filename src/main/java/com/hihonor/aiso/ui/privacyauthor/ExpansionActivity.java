/*
 * Shows a list of expansion entries in a recycler view. onCreate reads the crossSwitchStatus extra
 * and sets up the toolbar and tips text. initData then builds an ExpansionBean from parallel
 * resource arrays for each entry, each carrying that switch status, and passes the list to the
 * adapter before the adapter is attached. Opening the screen also reports a page event with
 * pageName "expansion".
 */
package com.hihonor.aiso.ui.privacyauthor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.privacyauthor.adapter.ExpansionDescriptionAdapter;
import com.hihonor.aiso.ui.privacyauthor.base.BaseActivity;
import com.hihonor.aiso.ui.privacyauthor.bean.ExpansionBean;
import com.hihonor.aiso.ui.utils.ScreenUtil;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ReportPresenter;

public class ExpansionActivity extends BaseActivity {
    public static final String CROSS_SWITCH_STATUS = "crossSwitchStatus";
    public static final int SEARCH_SETTING_CROSS_DEVICE_AI = 1;
    private static final String TAG = "ExpansionActivity";
    private ExpansionDescriptionAdapter adapter;
    private boolean crossSwitchStatus = false;
    private List<ExpansionBean> mItems = new ArrayList<>();
    /**
     * mDescriptions, mLabels and idYoYoLogo are parallel arrays read with the same index. initData
     * loops over mDescriptions' length, so the other two must be at least that long or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] mDescriptions = {R.string.yoyo_ai_extension_description};
    private int[] mLabels = {R.string.cross_ai_search_title};
    private int[] idYoYoLogo = {1};

    private void initData() {
        for (int i = 0; i < this.mDescriptions.length; i++) {
            int labelRes = this.mLabels[i];
            int logoId = this.idYoYoLogo[i];
            String string = getString(labelRes);
            String string2 = getString(this.mDescriptions[i]);
            // Only entries whose logo id is 1 become list items; the single entry defined now
            // passes this check.
            if (logoId == 1) {
                ExpansionBean expansionBean = new ExpansionBean(string, string2, this.crossSwitchStatus, logoId);
                this.mItems.add(expansionBean);
            }
        }
        // mItems is never cleared, so a second call to initData would add every entry again.
        this.adapter.updateData(this.mItems);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenUtil.hideGestureNavigationBackground(this);
        setContentView(R.layout.prpr_expand_your_business);
        // This must be read before initData runs, because each bean copies the status when it is
        // built and later changes to the field do not reach the list.
        this.crossSwitchStatus = getIntent().getBooleanExtra("crossSwitchStatus", false);
        HwToolbar hwToolbar = (HwToolbar) findViewById(R.id.extend_toolbar);
        TextView textView = (HwTextView) findViewById(R.id.recommend_privacy_title);
        HwRecyclerView hwRecyclerView = (com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView) findViewById(R.id.recyclerView);
        setActionBar(hwToolbar);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setTitle("");
        }
        textView.setText(getString(R.string.yoyo_ai_extension_tips));
        this.adapter = new ExpansionDescriptionAdapter();
        hwRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
        hwRecyclerView.setAdapter(this.adapter);
        hwRecyclerView.setExtensible(true);
        ReportPresenter reportPresenter = ReportPresenter.instance;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("pageName", "expansion");
        // The same event id is sent from the privacy screen with a different pageName, and that
        // pageName tells the two pages apart.
        reportPresenter.report("8814201010001", linkedHashMap);
    }
}
