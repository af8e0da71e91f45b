/*
 * A Markwon plugin that carries a table entry theme and adds the GFM tables extension to the
 * commonmark parser. The static factories build that theme from a context, from an existing table
 * theme, from a configure callback run on a fresh builder, or from another table plugin's theme,
 * and each path ends in the public constructor.
 */
package io.noties.markwon.recycler.table;

import android.content.Context;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tables.TableTheme;

import java.util.Collections;

import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.parser.Parser;

public class TableEntryPlugin extends AbstractMarkwonPlugin {

    public static TableEntryPlugin create(@NonNull Context context) {
        final TableTheme theme = TableTheme.create(context);
        return create(theme);
    }

    public static TableEntryPlugin create(@NonNull TableTheme theme) {
        return new TableEntryPlugin(TableEntryTheme.create(theme));
    }

    /**
     * The callback runs right away on a new builder, so the theme holds only what the callback
     * sets plus the builder's defaults.
     */
    public static TableEntryPlugin create(@NonNull TablePlugin.ThemeConfigure configure) {
        final TableTheme.Builder builder = new TableTheme.Builder();
        configure.configureTheme(builder);
        return new TableEntryPlugin(new TableEntryTheme(builder));
    }

    public static TableEntryPlugin create(@NonNull TablePlugin plugin) {
        return create(plugin.theme());
    }

    private final TableEntryTheme theme;

    public TableEntryPlugin(@NonNull TableEntryTheme theme) {
        this.theme = theme;
    }

    @Override
    public void configureParser(@NonNull Parser.Builder builder) {
        // Registers one new tables extension on each call.
        builder.extensions(Collections.singleton(TablesExtension.create()));
    }

    public TableEntryTheme theme() {
        return theme;
    }

}
