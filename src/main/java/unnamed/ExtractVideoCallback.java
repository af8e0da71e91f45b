package unnamed;

import java.util.List;

/**
 * The callback of one video url extraction: logs the result and hands it to the delegate, the
 * caller that asked for the urls.
 */
public final class ExtractVideoCallback implements VideosCallback {
    public final VideosCallback delegate;

    public ExtractVideoCallback(VideosCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void checkOk(List<String> videoPlayUrls) {
        Logger4.debug("VideoUtils", "extractVideoUrls: " + videoPlayUrls.size() + " urls");
        if (this.delegate != null) {
            this.delegate.checkOk(videoPlayUrls);
        }
    }
}
