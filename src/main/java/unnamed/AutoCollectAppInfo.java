package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * An app in the auto collect list: its package, the label and icon shown for it, and whether auto
 * collect is on for it. Two entries for the same package are equal.
 */
public final class AutoCollectAppInfo {
    public final String packageName;
    public String label;
    public Drawable icon;
    public boolean enabled;

    public AutoCollectAppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AutoCollectAppInfo && Objects.equals(packageName, ((AutoCollectAppInfo) other).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
