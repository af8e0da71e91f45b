/*
 * Declares one callback that receives the Bitmap.Config to use as the default.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapConfigurable {

	public void setDefaultBitmapConfig(Bitmap.Config config);

}
