/*
 * Holds a code set's format and code count next to an inherited supplement array; the reader
 * constructor leaves format and nCodes at zero, and toString prints all three.
 */
package unnamed;

import java.util.Arrays;

public class CodeSetInfo extends EncodingBase {
    /**
      * format of the code set
     */
    public int format;

    /**
      * number of codes
     */
    public int nCodes;


    public CodeSetInfo(ClassFileReader classfile) {}

    @Override
    public final String toString() {

        return getClass().getName() +
            "[format=" + format +
            ", nCodes=" + nCodes +
            ", supplement=" + Arrays.toString(supplement) + "]";
    }

}
