/*
 * Holds one collected content entry, whose identity for equals and hashCode rests only on id.
 */
package unnamed;

import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;

import java.util.ArrayList;
import java.util.Objects;

public final class ContentItem {
    public String id;
    public String source;
    public String category;
    public String title;
    public String content;
    public ArrayList imageList;
    public String url;
    public String date;
    public String author;
    public ImageBean firstImage;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContentItem.class != obj.getClass()) {
            return false;
        }
        ContentItem contentItem = (ContentItem) obj;
        String str = this.id;
        if (str == null) {
            return false;
        }
        return str.equals(contentItem.id);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id);
    }

    public void setFirstImage(ImageBean firstImage) {
        this.firstImage = firstImage;
    }
}
