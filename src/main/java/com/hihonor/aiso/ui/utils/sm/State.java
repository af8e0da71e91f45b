package com.hihonor.aiso.ui.utils.sm;

import android.os.Message;

/**
 * A state with nothing to do on entry or exit that handles no message; business states extend it
 * and override what they need. Its name is its class's simple name.
 */
public class State implements IState {
    @Override
    public void enter() {
    }

    @Override
    public void exit() {
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean processMessage(Message msg) {
        return NOT_HANDLED;
    }
}
