package unnamed;

/**
 * What the list inside a RelevantMemoryFragment calls back: a refresh loads the related memories
 * again (as the "relevantmemory_fragment_event_key_refresh" event does).
 */
public final class FragmentCallback implements Refreshable {
    public final RelevantMemoryFragment fragment;

    public FragmentCallback(RelevantMemoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void refresh() {
        this.fragment.loadRelatedMemoryData();
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public final void release() {
    }
}
