package com.hihonor.collectcenter.mcp;

/**
 * MCP Command representing a single command in the response.
 *
 * The MCP response can contain multiple commands, where each command has a type
 * (content, card, data, or link) and a body with the command's content.
 *
 * For YOYO Memory launch, we use "content" and "link" commands.
 */
public class Command {
    /**
     * Content type command, carrying a text message.
     */
    public static final String TYPE_CONTENT = "content";

    /**
     * Card type command.
     */
    public static final String TYPE_CARD = "card";

    /**
     * Data type command.
     */
    public static final String TYPE_DATA = "data";

    /**
     * Link type command, carrying a destination action.
     */
    public static final String TYPE_LINK = "link";

    /**
     * The type of this command (content, link, card, or data).
     */
    public String type;

    /**
     * The body containing the actual command content or action.
     */
    public CommandBody body;

    /** Default constructor. */
    public Command() {
        // Default constructor
    }

    /**
     * Constructor with type and body.
     *
     * @param type the command type (use TYPE_CONTENT or TYPE_LINK)
     * @param body the command body with message or destAction
     */
    public Command(String type, CommandBody body) {
        // Neither argument is checked. Any type string, null or a null body is stored and
        // serialized as given.
        this.type = type;
        this.body = body;
    }

    /**
     * Returns the command body.
     *
     * @return the command body
     */
    public CommandBody getBody() {
        // Returns the stored reference, not a copy, so changes to the returned body show in this
        // command.
        return body;
    }

    /**
     * Returns the command type.
     *
     * @return the command type (content, link, card, or data)
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the command body.
     *
     * @param body the command body to set
     */
    public void setBody(CommandBody body) {
        this.body = body;
    }

    /**
     * Sets the command type.
     *
     * @param type the command type (use TYPE_CONTENT or TYPE_LINK)
     */
    public void setType(String type) {
        // Any string is accepted; receivers are expected to understand only content, card, data
        // and link.
        this.type = type;
    }
}
