/*
 * Tests an object with the check chosen by the code given at construction. Each branch casts the
 * argument to the class its check expects, so an object of another class throws
 * ClassCastException. Codes other than 0, 7, 8 and 9 always yield false.
 */
package unnamed;

import android.text.TextUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserComp;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.OnlineStatus;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.smartsearch.dev.index.IndexData;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import org.json.JSONObject;

// FilterPredicate2's codes 0 and 7 to 9, moved here because nothing constructs a FilterPredicate2
// with them. This file stays out of the build (see README).

public final class FilterPredicate2Unreached implements Predicate {
    /**
     * Fixed at construction and read on every call to test to pick the branch.
     */
    public final int type;

    public FilterPredicate2Unreached(int i) {
        this.type = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                // True for any AutoCollectAppInfo whose value is non-null, whatever that value is.
                return ((AutoCollectAppInfo) obj).value != null;
            case 7:
                // An empty state, or a mapping that yields null, gives false rather than throwing;
                // otherwise the mapped Boolean is unboxed as the result.
                return (Boolean) ((StartCallback) obj).state.map(new ExtractorFunction(0)).orElse(Boolean.FALSE);
            case 8:
                // The JsonElement check is left wholly to the index serializer.
                return IndexData.DSerializer.isValidElement((JsonElement) obj);
            case 9:
                // The list is cast raw, so its element type is not checked here.
                return OcrResultParserComp.isNotEmpty((List) obj);
            default:
                return false;
        }
    }
}
