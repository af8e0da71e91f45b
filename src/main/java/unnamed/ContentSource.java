/*
 * Combines the element and descriptor roles with a title, subtitle, items, an enabled flag and a
 * per-view-model match test.
 */
package unnamed;

import java.util.Collection;

public interface ContentSource extends ContentElement, ContentDescriptor {
    String getTitle();

    String getSubtitle();

    boolean matches(BaseViewModel item);

    Collection getItems();

    boolean isEnabled();
}
