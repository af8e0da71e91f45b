package unnamed;

/**
 * The data of a memory preview page, as MemoryPreviewFragment (previewData) and
 * WebUrlPreviewFragment (previewDataHolder) declare it. Neither fragment reads anything from it yet.
 */
public final class MemoryPreviewData {
}
