package com.hihonor.aiso.ui.utils.sm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * A flat state machine on its own thread. Messages are handed to the current state one at a time;
 * a transitionTo asked for while a message is handled takes effect after it: the current state's
 * exit runs, then the new state's enter. start() enters the initial state; quit() stops the thread
 * after the messages already queued.
 */
public class StateMachine {
    private final String name;
    private final Set<State> states = new HashSet<>();
    private HandlerThread thread;
    private Handler handler;
    private State initialState;
    private State currentState;
    private State destState;
    private boolean dbg;

    protected StateMachine(String name) {
        this.name = name;
    }

    public final void setDbg(boolean dbg) {
        this.dbg = dbg;
    }

    public final void addState(State state) {
        states.add(state);
    }

    public final void setInitialState(State state) {
        initialState = state;
    }

    public void start() {
        if (initialState == null) {
            throw new IllegalStateException(name + ": no initial state");
        }
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
        handler.post(() -> {
            currentState = initialState;
            log("enter " + currentState.getName());
            currentState.enter();
            performTransition();
        });
    }

    private void dispatch(Message msg) {
        if (currentState == null) {
            return;
        }
        if (!currentState.processMessage(msg)) {
            log(currentState.getName() + " did not handle message " + msg.what);
        }
        performTransition();
    }

    private void performTransition() {
        while (destState != null) {
            State dest = destState;
            destState = null;
            log(currentState.getName() + " -> " + dest.getName());
            currentState.exit();
            currentState = dest;
            dest.enter();
        }
    }

    public final void transitionTo(IState state) {
        if (!states.contains(state)) {
            throw new IllegalArgumentException(name + ": state not added " + state.getName());
        }
        destState = (State) state;
    }

    public final Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return Message.obtain(handler, what, arg1, arg2, obj);
    }

    /** Drops the message when the machine is not started or has quit. */
    public final void sendMessage(Message msg) {
        if (handler == null) {
            log("not started, message dropped: " + msg.what);
            return;
        }
        handler.sendMessage(msg);
    }

    public final void sendMessage(int what, Object obj) {
        sendMessage(obtainMessage(what, 0, 0, obj));
    }

    public void quit() {
        if (thread != null) {
            thread.quitSafely();
        }
        handler = null;
    }

    private void log(String text) {
        if (dbg) {
            Log.d(name, text);
        }
    }
}
