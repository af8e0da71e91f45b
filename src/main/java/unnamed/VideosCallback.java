package unnamed;

import java.util.List;

/**
 * Receives the video play urls that WebViewActivity collected from a page.
 */
public interface VideosCallback {
    void checkOk(List<String> videoPlayUrls);
}
