package unnamed;

// Kinds 2 and 4 of DatabaseQueryCallable.call, which nothing in the app builds (callers pass 0, 1,
// 3 and 5 only). The bodies were moved here unchanged; DatabaseQueryCallable keeps the cases as
// plain returns. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class DatabaseQueryCallableUnreached {
    public CollectManager2 repository; // DatabaseQueryCallable.repository
    public String keyword; // DatabaseQueryCallable.keyword

    // (cases of DatabaseQueryCallable.call)
    public final Object call(int queryId) {
        switch (queryId) {
        case 2:
            // Delegates entirely to the DAO; the keyword is passed as given, null included.
            return ( ( WorkSpaceItemDaoImpl ) repository.database.workSpaceItemDao() ).queryWithKeyword( keyword );
        case 4:
            SetMappingTransaction setmappingtransaction = new
                 SetMappingTransaction( repository, keyword, 3 );

            // Runs the whole set update atomically. Any exception propagates out of call(), so
            // true is returned only after the transaction finished.
            repository.database.runInTransaction( setmappingtransaction );
            return Boolean.valueOf( true );
        default:
            return null;
        }
    }
}
