package com.hihonor.android.app;

/** Stand-in for the system's status bar capsule data: the template, icon and content it shows. */
public class CapsuleData {
    private String statusBarTemplate;
    private String iconPackage;
    private String iconName;
    private String[] mainContent;

    public void setStatusBarTemplate(String template) {
        this.statusBarTemplate = template;
    }

    public void setIcon(String iconPackage, String iconName) {
        this.iconPackage = iconPackage;
        this.iconName = iconName;
    }

    public void setMainContent(String[] mainContent) {
        this.mainContent = mainContent;
    }
}
