package unnamed;

/**
 * Whether a document's text is over the 200K characters that the VLM summary accepts.
 */
public final class DocumentSizeChecker {
    private static final int MAX_CONTENT_LENGTH = 200000;

    private DocumentSizeChecker() {
    }

    public static boolean isLongDocument(String path) {
        return DocumentLengthUtil.getDocumentContentLength(path) > MAX_CONTENT_LENGTH;
    }
}
