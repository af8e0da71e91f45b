package unnamed;

public class StubHolder
{
    /**
     * Always throws a NullPointerException, so no instance can be created.
     */
    private StubHolder(ParameterHolder sourceItem) {
        throw null;
    }
}
