package unnamed;

// Not in the build: the BiConsumerAdapter default case (any kind other than 0 to 3), moved aside
// unchanged because nothing constructs it (verified with grep: only kinds 0, 1 and 3 are built) and
// the vision kit's StoryRecommender stands nowhere in the tree. BiConsumerAdapter keeps the case as
// a plain break.

import com.hihonor.mcs.intelligence.visionkit.api.StoryRecommender;

import java.util.ArrayList;

final class BiConsumerAdapterUnreached {
    public Object target;

    public final void accept(Object o, Object obj) {
        switch (0) {
            default: {
                ArrayList arrayList = (ArrayList) this.target;
                StoryRecommender.addScoredEntry(arrayList, (String) o, (Float) obj);
                break;
            }
        }
    }
}
