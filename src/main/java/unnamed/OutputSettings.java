/*
 * Carries output settings for serialization: charset, syntax, indent amounts, width limit and
 * pretty-print flag, plus a per-thread encoder slot. clone is shallow, so clones share the same
 * ThreadLocal, while charset and syntax are looked up again by name.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class OutputSettings implements Cloneable {

    public int maxCharSize;

    public Charset charset;

    public final ThreadLocal encoderHolder;

    public final int maxWidth;

    public Syntax syntax = Syntax.base;

    public int indentAmount = 1;

    public final int indentWidth;

    public boolean prettyPrint = true;

    public OutputSettings() {
        Charset charset = CharsetDefaults.defaultCharset;
        this.charset = charset;
        this.encoderHolder = new ThreadLocal();
        this.maxWidth = 30;
        this.indentWidth = 1;
    }

    @Override
    public final OutputSettings clone() {
        OutputSettings outputSettings;
        try {
            outputSettings = (OutputSettings) super.clone();
            String name = this.charset.name();
            outputSettings.charset = Charset.forName(name);
            outputSettings.syntax = Syntax.valueOf(this.syntax.name());
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return outputSettings;
    }

    public final CharsetEncoder createEncoder() {
        CharsetEncoder newEncoder = this.charset.newEncoder();
        this.encoderHolder.set(newEncoder);
        String name = newEncoder.charset().name();
        // Rough bytes per character: US-ASCII gives 1, any UTF- charset such as UTF-8 gives 2, and
        // anything else such as ISO-8859-1 gives 3.
        this.maxCharSize = name.equals("US-ASCII") ? 1 : name.startsWith("UTF-") ? 2 : 3;
        return newEncoder;
    }
}
