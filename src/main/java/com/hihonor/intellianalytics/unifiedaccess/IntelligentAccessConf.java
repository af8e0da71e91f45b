/*
 * Holds the settings for init as fixed values. A Builder takes the context up front and collects
 * the optional gateway and auth flag through chained setters. build then copies them into a new
 * conf, whose getters return them unchanged.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import android.content.Context;

/**
 * The settings IntelligentAccessService.init reads: the app context, the HTTP keep-alive time
 * (0 keeps HttpUtils' default), the numeric request gateway and whether auth v2 is used.
 */
public class IntelligentAccessConf {
    private final Context context;
    private final int keepAliveTime;
    private final int requestGateWay;
    private final boolean isAuthV2;

    /**
     * Copies each builder field once, so builder changes made later do not reach a conf already
     * built.
     */
    public IntelligentAccessConf(Builder builder) {
        this.context = builder.context;
        this.keepAliveTime = builder.keepAliveTime;
        this.requestGateWay = builder.requestGateWay;
        this.isAuthV2 = builder.isAuthV2;
    }

    public Context getContext() {
        return context;
    }

    public int getKeepAliveTime() {
        return keepAliveTime;
    }

    public int getRequestGateWay() {
        return requestGateWay;
    }

    public boolean getIsAuthV2() {
        return isAuthV2;
    }

    public static class Builder {
        private final Context context;
        private int keepAliveTime;
        /**
         * Fields left unset keep the Java defaults: gateway 0 and auth v2 false.
         */
        private int requestGateWay;
        private boolean isAuthV2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIsAuthV2(boolean isAuthV2) {
            this.isAuthV2 = isAuthV2;
            return this;
        }

        public Builder setRequestGateWay(int requestGateWay) {
            this.requestGateWay = requestGateWay;
            return this;
        }

        /**
         * Each call returns a new conf, so one builder can make several.
         */
        public IntelligentAccessConf build() {
            return new IntelligentAccessConf(this);
        }
    }
}
