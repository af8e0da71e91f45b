package unnamed;

// KitConfig's kind 24, moved here because nothing constructs it (no caller passes an EditTextHelper
// and a FragmentManager) and EditTextHelper is written nowhere. This file stays out of the build
// (see README).

public final class KitConfigUnreached {
    public final int type;

    /**
     * Both arguments are ignored; only type 24 is recorded.
     */
    public KitConfigUnreached(EditTextHelper internalResourceBundle, androidx.fragment.app.FragmentManager fragmentManager) {
        this.type = 24;
    }
}
