package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * The video facts (video id, play urls, source, cover) kept for a video item, stored as
 * VideoInfo JSON under the item uuid in the "video_info" preferences. The video summary reads them
 * before it uploads the cover frame.
 */
public final class VideoInfoManager {
    private static volatile VideoInfoManager instance;

    private VideoInfoManager() {
    }

    public static VideoInfoManager getInstance() {
        if (instance == null) {
            synchronized (VideoInfoManager.class) {
                if (instance == null) {
                    instance = new VideoInfoManager();
                }
            }
        }
        return instance;
    }

    /** null when nothing is stored for the uuid. */
    public VideoInfo getVideoInfo(String uuid) {
        return VideoInfo.fromJson(AppUtils2.getPrefString(CollectCenterApplication.baseInstance, "video_info", uuid));
    }
}
