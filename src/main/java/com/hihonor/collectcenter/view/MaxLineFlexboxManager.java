package com.hihonor.collectcenter.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class MaxLineFlexboxManager extends FlexboxLayoutManager {
    public int maxLines;

    @Override
    public final List getFlexLinesInternal() {
        List allLines = this.mFlexLines;
        int size = allLines.size();
        if (size <= maxLines || maxLines <= 0) {
            return allLines;
        }

        this.mFlexLines = allLines.subList(0, maxLines);
        return allLines.subList(0, maxLines);
    }

    public MaxLineFlexboxManager(Context context, int orientation) {
        super(context, orientation);
    }
}
