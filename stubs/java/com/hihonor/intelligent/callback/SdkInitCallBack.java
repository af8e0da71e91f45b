// Stand-in for the voice kit's init callback (outside code, no registry serves it).
package com.hihonor.intelligent.callback;

public interface SdkInitCallBack {
    void result(int code, String msg);
}
