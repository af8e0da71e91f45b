/*
 * Function object whose apply takes a LazyElementSource and returns its iterator. One shared
 * instance is built at class load, described by the owner class, the method name and its JVM
 * descriptor.
 */
package unnamed;

public final class IteratorFunction
extends ReflectionAccessor
implements CloseObserver
{
    public static final IteratorFunction iteratorReference;

    static
    {
        // The descriptor names a method that takes no arguments and returns java.util.Iterator.
        iteratorReference = new IteratorFunction( 1, LazyElementSource.class, "iterator", "iterator()Ljava/util/Iterator;", 0 );
    }

    public IteratorFunction( int k, Class owner, String name, String signature, int flags )
    {
        super( k, owner, name, signature, flags );
    }

    @Override
    public final Object apply( Object obj )
    {
        // Any argument of another type throws ClassCastException here, before the parameter check.
        LazyElementSource source = (LazyElementSource)obj;
        CommonUtils3.requireNonNullParameter( source, "p0" );
        return source.iterator();
    }
}
