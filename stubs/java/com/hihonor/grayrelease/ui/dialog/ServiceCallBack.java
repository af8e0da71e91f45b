// Stand-in for the gray-release SDK's ServiceCallBack (outside code, no registry serves it): the user's answer to the
// update prompt.
package com.hihonor.grayrelease.ui.dialog;

import android.content.Context;

import com.hihonor.grayrelease.util.GrayReleaseConfig;

public interface ServiceCallBack {
    void submit(Context context, GrayReleaseConfig config);

    void cancel(Context context, GrayReleaseConfig config);
}
