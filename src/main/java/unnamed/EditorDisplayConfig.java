/*
 * Holds editor display settings as public mutable fields and renders them in toString as an
 * object-literal string. Several keys are written as fixed values rather than fields: fontSizeRate
 * 1, PDFIconColor 0, isPad false, and every isSupport or isNotSupport flag false.
 */
package unnamed;

public final class EditorDisplayConfig {

    public float dpi;
    public String direction;
    public int fontWeight;
    public String pdfEntry;
    public String videoTitlePlaceholder;
    public String videoCommentPlaceholder;
    public String videoRecordingPlaceholder;
    public String loadingPlaceholder;
    public String systemScript;
    public boolean beta;
    public String defaultFontColor;

    @Override
    public final String toString() {
        // The string fields other than direction are wrapped in double quotes, while dpi,
        // direction, fontWeight and beta are written bare.
        return "{fontSizeRate: 1, dpi: " + this.dpi + ", direction: " + this.direction + ", fontWeight: " + this.fontWeight + ", PDFEntry: \"" + this.pdfEntry + "\", videoCommentPlaceholder: \"" + this.videoCommentPlaceholder + "\", videoTitlePlaceholder: \"" + this.videoTitlePlaceholder + "\", loadingPlaceholder: \"" + this.loadingPlaceholder + "\", videoRecordingPlaceholder: \"" + this.videoRecordingPlaceholder + "\", PDFIconColor: 0, systemScript: \"" + this.systemScript + "\", isPad: false, defaultFontColor: \"" + this.defaultFontColor + "\", beta: " + this.beta + ", isSupportHandWrite: false, isSupportSortChecklist: false, isSupportAsr: false, isSupportTranslate: false, isSupportAi:false, isNotSupportAsrList:false}";
    }
}
