package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

// InitTask's ids 4, 5, 13 and 14, moved here unchanged: they copy AndroidX internals (AppCompat's
// stored-locale sync and ProfileInstaller's delayed install steps) that nothing in the app
// constructs an InitTask for. This file stays out of the build (see README).

public abstract class InitTaskLibraryCopies implements Runnable {
    public final Context context;
    public final int taskId;

    public InitTaskLibraryCopies(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        Context context = this.context;
        switch (i) {
            case 4:
                AppCompatDelegate.a(context);
                return;
            case 5:
                AppCompatDelegate.b(context);
                return;
            case 13:
                ProfileInstallerInitializer.d(context);
                return;
            case 14:
                ProfileInstallerInitializer.c(context);
                return;
            default:
        }
    }
}
