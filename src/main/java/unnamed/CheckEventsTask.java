/*
 * One object acts as an auth callback, a Runnable and a Supplier. The six fields are stored
 * untyped and cast only when a method runs, so the constructor used decides which methods can
 * succeed. get forwards to SearchServiceConnection.callVersionedResponse. run sends four strings
 * to itemClickRemote. onResult picks one of three MmqaAbilityWrapper entry points by mode and
 * passes it the auth response.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.system.ErrnoException;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.mmqa.request.CommonQaRequest;
import com.hihonor.intelligent.mmqa.request.InferRequest;
import com.hihonor.intelligent.mmqa.request.UploadRequest;
import com.hihonor.intelligent.voicekit.MmqaAbilityWrapper;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.kit.SearchServiceConnection;

import java.io.IOException;
import java.io.Serializable;
import java.util.function.Function;

/**
 * One object serves three callbacks (the analytics store's event check, a fourth, stands in
 * CheckEventsTaskLibraryCopies). What owner, events and arg1 to arg3 hold depends on which
 * callback is invoked, so each entry point must use the matching constructor.
 */
public final class CheckEventsTask implements IntelliAccessAuthCallback, RunnableEx, SupplierEx {
    // selects which request onResult forwards to
    public final int mode;
    public final Object owner;
    public final Serializable events;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Expects events to be a String, arg1 a Function, arg2 a ConsumerEx and arg3 a SupplierEx,
     * which is the first constructor's layout. Any other contents throw ClassCastException.
     */
    @Override
    public Object get() throws RemoteException, ErrnoException, IOException, ClassNotFoundException {
        final String events = (String) this.events;
        final Function arg1 = (Function) this.arg1;
        return SearchServiceConnection.callVersionedResponse((SearchServiceConnection) this.owner, events, arg1,
                (ConsumerEx) this.arg2, (SupplierEx) this.arg3);
    }

    /**
     * arg1 is the request, arg2 a Bundle, arg3 the listener and events a String. Mode 0 goes to
     * the common QA path, mode 1 to the upload path, and any other value, for example 2, to the
     * infer path.
     */
    @Override
    public void onResult(IntelligentAccessAuthResp intelligentAccessAuthResp) {
        final int mode = this.mode;
        final Object owner = this.owner;
        switch (mode) {
            // Although default is listed first, cases 0 and 1 are still matched first; only other
            // modes land here.
            default: {
                final Object o = this.arg1;
                final Bundle bundle2 = (Bundle) this.arg2;
                final EventListener listener = (EventListener) this.arg3;
                final Serializable s = this.events;
                MmqaAbilityWrapper.b((MmqaAbilityWrapper) owner, (InferRequest) o, bundle2, listener, (String) s, intelligentAccessAuthResp);
                return;
            }
            case 1: {
                final Object o2 = this.arg1;
                final Bundle bundle4 = (Bundle) this.arg2;
                final EventListener listener2 = (EventListener) this.arg3;
                final Serializable s2 = this.events;
                MmqaAbilityWrapper.a((MmqaAbilityWrapper) owner, (UploadRequest) o2, bundle4, listener2, (String) s2, intelligentAccessAuthResp);
                return;
            }
            case 0: {
                final Object o3 = this.arg1;
                final Bundle bundle6 = (Bundle) this.arg2;
                final EventListener listener3 = (EventListener) this.arg3;
                final Serializable s3 = this.events;
                // Case 0 comes last, so it needs no return.
                MmqaAbilityWrapper.c((MmqaAbilityWrapper) owner, (CommonQaRequest) o3, bundle6, listener3, (String) s3, intelligentAccessAuthResp);
            }
        }
    }

    /**
     * Casts owner to SearchServiceClient and all four data fields to String. An instance built
     * with other types throws ClassCastException here.
     */
    @Override
    public void run() throws RemoteException {
        final String s = (String) this.events;
        final String s2 = (String) this.arg1;
        final String s3 = (String) this.arg2;
        final String s4 = (String) this.arg3;
        ((SearchServiceClient) this.owner).itemClickRemote(s, s2, s3, s4);
    }

    /**
     * Its parameter types match what get casts to.
     */
    public CheckEventsTask(final SearchServiceConnection mOwner, final String mEvents, final Object mArg1, final Object mArg2, final Object mArg3, final int mode) {
        this.mode = mode;
        this.owner = mOwner;
        this.events = mEvents;
        this.arg1 = mArg1;
        this.arg2 = mArg2;
        this.arg3 = mArg3;
    }

    /**
     * arg2 is typed Cloneable, which a Bundle satisfies, so this layout fits the casts in
     * onResult.
     */
    public CheckEventsTask(final Object mOwner, final Object mArg1, final Cloneable mArg2, final Object mArg3, final Serializable mEvents, final int mode) {
        this.mode = mode;
        this.owner = mOwner;
        this.arg1 = mArg1;
        this.arg2 = (Object) mArg2;
        this.arg3 = mArg3;
        this.events = mEvents;
    }
}
