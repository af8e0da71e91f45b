package com.hihonor.collectcenter.mcp;

/**
 * MCP Command Body containing the actual command content.
 *
 * The command body can either contain a text message (for content commands)
 * or a destination action (for link commands).
 */
public class CommandBody {
    /**
     * Text message for content commands.
     */
    String message;

    /**
     * Destination action for link commands.
     * Contains the intent ID to trigger an action in the target app.
     */
    DestAction destAction;

    /** Default constructor. */
    public CommandBody() {
        // Default constructor
    }

    /**
     * Constructor for content command body.
     *
     * @param message the text message
     */
    public CommandBody(String message) {
        // Only the message is set; destAction stays null, so a content body carries no action.
        this.message = message;
    }

    /**
     * Constructor for link command body.
     *
     * @param destAction the destination action to trigger
     */
    public CommandBody(DestAction destAction) {
        // Only the action is set; message stays null, so a link body carries no text.
        this.destAction = destAction;
    }

    /**
     * Returns the destination action.
     *
     * @return the destination action
     */
    public DestAction getDestAction() {
        return destAction;
    }

    /**
     * Returns the message.
     *
     * @return the message string
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the destination action for link commands.
     *
     * @param destAction the destination action to set
     */
    public void setDestAction(DestAction destAction) {
        this.destAction = destAction;
    }

    /**
     * Sets the message.
     *
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
