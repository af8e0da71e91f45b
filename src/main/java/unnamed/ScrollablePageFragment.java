package unnamed;

/**
 * A page of the memory preview that can scroll its own content (MemoryPreviewFragment
 * scrollCurrentPage).
 */
public interface ScrollablePageFragment {
    void scrollToOffset(int offset);
}
