/*
 * Supplies one of two device facts as an Object. For kind 1 it returns a Boolean telling whether
 * the MagicCompact SDK level is below 35. For any other kind it returns the first line of the
 * vendor file, with each platform path separator replaced by an underscore. File failures are
 * logged and turned into an empty string instead of being thrown.
 */
package unnamed;

import com.hihonor.aiso.ui.widget.MagicCompact;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Each instance serves one fixed kind, and getValue2 picks what to return by that kind; any kind
 * other than 1 reads the vendor file.
 */
public final class DeviceInfoSupplier implements ValueProvider3 {
    public final int kind;

    public DeviceInfoSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 1:
                return MagicCompact.INSTANCE.getMAGIC_SDK_INT() < 35;
            default:
                // The path is relative, so it resolves against the process working directory.
                File file = new File("data/custom.bin");
                if (file.exists() && file.canRead()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        String vendor;
                        try {
                            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                            try {
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                try {
                                    String line = bufferedReader.readLine();
                                    // "a/b" yields "a_b" where the separator is '/'. An empty file
                                    // makes readLine return null, so the method returns null, not
                                    // "".
                                    vendor = line != null ? line.replace(File.separatorChar, '_') : null;
                                } catch (Throwable e) {
                                    EventBus.closeFinally(bufferedReader, e);
                                    throw e;
                                }
                                // Streams go to closeFinally innermost first: the buffered reader,
                                // then the input stream reader, then the file stream. On a throw,
                                // the exception is passed along before being rethrown to the next
                                // level.
                                EventBus.closeFinally(bufferedReader, null);
                            } catch (Throwable e) {
                                EventBus.closeFinally(inputStreamReader, e);
                                throw e;
                            }
                            EventBus.closeFinally(inputStreamReader, null);
                        } catch (Throwable e) {
                            EventBus.closeFinally(fileInputStream, e);
                            throw e;
                        }
                        EventBus.closeFinally(fileInputStream, null);
                        return vendor;
                    } catch (Throwable e) {
                        // Any Throwable from opening, reading or closing ends here and is logged
                        // under the same not-found message, then falls through to return "".
                        AppLogger.error("OemInfoUtils", "Vendor file not found", null);
                    }
                } else {
                    AppLogger.error("OemInfoUtils", "Vendor file not found or cannot be read", null);
                }
                return "";
        }
    }
}
