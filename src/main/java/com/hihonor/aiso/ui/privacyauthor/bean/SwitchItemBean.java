/*
 * Display data for one switch row. It adds a title, a subtitle and two styled description texts to
 * the inherited on/off state and SwitchType.
 */
package com.hihonor.aiso.ui.privacyauthor.bean;

import android.text.SpannableString;

public class SwitchItemBean extends AISearchAuthBaseBean {
    private SpannableString firstDesc;

    private SpannableString desc;

    private String subTitle;

    private String title;

    /**
     * Defaults to true, so the switch is shown unless a caller sets it to false. As a boxed
     * Boolean it can also be set to null.
     */
    private Boolean showSwitch = true;

    public SpannableString getDesc() {
        return desc;
    }

    public SpannableString getFirstDesc() {
        return firstDesc;
    }

    public Boolean getShowSwitch() {
        return showSwitch;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(SpannableString desc) {
        this.desc = desc;
    }

    public void setFirstDesc(SpannableString firstDesc) {
        this.firstDesc = firstDesc;
    }

    public void setShowSwitch(Boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
