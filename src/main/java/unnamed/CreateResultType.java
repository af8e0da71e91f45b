/*
 * Lists the outcomes of a create operation; each pairs a fixed numeric code with a display label.
 */
package unnamed;

public enum CreateResultType {
    CREATE_SUCCESS(101, "创建成功"),
    CREATE_FAIL(201, "创建失败"),
    REPEAT_BILL(202, "重复账单"),
    MISSING_KEY_FIELD(203, "关键字段缺失"),
    JUMP_PAGE(1001, "跳转页面"),
    GUIDE_UPGRADE(1011, "引导升级&取消"),
    GUIDE_UPGRADE_JUMP(1012, "引导升级&跳转升级");

    public final int code;
    public final String result;

    /**
     * Codes are given explicitly, so reordering constants does not change them.
     */
    CreateResultType(int i, String str) {
        this.code = i;
        this.result = str;
    }
}
