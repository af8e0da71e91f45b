package com.hihonor.collectcenter.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class MaxLineFlexboxManager extends FlexboxLayoutManager {
    public int maxLines;

    @Override
    public final List getFlexLinesInternal() {
        List allLines = super.getFlexLinesInternal();
        int size = allLines.size();
        if (size <= maxLines || maxLines <= 0) {
            return allLines;
        }

        // The lines past maxLines are dropped from the manager's own list (the library keeps it private).
        allLines.subList(maxLines, size).clear();
        return allLines;
    }

    public MaxLineFlexboxManager(Context context, int orientation) {
        super(context, orientation);
    }
}
