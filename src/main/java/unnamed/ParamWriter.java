/*
 * Builds a header-style list of "; name=value" parameters and tracks the output column, so lines
 * can be folded near 76 characters. Each appendParameter call first starts a new line with CRLF
 * and a tab when the whole parameter would pass column 76. Then, if LineFolding.foldEnabled is
 * set, it trims trailing whitespace from a long value and splits the value at whitespace. column
 * must match the text actually in buffer, because every later fold decision is made from it.
 */
package unnamed;

public final class ParamWriter {
   public int column;
   public StringBuilder buffer;
   public final int mode;

   public ParamWriter(int mode) {
      super();
      this.mode = mode;
      // Mode 1 allocates no buffer, and toString then falls back to Object's default.
      switch (mode) {
         case 1:
            break;
         default:
            this.column = 0;
            this.buffer = new StringBuilder();
      }
   }

   @Override
   public String toString() {
      switch (this.mode) {
         case 1:
            return super.toString();
         default:
            return this.buffer.toString();
      }
   }

   public void appendParameter(String name, String value) {
      StringBuilder buffer = this.buffer;
      buffer.append("; ");
      this.column += 2;
      int length = name.length() + value.length() + 1;
      // The +1 counts the '='; e.g. at column 60, name "charset" and value "utf-8" need 13 more,
      // and 73 is within 76, so no break. A break resets column to 8, counting the tab as eight.
      if (this.column + length > 76) {
         buffer.append("\r\n\t");
         this.column = 8;
      }

      buffer.append(name);
      buffer.append('=');
      this.column += name.length() + 1;
      if (value.length() + this.column > 76) {
         int used = this.column;
         if (LineFolding.foldEnabled) {
            // Drop trailing whitespace before folding
            int end;
            for (end = value.length() - 1; end >= 0; end--) {
               char ch = value.charAt(end);
               if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                  break;
               }
            }

            if (end != value.length() - 1) {
               value = value.substring(0, end + 1);
            }

            // Trimming alone may bring the value within the limit; then it is only sanitized, not
            // split.
            if (value.length() + used <= 76) {
               value = LineFolding.sanitize(value);
            } else {
               // Break the value at whitespace so no line exceeds 76 characters
               StringBuilder folded = new StringBuilder(value.length() + 4);
               char last = '\0';
               int breakAt;
               // Each pass splits at the last start of a whitespace run still within the line, or
               // at the first one found if none fit. The text before that point goes out followed
               // by CRLF and the whitespace character, and the rest continues with used set to 1.
               for (; value.length() + used > 76; value = value.substring(breakAt), used = 1) {
                  int pos = 0;
                  breakAt = -1;
                  while (pos < value.length() && (breakAt == -1 || used + pos <= 76)) {
                     char ch = value.charAt(pos);
                     if ((ch == ' ' || ch == '\t') && last != ' ' && last != '\t') {
                        breakAt = pos;
                     }

                     pos++;
                     last = ch;
                  }

                  // A remainder with no whitespace is emitted unbroken, even when it is longer
                  // than the limit.
                  if (breakAt == -1) {
                     folded.append(value);
                     value = "";
                     break;
                  }

                  folded.append(value.substring(0, breakAt));
                  folded.append("\r\n");
                  last = value.charAt(breakAt);
                  folded.append(last);
                  breakAt++;
               }

               value = LineFolding.sanitize(folded.append(value));
            }
         }

         buffer.append(value);
         // After a fold, column restarts from the text after the last line feed; otherwise it
         // advances by the value length.
         int lastNewline = value.lastIndexOf(10);
         if (lastNewline >= 0) {
            this.column = value.length() - lastNewline - 1;
         } else {
            this.column += value.length();
         }
      } else {
         buffer.append(value);
         this.column += value.length();
      }
   }
}
