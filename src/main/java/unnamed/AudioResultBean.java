/*
 * Plain mutable holder for a result's success flag, status code, text, and conversation and item
 * ids. Its toString renders them as one log line, with the item id and closing text added by
 * MessageFormats.appendPair.
 */
package unnamed;

public final class AudioResultBean {
    public boolean success;
    public int code;
    public String text;
    public String conversationId;
    public String itemUuid;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AudioResultBean{isSuccess=");
        sb.append(this.success);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", text='");
        sb.append(this.text);
        sb.append("', conversationId='");
        sb.append(this.conversationId);
        // endTime is always printed as 0 because no field backs it.
        sb.append("', endTime=0, itemUuid='");
        // Whatever appendPair returns is the finished string, so it must append the value and
        // suffix to sb and then render it.
        return MessageFormats.appendPair(this.itemUuid, "'}", sb);
    }
}
