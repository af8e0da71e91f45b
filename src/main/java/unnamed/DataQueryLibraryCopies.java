// Out of the build (pom-excluded): the members of DataQuery, moved here unchanged. They copy
// kotlin-reflect's annotation-loader contract; nothing in the app calls them, and their spec types
// (QuerySource, CriteriaSpec, FilterSpec, RangeSpec, AllSpec, SortSpec, KeySpec, ContainerSpec) are
// written nowhere.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Query contract. The first six methods read through a QuerySource and return List. The last three
 * take only specs and return ArrayList.
 */
interface DataQueryLibraryCopies {
    List queryByCriteria(QuerySource querySource, CriteriaSpec criteriaSpec);

    List queryByOwner(QuerySource querySource, FilterSpec filterSpec);

    List queryPage(QuerySource querySource, ElementKey2 elementKey2, int kind);

    List queryFirst(QuerySource querySource, ElementKey2 elementKey2, int kind);

    List queryRange(QuerySource querySource, ElementKey2 elementKey2, int kind, int index, RangeSpec rangeSpec);

    List queryByFilter(QuerySource querySource, FilterSpec filterSpec);

    ArrayList queryAll(AllSpec allSpec, SortSpec sortSpec);

    ArrayList queryByKey(KeySpec keySpec, SortSpec sortSpec);

    ArrayList queryAllSorted(ContainerSpec containerSpec);
}
