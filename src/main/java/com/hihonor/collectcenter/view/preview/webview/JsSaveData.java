package com.hihonor.collectcenter.view.preview.webview;

/**
 * What the note editor page hands back when its content is saved (a JSON object read with gson):
 * the note HTML, its plain text for search, and the counts of the elements it holds.
 */
public class JsSaveData {
    private String htmlContent;
    private String plainText;
    private ElementInfoBean noteElementInfo;

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getPlainText() {
        return plainText;
    }

    public ElementInfoBean getNoteElementInfo() {
        return noteElementInfo;
    }
}
