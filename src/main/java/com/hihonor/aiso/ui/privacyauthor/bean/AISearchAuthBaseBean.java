/*
 * Common switch state for authorization list items: whether the switch is on, which defaults to
 * true, and which SwitchType it controls, which stays null until set.
 */
package com.hihonor.aiso.ui.privacyauthor.bean;

public abstract class AISearchAuthBaseBean {
    private Boolean isOpen = true;

    private SwitchType type = null;


    public Boolean getOpen() {
        return isOpen;
    }

    public SwitchType getType() {
        return type;
    }

    public void setType(SwitchType type) {
        this.type = type;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }
}
