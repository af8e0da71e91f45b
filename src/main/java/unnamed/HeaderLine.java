/*
 * Holds one header line: the constructor keeps the text before the first colon, trimmed, as name
 * and the whole line as raw, while getName reads raw again and returns what follows the colon.
 */
package unnamed;

/**
 * 解析头。<br>
 * 将原始数据整个存入 raw。<br>
 */
public final class HeaderLine extends HeaderBase {
    public String raw;

    public HeaderLine(final String headerLine) {
        super("", "");
        // With no colon, as in "Accept ", the whole line trimmed becomes the name.
        final int colonIndex = headerLine.indexOf(':');
        if (colonIndex < 0) {
            name = headerLine.trim();
        } else {
            // 如果第一个有冒号，也加下trim吧。。
            this.name = headerLine.substring(0, colonIndex).trim();
        }
        this.raw = headerLine;
    }

    /**
     * Sets the name directly and leaves raw null; the int argument is not stored.
     */
    public HeaderLine(final String headerName, final int i) {
        super(headerName, "");
        this.raw = null;
    }

    @Override
    public final String getName() {
        // 在raw里面找冒号
        final int colonIndex = raw.indexOf(':');
        if (colonIndex < 0) {
            return raw;
        }

        // 跳过冒号
        int curIndex = colonIndex + 1;
        while (curIndex < raw.length()) {
            final char c = raw.charAt(curIndex);
            // 跳过空白字符
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                curIndex++;
            } else {
                break;
            }
        }
        return raw.substring(curIndex);
    }
}
