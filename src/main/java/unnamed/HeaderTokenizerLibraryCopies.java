/*
 * Two unrelated uses share one set of fields, chosen by kind. Kind 0 splits a header string into
 * tokens: nextToken starts at markPosition, skips whitespace and parenthesized comments, returns a
 * quoted string, an atom, a special character or EOF, and leaves markPosition after it.
 * readQuoted, unescape and trimTrailing build the string tokens. Kind 4 does its work in the
 * constructor, computing chain counts from the digest size and checking that a known OID exists
 * for them.
 */
package unnamed;

import java.util.Map;

// HeaderTokenizer's kinds 0 and 4, moved here unchanged: kind 0 copies JavaMail's MIME header
// tokenizer (unescape, trimTrailing, readQuoted, nextToken, skipWhitespace and the EOF token) and
// kind 4 Bouncy Castle's WOTS+ parameters built from a tree digest; nothing in the app constructs
// either. This file stays out of the build (see README).

public abstract class HeaderTokenizerLibraryCopies {
   public final int kind;
   /**
    * Kind 0 holds the header text; kind 4 holds the tree digest.
    */
   public Object value;
   /**
    * Kind 0: where the next nextToken call starts scanning. Kind 4: the total chain count len.
    */
   public int markPosition;
   /**
    * Kind 0: the scan cursor. Kind 4: the digest size in bytes.
    */
   public int index;
   /**
    * Kind 0: the text length. Kind 4: the Winternitz parameter w, fixed at 16.
    */
   public int length;

   /**
    * Type -4 marks the end of input; its value is null.
    */
   public static final LinkShutdownCondition EOF = new LinkShutdownCondition(-4, 0, null);

   public HeaderTokenizerLibraryCopies(Asn1Element treeDigest) {
      this.kind = 4;
      int logW = 0;
      if (treeDigest == null) {
         throw new NullPointerException("treeDigest == null");
      }

      this.value = treeDigest;
      Digest digest = DigestFactory.getDigest(treeDigest);
      String algorithmName = digest.getAlgorithmName();
      int digestSize;
      // SHAKE digests report no fixed size, so 32 and 64 bytes are assumed.
      if (algorithmName.equals("SHAKE128")) {
         digestSize = 32;
      } else if (algorithmName.equals("SHAKE256")) {
         digestSize = 64;
      } else {
         digestSize = digest.getDigestSize();
      }

      this.index = digestSize;
      int w = 16;
      this.length = 16;
      double digestBits = digestSize * 8;
      int log2W = 0;
      int shifted = 16;

      // Counts halvings of 16 until zero, giving log2(w) = 4.
      while(true) {
         shifted >>= 1;
         if (shifted == 0) {
            break;
         }

         ++log2W;
      }

      // For a 32-byte digest: 256 bits / 4 = 64 message chains, and the checksum bound is 15 * 64
      // = 960.
      int len1 = (int)Math.ceil(digestBits / log2W);
      int checksum = 15 * len1;
      int log2Checksum = 0;

      // Integer log2 of 960 is 9, found by counting shifts until zero.
      while(true) {
         checksum >>= 1;
         if (checksum == 0) {
            break;
         }

         ++log2Checksum;
      }

      while(true) {
         w >>= 1;
         if (w == 0) {
            break;
         }

         ++logW;
      }

      // Integer division: 9 / 4 = 2, so len = 2 + 1 + 64 = 67 for a 32-byte digest.
      int len = this.markPosition = (int)Math.floor(log2Checksum / logW) + 1 + len1;
      String digestName = digest.getAlgorithmName();
      if (digestName == null) {
         Map oids = DigestOids.oids;
         throw new NullPointerException("algorithmName == null");
      }

      // The lookup key combines digest size, chain count and name; a missing entry rejects the
      // digest.
      if (DigestOids.oids.get(DigestOids.keyFor(digestSize, len, digestName)) == null) {
         throw new IllegalArgumentException("cannot find OID for digest algorithm: " + digest.getAlgorithmName());
      }
   }

   public HeaderTokenizerLibraryCopies(String text) {
      this.kind = 0;
      if (text == null) {
         // A null header is treated as an empty one, so the first token is EOF.
         text = "";
      }

      this.value = text;
      this.markPosition = 0;
      this.index = 0;
      this.length = text.length();
   }

   /**
    * Drops each backslash (kept when keepEscapes) but always keeps the character after it, and
    * drops bare CR and CRLF pairs. For example, a\"b gives a"b, and x CR LF y gives xy.
    */
   public static String unescape(int start, int end, boolean keepEscapes, String text) {
      StringBuilder builder = new StringBuilder();
      boolean afterCr = false;
      boolean escaped = false;

      for(; start < end; ++start) {
         char ch = text.charAt(start);
         if (ch != '\n' || !afterCr) {
            if (escaped) {
               if (keepEscapes) {
                  builder.append('\\');
               }

               builder.append(ch);
               afterCr = false;
               escaped = false;
               continue;
            }

            if (ch == '\\') {
               afterCr = false;
               escaped = true;
               continue;
            }

            if (ch == '\r') {
               afterCr = true;
               continue;
            }

            builder.append(ch);
         }

         afterCr = false;
      }

      return builder.toString();
   }

