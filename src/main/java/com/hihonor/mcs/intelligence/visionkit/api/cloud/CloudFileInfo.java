/*
 * Holds a bitmap together with a list of files and a scale factor, as one mutable value with no
 * logic beyond getters and setters.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

/**
 * bitmap, 以及对应的file文件列表和缩放比例
 *
 */
public class CloudFileInfo {
    private Bitmap bitmap;
    private List<File> fileList;
    private float scale;

    /**
     * Arguments come in the order files, scale, bitmap; the list and bitmap references are stored
     * as given, with no copying or null checks.
     */
    public CloudFileInfo(List<File> files, float scale, Bitmap bitmap) {
        this.fileList = files;
        this.scale = scale;
        this.bitmap = bitmap;
    }

    /**
     * 获取bitmap
     *
     * @return bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 获取文件列表
     *
     * @return 文件列表
     */
    public List<File> getFileList() {
        return fileList;
    }

    public float getScale() {
        return scale;
    }

    /**
     * 设置bitmap
     *
     * @param bitmap bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
