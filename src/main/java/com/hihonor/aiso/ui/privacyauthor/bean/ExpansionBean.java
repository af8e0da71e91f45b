/*
 * Plain holder for one expandable entry: a label, a description, a boxed switch value and a
 * numeric id, all given to the constructor and changeable through setters.
 */
package com.hihonor.aiso.ui.privacyauthor.bean;

public class ExpansionBean {
    private String label;

    private Integer id;

    private String description;

    private Boolean switchValue;

    /**
     * The argument order differs from the field order, with id last. Because every type is boxed,
     * any argument may be null.
     */
    public ExpansionBean(String label, String description, Boolean switchValue, Integer id) {
        this.label = label;
        this.description = description;
        this.switchValue = switchValue;
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getSwitchValue() {
        return switchValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSwitchValue(Boolean switchValue) {
        this.switchValue = switchValue;
    }
}
