/*
 * Function that builds one part of a search query from a field name and a list of values, with
 * type choosing the part. Types 0 and 1 hand off to NestedFieldForm helpers for a Query builder or
 * a NestedQuery builder. Type 2 turns a Query builder into a bool query by passing a new instance
 * of type 3. Any other type is the default branch, which adds three must clauses to a BoolQuery
 * builder: a preset clause, a clause over the values and a field match.
 */
package unnamed;

import com.hihonor.smartsearch.dev.index.NestedFieldForm;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.NestedQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;

import java.util.List;
import java.util.function.Function;

public final class FieldQueryFunction implements Function {
    
    public final int type;
    public final String fieldName;
    public final List values;
    
    public FieldQueryFunction(String fieldName, List values, int type) {
        this.type = type;
        this.fieldName = fieldName;
        this.values = values;
    }
    
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return NestedFieldForm.g(this.fieldName, this.values, (Query.Builder) obj);
            case 1:
                return NestedFieldForm.h(this.fieldName, this.values, (NestedQuery.Builder) obj);
            case 2:
                // The type-3 instance built here is applied to the BoolQuery builder and takes the
                // default branch.
                return ((Query.Builder) obj).bool(new FieldQueryFunction(this.values, this.fieldName, 3));
            default:
                return ((BoolQuery.Builder) obj).must(new PresetQueryFunction(29)).must(new QueryFunction(3, this.values)).must(new FieldMatchFunction(this.fieldName, 25));
        }
    }
    
    /**
     * Same as the other constructor, with the first two arguments in the opposite order.
     */
    public FieldQueryFunction(List values, String fieldName, int type) {
        this.type = type;
        this.values = values;
        this.fieldName = fieldName;
    }
}
