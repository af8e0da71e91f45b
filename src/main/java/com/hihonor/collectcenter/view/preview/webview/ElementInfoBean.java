/*
 * Serializable summary of what a piece of content contains: an int counter per element kind, a few
 * boolean flags, lists of element ids, an audio uri and a uuid. Each has* check treats a counter
 * above zero as present. hasContent combines those checks to decide whether there is anything to
 * show, and rejects content made only of checklist items without real text. Some values, such as
 * realText, calendar and hr, can be read here but are not set by any method shown.
 */
package com.hihonor.collectcenter.view.preview.webview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ElementInfoBean implements Serializable {
    /**
     * Counts are only compared against zero, so a negative value behaves the same as zero in every
     * has* check.
     */
    private int image;
    private int table;
    private int text;
    private int checklist;
    private int card;
    private int video;
    private int collect;
    private int calendar;
    private int hr;
    private boolean bgFont;
    private boolean link;
    private int tableMerged;
    private int uploadFile;
    private int realText;
    private int cardDoc;
    private boolean isHasGraffiti;
    private boolean isHasAsrText;
    private int asrTextLen;
    /**
     * Id lists may be null. Only hasAiBlock and hasVoiceCard guard against that, and the getters
     * hand back the stored list itself.
     */
    private List<String> imageIds;
    private List<String> cardIds;
    private List<String> videoIds;
    private List<String> noteLinkIds;
    private List<String> calendarIds;
    private List<String> collectIds;
    private List<String> dirtyVoiceIds;
    private List<String> voiceIds;
    private List<String> blockAiIds;
    private List<String> importVoiceIds;
    private List<String> uploadFileIds;
    private List<String> cardDocFiles;
    private List<String> avatarIds;
    private String audioUri;
    private List<String> watchIds;
    private String uuid;

    /**
     * Covers pictures, tables, cards, videos, calendars, collects and files, but not checklists,
     * text, voices or hr. hasContent uses it to tell a bare checklist from one that sits beside
     * other elements.
     */
    private boolean hasCheckTextOther() {
        return hasPic() || hasTable() || hasCard() || hasVideo() || hasCalendar() || hasCollect() || hasFile();
    }

    /**
     * A missing list and an empty list both report no AI block.
     */
    public boolean hasAiBlock() {
        return blockAiIds != null && blockAiIds.size() > 0;
    }

    public List<String> getBlockAiIds() {
        return blockAiIds;
    }

    /**
     * Reads the voiceIds list rather than the voice counter used by hasVoices, so the two can
     * disagree.
     */
    public boolean hasVoiceCard() {
        return voiceIds != null && !voiceIds.isEmpty();
    }

    public boolean isBgFont() {
        return bgFont;
    }

    public void setTable(int table) {
        this.table = table;
    }

    public void setText(int text) {
        this.text = text;
    }

    /**
     * Returns text, which hasText and isSupportHtml use; hasContent uses realText instead.
     */
    public int getTextNum() {
        return text;
    }

    public boolean hasText() {
        return text > 0;
    }

    public int getChecklist() {
        return checklist;
    }

    public void setChecklist(int checklist) {
        this.checklist = checklist;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public int getCard() {
        return card;
    }

    public boolean hasCard() {
        return card > 0;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public boolean hasVideo() {
        return video > 0;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getCollect() {
        return collect;
    }

    public boolean hasCollect() {
        return collect > 0;
    }

    public boolean hasCalendar() {
        return calendar > 0;
    }

    public int getCalendar() {
        return calendar;
    }

    public boolean isLink() {
        return link;
    }

    public boolean hasMergedTable() {
        return tableMerged > 0;
    }

    public int getFile() {
        return uploadFile;
    }

    /**
     * Stores into uploadFile, the counter that getFile and hasFile read.
     */
    public void setFile(int fileToUpLoad) {
        this.uploadFile = fileToUpLoad;
    }

    public boolean hasFile() {
        return uploadFile > 0;
    }

    public int getRealText() {
        return realText;
    }

    public void setCardDoc(int cardDoc) {
        this.cardDoc = cardDoc;
    }

    public boolean isHasCardDoc() {
        return cardDoc > 0;
    }

    public boolean isHasGraffiti() {
        return isHasGraffiti;
    }

    public void setHasGraffiti(boolean hasGraffiti) {
        isHasGraffiti = hasGraffiti;
    }

    public boolean hasAsrText() {
        return isHasAsrText;
    }

    public void setHasAsrText(boolean hasAsrText) {
        isHasAsrText = hasAsrText;
    }

    public int getAsrTextLen() {
        return asrTextLen;
    }

    public void setAsrTextLen(int asrTextLen) {
        this.asrTextLen = asrTextLen;
    }

    /**
     * 判断该内容是否含有文字或图片
     *
     * @return 含有文字或图片时返回 true
     */
    public boolean isSupportHtml() {
        // Example: checklist=1, realText=0, text=1 and nothing else makes hasContent false but
        // this true, since this check reads text rather than realText.
        return hasText() || hasPic();
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public List<String> getCardIds() {
        return cardIds;
    }

    public void setCardIds(List<String> cardIds) {
        this.cardIds = cardIds;
    }

    public List<String> getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(List<String> videoIds) {
        this.videoIds = videoIds;
    }

    public void setNoteLinkIds(List<String> noteLinkIds) {
        this.noteLinkIds = noteLinkIds;
    }

    public List<String> getNoteLinkIds() {
        return noteLinkIds;
    }

    public List<String> getCalendarIds() {
        return calendarIds;
    }

    public void setCollectIds(List<String> collectIds) {
        this.collectIds = collectIds;
    }

    public List<String> getCollectIds() {
        return collectIds;
    }

    public List<String> getDirtyVoiceIds() {
        return dirtyVoiceIds;
    }

    public List<String> getVoiceIds() {
        return voiceIds;
    }

    public void setVoiceIds(List<String> voiceIds) {
        this.voiceIds = voiceIds;
    }

    public List<String> getImportVoiceIds() {
        return importVoiceIds;
    }

    public List<String> getFileIds() {
        return this.uploadFileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.uploadFileIds = fileIds;
    }

    public void setCardDocFiles(List<String> cardDocFiles) {
        this.cardDocFiles = cardDocFiles;
    }

    public List<String> getCardDocFiles() {
        return cardDocFiles;
    }

    public List<String> getAvatarIds() {
        return avatarIds;
    }

    public List<String> getWatchIds() {
        return watchIds;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getVoice() {
        return voice;
    }

    /**
     * Declared here among the accessors. setVoice, getVoice and hasVoices share it, and toString
     * leaves it out.
     */
    private int voice;

    public String getAudioUri() {
        return this.audioUri;
    }

    /**
     * True only when audioUri is neither null nor zero-length, as TextUtils.isEmpty decides.
     */
    public boolean isHasAudio() {
        return !TextUtils.isEmpty(this.audioUri);
    }

    public void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    public boolean hasPic() {
        return image > 0;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean hasHr() {
        return hr > 0;
    }

    public boolean hasChecklist() {
        return checklist > 0;
    }

    public boolean hasTable() {
        return table > 0;
    }

    /**
     * Example: checklist=2, realText=0 and no picture, table, card, video, calendar, collect or
     * file returns false even though hasChecklist is true. Adding image=1 skips the early return,
     * and hasPic then makes the result true.
     */
    public boolean hasContent() {
        if (this.checklist >= 1 && this.realText == 0 && !this.hasCheckTextOther()) {
            return false;
        }
        // Any single positive check is enough. Voice, hr, cardDoc, merged tables, graffiti,
        // asrText and audio do not count on their own.
        return this.hasRealText() || this.hasPic() || this.hasVideo() || this.hasTable() || this.hasChecklist()
                || this.hasCard() || this.hasCalendar() || this.hasCollect() || this.hasFile();
    }

    public boolean hasVoices() {
        return voice > 0;
    }

    public boolean hasRealText() {
        return realText > 0;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Override
    public String toString() {
        // Lists counters and flags only; id lists, voice, audioUri and uuid are left out.
        return "ElementInfoBean{"
                + "image=" + image
                + ", table=" + table
                + ", text=" + text
                + ", checklist=" + checklist
                + ", card=" + card
                + ", video=" + video
                + ", collect=" + collect
                + ", hr=" + hr
                + ", bgFont=" + bgFont
                + ", link=" + link
                + ", tableMerged=" + tableMerged
                + ", uploadFile=" + uploadFile
                + ", calendar=" + calendar
                + ", realText=" + realText
                + ", cardDoc=" + cardDoc
                + ", isHasGraffiti=" + isHasGraffiti
                + ", isHasAsrText=" + isHasAsrText
                + ", asrTextLen=" + asrTextLen + '}';
    }
}
