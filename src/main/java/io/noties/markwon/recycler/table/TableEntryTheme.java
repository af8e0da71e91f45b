/*
 * A table theme whose getters resolve unset values against a Paint supplied by the caller. A
 * negative border width falls back to the paint's stroke width, and a zero border or odd-row color
 * falls back to the paint's color with a fixed alpha applied. The even-row and header colors are
 * returned as stored.
 */
package io.noties.markwon.recycler.table;

import android.graphics.Paint;

import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.utils.ColorUtils;

public class TableEntryTheme extends TableTheme {

    public static TableEntryTheme create(TableTheme tableTheme) {
        return new TableEntryTheme(tableTheme.asBuilder());
    }

    public TableEntryTheme(Builder builder) {
        super(builder);
    }

    @Override
    public int tableCellPadding() {
        return tableCellPadding;
    }

    @Override
    public int tableBorderWidth(Paint paint) {
        // Rounds to the nearest whole pixel: a stroke width of 1.6 gives (int) 2.1 = 2, while 1.4
        // gives 1. A configured width of zero or more is used as is.
        int tableBorderWidth =
                this.tableBorderWidth < 0
                        ? (int) (paint.getStrokeWidth() + .5f)
                        : this.tableBorderWidth;

        return tableBorderWidth;
    }

    public int tableBorderColor(Paint paint) {
        final int color;
        // Zero counts as unset, so a fully transparent border color can't be configured and always
        // falls back to the paint color.
        if (tableBorderColor == 0) {
            color = ColorUtils.applyAlpha(paint.getColor(), 75);
        } else {
            color = tableBorderColor;
        }
        return color;
    }

    public int tableOddRowBackgroundColor(Paint paint) {
        final int color;
        if (tableOddRowBackgroundColor == 0) {
            color = ColorUtils.applyAlpha(paint.getColor(), 22);
        } else {
            color = tableOddRowBackgroundColor;
        }
        return color;
    }

    public int tableEvenRowBackgroundColor() {
        return tableEvenRowBackgroundColor;
    }

    public int tableHeaderRowBackgroundColor() {
        return tableHeaderRowBackgroundColor;
    }

}
