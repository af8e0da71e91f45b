// Stand-in for the gray release SDK's ServiceCallBack.
package com.hihonor.grayrelease.ui.dialog;

public interface ServiceCallBack {
}
