package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the per-package item counts of the current list (PackageStatInfo rows), with the
 * packages the filter holds.
 */
public interface PackageStatsLoadedCallback {
    void onPackagesLoaded(ArrayList filterPackages, List packageStats);
}
