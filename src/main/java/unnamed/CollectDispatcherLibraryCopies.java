// Out of the build (pom-excluded): CollectDispatcher.create, moved here unchanged. It copies a
// component registrar's factory (ComponentLookup, RegisteredPlugin, LibraryVersion); nothing in
// the app hands a CollectDispatcher to such a registrar.
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

abstract class CollectDispatcherLibraryCopies {
    public int type; // CollectDispatcher.type

    public Object create(ComponentLookup p1) {
        // Type 23 builds a ConvertedResult; every other type builds an ErrorConsumer.
        switch (this.type) {
            case 23:
                Context context = (Context) p1.get(Context.class);
                p1.setOf(RegisteredPlugin.class);
                return new ConvertedResult(0);
            default:
                Object sentinel = ErrorConsumer.sentinel;
                Set versions = p1.setOf(LibraryVersion.class);
                // Action2.instance is set at most once. The second check, made under the Action2
                // class lock, stops two threads from both creating it.
                if (Action2.instance == null) {
                    synchronized (Action2.class) {
                        if (Action2.instance == null) {
                            Action2 action = new Action2(0);
                            new HashSet<>();
                            Action2.instance = action;
                        }
                    }
                }
                ErrorConsumer consumer = new ErrorConsumer();
                Iterator it2 = versions.iterator();
                while (it2.hasNext()) {
                    String name = ((LibraryVersion) it2.next()).libraryName;
                    it2.hasNext();
                }
                return consumer;
        }
    }

}
