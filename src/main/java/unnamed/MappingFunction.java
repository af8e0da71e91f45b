/*
 * A single Function implementation whose behaviour is chosen by kind. A switch selects one small
 * mapping: reading a field from a database or device entity, turning an Integer into a String,
 * streaming a list, or configuring a search query builder. The input has to match the type cast
 * for the chosen kind, or a ClassCastException is thrown. Any kind without a case, that is 6 to 9,
 * 12 to 18, negatives and values above 28, falls to the default.
 */
package unnamed;

import android.net.NetworkCapabilities;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.intelligent.voicesdk.adapter.PluginUtils;
import com.hihonor.smartsearch.dev.querydsl.FieldValue;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.querydsl.sort.SortOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class MappingFunction implements Function {

    /**
     * Fixed at construction, so one instance always applies the same mapping.
     */
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                // Kinds 0 and 4 both return the property key.
                PersonalInfoPropertyEntity b = (PersonalInfoPropertyEntity) o;
                return b.propertyKey;
            case 1:
                List list = (List) o;
                return list.stream();
            case 2:
                // The cast still checks that the input is a String. Each call returns a new empty
                // list.
                String type = (String) o;
                return new ArrayList();
            case 3:
                PersonalInfoEntity personalInfo = (PersonalInfoEntity) o;
                return personalInfo.sortOrder;
            case 4:
                PersonalInfoPropertyEntity d = (PersonalInfoPropertyEntity) o;
                return d.propertyKey;
            case 5:
                MemoryAttachEntity e = (MemoryAttachEntity) o;
                return e.memoryId;
            case 10:
                NetworkCapabilities networkCapabilities = (NetworkCapabilities) o;
                return PluginUtils.a(networkCapabilities);
            case 11:
                DeviceInfo deviceInfo = (DeviceInfo) o;
                return deviceInfo.getUdidId();
            case 19:
                WorkSpaceItemEntity item = (WorkSpaceItemEntity) o;
                return item.item_uuid;
            case 20:
                Integer number = (Integer) o;
                return String.valueOf(number);
            case 21:
                ItemSetEntity itemSet = (ItemSetEntity) o;
                return itemSet.type;
            case 22:
                WorkSpaceItemEntityMini itemMini = (WorkSpaceItemEntityMini) o;
                return itemMini.item_type;
            case 23:
                String s = (String) o;
                return FieldValue.of(s);
            case 24:
                Query.Builder builder = (Query.Builder) o;
                // Nests a kind 26 instance, so the resulting query is a term query on the field
                // "domain" with a fixed value.
                return builder.term(new MappingFunction(26));
            case 25:
                SortOptions.Builder builder1 = (SortOptions.Builder) o;
                return builder1.field(new SearchResultMapper(0));
            case 26:
                TermQuery.Builder builder2 = (TermQuery.Builder) o;
                return builder2.field("domain").value("com.hihonor.collectcenter");
            case 27:
                Query.Builder builder3 = (Query.Builder) o;
                return builder3.bool(new SearchResultMapper(4));
            case 28:
                Query.Builder builder4 = (Query.Builder) o;
                return builder4.term(new SearchResultMapper(2));
            // Reached for every kind without a case above. The input is cast to Query.Builder.
            default:
                Query.Builder builder5 = (Query.Builder) o;
                return builder5.term(new SearchResultMapper(1));
        }
    }
}
