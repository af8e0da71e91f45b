package com.hihonor.uikit.hwviewpager.widget;

import androidx.viewpager.widget.PagerAdapter;

/** Stand-in for the UI kit pager adapter: a plain PagerAdapter. */
public abstract class HwPagerAdapter extends PagerAdapter {
}
