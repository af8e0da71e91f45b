package com.hihonor.aipluginengine.vision.common.decode;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;

import java.io.IOException;
import java.util.List;

/**
 * Video file processing tool class
 */
public class MediaUtil {
    /**
     * Returned by getVideoFrameRate when no video track declares KEY_FRAME_RATE or the file cannot
     * be opened.
     */
    private static final int DEFAULT_FRAME_RATE = 30;

    private static final String TAG = "MediaUtil";

    private String mVideoFile;

    private MediaMetadataRetriever mRetriever;

    private String mFileLength;

    private String mFrameCount;

    private String mRotation;

    /**
     * Construction method.
     *
     * @param videoFilePath Video file
     */
    public MediaUtil(String videoFilePath) {
        if (TextUtils.isEmpty(videoFilePath)) {
            RunLog.e(TAG, "videoFilePath is null");
        }
        mVideoFile = videoFilePath;
        mRetriever = new MediaMetadataRetriever();
        // Metadata is read once here and cached as strings. The getters parse these cached values
        // and never query the retriever again.
        try {
            mRetriever.setDataSource(videoFilePath);
        } catch (RuntimeException ex) {
            release();
            throw ex;
        }

        // 第九个位置的参数是视频的时长（毫秒），例如:8013
        mFileLength = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // 第32个位置的参数是视频的帧数，如:119
        mFrameCount = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        // 第24个位置的参数是视频的方向（0顺时针90，180，270）
        mRotation = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    /**
     * Decode frame
     *
     * @param time Time unit us
     * @return Frame corresponding bitmap
     */
    public Bitmap decodeFrame(long time) {
        if (mRetriever == null) {
            return null;
        }
        // OPTION_CLOSEST_SYNC returns the sync frame nearest the time, not always the exact frame.
        // Time is in microseconds, so 2 s is 2000000.
        Bitmap bit = mRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        return bit;
    }

    /**
     * Acquisition file time length
     *
     * @return Duration in milliseconds
     */
    public String getFileLength() {
        // A missing duration is reported as "0" rather than null, so callers can parse the result
        // directly.
        if (TextUtils.isEmpty(mFileLength)) {
            // 设置默认值
            return "0";
        }
        return mFileLength;
    }

    /**
     * Obtain the number of video frames
     *
     * @return Number of frames, 0 when the metadata is missing
     */
    public int getFrameCount() {
        int frameCount = 0;
        if (TextUtils.isEmpty(mFrameCount)) {
            return frameCount;
        }
        // Only null or empty metadata maps to 0. Non-numeric text makes parseInt throw
        // NumberFormatException.
        frameCount = Integer.parseInt(mFrameCount);
        return frameCount;
    }

    /**
     * Get a specified number of frame images
     *
     * @param startIndex Initial frame index
     * @param numFrames Number of frames to be retrieved
     * @return Image collection
     */
    public List<Bitmap> getFrames(int startIndex, int numFrames) {
        if (mRetriever == null) {
            return null;
        }
        List<Bitmap> bitmaps = null;
        bitmaps = mRetriever.getFramesAtIndex(startIndex, numFrames);
        return bitmaps;
    }

    /**
     * Get video rotation angle
     *
     * @return Video rotation angle, unprocessed files are 0
     */
    public int getRotation() {
        int rotation = 0;
        if (TextUtils.isEmpty(mRotation)) {
            return rotation;
        }
        rotation = Integer.parseInt(mRotation);
        return rotation;
    }

    /**
     * Obtaining the frame rate of a video file
     *
     * @return Frame rate
     */
    public int getVideoFrameRate() {
        MediaExtractor mediaExtractor = new MediaExtractor();
        int frameRate = DEFAULT_FRAME_RATE;
        try {
            // 设置需要解析的媒体文件
            mediaExtractor.setDataSource(mVideoFile);

            // 获取媒体文件包含音频、视频的数量
            int numTracks = mediaExtractor.getTrackCount();
            // Every video track is checked. If several declare a frame rate, the last one wins.
            for (int iIndex = 0; iIndex < numTracks; iIndex++) {
                // 获取音频/视频对应的格式
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(iIndex);

                // 获得帧率
                if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    // KEY_FRAME_RATE	-> 帧率
                    if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException ex) {
            // The default of 30 is returned when the file cannot be opened.
            RunLog.e(TAG, "获取帧率异常！");
        } finally {
            // 释放MediaExtractor占用的资源
            mediaExtractor.release();
        }
        return frameRate;
    }

    /**
     * Release resources
     */
    public void release() {
        // A second call does nothing. After release, decodeFrame and getFrames return null.
        if (mRetriever == null) {
            return;
        }
        try {
            // 释放MediaMetadataRetriever占用的资源
            mRetriever.release();
        } catch (IOException exp) {
            RunLog.e(TAG, "释放MediaMetadataRetriever异常！");
        }
        // 释放帧捕获器，防止内存泄露
        mRetriever = null;
    }
}
