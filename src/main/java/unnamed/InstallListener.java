/*
 * Abstract callback contract with no state or behaviour of its own; subclasses receive selection,
 * scaling, page and result events, text updates, progress and completion or failure notices.
 */
package unnamed;

public abstract class InstallListener {
    public abstract void setScale(String select, float scale);

    public abstract void onSelect(String select);

    public abstract void onDismiss(String log);

    public abstract void onPageEvent(int result, String data);

    public abstract void onResult(int result, String data);

    public abstract void resetState(String pkgName);

    public abstract void onTitleChanged(String title);

    public abstract void showMessage(String errorMsg);

    public abstract void onProgress(int errorCode);

    public abstract void onFinish();

    public abstract void onError(String errorMsg);

}
