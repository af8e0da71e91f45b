package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessByteRequest;
import com.hihonor.intellianalytics.unifiedaccess.http.HttpUtils;

import java.util.function.Consumer;

import okhttp3.MultipartBody;

/**
 * Adds each in-memory file it is given to a multipart body as a part named dataInfo. Kind 1 is the
 * only kind the code builds.
 */
public final class FileBytesConsumer implements Consumer<IntelliAccessByteRequest.FileBytesInfo> {
    public final MultipartBody.Builder builder;
    public final String dataInfo;
    public final int kind;

    public FileBytesConsumer(MultipartBody.Builder builder, String dataInfo, int kind) {
        this.builder = builder;
        this.dataInfo = dataInfo;
        this.kind = kind;
    }

    @Override
    public void accept(IntelliAccessByteRequest.FileBytesInfo fileBytesInfo) {
        HttpUtils.addFileBytes(builder, dataInfo, fileBytesInfo);
    }
}
