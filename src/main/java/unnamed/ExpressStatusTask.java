/*
 * Callable that reads delivery data from a UiItem's structured info and picks its work by kind.
 * Kind 0 parses structInfo as JSON and returns the pickup-code field when expressMode is true, or
 * the send-code field when it is false. Any other kind hands the item and expressMode to
 * WorkSpaceItemEntity to work out the delivery status.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取快递信息的并发执行任务。<br>
 * <p>
 * <li>0：从结构化信息中读取取件码或寄件码</li>
 * <li>其他：通过结构化信息获取快递状态</li>
 *
 */
public final class ExpressStatusTask implements Callable {
    public final int kind;

    public final UiItem info;

    public final boolean expressMode;

    public ExpressStatusTask(UiItem info, boolean expressMode, int kind) {
        this.kind = kind;
        this.info = info;
        this.expressMode = expressMode;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                UiItem info = this.info;
                try {
                    JSONObject object = new JSONObject(info.structInfo);
                    String codeKey = expressMode ? "取件码" : "寄件码";
                    return object.getString(codeKey);
                } catch (JSONException e) {
                    // Malformed JSON or a missing key throws JSONException, so the task logs it
                    // and returns an empty string instead of failing.
                    MessageFormats.logJsonError(e, new StringBuilder("getExpressTitle JSONException e="), "UIUtils");
                    return "";
                }
            default:
                // Every kind other than 0 lands here, including negative values.
                return WorkSpaceItemEntity.getStructInfoToExpressStatus(this.info, expressMode);
        }
    }
}
