/*
 * Holds fixed string values for the cloud API code: a business name, an intent code and a booth
 * code, plus nested interfaces of role names, HTTP method names, input message types and content
 * types.
 */
package com.hihonor.collectcenter.summary.cloudapi;

public class CloudAPIConstants {
    public static final String BUSINESS_NAME = "collectionSpace";
    public static final String VQACODE = "com.hihonor.intent.utilities.q&a.VQA";
    public static final String BOOTH_CODE = "YOYO_MAIN_DIALOG";

    // 角色类型
    public interface RoleType {
        String user = "user";
        String assistant = "assistant";
    }

    // 请求方法
    public interface RequestMethod {
        String POST = "POST";
        String GET = "GET";
    }

    // 类型
    public interface InputMessageType {
        String text = "text";
        String multi = "multi";
    }

    // 内容类型
    public interface ContentType {
        String text = "text";
        String image = "image";
    }
}
