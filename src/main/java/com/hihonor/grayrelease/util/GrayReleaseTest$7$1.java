/*
 * Handles the result of starting an install for the runnable it belongs to. A non-zero code logs
 * the error, records 200010 both as a log entry and as the owner config's test state, and persists
 * the config. A zero code changes nothing.
 */
package com.hihonor.grayrelease.util;

import android.util.Log;

import com.hihonor.grayrelease.util.updator.AppUpdateUtils;

import unnamed.InlineHelpers;

class StartResultCallBack implements AppUpdateUtils.StartHandler {
                final StartResultRunnable owner;

                public StartResultCallBack(StartResultRunnable owner) {
                    this.owner = owner;
                }

                @Override
                public void startResult(int code, String message) {
                    if (code != 0) {
                        Log.i(GrayReleaseTest.TAG, "startResult error:" + code + message);
                        // The owner's context and config are read when the result arrives, not
                        // when this callback is built.
                        InlineHelpers.cacheGrayLog(this.owner.context, this.owner.config, this.owner.config.getTraceId(),
                                200010);
                        this.owner.config.setTestState(200010);
                        GrayReleaseTestUtils.cacheGrayTestInfo(this.owner.context, this.owner.config, GrayReleaseTest.mDownloadInstallListener);
                    }
                }
            }
