/*
 * Bill operations, each pairing a method name with a content URI string; the three cover
 * triggering accounting, querying records and deleting records, held in public fields.
 */
package com.hihonor.collectcenter.business.bill.bean;

public enum BillConstant {
    // 记账触发
    TRIGGER_ACCOUNTING("trigger_accounting", "content://com.hihonor.wallet.YoyoAIAccountContentProvider"),
    // 查询账单
    QUERY_RECORD("query_record", "content://com.hihonor.wallet.yoyoaiaccount/query_record"),
    // 删除账单
    DELETE_RECORD("delete_record", "content://com.hihonor.wallet.yoyoaiaccount/delete_record");


    public String method;
    public String uri;

    BillConstant(String method, String uri) {
        this.method = method;
        this.uri = uri;
    }
}
