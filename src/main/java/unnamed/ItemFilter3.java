/*
 * Tests file items, gives each a title and describes the filter.
 */
package unnamed;

public interface ItemFilter3 {

    boolean accepts(FileItem item);

    String getTitle(FileItem item);

    String getDescription();
}
