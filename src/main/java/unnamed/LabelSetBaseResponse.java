/*
 * A plain mutable holder for a service result: a code, a message, a done flag and a raw list
 * payload.
 */
package unnamed;

import java.util.List;

/**
 * 返回结果数据结构
 */
public final class LabelSetBaseResponse {

    public int resultCode;
    public String message;
    public boolean doneFlag;
    public List response;

    @Override
    public final String toString() {
        // The text leaves out message and is labelled BaseResponseEntity, not the class name.
        final StringBuilder sb = new StringBuilder("BaseResponseEntity{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", doneFlag=").append(doneFlag);
        sb.append(", response=").append(response);
        sb.append('}');
        return sb.toString();
    }

}
