/*
 * Estimates the direction of text from the directionality classes of its characters and wraps the
 * text with direction marks for display in a left-to-right or right-to-left context.
 * getEntryDirectionality scans forward and getExitDirectionality scans backward. Both return -1
 * for left to right, 1 for right to left and 0 when undecided, and both track embedding levels
 * through the values 14 to 18. unicodeWrap combines a whole-text direction from a policy with
 * these two scans to choose a leading mark, an optional embedding around the text and a trailing
 * mark. The two shared instances differ only in isRtlContext and both use
 * SchedulingOptions.dispatchedOptions.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter2 {
    public static final String LRM_STRING;
    public static final String RLM_STRING;
    public static final BidiFormatter2 LTR_INSTANCE;
    public static final BidiFormatter2 RTL_INSTANCE;
    /**
     * When true, unicodeWrap applies the right-to-left context rules.
     */
    public final boolean isRtlContext;
    public final EnabledPolicy textDirectionHeuristic;

    static {
        EnabledPolicy enabledPolicy = SchedulingOptions.dispatchedOptions;
        LRM_STRING = Character.toString((char) 8206);
        RLM_STRING = Character.toString((char) 8207);
        LTR_INSTANCE = new BidiFormatter2(false, enabledPolicy);
        RTL_INSTANCE = new BidiFormatter2(true, enabledPolicy);
    }

    public BidiFormatter2(boolean z, EnabledPolicy enabledPolicy) {
        this.isRtlContext = z;
        this.textDirectionHeuristic = enabledPolicy;
    }

    public static int getEntryDirectionality(CharSequence charSequence) {
        BidiScanner bidiScanner = new BidiScanner(charSequence);
        // i2 counts open embedding levels and i3 holds the direction of the most recent embedding
        // change. i becomes nonzero once a non-embedding character other than value 9 is met at a
        // nonzero level, which ends the forward scan.
        bidiScanner.charIndex = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (bidiScanner.charIndex < bidiScanner.length && i == 0) {
            // read the directionality of the next code point
            byte readDirectionality;
            char ch = bidiScanner.text.charAt(bidiScanner.charIndex);
            bidiScanner.lastChar = ch;
            if (Character.isHighSurrogate(ch)) {
                int codePoint = Character.codePointAt(bidiScanner.text, bidiScanner.charIndex);
                bidiScanner.charIndex += Character.charCount(codePoint);
                readDirectionality = Character.getDirectionality(codePoint);
            } else {
                bidiScanner.charIndex++;
                // Values below this bound come from a precomputed table instead of
                // Character.getDirectionality.
                if (ch < '\u0700') {
                    readDirectionality = BidiScanner.DIR_TYPE_CACHE[ch];
                } else {
                    readDirectionality = Character.getDirectionality(ch);
                }
            }
            // A strong character at the outer level decides the result at once: value 0 gives -1,
            // and values 1 or 2 give 1.
            if (readDirectionality == 0) {
                if (i2 == 0) {
                    return -1;
                }
            } else if (readDirectionality != 1 && readDirectionality != 2) {
                if (readDirectionality == 9) {
                    continue;
                } else {
                    switch (readDirectionality) {
                        case 14:
                        case 15:
                            i2++;
                            i3 = -1;
                            continue;
                        case 16:
                        case 17:
                            i2++;
                            i3 = 1;
                            continue;
                        case 18:
                            i2--;
                            i3 = 0;
                            continue;
                        default:
                            break;
                    }
                }
            } else if (i2 == 0) {
                return 1;
            }
            // This is reached for a strong or other character, and it only stops the scan when the
            // character sits inside an embedding.
            i = i2;
        }
        // No character ever sat inside an embedding and no outer strong character was met.
        if (i == 0) {
            return 0;
        }
        // A nonzero i3 is the direction of the last embedding opened. For example, values 16 then
        // 0 give i2 = 1 and i3 = 1, then i = 1, so the result is 1.
        if (i3 != 0) {
            return i3;
        }
        // The last change was a close, so the scan walks back to find the opener of level i and
        // returns its direction.
        while (bidiScanner.charIndex > 0) {
            switch (bidiScanner.readPrevDirectionality()) {
                case 14:
                case 15:
                    if (i == i2) {
                        return -1;
                    }
                    i2--;
                    break;
                case 16:
                case 17:
                    if (i == i2) {
                        return 1;
                    }
                    i2--;
                    break;
                case 18:
                    i2++;
                    break;
            }
        }
        return 0;
    }

    public static int getExitDirectionality(CharSequence charSequence) {
        BidiScanner bidiScanner = new BidiScanner(charSequence);
        bidiScanner.charIndex = bidiScanner.length;
        // i: current embedding level, i2: last non-empty embedding level
        int i = 0;
        int i2 = 0;
        // Scanning from the end, each close value 18 raises the level, and an opener returns its
        // direction once its level matches that of the first non-neutral character found. For
        // example, values 16, 0, 18 read backward give i = 1, then i2 = 1, then 16 with i2 == i
        // returns 1.
        while (bidiScanner.charIndex > 0) {
            byte readPrevDirectionality = bidiScanner.readPrevDirectionality();
            if (readPrevDirectionality == 0) {
                if (i == 0) {
                    return -1;
                }
                if (i2 == 0) {
                    i2 = i;
                }
            } else if (readPrevDirectionality == 1 || readPrevDirectionality == 2) {
                if (i == 0) {
                    return 1;
                }
                if (i2 == 0) {
                    i2 = i;
                }
            } else if (readPrevDirectionality != 9) {
                switch (readPrevDirectionality) {
                    case 14:
                    case 15:
                        if (i2 == i) {
                            return -1;
                        }
                        i--;
                        break;
                    case 16:
                    case 17:
                        if (i2 == i) {
                            return 1;
                        }
                        i--;
                        break;
                    case 18:
                        i++;
                        break;
                    default:
                        if (i2 == 0) {
                            i2 = i;
                        }
                        break;
                }
            }
        }
        return 0;
    }

    public static BidiFormatter2 getLocaleInstance() {
        // Layout direction 1 is the right-to-left value returned by
        // TextUtils.getLayoutDirectionFromLocale.
        boolean z = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        BidiFormatter2 bidiFormatter2 = RTL_INSTANCE;
        BidiFormatter2 bidiFormatter22 = LTR_INSTANCE;
        if (z) {
            return bidiFormatter2;
        }
        return bidiFormatter22;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, EnabledPolicy enabledPolicy) {
        if (charSequence == null) {
            // Null input gives null, not an empty builder.
            return null;
        }
        // A true result is treated as right to left, and the text is embedded only when this
        // differs from the context.
        boolean apply = enabledPolicy.apply(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean startIsRtl = (apply ? SchedulingOptions.rtlOptions : SchedulingOptions.ltrOptions).apply(charSequence, charSequence.length());
        String str = LRM_STRING;
        String str2 = RLM_STRING;
        // The leading mark is LRM in a left-to-right context when the text starts right to left by
        // either test. It is RLM in a right-to-left context when the text does not start right to
        // left or starts left to right. Otherwise it is empty.
        spannableStringBuilder.append((!this.isRtlContext && (startIsRtl || getEntryDirectionality(charSequence) == 1)) ? str : (this.isRtlContext && (!startIsRtl || getEntryDirectionality(charSequence) == -1)) ? str2 : "");
        if (apply != this.isRtlContext) {
            // The text is enclosed between an opening mark chosen by apply and a fixed closing
            // mark.
            spannableStringBuilder.append(apply ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean endIsRtl = (apply ? SchedulingOptions.rtlOptions : SchedulingOptions.ltrOptions).apply(charSequence, charSequence.length());
        String str3 = "";
        // The trailing mark follows the same rule as the leading one but uses the exit scan.
        if (!this.isRtlContext && (endIsRtl || getExitDirectionality(charSequence) == 1)) {
            str3 = str;
        } else if (this.isRtlContext && (!endIsRtl || getExitDirectionality(charSequence) == -1)) {
            str3 = str2;
        }
        spannableStringBuilder.append((CharSequence) str3);
        return spannableStringBuilder;
    }
}
