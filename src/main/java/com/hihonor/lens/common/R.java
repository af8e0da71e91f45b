package com.hihonor.lens.common;

/**
 * 自动生成的资源Id类
 */
public final class R {
    private R() {
        // Empty
    }
}