   /**
    * Returns "" when every character is whitespace.
    */
   public static String trimTrailing(String text) {
      int last;
      for(last = text.length() - 1; last >= 0; --last) {
         char ch = text.charAt(last);
         if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
            break;
         }
      }

      if (last < 0) {
         return "";
      }

      ++last;
      return text.substring(0, last);
   }

   /**
    * Scans from index, which sits just after an opening quote or at a token start. A backslash
    * skips the next character, and a backslash or CR forces unescaping.
    */
   public LinkShutdownCondition readQuoted(boolean keepEscapes, char delimiter) throws TokenException {
      int start = this.index;
      boolean filter = false;
      int pos;
      String text;

      while(true) {
         pos = this.index;
         int end = this.length;
         text = (String)this.value;
         if (pos >= end) {
            break;
         }

         char ch = text.charAt(pos);
         if (ch == '\\') {
            ++this.index;
            filter = true;
         } else if (ch != '\r') {
            if (ch == delimiter) {
               int tokenEnd = this.index;
               this.index = tokenEnd + 1;
               String token;
               if (filter) {
                  token = unescape(start, tokenEnd, keepEscapes, text);
               } else {
                  token = text.substring(start, tokenEnd);
               }

               // For a non-quote delimiter, the index steps back so the delimiter comes back as
               // its own token from the next call.
               if (ch != '"') {
                  token = trimTrailing(token);
                  --this.index;
               }

               return new LinkShutdownCondition(-2, 0, token);
            }
         } else {
            filter = true;
         }

         ++this.index;
      }

      // Reaching the end without a closing quote is an error; for other delimiters, the rest of
      // the text becomes the token.
      if (delimiter == '"') {
         throw new TokenException("Unbalanced quoted string");
      }

      String token = trimTrailing(filter ? unescape(start, pos, keepEscapes, text) : text.substring(start, pos));
      return new LinkShutdownCondition(-2, 0, token);
   }

   public LinkShutdownCondition nextToken(boolean keepEscapes, char delimiter) {
      // TokenException is passed on undeclared
      try {
         // Each call restarts from markPosition, so index movement left over from a failed call
         // does not carry over.
         int pos = this.index = this.markPosition;
         LinkShutdownCondition token = EOF;
         int end = this.length;
         if (pos < end && this.skipWhitespace() != -4) {
            int start = this.index;
            String text = (String)this.value;

            char ch;
            // Skips any run of comments, tracking nested parentheses. A backslash inside a comment
            // hides the next character.
            for(ch = text.charAt(start); ch == '('; ch = text.charAt(this.index)) {
               ++this.index;
               int nesting = 1;

               while(nesting > 0) {
                  int current = this.index;
                  if (current >= end) {
                     break;
                  }

                  char inner = text.charAt(current);
                  if (inner == '\\') {
                     ++this.index;
                  } else if (inner != '\r') {
                     if (inner == '(') {
                        ++nesting;
                     } else if (inner == ')') {
                        --nesting;
                     }
                  }

                  ++this.index;
               }

               if (nesting != 0) {
                  throw new TokenException("Unbalanced comments");
               }

               // A comment followed only by whitespace ends the input, so EOF is returned.
               if (this.skipWhitespace() == -4) {
                  this.markPosition = this.index;
                  return token;
               }
            }

            if (ch == '"') {
               ++this.index;
               token = this.readQuoted(keepEscapes, '"');
            } else if (ch >= ' ' && ch < '\u007f' && "()<>@,;:\\\"\t []/?=".indexOf(ch) < 0) {
               int atomStart = this.index;

               while(true) {
                  int current = this.index;
                  if (current >= end) {
                     break;
                  }

                  char inner = text.charAt(current);
                  if (inner >= ' ' && inner < '\u007f' && inner != '(' && inner != ' ' && inner != '"' && "()<>@,;:\\\"\t []/?=".indexOf(inner) < 0) {
                     ++this.index;
                     continue;
                  }

                  // With a delimiter set, an atom that stops on some other character is reread
                  // from its start as text running up to the delimiter.
                  if (delimiter > '\0' && inner != delimiter) {
                     this.index = atomStart;
                     token = this.readQuoted(keepEscapes, delimiter);
                     this.markPosition = this.index;
                     return token;
                  }

                  break;
               }

               // Atoms carry type -1.
               token = new LinkShutdownCondition(-1, 0, text.substring(atomStart, this.index));
            } else if (delimiter > '\0' && ch != delimiter) {
               token = this.readQuoted(keepEscapes, delimiter);
            } else {
               ++this.index;
               // A special character is returned with its own code as the type, so ';' gives type
               // 59.
               token = new LinkShutdownCondition(ch, 0, new String(new char[]{ch}));
            }
         }

         this.markPosition = this.index;
         return token;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns -4 at the end of the text, otherwise the index of the first non-whitespace character.
    */
   public int skipWhitespace() {
      while(true) {
         int pos = this.index;
         if (pos >= this.length) {
            return -4;
         }

         char ch = ((String)this.value).charAt(pos);
         if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
            return this.index;
         }

         ++this.index;
      }
   }

   /**
    * The unchecked cast is erased, so any throwable leaves unwrapped. The return type lets callers
    * write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
