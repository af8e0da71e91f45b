/*
 * Builds a search query in two stages. Kind 0 turns a query builder into a bool query and hands
 * the bool builder to a copy of this function with kind 1. That copy adds four must clauses: a
 * MappingFunction clause, a QueryFunction clause over values, and TermQueryFunction clauses for
 * firstTerm and secondTerm.
 */
package unnamed;

import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;

import java.util.List;
import java.util.function.Function;

public final class QueryBuilderFunction2 implements Function {
  public final int kind;
  public final List values;
  public final String firstTerm;
  public final String secondTerm;

  public QueryBuilderFunction2(List list, String str, int i, String str2) {
    this.kind = i;
    this.values = list;
    this.firstTerm = str;
    this.secondTerm = str2;
  }

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        Query.Builder builder = (Query.Builder) obj;
        return builder.bool(new QueryBuilderFunction2(this.values, this.firstTerm, 1, this.secondTerm));
      default:
        // Any kind other than 0 takes this path.
        return ((BoolQuery.Builder) obj).must(new MappingFunction(28)).must(new QueryFunction(2, this.values)).must(new TermQueryFunction(this.firstTerm, 23)).must(new TermQueryFunction(this.secondTerm, 24));
    }
  }
}
