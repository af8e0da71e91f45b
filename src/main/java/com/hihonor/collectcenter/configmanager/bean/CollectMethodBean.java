/*
 * Pairs an integer method type with a support flag through plain accessors; neither value is
 * checked or limited to any range.
 */
package com.hihonor.collectcenter.configmanager.bean;

import unnamed.StringHelpers;

public class CollectMethodBean {
    private int methodType;
    private boolean isSupport;

    public int getMethodType() {
        return this.methodType;
    }

    public boolean isSupport() {
        return this.isSupport;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    @Override
    public String toString() {
        // The type is appended inline, then the flag and the closing brace are handed to the
        // helper.
        return StringHelpers.appendAndToString(new StringBuilder("CollectMethodBean{methodType=").append(this.methodType)
                .append(", isSupport="), this.isSupport, '}');
    }
}
