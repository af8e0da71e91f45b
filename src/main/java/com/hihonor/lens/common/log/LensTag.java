/*
 * Supplies fixed log tag prefixes for the lens features and builds full tags by joining a prefix
 * with a caller's suffix through StringFormatter.joinTwo. The Prefix annotation has source
 * retention only, so it marks which argument should be one of these constants without any runtime
 * check.
 */
package com.hihonor.lens.common.log;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringFormatter;

/**
 * LensTag
 */
public class LensTag {
    /**
     * MAGIC_TEXT
     */
    public static final String MAGIC_TEXT = "HonorLens_MagicText_";

    /**
     * AO_SCAN
     */
    public static final String AO_SCAN = "Lens_AOScan_";

    /**
     * DOC_SCAN
     */
    public static final String DOC_SCAN = "HonorLens_DocScan_";

    /**
     * DATA_COLLECT
     */
    public static final String DATA_COLLECT = "HonorLens_DataCollect_";

    /**
     * PREVIEW
     */
    public static final String PREVIEW = "HonorLens_preview_";

    /**
     * CODE_SCAN
     */
    public static final String CODE_SCAN = "HonorLens_CodeScan_";

    /**
     * CLONE
     */
    public static final String CLONE = "HonorLens_Clone_";

    /**
     * Only static members are used, so instances are not needed.
     */
    private LensTag() {
    }

    /**
     * 获取日志Tag
     *
     * @param tag    日志Tag前缀
     * @param suffix Tag后缀
     * @return 前缀 + 后缀
     */
    public static String getTag(@Prefix String tag, String suffix) {
        // A null or empty suffix becomes "", so joinTwo never receives a null suffix; the prefix
        // itself is passed through unchecked.
        suffix = TextUtils.isEmpty(suffix) ? "" : suffix;
        return StringFormatter.joinTwo(tag, suffix);
    }

    /**
     * TagPrefix
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Prefix {
        // empty
    }
}
