/*
 * Keeps operator entries keyed by operator name and reads their operand lists back as a list, a
 * number, a boolean or running sums. add files each entry under its operator's name, and every
 * getter looks entries up through getEntry, so a missing key or an entry with no operands yields
 * the getter's default, false, or null. The number, boolean and sum getters cast operands to
 * Number and throw ClassCastException on anything else.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperandTable {
  /**
   * Maps operator name to OperatorEntry; a second entry added under the same name replaces the
   * first.
   */
  public final HashMap entries = new HashMap();

  public final List getOperandsOrDefault(String key, List defaultValue) {
    OperatorEntry entry = getEntry(key);
    if (entry != null) {
        ArrayList<Object> list = entry.operands;
        // Returns the entry's own list rather than a copy, so changes made by the caller show up
        // in the table.
        if (!list.isEmpty()) {
            return list;
        }
    }

    return defaultValue;
  }

  public void add(OperatorEntry entry) {
    OperatorToken op = entry.operator;
    // Entries whose operator is still null are not stored and cannot be looked up.
    if (op != null) {
        entries.put(op.name, entry);
    }
  }

  public final Boolean getBoolean(String key) {
    OperatorEntry entry = getEntry(key);
    boolean bool = false;
    if (entry != null) {
        ArrayList<Object> arrayList = entry.operands;
        if (!arrayList.isEmpty()) {
            bool = Boolean.FALSE;
            Number number = (Number) arrayList.get(0);
            // Only an Integer 0 or 1 counts as a boolean; anything else, such as Integer 2 or
            // Float 1.0, logs a warning and returns false.
            label: {
                if ((number instanceof Integer)) {
                    int intValue = number.intValue();
                    if (intValue == 0) {
                        break label;
                    }
                    if (intValue == 1) {
                        bool = Boolean.TRUE;
                        break label;
                    }
                }
                Log.w("PdfBox-Android", "Expected boolean, got " + number + ", returning default " + bool);
            }
        }
    }

    return bool;

  }

  public final List getCumulativeSums(String key) {
    OperatorEntry entry = getEntry(key);
    if (entry != null) {
        ArrayList<Object> arrayList = entry.operands;
        if (!arrayList.isEmpty()) {
            // Works on a copy so the stored operands stay unchanged. Each element becomes the int
            // sum of all elements up to it, e.g. [3, 4, 5] gives [3, 7, 12]; the first element
            // keeps its original type, later ones are truncated by intValue, and large sums wrap
            // on int overflow.
            ArrayList<Object> arrayList1 = new ArrayList<>(arrayList);
            for (int i = 1; i < arrayList1.size(); i++) {
                Number number1 = (Number) arrayList1.get(i - 1);
                Number number2 = (Number) arrayList1.get(i);
                int j = number1.intValue() + number2.intValue();
                arrayList1.set(i, j);
            }
            return arrayList1;
        }
    }
    return null;
  }

  public final OperatorEntry getEntry(String key) {
    return (OperatorEntry)this.entries.get(key);
  }

  public final Number getNumberOrDefault(String key, Number defaultValue) {
    OperatorEntry entry = getEntry(key);
    return (entry == null || entry.operands.isEmpty()) ? defaultValue : entry.getOperand(0);
  }

  @Override
  public final String toString() {
    return getClass().getName() + "[entries=" + this.entries + "]";
  }

  public OperandTable(ClassFileReader reader) {}

  public static class OperatorEntry {
    /**
     * Stays null until set; add skips the entry while it is null.
     */
    public OperatorToken operator = null;

    public final ArrayList operands = new ArrayList();

    public final Number getOperand(int index) {
      // Throws IndexOutOfBoundsException for an index outside the list.
      return (Number)this.operands.get(index);
    }

    public final boolean hasOperands() {
      return !this.operands.isEmpty();
    }

    @Override
    public final String toString() {
      return getClass().getName() + "[operands=" + this.operands + ", operator=" + this.operator + "]";
    }

    public OperatorEntry(ClassFileReader reader) {}
  }
}
