package com.hihonor.collectcenter.mcp;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.android.mcp.plugin.annotation.McpMethod;
import com.hihonor.android.mcp.plugin.annotation.McpService;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.internal.appmcp.AppMcpServiceCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger4;
import unnamed.McpCallback;
import unnamed.McpResult;

@McpService
/**
 * MCP service for CollectCenter.
 *
 * This service provides MCP-compatible methods for interacting with CollectCenter,
 * specifically handling requests to open the Yoyo Memory (collection center) application.
 */
public class CollectCenterMcpService extends AppMcpServiceCompat {
    /**
     * Log tag for this service.
     */
    private static final String TAG = "CollectCenterMcpService";

    /**
     * Tag in Intent to identify MCP-initiated launches.
     */
    public static final String MCP_FROM_TAG = "FROM_MCP";

    /**
     * Response message shown when opening the Yoyo Memory app.
     */
    private static final String SHOW_RESPONSE = "好的，即将为您打开YOYO记忆。";

    /**
     * ID for the pending intent that will be returned to the caller.
     * This ID is used to identify the pending intent in the Bundle extras.
     */
    private static final String ID_PENDING_INTENT = "pd_collectcenter_action";

    /**
     * Creates the response with a content command and a link command to the pending intent
     * that launches CollectCenter.
     */
    private static McpResponse getMcpResponse() {
        // pdId is the same ID_PENDING_INTENT key that openCollectCenterByMcp uses for the
        // PendingIntent in result.extras, so a caller can find the intent from the link command.
        // Both must change together.
        DestAction destAction = new DestAction(DestAction.ACTION_TYPE_PADDING_INTENT, ID_PENDING_INTENT);

        // Create content command with message
        CommandBody contentBody = new CommandBody(SHOW_RESPONSE);
        Command contentCommand = new Command(Command.TYPE_CONTENT, contentBody);

        // Create link command with dest action
        CommandBody linkBody = new CommandBody(destAction);
        Command linkCommand = new Command(Command.TYPE_LINK, linkBody);

        // The content command goes before the link command, so the reply text comes before the
        // launch action in the JSON.
        List<Command> commandList = new ArrayList<>();
        commandList.add(contentCommand);
        commandList.add(linkCommand);

        // A true result with an empty msg means success here; the commands carry the payload.
        return new McpResponse(true, "", commandList);
    }

    @McpMethod(desc = "打开YOYO记忆" +
            "应用（原名收藏空间，全局收藏），此应用作用是收藏或者记忆用户的素材，" +
            "比如图片，文本，视频，链接，网页等类型，并且此应用可以打开并提供用户查看收藏或者记忆的素材。")
    public void openCollectCenterByMcp(McpCallback mcpCallback) {
        Logger4.info(TAG, "openCollectCenterByMcp");

        // With no callback there is nowhere to send a result or error, so nothing is built.
        if (mcpCallback == null) {
            Logger4.error(TAG, "mcpContext is null");
            return;
        }

        // Intent to launch YOYO Memory (collection center) app
        Intent intent = new Intent(CollectCenterApplication.baseInstance, FullScreenWindowActivity.class);
        // Tag the intent to identify it as MCP-initiated
        intent.putExtra(MCP_FROM_TAG, true);
        // The PendingIntent is sent from outside any activity task, so NEW_TASK is needed for the
        // activity to start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // Create PendingIntent returned to the caller
        // FLAG_IMMUTABLE: Immutable PendingIntent
        // FLAG_UPDATE_CURRENT: Update existing PendingIntent if it exists
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // create json string
        String jsonString = BeanJsonUtils.getJsonString(getMcpResponse());
        McpResult result = new McpResult();
        result.content = jsonString;
        result.mimeType = "application/json";
        // A fresh McpResult may have no extras Bundle; create one before the PendingIntent is
        // stored.
        if (result.extras == null) {
            result.extras = new Bundle();
        }
        // This key must match DestAction.pdId in the JSON above, or the link command points at
        // nothing.
        result.extras.putParcelable(ID_PENDING_INTENT, pendingIntent);
        mcpCallback.onSuccess(result);
    }
}
