/*
 * Builds one index document for a collected item and declares the index schema it is written
 * against. getGlobalSchema starts from CommonItem's common schema and appends the mime type, path,
 * file and modify date forms. Each setter puts one value under a CommonItem key or one of this
 * class's three keys and returns the same object. self() returns this, so the setContent inherited
 * from CommonSchema also chains as a GlobalItem.
 */
package com.hihonor.searchservice.common.transport;

import com.hihonor.smartsearch.dev.index.IFile;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.LongFieldForm;
import com.hihonor.smartsearch.dev.index.StoreFieldForm;
import com.hihonor.smartsearch.dev.index.StringFieldForm;

import java.util.List;

/**
 * The index document of a collected item: a CommonItem with the item's path, file, mime type,
 * link, visibility and modify date. Each setter stores one field and hands the item back.
 */
public class GlobalItem extends CommonSchema<GlobalItem> {
    public static final String MIME_TYPE = "mimeType";

    public static final String PATH = "path";

    public static final String FILE = "file";

    private static final long serialVersionUID = 0L;

    public GlobalItem() {
    }

    public GlobalItem(IndexData data) {
        super(data);
    }

    /**
     * Returning this gives CommonSchema.setContent a GlobalItem to return, so it can sit in the
     * same chain as the setters below.
     */
    @Override
    public GlobalItem self() {
        return this;
    }

    /**
     * The common schema plus the fields only a global item has. A new list on every call, so
     * callers can append their own forms.
     */
    public static List<IndexForm> getGlobalSchema() {
        // The adds below change the list returned here, so CommonItem.getCommonSchema must hand
        // back a modifiable list or these calls would throw.
        List<IndexForm> schema = CommonItem.getCommonSchema();
        schema.add(new StringFieldForm(MIME_TYPE, IndexForm.Store.YES, IndexForm.Search.YES));
        // The path is stored with the document but declared Search.NO, so it comes back with a hit
        // but a query cannot match on it.
        schema.add(new StringFieldForm(PATH, IndexForm.Store.YES, IndexForm.Search.NO));
        // FILE is declared with StoreFieldForm, and unlike the other forms here it is given no
        // search or sort option; setFile puts an IFile under this key.
        schema.add(new StoreFieldForm(FILE));
        // The modify date is a long that can be sorted on but not searched, so hits can be ordered
        // by the value setModifyDate writes.
        schema.add(new LongFieldForm(CommonItem.MODIFY_DATE, IndexForm.Search.NO, IndexForm.Sort.YES));
        return schema;
    }

    public String getIdentifier() {
        // Reads back the value setIdentifier stored under CommonItem.IDENTIFIER, as a string.
        return getAsString(CommonItem.IDENTIFIER);
    }

    public GlobalItem setIdentifier(String identifier) {
        put(CommonItem.IDENTIFIER, identifier);
        return this;
    }

    public GlobalItem setDomain(String domain) {
        put(CommonItem.DOMAIN, domain);
        return this;
    }

    public GlobalItem setConversationId(String conversationId) {
        put(CommonItem.CONVERSATION_ID, conversationId);
        return this;
    }

    public GlobalItem setTitle(String title) {
        put(CommonItem.TITLE, title);
        return this;
    }

    public GlobalItem setDescription(String description) {
        put(CommonItem.DESCRIPTION, description);
        return this;
    }

    /**
     * The whole array goes under one CATEGORY key, not one field per entry.
     */
    public GlobalItem setCategory(String[] category) {
        put(CommonItem.CATEGORY, category);
        return this;
    }

    /**
     * The numeric creation date and its display string are separate fields, and neither setter
     * fills in the other.
     */
    public GlobalItem setDateCreate(long dateCreate) {
        put(CommonItem.DATE_CREATE, dateCreate);
        return this;
    }

    public GlobalItem setDateCreateDisplay(String dateCreateDisplay) {
        put(CommonItem.DATE_CREATE_DISPLAY, dateCreateDisplay);
        return this;
    }

    public GlobalItem setModifyDate(long modifyDate) {
        put(CommonItem.MODIFY_DATE, modifyDate);
        return this;
    }

    public GlobalItem setThumbnailData(String thumbnailData) {
        put(CommonItem.THUMBNAIL_DATA, thumbnailData);
        return this;
    }

    public GlobalItem setUrl(String url) {
        put(CommonItem.URL, url);
        return this;
    }

    public GlobalItem setVisible(boolean visible) {
        put(CommonItem.IS_VISIBLE, visible);
        return this;
    }

    public GlobalItem setExtensionFieldSecond(String value) {
        put(CommonItem.EXTENSION_FIELD_SECOND, value);
        return this;
    }

    /**
     * Writes the MIME_TYPE key, which getGlobalSchema declares as both stored and searchable.
     */
    public GlobalItem setMineType(String mimeType) {
        put(MIME_TYPE, mimeType);
        return this;
    }

    public GlobalItem setPath(String path) {
        put(PATH, path);
        return this;
    }

    public GlobalItem setFile(IFile file) {
        put(FILE, file);
        return this;
    }
}
