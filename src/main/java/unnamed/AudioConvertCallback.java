/*
 * Adapts an audio conversion listener to a cancellable callback. A success forwards the result's
 * file path to onResult, while reportError logs the message and hands a fixed exception to
 * onError.
 */
package unnamed;

public final class AudioConvertCallback implements AudioConvertListener {
    public final CancellableCallback callback;

    public AudioConvertCallback(CancellableCallback cancellableCallback) {
        this.callback = cancellableCallback;
    }

    public final void reportError(String str) {
        Logger4.error("AudioUtils", "convertChannelAndFormat error: " + str);
        // The raw error text goes only to the log; the callback always receives this same generic
        // message.
        Exception exception = new Exception("音频文件格式不支持。");
        this.callback.onError(exception);
    }

    @Override // unnamed.AudioConvertListener
    public void onSuccess(AudioConvertResult result) {
        Logger4.info("AudioUtils", "onSuccess result: " + result);
        String str = result.filePath;
        this.callback.onResult(str);
    }
}
