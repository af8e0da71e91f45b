/*
 * Gives one empty, overridable hook per fragment lifecycle event, so subclasses override only the
 * events they care about. Each hook receives the FragmentManager and the Fragment involved. Some
 * hooks also pass a Context, the created View or a Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment lifecycle callbacks of a {@link FragmentManager}; every method does nothing by default.
 */
public abstract class FragmentLifecycleCallbacks {

    public void onFragmentPreAttached(@NonNull FragmentManager fm,
                                      @NonNull Fragment f, @NonNull Context context) {
    }

    public void onFragmentAttached(@NonNull FragmentManager fm,
                                   @NonNull Fragment f, @NonNull Context context) {
    }

    /**
     * savedInstanceState is nullable here and in the other creation hooks, so overrides must check
     * it before reading it.
     */
    public void onFragmentPreCreated(@NonNull FragmentManager fm,
                                     @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
    }

    public void onFragmentCreated(@NonNull FragmentManager fm,
                                  @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
    }

    /**
     * This hook is deprecated, so overriding it draws a compiler warning; it still does nothing
     * here.
     */
    @Deprecated
    public void onFragmentActivityCreated(@NonNull FragmentManager fm,
                                          @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
    }

    /**
     * The created View is passed as v and is non-null.
     */
    public void onFragmentViewCreated(@NonNull FragmentManager fm,
                                      @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
    }

    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
    }

    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
    }

    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
    }

    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
    }

    /**
     * outState is non-null and is the bundle an override writes its saved values into.
     */
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm,
                                            @NonNull Fragment f, @NonNull Bundle outState) {
    }

    public void onFragmentViewDestroyed(@NonNull FragmentManager fm,
                                        @NonNull Fragment f) {
    }

    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
    }

    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
    }
}
