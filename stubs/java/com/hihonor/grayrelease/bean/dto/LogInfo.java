// Stand-in for the gray release SDK's LogInfo: one state change of a gray-release task, as sent to
// the log service.
package com.hihonor.grayrelease.bean.dto;

public class LogInfo {
    private final String traceId;
    private final String taskCode;
    private final String appPackage;
    private final long appVersion;
    private final int state;
    private final long time;

    public LogInfo(String traceId, String taskCode, String appPackage, long appVersion, int state, long time) {
        this.traceId = traceId;
        this.taskCode = taskCode;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.state = state;
        this.time = time;
    }

    public String getTraceId() {
        return traceId;
    }
}
