/*
 * A static initializer picks a main-dispatcher factory and builds a LooperDispatcher on a handler
 * for the main Looper. If no factory is found or the main looper is missing, class initialization
 * throws. The class then cannot be used, and MAIN_DISPATCHER is never set.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {

    public static final MainDispatcherBase MAIN_DISPATCHER;

    static {
        int processorCount = CpuInfo.processorCount;
        Object best = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // The candidate list holds exactly one MaxSizeProvider; any failure while building it
            // is rethrown as ServiceConfigurationError.
            iterator = Arrays.asList(new MaxSizeProvider[]{new MaxSizeProvider()}).iterator();
        } catch (Throwable cause) {
            throw new ServiceConfigurationError(cause.getMessage(), cause);
        }
        NullChecks.requireNonNullParameter(iterator, "<this>");
        IterableAdapter adapter = new IterableAdapter(iterator, 2);
        Iterator listIterator = ((Iterable) SequenceUtils.toList(new SequenceWrapper(adapter))).iterator();
        // Keeps the candidate with the largest maxSize. The strict comparison means ties keep the
        // earlier one: sizes 1, 3, 3 pick the second.
        if (listIterator.hasNext()) {
            best = listIterator.next();
            if (listIterator.hasNext()) {
                int bestSize = ((MaxSizeProvider) best).maxSize();
                do {
                    Object candidate;
                    Object next = candidate = listIterator.next();
                    int size = ((MaxSizeProvider) candidate).maxSize();
                    if (bestSize < size) {
                        best = next;
                        bestSize = size;
                    }
                } while (listIterator.hasNext());
            }
        }
        MaxSizeProvider factory = (MaxSizeProvider) best;
        // best stays null only when the candidate list is empty.
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        LooperDispatcher dispatcher;
        try {
            factory.getClass();
            // The main looper is needed for the handler; if it is absent, the exception is
            // rethrown from the catch and class initialization fails.
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                throw new IllegalStateException("The main looper is not available");
            }
            dispatcher = new LooperDispatcher(AsyncHandlers.create(mainLooper));
        } catch (Throwable th) {
            factory.getClass();
            throw th;
        }
        MAIN_DISPATCHER = dispatcher;
    }
}
