/*
 * Holds a fixed item array with its position and mark, both starting at -1, and a done flag.
 */
package unnamed;

public final class ItemSequence
        extends BaseSequence
{
    public int position = -1;
    public int mark = -1;
    public boolean done = false;
    public final SequenceItem[] items;
    public ItemSequence(SequenceItem... items) {
        this.items = items;
    }
}
