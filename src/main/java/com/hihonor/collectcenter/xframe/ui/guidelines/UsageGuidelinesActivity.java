/*
 * Builds the usage guidelines screen: a one-page animation pager, a search box, a toolbar with an
 * up button, and card lists whose entries carry guideline URLs built by
 * GuidelinesUtils.buildGuidelinesUrl from page codes. onCreate sets the layout and window colors
 * and keeps small screens in portrait. It then runs initViewPager, initSearchView, initActionBar
 * and initGuideList, each of which finds its views in the layout, so they must run after
 * setContentView. onResume calls GuidelinesUtils.insertGuideDirectory every time the screen
 * returns to the foreground. Configuration changes rerun the edge-to-edge update and
 * tryFinishActivity.
 */
package com.hihonor.collectcenter.xframe.ui.guidelines;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwsearchview.widget.HwSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CallbackObserver;
import unnamed.CardListAdapter;
import unnamed.CollectCenterUtils;
import unnamed.GuideItem;
import unnamed.GuidelinesPagerAdapter;
import unnamed.GuidelinesUtils;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.SearchQueryListener;
import unnamed.ScreenUtils;
import unnamed.StringResources2;
import unnamed.ViewIds;

public class UsageGuidelinesActivity extends BaseActivity {
    public static final int defaultValue = 0;
    private static final String TAG = "UsageGuidelinesActivity";
    /**
     * Created on the first initViewPager call and reused afterwards.
     */
    public GuidelinesPagerAdapter pagerAdapter;
    public CallbackObserver helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectCenterUtils.tryFinishActivity(this);
        Logger4.debug(TAG, "onCreate");
        setContentView(LayoutIds.activity_usage_guidelines_main);

        // The status bar, navigation bar and window background use the card view background; the
        // last setNavigationBarColor call wins, leaving the navigation bar at magic_card_bg.
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        getWindow().setNavigationBarColor(getColor(R.color.magic_card_bg));

        // 设置屏幕方向为竖屏
        if (!ScreenUtils.isLargeScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The window and its attributes are checked before the cutout mode is written back.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(lp);
        }
        updateNavigationBarForE2E();
        initViewPager();
        initSearchView();
        initActionBar();
        initGuideList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateNavigationBarForE2E();
        CollectCenterUtils.tryFinishActivity(this);

    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The home item is the up arrow enabled in initActionBar and acts like back; the result of
        // super is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void initViewPager() {
        Logger4.debug(TAG, "initViewPager");
        HwViewPager hwViewPager = findViewById(ViewIds.tutorial_anim);
        // The adapter's fields are assigned directly, and imageViews must be non-null before a
        // page is added below.
        if (pagerAdapter == null) {
            GuidelinesPagerAdapter adapter = new GuidelinesPagerAdapter();
            adapter.imageViews = new ArrayList<>();
            adapter.activity = this;
            pagerAdapter = adapter;
        }
        GuidelinesPagerAdapter adapter = pagerAdapter;
        Logger4.debug("GuidelinesPagerAdapter", "setData list size = 1");
        ArrayList<View> pageViews = adapter.imageViews;
        // Clearing first keeps exactly one page even when this runs again, which matches the size
        // 1 in the log.
        if (pageViews.size() > 0) {
            pageViews.clear();
        }
        // Inflated with a null parent, so the page root's layout params are not applied until the
        // pager adds the view.
        pageViews.add(LayoutInflater.from(adapter.activity).inflate(LayoutIds.guidelines_lottie_view_layout, null));
        adapter.notifyDataSetChanged();

        hwViewPager.setAdapter(pagerAdapter);
        HwDotsPageIndicator pagerSpot = findViewById(ViewIds.pager_spots_view);
        pagerSpot.setViewPager(hwViewPager);
        // With a single page, the dots indicator is bound to the pager but hidden.
        pagerSpot.setVisibility(View.GONE);
    }

    private void initSearchView() {

        HwSearchView searchView = findViewById(ViewIds.search_view_content);
        Locale systemLocale = Locale.getDefault();
        // Right-to-left locales such as Arabic or Hebrew get right-to-left text in the search box;
        // other locales keep the view's default direction.
        int direction = TextUtils.getLayoutDirectionFromLocale(systemLocale);
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            searchView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    private void initActionBar() {
        HwToolbar mListToolbar = findViewById(ViewIds.hw_tool_bar);
        // The HwToolbar becomes the platform action bar, so getActionBar returns it; the null
        // check covers the case where no bar is available.
        setActionBar(mListToolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources2.usage_guidelines);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initGuideList() {
        Logger4.debug(TAG, "initGuideList");
        HwRecyclerView gettingStartedRecyclerView = findViewById(ViewIds.getting_started_recyclerview);
        HwRecyclerView getScenesCardRecyclerView = findViewById(ViewIds.scenes_recyclerview);
        HwRecyclerView commonFunctionsRecyclerView = findViewById(ViewIds.common_functions_recyclerview);
        HwRecyclerView questionsRecyclerView = findViewById(ViewIds.questions_recyclerview);
        // Overscroll effects are turned off on all four lists, and each list gets a vertical
        // LinearLayoutManager.
        gettingStartedRecyclerView.enableOverScroll(false);
        getScenesCardRecyclerView.enableOverScroll(false);
        commonFunctionsRecyclerView.enableOverScroll(false);
        questionsRecyclerView.enableOverScroll(false);

        gettingStartedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getScenesCardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonFunctionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<GuideItem> scenesCardItemList = new ArrayList<>();
        // Each GuideItem takes a title, a subtitle and a URL; this scene card has an empty URL,
        // while the other entries get one from buildGuidelinesUrl with a page code.
        scenesCardItemList.add(new GuideItem("收藏空间使用场景", "了解收藏空间以及基本功能", ""));
        CardListAdapter scenesCardListAdapter = new CardListAdapter(scenesCardItemList);
        getScenesCardRecyclerView.setAdapter(scenesCardListAdapter);


        List<GuideItem> commonFunctionsItemList = new ArrayList<>();
        CardListAdapter commonFunctionsListAdapter = new CardListAdapter(commonFunctionsItemList);
        commonFunctionsRecyclerView.setAdapter(commonFunctionsListAdapter);
        commonFunctionsItemList.add(new GuideItem("如何轻松记忆信息", "一键获取，随心记", GuidelinesUtils.buildGuidelinesUrl(this, "1004")));
        commonFunctionsItemList.add(new GuideItem("管理记忆", "智能合集，帮你管", GuidelinesUtils.buildGuidelinesUrl(this, "8001")));
        commonFunctionsItemList.add(new GuideItem("YOYO记忆使用小妙招", "解决容易忘问题，贴心记", GuidelinesUtils.buildGuidelinesUrl(this, "7008")));

        List<GuideItem> gettingStartedItemList = new ArrayList<>();
        CardListAdapter gettingStartedListAdapter = new CardListAdapter(gettingStartedItemList);
        questionsRecyclerView.setAdapter(gettingStartedListAdapter);
        // The title comes from a string resource, and the subtitle is null.
        gettingStartedItemList.add(new GuideItem(getString(StringResources2.common_questions), null, GuidelinesUtils.buildGuidelinesUrl(this, "7000")));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after the first creation.
        GuidelinesUtils.insertGuideDirectory(this);
    }
}
