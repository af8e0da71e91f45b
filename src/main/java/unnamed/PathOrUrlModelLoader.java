/*
 * A Glide model loader that adapts two model types before handing them to the delegate. With type
 * 0, a string path or URI becomes a Uri; with any other type, a URL is wrapped in WebImageUrl.
 * handles accepts every model, so strings that cannot be loaded are turned away later, when
 * buildLoadData returns null.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
public final class PathOrUrlModelLoader implements ModelLoader {
    public final int type;
    public final ModelLoader delegate;

    public PathOrUrlModelLoader(ModelLoader modelLoader2, int i) {
        this.type = i;
        this.delegate = modelLoader2;
    }

    @Override
    public final UnitValue2 buildLoadData(Object obj, int i, int i2, Options options) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                boolean isEmpty = TextUtils.isEmpty(str);
                Uri uri = null;
                if (!isEmpty) {
                    // A leading slash marks an absolute file path. A string with no scheme, such
                    // as photos/a.jpg, is also treated as a file. A string with a scheme keeps its
                    // parsed form.
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        Uri parse = Uri.parse(str);
                        uri = parse.getScheme() == null ? Uri.fromFile(new File(str)) : parse;
                    }
                }
                // Empty strings, and URIs that the delegate does not handle, yield null, which
                // means no load data.
                if (uri != null) {
                    ModelLoader modelLoader2 = this.delegate;
                    if (modelLoader2.handles(uri)) {
                        return modelLoader2.buildLoadData(uri, i, i2, options);
                    }
                }
                return null;
            default:
                URL url = (URL) obj;
                return this.delegate.buildLoadData(new WebImageUrl(url), i, i2, options);
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }
}
