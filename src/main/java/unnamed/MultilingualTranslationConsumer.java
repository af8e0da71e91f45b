/*
 * Consumer that applies one lifecycle call to each MultilingualTranslationImpl it receives,
 * through static helpers on the captured MultilingualTranslationOfflineImpl. Action 0 closes, 1
 * cancels and any other code stops. The action is final, so one instance always performs the same
 * call.
 */
package unnamed;

import com.hihonor.intelligent.multilingualtranslation.impl.MultilingualTranslationOfflineImpl;
import com.hihonor.voicekit.multilingualtranslation.service.MultilingualTranslationImpl;

import java.util.function.Consumer;

public final class MultilingualTranslationConsumer implements Consumer {
    public final int action;
    public final MultilingualTranslationOfflineImpl offlineImpl;

    public MultilingualTranslationConsumer(MultilingualTranslationOfflineImpl multilingualTranslationOfflineImpl, int action) {
        this.action = action;
        this.offlineImpl = multilingualTranslationOfflineImpl;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.action;
        MultilingualTranslationOfflineImpl multilingualTranslationOfflineImpl = this.offlineImpl;
        // The argument must be a MultilingualTranslationImpl or null; any other type throws
        // ClassCastException before the switch runs.
        MultilingualTranslationImpl multilingualTranslationImpl = (MultilingualTranslationImpl) obj;
        switch (action) {
            case 0:
                MultilingualTranslationOfflineImpl.invokeClose(multilingualTranslationOfflineImpl, multilingualTranslationImpl);
                return;
            case 1:
                MultilingualTranslationOfflineImpl.invokeCancel(multilingualTranslationOfflineImpl, multilingualTranslationImpl);
                return;
            default:
                MultilingualTranslationOfflineImpl.invokeStop(multilingualTranslationOfflineImpl, multilingualTranslationImpl);
                return;
        }
    }
}
