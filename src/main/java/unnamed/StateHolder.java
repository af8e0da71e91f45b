/*
 * Carries five untyped slots plus a role number, and uses them to answer two callback interfaces.
 * The account-status success handler reads an app context, a bundle, an operation, a target app
 * and a login callback, then picks one of two login paths. The connect and disconnect handlers
 * drive one question's brain-agent connection through its owner's flags and retry counter. That
 * owner is shared, mutable state across the two handlers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Multi-purpose state holder; what the five slots hold depends on {@code kind}.
 */
public final class StateHolder
        implements BrainConnectionCallback, UseCaseCallback {

    public final Object primary;
    public final Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object quinary;

    /**
     * This selects the role: 9 is the account status callback, 10 the local search's brain agent
     * connection (LocalSearchManager). The library roles (0 class annotations, 1 metadata, 2
     * reveal drawing, 5 font request, 6 atom and glue settings, 8 an observed map) were moved out
     * with the library copies. Methods cast the slots for their own kind, so calling one on
     * another kind fails with ClassCastException.
     */
    public final int kind;

    public StateHolder(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public void onSuccess(Bundle response) {
        Bundle context = (Bundle) secondary;
        String operation = (String) tertiary;
        String targetApp = (String) quaternary;

        Context app = (Context) primary;

        int reportCode = 907114505;

        int resultCode = 0;

        String message = "getAccountStatus onSuccess";
        String pkg = operation;
        int op = reportCode;
        int status = resultCode;
        // Reports the success event before branching, so it is logged whichever login path
        // follows; the event carries the fixed code, status 0 and the operation as package name.
        UtilityHub.reportBiEvent(app, context, op, status, message, pkg, targetApp, "_success");

        String opCode = "accountstatus";

        String action = response.getString(opCode);

        String scope = "blocked";

        // Comparing from the constant side means a response with no accountstatus entry (null)
        // counts as not blocked, so "active" and a missing value both take the AIDL login branch.
        boolean isBlocked = scope.equals(action);
        if (isBlocked) {
            // Blocked accounts use the old dummy-activity route, which takes the login callback
            // wrapped by the adapter rather than the callback itself.
            ApkAccountLauncher.startDummyActivityByOldWay(app, operation, context, LoginCallbackAdapter.adapt((LoginCallback) quinary));
        } else {
            ApkAccountLauncher.startLoginByAidl(app, operation, context, targetApp, (LoginCallback) quinary);
        }
    }

    @Override
    public void onDisconnect() {
        int i = AppLogger.LOG_LEVEL;
        String questionId = (String) secondary;
        AppLogger.info("LocalSearchServiceImpl", "onDisconnect questionId=".concat(questionId));
        AiQueryOwner aiQueryOwner = (AiQueryOwner) primary;
        // Only an owner in retry mode retries; otherwise the disconnect just clears the connected
        // flag below.
        if (aiQueryOwner.retrying) {
            int retryCount = aiQueryOwner.retryCount;
            int maxRetries = aiQueryOwner.maxRetries;
            // With maxRetries 3 and retryCount 2, the count becomes 3 and one more reconnect is
            // tried; the next disconnect, at 3, takes the else branch and reports the failure.
            if (retryCount < maxRetries) {
                int nextRetry = retryCount + 1;
                aiQueryOwner.retryCount = nextRetry;
                AppLogger.warn("LocalSearchServiceImpl", GlLogger.formatMessage("connectAndAsk questionId=", nextRetry, questionId, " connect timeout, retry ", "/").append(maxRetries).toString());
                BrainAgentClient brainAgentClient = aiQueryOwner.client;
                if (brainAgentClient != null) {
                    // Passes this holder again so the retried connection reports back with the
                    // same questionId and callbacks.
                    brainAgentClient.retryConnect(this);
                }
            } else {
                AppLogger.warn("LocalSearchServiceImpl", "connectAndAsk questionId=" + questionId + " connect timeout");
                AiSearchErrorInfo errorInfo = AiSearchErrors.CONNECT_FAILED;
                LocalResponseCallback callback = (LocalResponseCallback) quinary;
                AiQueryOwner.reportError(aiQueryOwner, questionId, callback, errorInfo);
                // Clearing the flag and the count gives a later question a fresh retry budget.
                aiQueryOwner.retrying = false;
                aiQueryOwner.retryCount = 0;
            }
        }
        // Runs on every disconnect, including one that has just scheduled a retry.
        aiQueryOwner.connected = false;
    }

    @Override
    public void onConnect() {
        AiQueryOwner aiQueryOwner = (AiQueryOwner) primary;
        aiQueryOwner.connected = true;
        int i = AppLogger.LOG_LEVEL;
        String questionId = (String) secondary;
        AppLogger.info("LocalSearchServiceImpl", "Connected successfully, questionId=".concat(questionId));
        BrainAgentClient brainAgentClient = aiQueryOwner.client;
        // A missing client is treated the same as a refused ask.
        boolean asked = brainAgentClient != null && brainAgentClient.ask(questionId, (Bundle) tertiary, (QueryBrainAgentCallback) quaternary);
        // Anything other than true is a failure: the error goes to the quinary callback and the
        // question is finished as unsuccessful.
        if (!CommonUtils3.equalsNullSafe(Boolean.valueOf(asked), Boolean.TRUE)) {
            AiSearchErrorInfo errorInfo = AiSearchErrors.REQUEST_EXCEPTION;
            LocalResponseCallback callback = (LocalResponseCallback) quinary;
            AiQueryOwner.reportError(aiQueryOwner, questionId, callback, errorInfo);
            aiQueryOwner.finish(questionId, false);
        }
    }

}
