/*
 * An abstract holder for an app page's text, page number and id.
 */
package unnamed;

/**
 * 页面内容参数（实体类）
 */
public abstract class PageEntry {

    /**
     * app的页面内容
     */
    public String text;
    /**
     * app的页码
     */
    public String pageNum;
    public long id;

}
