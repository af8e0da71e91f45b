package com.hihonor.hianalytics.process;

import android.content.Context;

import java.util.LinkedHashMap;

import unnamed.AnalyticsInstanceImpl;
import unnamed.SdkEnvironment;
import unnamed.TagRegistry;

/**
 * One analytics reporter, registered under a tag. Events go to the analytics service with their
 * type (0 for operation events).
 */
public interface HiAnalyticsInstance {
    void onEvent(int type, String eventId, LinkedHashMap<String, String> data);

    void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data);

    void setAppid(String appId);

    /**
     * Sends the events of this type that are still held.
     */
    void onReport(int type);

    /**
     * Builder of an instance: b is the report config, c the diagnostic config, d the app id, e the
     * handset brand and f the manufacturer.
     */
    final class a {
        public final Context context;
        public Object b;
        public Object c;
        public String d;
        public String e;
        public String f;

        public a(Context context) {
            this.context = context;
        }

        /**
         * Builds the instance and registers it under the tag, replacing any earlier one; the first
         * build also gives the SDK its context. Returns null without a context or tag.
         */
        public AnalyticsInstanceImpl a(String tag) {
            if (context == null || tag == null) {
                return null;
            }
            SdkEnvironment.init(context);
            AnalyticsInstanceImpl instance = new AnalyticsInstanceImpl(tag, d);
            TagRegistry.getInstance().instances.put(tag, instance);
            return instance;
        }
    }
}
