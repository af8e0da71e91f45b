package com.hihonor.collectcenter.mcp;

/**
 * MCP Destination Action for triggering intents in the target app.
 *
 * This class represents the destination action that will be triggered when
 * the link command is executed. For YOYO Memory launch, we use PendingIntent
 * to allow the caller to launch the collection center app.
 */
public class DestAction {
    /**
     * Type constant for PendingIntent-based actions.
     */
    public static final String ACTION_TYPE_PADDING_INTENT = "pd";

    /**
     * The type of action (e.g. "pd" for PendingIntent).
     */
    public String type;

    /**
     * The ID of the PendingIntent to trigger.
     */
    public String pdId;

    /**
     * Default constructor.
     */
    public DestAction() {
        // Default constructor
    }

    /**
     * Constructor with type and pdId.
     *
     * @param type the action type (use ACTION_TYPE_PADDING_INTENT)
     * @param pdId the PendingIntent ID to trigger
     */
    public DestAction(String type, String pdId) {
        // For "pd" actions, pdId names the Bundle key in the MCP result extras that holds the
        // PendingIntent. The two must match exactly.
        this.type = type;
        this.pdId = pdId;
    }

    /**
     * Returns the PendingIntent ID to trigger.
     *
     * @return the PendingIntent ID
     */
    public String getPdId() {
        return pdId;
    }

    /**
     * Returns the action type.
     *
     * @return the action type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the PendingIntent ID to trigger.
     *
     * @param pdId the PendingIntent ID to set
     */
    public void setPdId(String pdId) {
        // The ID is not checked against the extras; a mismatch only shows when the caller looks up
        // the intent.
        this.pdId = pdId;
    }

    /**
     * Sets the action type (use ACTION_TYPE_PADDING_INTENT for PendingIntent actions).
     *
     * @param type the action type to set
     */
    public void setType(String type) {
        this.type = type;
    }
}
