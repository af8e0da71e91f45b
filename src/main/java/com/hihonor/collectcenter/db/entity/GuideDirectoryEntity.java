/*
 * Directory entry pairing a text with a page number, which is kept as a string, in PageEntry
 * fields.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.PageEntry;

public class GuideDirectoryEntity extends PageEntry {

    public GuideDirectoryEntity() {

    }

    public GuideDirectoryEntity(String text, String pageNum) {
        this.text = text;
        this.pageNum = pageNum;
    }


}
