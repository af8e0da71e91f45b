/*
 * Loads a table of integer triples from binary input and orders rows by their first two values.
 */
package unnamed;

import java.io.IOException;
import java.util.Comparator;

public class IntArrayComparator implements Comparator, BinaryReadable {
   public int[][] table;

   public IntArrayComparator(TableHolder owner) {
   }

   @Override
   public final int compare(Object left, Object right) {
      // Orders by element 0, then by element 1; element 2 is ignored, so {1,5,x} versus {1,3,y}
      // returns 1.
      int[] first = (int[])left;
      int[] second = (int[])right;
      int firstValue = first[0];
      int secondValue = second[0];
      if (firstValue >= secondValue) {
         if (firstValue > secondValue) {
            return 1;
         }

         firstValue = first[1];
         secondValue = second[1];
         if (firstValue >= secondValue) {
            if (firstValue > secondValue) {
               return 1;
            }

            return 0;
         }
      }

      return -1;
   }

   @Override
   public void read(DataInput input) throws IOException {
      // The header is a row count followed by three ints that are read and discarded.
      int count = input.readInt();
      input.readInt();
      input.readInt();
      input.readInt();
      this.table = new int[count][3];

      for(int row = 0; row < count; ++row) {
         int first = input.readInt();
         int second = input.readInt();
         // The third column is stored as a short, sign-extended into the int row.
         short third = input.readShort();
         int[] entry = this.table[row];
         entry[0] = first;
         entry[1] = second;
         entry[2] = third;
      }
   }
}
