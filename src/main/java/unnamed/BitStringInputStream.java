/*
 * Joins the contents of nested segments, parsed one after another from an ObjectStreamParser, into
 * one continuous InputStream. The first read parses and opens the first segment, and whenever a
 * segment's stream runs dry the next one is parsed and opened, so segments are consumed lazily and
 * in order. The first flag, current segment, open stream and padding are shared by nextSegment and
 * both read methods. Once the segments run out, stream is null and first is false, so later reads
 * return -1 without touching the parser.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BitStringInputStream extends InputStream {
   public boolean first = true;
   public InputStreamSource current;
   public InputStream stream;
   public int padding = 0;
   public final ObjectStreamParser parser;

   public BitStringInputStream(ObjectStreamParser parser) {
      this.parser = parser;
   }

   /**
    * Reads one tag byte from the parser's input; a negative tag (end of input) or a null parse
    * result both end the sequence with null.
    */
   public final InputStreamSource nextSegment() throws IOException {
      ObjectStreamParser parser = this.parser;
      int tag = ((ByteStream) parser.input).read();
      ParsedElement element;
      if (tag < 0) {
         element = null;
      } else {
         element = parser.parseObject(tag);
      }

      if (element == null) {
         return null;
      } else if (!(element instanceof InputStreamSource)) {
         throw new IOException("unknown object encountered: " + String.valueOf(element.getClass()));
      } else if (this.padding != 0) {
         throw new IOException("only the last nested bitstring can have padding");
      } else {
         return (InputStreamSource) element;
      }
   }

   @Override
   public final int read() throws IOException {
      InputStream stream = this.stream;
      if (stream == null) {
         if (!this.first) {
            return -1;
         }

         this.current = this.nextSegment();
         if (this.current == null) {
            return -1;
         }

         this.first = false;
         this.stream = this.current.openInputStream();
      }

      while (true) {
         int value = this.stream.read();
         if (value >= 0) {
            return value;
         }

         this.padding = this.current.getSize();
         this.current = this.nextSegment();
         if (this.current == null) {
            this.stream = null;
            return -1;
         }

         this.stream = this.current.openInputStream();
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      InputStream stream = this.stream;
      int total = 0;
      if (stream == null) {
         if (!this.first) {
            return -1;
         }

         this.current = this.nextSegment();
         if (this.current == null) {
            return -1;
         }

         this.first = false;
         this.stream = this.current.openInputStream();
      }

      while (true) {
         int count = this.stream.read(buffer, offset + total, length - total);
         if (count >= 0) {
            total += count;
            if (total == length) {
               return total;
            }
            continue;
         }

         this.padding = this.current.getSize();
         this.current = this.nextSegment();
         if (this.current == null) {
            this.stream = null;
            // No segments are left: returns the bytes gathered in this call, or -1 only if none
            // were read.
            return total >= 1 ? total : -1;
         }

         this.stream = this.current.openInputStream();
      }
   }
}
