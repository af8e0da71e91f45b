/*
 * Base Android Service that receives MCP tool calls through a binder made by
 * AppMcpService.createBinder, but only when McpSupport reports the kit as available. Each call
 * goes to executeInternal, which throws SecurityException unless the caller holds the
 * BIND_MCP_SERVICE permission. It then asks getStatus for the tool's status and replies with error
 * 3002 or 3003, or passes the call to onExecute. By default onExecute forwards to a
 * McpRequestRouter built in the constructor. Subclasses change this by overriding getStatus,
 * useAutoDispatcher or onExecute.
 */
package com.hihonor.internal.appmcp;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.hihonor.android.mcp.AppMcpService;
import com.hihonor.android.mcp.McpExecuteCallback;
import com.hihonor.android.mcp.McpExecuteContext;

import unnamed.ConfigStore;
import unnamed.McpCallContext;
import unnamed.McpRequestRouter;
import unnamed.McpSupport;
import unnamed.StringHelpers;

public abstract class AppMcpServiceCompat extends Service {
    public static final int STATUS_DISABLED = 2;
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_UNSUPPORTED = 3;
    /**
     * Stays null when the kit is unavailable, so onBind then returns null.
     */
    private Binder mBinder;
    /**
     * Null when the kit is unavailable or useAutoDispatcher returned false during construction.
     */
    private McpRequestRouter mDispatcher;
    
    public AppMcpServiceCompat() {
        if (!McpSupport.isAvailable()) {
            ConfigStore.log("didn't support kit AppMcpService");
            return;
        }
        this.mBinder = AppMcpService.createBinder(new McpExecuteCallback() {
            public void onExecute(final McpExecuteContext mcpExecuteContext) {
                executeInternal(mcpExecuteContext);
            }
        });
        // useAutoDispatcher runs inside the base constructor, so a subclass override executes
        // before the subclass's own field initializers.
        if (this.useAutoDispatcher()) {
            ConfigStore.log("Create KitDispatcherController");
            this.mDispatcher = new McpRequestRouter(this);
        }
    }
    
    private void executeInternal(final McpExecuteContext mcpExecuteContext) {
        // Callers without the bind permission are rejected before any
        // tool lookup or status check.
        if (this.checkCallingPermission("com.hihonor.android.mcp.permission.BIND_MCP_SERVICE") == PackageManager.PERMISSION_DENIED) {
            ConfigStore.log("no BIND_MCP_SERVICE_PERMISSION for " + Binder.getCallingUid());
            throw new SecurityException("Can only be called by the system");
        }
        final McpCallContext callContext = McpCallContext.of(mcpExecuteContext);
        final String toolName = mcpExecuteContext.getRequest().getToolName();
        // The default getStatus returns 1 (STATUS_ENABLED) for every name, and any value other
        // than 2 or 3 falls through to onExecute.
        final int status = this.getStatus(toolName);
        if (status == STATUS_UNSUPPORTED) {
            mcpExecuteContext.onError(3002, StringHelpers.concatTwo("Method is unsupported: ", toolName));
            return;
        }
        if (status == STATUS_DISABLED) {
            mcpExecuteContext.onError(3003, StringHelpers.concatTwo("Method is disabled: ", toolName));
            return;
        }
        this.onExecute(callContext);
    }
    
    public Object getExtra(final Bundle bundle) {
        return null;
    }
    
    public int getStatus(final String s) {
        return 1;
    }
    
    @Override
    public final IBinder onBind(final Intent intent) {
        return this.mBinder;
    }
    
    /**
     * With useAutoDispatcher false this default returns without sending any reply, so an override
     * must answer the call itself.
     */
    public void onExecute(final McpCallContext mcpCallContext) {
        if (!this.useAutoDispatcher()) {
            return;
        }
        if (this.mDispatcher != null) {
            this.mDispatcher.onExecute(mcpCallContext);
            return;
        }
        // Reached when useAutoDispatcher is true now but no router was built, for example because
        // the kit was unavailable at construction.
        mcpCallContext.sendError(2004, "Cannot find dispatcher for: " + this.getClass().getSimpleName());
    }
    
    public boolean useAutoDispatcher() {
        return true;
    }
}
