/*
 * Adds document-collect fields to the content-node request IntrusiveCollector sends: customize,
 * the collect_rollback flag (false when absent) and contentRequestType (0 when absent).
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.os.Bundle;

/**
 * 文档采集器
 */
public class DocumentCollector extends IntrusiveCollector {

    public DocumentCollector(Context context, int collectType) {
        super(context, collectType);
    }

    @Override
    public void addExtraContentNodeData(Bundle intent, Bundle args) {
        //额外添加的键值对，根据变量区分各种类型
        intent.putString("customize", args.getString("customize"));
        intent.putBoolean("collect_rollback", args.getBoolean("collect_rollback",false));
        intent.putInt("contentRequestType", args.getInt("contentRequestType"));
    }
}
