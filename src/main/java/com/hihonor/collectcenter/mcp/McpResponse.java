package com.hihonor.collectcenter.mcp;

import java.util.List;

/**
 * MCP Response object.
 *
 * This class represents the JSON response sent back to the caller through the MCP framework.
 * The response contains a result flag, message, and a list of commands to execute.
 *
 * For YOYO Memory launch, the response includes:
 * - content command: Text feedback shown to the user
 * - link command: PendingIntent action to launch the collection center
 */
public class McpResponse {
    /**
     * Result flag indicating success (true) or failure (false).
     */
    boolean result;

    /**
     * Message string for error details or additional information.
     * Empty string for successful operations.
     */
    String msg;

    /**
     * List of commands to execute in the response.
     * Typically contains content command (for display) and link command (for action).
     */
    List<Command> commands;

    /**
     * Default constructor.
     */
    public McpResponse() {
        // Default constructor
    }

    /**
     * Constructor with all fields.
     *
     * @param result the result flag (true for success, false for failure)
     * @param msg the message string
     * @param commands the list of commands to execute
     */
    public McpResponse(boolean result, String msg, List<Command> commands) {
        // The list is stored by reference. Adding to it after construction changes this response.
        this.result = result;
        // The service passes "" rather than null on success, so msg is always present.
        this.msg = msg;
        this.commands = commands;
    }

    /**
     * Returns the list of commands.
     *
     * @return the list of commands to execute
     */
    public List<Command> getCommands() {
        // Returns the live list, not a copy; changes made through it change the response.
        return commands;
    }

    /**
     * Returns the message string.
     *
     * @return the message
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Returns the result flag.
     *
     * @return true if successful, false otherwise
     */
    public boolean isResult() {
        return result;
    }

    /**
     * Sets the list of commands.
     *
     * @param commands the list of commands to set
     */
    public void setCommands(List<Command> commands) {
        // Replaces the whole list. A null list leaves the response with no commands.
        this.commands = commands;
    }

    /**
     * Sets the message string.
     *
     * @param msg the message to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Sets the result flag.
     *
     * @param result the result flag to set
     */
    public void setResult(boolean result) {
        this.result = result;
    }
}
