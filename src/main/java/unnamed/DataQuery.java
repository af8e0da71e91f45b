package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Query contract. The first six methods read through a QuerySource and return List. The last three
 * take only specs and return ArrayList.
 */
public interface DataQuery {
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
