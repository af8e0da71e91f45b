/*
 * Adds note-collect fields to the content-node request IntrusiveCollector builds: the customize
 * string, and contentRequestType, which is 0 when args lack it. It creates no temp file and grants
 * no URI.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.os.Bundle;

/**
 * 记事采集器
 */
public class NoteCollector extends IntrusiveCollector {
    private static final String TAG = "NoteCollector";
    private final Context mContext;

    public NoteCollector(Context context, int collectType) {
        super(context, collectType);
        this.mContext = context;
    }

    @Override
    public void addExtraContentNodeData(Bundle intent, Bundle args) {
        //额外添加的键值对，根据变量区分各种类型
        intent.putString("customize", args.getString("customize"));
        intent.putInt("contentRequestType", args.getInt("contentRequestType"));
    }
}
