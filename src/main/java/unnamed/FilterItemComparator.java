package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders filter entries by title in the order of the user's language.
 */
public class FilterItemComparator implements Comparator<FilterItem> {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(FilterItem first, FilterItem second) {
        return collator.compare(first.title == null ? "" : first.title, second.title == null ? "" : second.title);
    }
}
