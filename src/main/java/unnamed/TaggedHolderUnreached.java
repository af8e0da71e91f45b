package unnamed;

// A kind of TaggedHolder that nothing in the app builds: kind 2, the RawDataCallback that
// onDataReceived serves. Only ImageUploadCallback builds a TaggedHolder of kind 2, and nothing
// constructs an ImageUploadCallback (its StreamReader callback stands nowhere in the tree).
// onDataReceived was moved here unchanged, and TaggedHolder no longer implements RawDataCallback.
// This file stays out of the build (see README).

import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;

import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaggedHolderUnreached implements RawDataCallback {
    public Object primary; // TaggedHolder.primary
    public Object secondary; // TaggedHolder.secondary

    // (TaggedHolder.onDataReceived, kind 2)
    @Override
    public void onDataReceived(ImRawDataResp resp, boolean flag) {
        // secondary must be an ImageUploadCallback, and primary is the list handed through to
        // onResult.
        ImageUploadCallback uploadCallback = (ImageUploadCallback) this.secondary;
        if (resp != null && ExpressUtil.isExpressCategory(resp.getCategory(), resp.getSubCategory())) {
            // processExpress receives the value as it was before it is set to true.
            ExpressUtil.processComeinData(uploadCallback.item, resp, CommonUtilMethod.analysisPending);
            CommonUtilMethod.analysisPending = true;
        }
        // onResult runs on every call, including a null or non-express resp.
        uploadCallback.callback.onResult(uploadCallback.taskId, (List) this.primary, resp, flag);
    }
}
