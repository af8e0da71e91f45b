/*
 * A mutable result object filled by BrainResultHelper.parseExecuteResult. It holds a result code,
 * a done flag, a page and page count, an ExistEnumBean with category and source string lists, and
 * a MemoryAttachEntity list. When a key is missing, fields keep their defaults: resultCode -1,
 * page and pages 0, objects null. parseExecuteResult never calls setDoneFlag.
 */
package com.hihonor.collectcenter.collect.memory;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;

import java.util.List;

public class BrainExecuteResult {
    private int resultCode = -1; // 默认
    private boolean isDoneFlag = false; // 默认
    private int page = 0; // 默认
    private int pages = 0; // 默认
    private ExistEnumBean existEnum = null;
    /**
     * Null unless a string "response" value was seen. After a Gson parse error it is an empty
     * list.
     */
    private List<MemoryAttachEntity> response = null;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setDoneFlag(boolean doneFlag) {
        this.isDoneFlag = doneFlag;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setExistEnum(ExistEnumBean existEnum) {
        this.existEnum = existEnum;
    }

    public void setResponse(List<MemoryAttachEntity> response) {
        this.response = response;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isDoneFlag() {
        return isDoneFlag;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public ExistEnumBean getExistEnum() {
        return existEnum;
    }

    public List<MemoryAttachEntity> getResponse() {
        return response;
    }

    /**
     * Gson fills this by field name, so the JSON keys must be "category" and "source".
     */
    public static class ExistEnumBean {
        private List<String> category = null;
        private List<String> source = null;

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public void setSource(List<String> source) {
            this.source = source;
        }

        public List<String> getCategory() {
            return category;
        }

        public List<String> getSource() {
            return source;
        }
    }
}
