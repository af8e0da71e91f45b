/*
 * Subclass of GuideDirectoryDao that only forwards an int and two objects.
 */
package unnamed;

public final class TaggedValueTriple extends GuideDirectoryDao {
    public TaggedValueTriple(int i, Object obj, Object obj2) {
        super(i, obj, obj2);
    }
}
