package unnamed;

/**
 * One entity recognized in a text: its type key ("phoneNum", "location", "time" ...), the matched
 * original text and the parsed entity bean.
 */
public class LinkInfo {
    public String type;

    public String text;

    public Object entity;
}
