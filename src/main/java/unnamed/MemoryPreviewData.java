package unnamed;

/**
 * The data of a memory preview page, as MemoryPreviewFragment declares it. The fragment reads
 * nothing from it yet.
 */
public final class MemoryPreviewData {
}
