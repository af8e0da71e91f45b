package unnamed;

/**
 * What a single-choice dialog shows: its title, the items to choose from and the item checked when
 * it opens (-1 checks the first).
 */
public final class SingleChoiceParams {
    public final String title;
    public final String[] items;
    public final int checkedIndex;

    public SingleChoiceParams(String title, String[] items, int checkedIndex) {
        this.title = title;
        this.items = items;
        this.checkedIndex = checkedIndex;
    }
}
