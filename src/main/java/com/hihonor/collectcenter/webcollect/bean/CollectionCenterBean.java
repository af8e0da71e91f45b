/*
 * Mutable record for one collected note, identified only by its note uuid: equals and hashCode
 * read noteUuid alone, so two beans with the same uuid but different titles, content or images
 * count as the same entry in sets and maps. Every other field starts null and is filled in through
 * setters after construction, with no validation or copying.
 */
package com.hihonor.collectcenter.webcollect.bean;

import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;

import java.util.List;

public class CollectionCenterBean {
    /**
     * The only field that identity depends on; because setNoteUuid can change it, changing it
     * while the bean sits in a hash-based collection leaves the bean filed under its old hash.
     */
    private String noteUuid;
    private String packageName;
    private String ruleName;
    private String title;
    private String shareUrl = null;
    private String htmlContentUuid = null;
    private String htmlContent = null;
    private String localMhtFile = null;
    private ImageBean firstImage = null;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either one are seen by the other holder.
     */
    private List<ImageBean> fileList = null;
    private String htmlContentFileName = null;

    /**
     * Only the uuid is set here; packageName, ruleName, title and all the content fields stay null
     * until their setters run.
     */
    public CollectionCenterBean(String noteUuid) {
        this.noteUuid = noteUuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain CollectionCenterBean, even with the same uuid.
        if (obj != null && getClass() == obj.getClass()) {
            if (!(obj instanceof CollectionCenterBean)) {
                return false;
            }
            CollectionCenterBean collectionCenterBean = (CollectionCenterBean) obj;
            String noteUuid = this.noteUuid;
            // A bean with a null uuid is unequal to every other instance, including another
            // null-uuid bean; only the identity check above returns true for it.
            if (noteUuid == null) {
                return false;
            }
            return noteUuid.equals(collectionCenterBean.noteUuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null uuid hashes to 0, which stays consistent with equals because such a bean only
        // equals itself.
        return noteUuid == null ? 0 : noteUuid.hashCode();
    }

    public List<ImageBean> getFileList() {
        return this.fileList;
    }

    public ImageBean getFirstImage() {
        return this.firstImage;
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public String getHtmlContentFileName() {
        return this.htmlContentFileName;
    }

    public String getHtmlContentUuid() {
        return this.htmlContentUuid;
    }

    public String getLocalMhtFile() {
        return this.localMhtFile;
    }

    public String getNoteUuid() {
        return this.noteUuid;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getRuleName() {
        return this.ruleName;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFileList(List<ImageBean> fileList) {
        this.fileList = fileList;
    }

    public void setFirstImage(ImageBean firstImage) {
        this.firstImage = firstImage;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setHtmlContentFileName(String htmlContentFileName) {
        this.htmlContentFileName = htmlContentFileName;
    }

    public void setHtmlContentUuid(String htmlContentUuid) {
        this.htmlContentUuid = htmlContentUuid;
    }

    public void setLocalMhtFile(String localMhtFile) {
        this.localMhtFile = localMhtFile;
    }

    public void setNoteUuid(String noteUuid) {
        this.noteUuid = noteUuid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
