// Stand-in for the gray release SDK's LogInfo.
package com.hihonor.grayrelease.bean.dto;

public class LogInfo {
}
