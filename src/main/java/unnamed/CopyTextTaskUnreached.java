package unnamed;

// Kind 1 of CopyTextTask, which nothing in the app builds: the clip intent hand-off of a
// ComponentActivity (its constructor CopyTextTask(ComponentActivity, String, String, String,
// ArrayList) has no caller). The body was moved here unchanged and CopyTextTask keeps the case as
// a plain return. Kind 11 (the old default branch, built only by CollectTaskUnreached) was moved
// here the same way. This file stays out of the build (see README).

import android.app.Activity;
import android.content.Intent;
import androidx.activity.ComponentActivity;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CopyTextTaskUnreached {
    public Object first; // CopyTextTask.first
    public Object second; // CopyTextTask.second
    public Object third; // CopyTextTask.third
    public Object fourth; // CopyTextTask.fourth
    public Object fifth; // CopyTextTask.fifth

    // (cases of CopyTextTask.run)
    public final void run(int kind) {
        switch (kind) {
            case 1: {
                Activity activity = (ComponentActivity) this.first;
                Intent intent = activity.getIntent();
                String text = (String) this.fourth;
                // A null text is passed on as an empty string, so the handler never gets null.
                String safeText = text == null ? "" : text;
                ClipIntentHandler.handle(activity, intent, (String) this.third, (String) this.second, safeText, (ArrayList) this.fifth);
                return;
            }
            // The flags set picks the query. With 1 but not 0, the query uses the flag-one types.
            // With 0 but not 1, it uses the flag-zero types plus a by-flags query. With both, or
            // an empty set, only the by-flags query runs.
            case 11: {
                WorkSpaceItemRepository repository = (WorkSpaceItemRepository) this.first;
                // The values are boxed as Integer so contains() matches Integer elements. A Long 0
                // would never match.
                Integer zero = 0;
                HashSet flags = (HashSet) this.fifth;
                boolean containsZero = flags.contains(zero);
                Integer one = 1;
                AppDatabase database = (AppDatabase) this.second;
                String key = (String) this.third;
                List list = (List) this.fourth;
                if (!containsZero && flags.contains(one)) {
                    HashSet types = WorkSpaceItemRepository.typesForFlagOne();
                    repository.items = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).queryItems(key, list, types, flags);
                } else if (flags.contains(zero) && !flags.contains(one)) {
                    HashSet types = WorkSpaceItemRepository.typesForFlagZero();
                    HashSet onlyOne = new HashSet<>();
                    onlyOne.add(one);
                    (repository.items = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).queryItems(key, list, types, onlyOne))
                            .addAll(((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).queryItemsByFlags(key, list, flags));
                } else {
                    repository.items = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).queryItemsByFlags(key, list, flags);
                }
                return;
            }
            default:
                return;
        }
    }
}
