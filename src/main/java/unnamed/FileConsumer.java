package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.http.HttpUtils;

import java.io.File;
import java.util.function.Consumer;

import okhttp3.MultipartBody;

/**
 * Adds each file it is given to a multipart body as a "dataFile" part. Kind 1 is the only kind the
 * code builds.
 */
public final class FileConsumer implements Consumer<File> {
    public final MultipartBody.Builder builder;
    public final int kind;

    public FileConsumer(MultipartBody.Builder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void accept(File file) {
        HttpUtils.addFile(builder, file);
    }
}
