/*
 * Presents several CallHandler scopes as a single scope. Each lookup fans out across the array in
 * order. Lookups by name and descriptor lookups return one collection when there is exactly one
 * scope, and otherwise merge the results of all scopes. Name sets are unioned in first-seen order.
 * For classifiers, the first match that is not an expect declaration wins. debugName is used only
 * by toString.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChainedMemberScope implements CallHandler {
    public final String debugName;
    /**
     * The order of this array matters: collections are merged in array order, and the classifier
     * lookup keeps the earliest acceptable match.
     */
    public final CallHandler[] scopes;
    public static final Companion companion;

    static {
        companion = new Companion(null);
    }

    public ChainedMemberScope(String debugName, CallHandler[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public final Collection getContributedVariables(DeclarationName name, Location2 location) {
        CommonUtils3.requireNonNullParameter(name, "name");
        CallHandler[] memberScopeArr = this.scopes;
        // The switch avoids merging when it is not needed: no scopes gives the shared empty
        // collection, and one scope returns its result directly, unwrapped.
        switch(memberScopeArr.length) {
            case 0: {
                return EmptyCollections.INSTANCE;
            }
            case 1: {
                return memberScopeArr[0].getContributedVariables(name, location);
            }
            default: {
                // Starts at null so that mergeCollections builds up the result; if it is still
                // null after the loop, the empty set holder is returned rather than null.
                Collection coll = null;
                for(int i = 0; i < memberScopeArr.length; ++i) {
                    coll = SystemUtils.mergeCollections(coll, memberScopeArr[i].getContributedVariables(name, location));
                }

                return coll == null ? EmptySetHolder.INSTANCE : coll;
            }
        }
    }

    @Override
    public final Set getVariableNames() {
        // A LinkedHashSet drops names repeated across scopes while keeping the order in which they
        // were first seen.
        LinkedHashSet set = new LinkedHashSet();
        for(Object scope: this.scopes) {
            CollectionUtilsKt.addAllIterable(set, ((CallHandler)scope).getVariableNames());
        }

        return set;
    }

    @Override
    public final StateNode getContributedClassifier(DeclarationName name, Location2 location) {
        CommonUtils3.requireNonNullParameter(name, "name");
        CommonUtils3.requireNonNullParameter(location, "location");
        StateNode result = null;
        for(Object scope: this.scopes) {
            StateNode classifier = ((CallHandler)scope).getContributedClassifier(name, location);
            if(classifier != null) {
                // A classifier is returned at once unless it is a BaseListener whose isExpect() is
                // true. Example: scope A yields an expect class and scope B a plain one, so B's
                // classifier is returned; if every match is an expect class, the first one is
                // returned.
                if(!(classifier instanceof BaseListener) || !((ExpectDeclaration)classifier).isExpect()) {
                    return classifier;
                }
                // keep the first flagged match as a fallback
                if(result == null) {
                    result = classifier;
                }
            }
        }

        // Null only when no scope returned a classifier.
        return result;
    }

    @Override
    public final Set getClassifierNames() {
        CallHandler[] arr = this.scopes;
        CommonUtils3.requireNonNullParameter(arr, "<this>");
        // An empty array maps to the shared empty collection. Otherwise all scopes, starting at
        // index 0, are wrapped in a ConcatIterable and passed to
        // CursorUtil.collectClassifierNames.
        return CursorUtil.collectClassifierNames((arr.length == 0 ? EmptyCollections.INSTANCE : new ConcatIterable(arr, 0)));
    }

    @Override
    public final Collection getContributedFunctions(DeclarationName name, FilterLocation location) {
        CommonUtils3.requireNonNullParameter(name, "name");
        CallHandler[] memberScopeArr = this.scopes;
        // Same zero, one and many dispatch as the variable lookup; here a null location is not
        // rejected before it is handed on.
        switch(memberScopeArr.length) {
            case 0: {
                return EmptyCollections.INSTANCE;
            }
            case 1: {
                return memberScopeArr[0].getContributedFunctions(name, location);
            }
            default: {
                Collection coll = null;
                for(int i = 0; i < memberScopeArr.length; ++i) {
                    coll = SystemUtils.mergeCollections(coll, memberScopeArr[i].getContributedFunctions(name, location));
                }

                return coll == null ? EmptySetHolder.INSTANCE : coll;
            }
        }
    }

    @Override
    public final Set getFunctionNames() {
        LinkedHashSet set = new LinkedHashSet();
        for(Object scope: this.scopes) {
            CollectionUtilsKt.addAllIterable(set, ((CallHandler)scope).getFunctionNames());
        }

        return set;
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, CloseObserver nameFilter) {
        CommonUtils3.requireNonNullParameter(kindFilter, "kindFilter");
        CommonUtils3.requireNonNullParameter(nameFilter, "nameFilter");
        CallHandler[] memberScopeArr = this.scopes;
        switch(memberScopeArr.length) {
            case 0: {
                return EmptyCollections.INSTANCE;
            }
            case 1: {
                return memberScopeArr[0].getContributedDescriptors(kindFilter, nameFilter);
            }
            default: {
                Collection coll = null;
                for(int i = 0; i < memberScopeArr.length; ++i) {
                    coll = SystemUtils.mergeCollections(coll, memberScopeArr[i].getContributedDescriptors(kindFilter, nameFilter));
                }

                return coll == null ? EmptySetHolder.INSTANCE : coll;
            }
        }
    }

    @Override
    public final String toString() {
        return this.debugName;
    }
}
