package unnamed;

// A kind of DispatchRunnable7 that was a copy of library internals, moved here because it needs
// material's clear-text end icon delegate (ClearTextEndIconDelegate, itself a copy that nothing in
// the app constructs), and only that delegate built a DispatchRunnable7 of this kind (19). This file
// stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class DispatchRunnable7LibraryCopies implements Runnable {
    public final Object obj;
    public final int kind;

    public DispatchRunnable7LibraryCopies(Object obj, int kind) {
        this.obj = obj;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object obj = this.obj;
        switch (this.kind) {
            case 19:
                ((ClearTextEndIconDelegate) obj).animateEndIcon(true);
                return;
            default:
                return;
        }
    }
}
