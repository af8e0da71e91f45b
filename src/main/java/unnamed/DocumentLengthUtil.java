package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Length of the text a document holds, which the VLM summary checks before uploading it. Word
 * files (.docx) and plain text are read here, up to just past the 200K limit; for other formats
 * the text is not readable on the device, and -1 leaves the judgement to the server.
 */
public final class DocumentLengthUtil {
    private static final String TAG = "DocumentLengthUtil";
    private static final int READ_LIMIT = 200001;

    private DocumentLengthUtil() {
    }

    public static int getDocumentContentLength(String path) {
        String extension = CommonUtilMethod.getFileExtension(path);
        extension = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        switch (extension) {
            case "docx":
                return CommonUtils2.countDocxChars(path);
            case "txt":
            case "md":
            case "csv":
                return countTextChars(path);
            default:
                return -1;
        }
    }

    private static int countTextChars(String path) {
        int length = 0;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null && length < READ_LIMIT) {
                length += line.trim().length();
            }
        } catch (IOException e) {
            Logger4.logError(TAG, "read text failed: " + e.getMessage());
            return 0;
        }
        return length;
    }
}
