/*
 * Binder interface with one call that takes a request Bundle and an IFilesRequestCallback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface IRequestCurrentFiles extends IInterface {
    void requestCurrentFiles(Bundle bundle, IFilesRequestCallback callback);
}
