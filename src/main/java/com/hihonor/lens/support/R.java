package com.hihonor.lens.support;

public final class R {

    private R() {
    }

}
