package unnamed;

// A task type of BackgroundTask6 that was a copy of library internals, moved here because it needs
// androidx emoji2's internal loader classes, which the app's code does not build, and nothing in
// the app builds a BackgroundTask6 of this type: the background load of the default emoji font
// (task type 27). This file stays out of the build (see README).

import androidx.emoji2.text.EmojiCompatInitializer;
import java.util.concurrent.ThreadPoolExecutor;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class BackgroundTask6LibraryCopies {
    public Object extra; // BackgroundTask6.extra
    public Object value; // BackgroundTask6.value
    public Object target; // BackgroundTask6.target

    // (case 27 of BackgroundTask6.run)
    public final void run(int taskType) {
         switch (taskType) {
            case 27: {
               EmojiLoadCallback callback = (EmojiLoadCallback) this.value;
               ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
               EmojiCompatInitializer.BackgroundDefaultLoader loader = (EmojiCompatInitializer.BackgroundDefaultLoader) this.target;
               loader.getClass();
               EmojiFontConfig config;
               Throwable error;
               try {
                  config = EmojiConfigFactory.create(loader.mContext);
                  // A device without an emoji font provider fails through the same path as any
                  // other error: onFailed, then executor shutdown.
                  if (config == null) {
                     throw new RuntimeException("EmojiCompat font provider not available on this device.");
                  }
               } catch (Throwable t) {
                  error = t;
                  callback.onFailed(error);
                  executor.shutdown();
                  return;
               }
               EmojiMetadataLoader metadataLoader = config.metadataLoader;
               try {
                  ((FontMetadataLoader) metadataLoader).setExecutor(executor);
                  // On success the executor stays running and is passed to the callback wrapper.
                  // It is shut down here only when loading throws.
                  metadataLoader.load(new androidx.emoji2.text.a(callback, executor));
                  return;
               } catch (Throwable t) {
                  error = t;
               }
               callback.onFailed(error);
               executor.shutdown();
               return;
            }
         }
    }
}
