// Stand-in for the vision kit's result holder (outside code, no registry serves it): a result
// code (0 is success) and the payload of one engine call.
package com.hihonor.mcs.intelligence.visionkit.data;

public class VisionResult<T> {
    private int resultCode;
    private T result;

    public VisionResult(int resultCode, T result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
