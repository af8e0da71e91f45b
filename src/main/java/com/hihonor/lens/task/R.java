package com.hihonor.lens.task;

public final class R {

    private R() {
    }

}
