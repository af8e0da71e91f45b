/*
 * Accumulates one entry's name, value and extra text; build then turns them into a SegmentEntry
 * with normalized value and extra, adds it to entries and clears the fields for the next entry.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects name, value and extra parts and adds them to the entry list as one entry.
 */
public final class SegmentBuilder {
  public StringBuilder tag;
  public String name;
  public String value;
  public char value2;
  public StringBuilder extra;

  public int depth = 1;

  public final StringBuilder buffer = new StringBuilder();

  public final ArrayList entries = new ArrayList<>();

  public boolean pending = false;

  public final void build() {
      // Without pending set, build adds nothing and leaves all fields as they are.
      if (!pending) {
          return;
      }

      final String value = Normalizer.normalize(this.value);
      final StringBuilder extraValue = this.extra;
      final String extra = extraValue != null ? Normalizer.normalize(extraValue.toString()) : null;
      final SegmentEntry entry = new SegmentEntry();
      entry.name = name;
      entry.value = value;
      entry.extra = extra;
      entries.add(entry);
      tag = null;
      pending = false;
      name = null;
      this.value = null;
      this.extra = null;
  }
}
