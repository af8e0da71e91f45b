/*
 * A single class whose kind field and payload together pick what it is. The constructors store a
 * checked public key (kind 18), a parsed XML settings element (16), a callback (3), a network
 * cache (0), or only the given kind. Each instance method casts payload to the one type it needs,
 * so it works only on an instance built or set up for it. processBlock needs init first, the two
 * mapping loaders need the XML constructor, and loadComposition needs the cache constructor. The
 * static IDEA helpers work on 16-bit words: sums are masked to 0..65535, and products are taken
 * modulo 65537, with 0 standing for 65536.
 */
package unnamed;

// Pieces of library internals that were copied into MultiFunctionAdapter, moved here because they
// need the libraries' internal classes, which the app's code does not build, and nothing in the app
// calls them: Bouncy Castle's IDEA block cipher (the subkey schedule, the modular helpers,
// processBlock, init, reset, its name and block size; MultiFunctionAdapter no longer implements
// BlockProcessor for it) and its multi-tree public key check, the TeX layout's symbol and formula
// mapping loader with its XML constructor, and lottie's network composition loader (its one caller,
// LottieFetchTask, is a lottie copy too). This file stays out of the build (see README).
// Also, with nothing in the app making these kinds: glide's disk cache factory (getCache) and engine
// job factory (provide), material's font callback (applyTypeface), AppBarLayout's and
// ScrimInsetsFrameLayout's window insets listener, the Fragment animation cancel listener, WorkManager's
// Data.Builder putAll (copyMapValues), the ASN.1 and lottie cache constructors and case 10 of the kind
// constructor; MultiFunctionAdapter no longer implements CipherEngine (it never had its methods) nor
// the listener interfaces for them. The app makes only kind 17 (VLM address response) and kind 19.

import com.airbnb.lottie.network.NetworkCache;
import androidx.core.view.ViewCompat;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.Gson;
import com.hihonor.collectcenter.magicservice.bean.ExtractBean;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class MultiFunctionAdapterLibraryCopies implements BlockProcessor, CacheFactory, InstanceProvider, FontApplier, InsetsListener, CancelListener {
   // onApplyWindowInsets branches on kind 2 and onCancel on kind 6; every other value takes their
   // default branch.
   public int kind;
   // Holds a different type for each use: key rows, an XML Element, a callback, a NetworkCache, an
   // ObjectCache, a ContextCache, a TypefaceTarget, a HashMap, a view, an Animator, a Fragment, or
   // the int[] subkey schedule.
   public Object payload;

   // Every row is checked for null before any size check, so one null row reports null even when
   // the row count is also wrong.
   public MultiFunctionAdapterLibraryCopies(HeaderTokenizer params, byte[][] publicKey) {
      this.kind = 18;
      if (params == null) {
         throw new NullPointerException("params == null");
      } else {
         for(int index = 0; index < publicKey.length; ++index) {
            if (publicKey[index] == null) {
               throw new NullPointerException("publicKey byte array == null");
            }
         }

         // The rows must number params.markPosition and each must hold params.index bytes. For
         // example, with 3 and 32, three rows of 32 bytes pass, while two rows fail with "wrong
         // publicKey size".
         if (publicKey.length != params.markPosition) {
            throw new IllegalArgumentException("wrong publicKey size");
         } else {
            for(int index = 0; index < publicKey.length; ++index) {
               if (publicKey[index].length != params.index) {
                  throw new IllegalArgumentException("wrong publicKey format");
               }
            }

            this.payload = SystemUtils.deepCopyBytes(publicKey);
         }
      }
   }

   // The parser is asked to drop whitespace between elements and all comments. Any failure while
   // setting it up or parsing is wrapped in DefaultTeXFontException with resourceName attached.
   public MultiFunctionAdapterLibraryCopies(InputStream stream, String resourceName) {
      this.kind = 16;
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setIgnoringElementContentWhitespace(true);
         factory.setIgnoringComments(true);
         DocumentBuilder builder = factory.newDocumentBuilder();
         this.payload = builder.parse(stream).getDocumentElement();
      } catch (Exception e) {
         throw new DefaultTeXFontException(resourceName, e);
      }
   }

   // MultiFunctionAdapter(int kind), case 10; no app code makes kind 10.
   public MultiFunctionAdapterLibraryCopies(int kind) {
      // Any kind other than 10 only records the kind and leaves payload at its default null.
      this.kind = kind;
      switch(kind) {
      case 10:
         this.payload = null;
         // Null check on the registered holder
         ((ContextHolder)HolderRegistry.current.get()).getClass();
         break;
      }
   }

   // The element argument is not kept; payload holds only the callback.
   public MultiFunctionAdapterLibraryCopies(Asn1Element element, ComprehensionCallback callback) {
      this.kind = 3;
      this.payload = callback;
   }

   // The deserializer is not kept; loadComposition later reads the cache from payload.
   public MultiFunctionAdapterLibraryCopies(NetworkCache cache, BundleDeserializer deserializer) {
      this.kind = 0;
      this.payload = cache;
   }

   @Override
   public CacheHandle getCache(CacheSource source) {
      CacheHandle cache;
      if (source == CacheSource.MEMORY_CACHE) {
         cache = MemoryCacheHolder.INSTANCE;
      } else {
         if ((ObjectCache)this.payload == null) {
            this.payload = new ObjectCache(18);
         }

         cache = (ObjectCache)this.payload;
      }

      return cache;
   }

   @Override
   public Object provide() {
      // Makes sure LoadRequest is initialised before it is built
      Object sentinel = LoadRequest.SENTINEL;
      ContextCache context = (ContextCache)this.payload;
      DelegatingExecutorService firstExecutor = (DelegatingExecutorService)context.first;
      FlagState firstFlag = (FlagState)context.fifth;
      FlagState secondFlag = (FlagState)context.sixth;
      DelegatingExecutorService secondExecutor = (DelegatingExecutorService)context.second;
      DelegatingExecutorService thirdExecutor = (DelegatingExecutorService)context.third;
      DelegatingExecutorService fourthExecutor = (DelegatingExecutorService)context.fourth;
      ConfigHolder config = (ConfigHolder)context.seventh;
      return new LoadRequest(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstFlag, secondFlag, config);
   }

   @Override
   public void applyTypeface(Typeface typeface) {
      TypefaceTarget target = (TypefaceTarget)this.payload;
      if (target.updateWeight(typeface)) {
         target.recalculate(false);
      }

   }

   // Copies each entry into the HashMap held in payload. Nulls, the listed boxed types, String and
   // their boxed arrays are stored as given; primitive arrays become boxed arrays, so an int[]{1,
   // 2} is stored as Integer[]{1, 2}. Any other type throws, and the entries copied before it stay
   // in the map.
   public void copyMapValues(HashMap values) {
      Iterator entries = values.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         HashMap target = (HashMap)this.payload;
         if (value == null) {
            target.put(key, (Object)null);
         } else {
            Class valueClass = value.getClass();
            // The comparison is by exact class, so a value such as a List or a char[] fails every
            // test here. It then passes through the primitive-array branches below and ends in the
            // exception.
            if (valueClass != Boolean.class && valueClass != Byte.class && valueClass != Integer.class && valueClass != Long.class && valueClass != Float.class && valueClass != Double.class && valueClass != String.class && valueClass != Boolean[].class && valueClass != Byte[].class && valueClass != Integer[].class && valueClass != Long[].class && valueClass != Float[].class && valueClass != Double[].class && valueClass != String[].class) {
               // Primitive arrays are stored boxed
               int index = 0;
               if (valueClass == boolean[].class) {
                  boolean[] booleans = (boolean[])value;
                  String tag = WorkData.TAG;
                  Boolean[] boxed = new Boolean[booleans.length];

                  while(index < booleans.length) {
                     boxed[index] = booleans[index];
                     ++index;
                  }

                  target.put(key, boxed);
               } else if (valueClass == byte[].class) {
                  byte[] bytes = (byte[])value;
                  String tag = WorkData.TAG;
                  Byte[] boxed = new Byte[bytes.length];

                  for(; index < bytes.length; ++index) {
                     boxed[index] = bytes[index];
                  }

                  target.put(key, boxed);
               } else if (valueClass == int[].class) {
                  int[] ints = (int[])value;
                  String tag = WorkData.TAG;
                  Integer[] boxed = new Integer[ints.length];

                  for(; index < ints.length; ++index) {
                     boxed[index] = ints[index];
                  }

                  target.put(key, boxed);
               } else if (valueClass == long[].class) {
                  long[] longs = (long[])value;
                  String tag = WorkData.TAG;
                  Long[] boxed = new Long[longs.length];

                  for(; index < longs.length; ++index) {
                     boxed[index] = longs[index];
                  }

                  target.put(key, boxed);
               } else if (valueClass == float[].class) {
                  float[] floats = (float[])value;
                  String tag = WorkData.TAG;
                  Float[] boxed = new Float[floats.length];

                  for(; index < floats.length; ++index) {
                     boxed[index] = floats[index];
                  }

                  target.put(key, boxed);
               } else {
                  if (valueClass != double[].class) {
                     throw new IllegalArgumentException("Key " + key + "has invalid type " + valueClass);
                  }

                  double[] doubles = (double[])value;
                  String tag = WorkData.TAG;
                  Double[] boxed = new Double[doubles.length];

                  for(; index < doubles.length; ++index) {
                     boxed[index] = doubles[index];
                  }

                  target.put(key, boxed);
               }
            } else {
               target.put(key, value);
            }
         }
      }

   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      switch(this.kind) {
      case 2:
         AppBarLayout appBar = (AppBarLayout)this.payload;
         // Throws NullPointerException at this point when payload is null.
         appBar.getClass();
         WeakHashMap appBarViews = ViewCompat.sViewPropertyAnimatorMap;
         WindowInsetsCompat newInsets;
         if (appBar.getFitsSystemWindows()) {
            newInsets = insets;
         } else {
            newInsets = null;
         }

         // Objects.equals accepts null on either side, so staying at null, or receiving equal
         // insets, skips the relayout.
         if (!Objects.equals(appBar.lastInsets, newInsets)) {
            appBar.lastInsets = newInsets;
            boolean drawForeground;
            if (appBar.statusBarForeground != null && appBar.getTopInset() > 0) {
               drawForeground = true;
            } else {
               drawForeground = false;
            }

            // The bar draws only when it has a status bar foreground and a positive top inset.
            appBar.setWillNotDraw(drawForeground ^ true);
            appBar.requestLayout();
         }

         return insets;
      default:
         ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout)this.payload;
         if (layout.insets == null) {
            // The rectangle is created on the first call and reused afterwards.
            layout.insets = new Rect();
         }

         layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
         layout.onInsetsChanged(insets);
         ViewSpec spec = insets.mImpl;
         boolean willNotDraw;
         // With all-zero bounds, or with no foreground, the layout skips drawing. For example,
         // zero bounds give willNotDraw true even when a foreground is set.
         if (!spec.getBounds().equals(CompatInsets.ZERO) && layout.insetForeground != null) {
            willNotDraw = false;
         } else {
            willNotDraw = true;
         }

         layout.setWillNotDraw(willNotDraw);
         WeakHashMap layoutViews = ViewCompat.sViewPropertyAnimatorMap;
         layout.postInvalidateOnAnimation();
         return spec.getFallbackSpec();
      }
   }

   @Override
   public void onCancel() {
      switch(this.kind) {
      case 6:
         ((Animator)this.payload).end();
         break;
      default:
         androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)this.payload;
         if (fragment.getAnimatingAway() != null) {
            View animatingAway = fragment.getAnimatingAway();
            fragment.setAnimatingAway((View)null);
            animatingAway.clearAnimation();
         }

         fragment.setAnimator((Animator)null);
      }

   }

   // Additive inverse modulo 2^16
   public static int addInverse16(int value) {
      // The minus binds before the mask, so this is (0 - value) & 0xffff: 1 gives 65535, and 0
      // gives 0.
      value = 0 - value & '\uffff';
      return value;
   }

   // Multiplicative inverse modulo 2^16 + 1
   public static int mulInverseIdea(int x) {
      // 0 (standing for 65536) and 1 are their own inverses, because 65536 is congruent to -1
      // modulo 65537.
      if (x < 2) {
         return x;
      }

      // Runs the extended Euclidean algorithm on 65537 and x, with the coefficients t0 and t1 kept
      // to 16 bits. For x = 2, y is already 1, so the loop is skipped and the result is 1 - 32768
      // masked, which is 32769; 2 * 32769 = 65538, congruent to 1.
      int t0 = 65537 / x;
      int y = 65537 % x;
      int t1 = 1;
      // For x = 3: t0 = 21845 and y = 2. The first pass sets x to 1 and t1 to 21846, which is
      // returned; 3 * 21846 = 65538.
      while (y != 1) {
         int q = x / y;
         x %= y;
         t1 = q * t0 + t1 & '\uffff';
         if (x == 1) {
            return t1;
         }

         q = y / x;
         y %= x;
         t0 = q * t1 + t0 & '\uffff';
      }

      return 1 - t0 & '\uffff';
   }

   // Multiplication modulo 2^16 + 1, where 0 stands for 2^16
   public static int mulModIdea(int x, int y) {
      int result;
      // A zero operand stands for 65536, which is congruent to -1, so the product is congruent to
      // minus the other operand. With both operands 0, 65537 is masked to 1.
      if (x == 0) {
         result = 65537 - y;
      } else if (y == 0) {
         result = 65537 - x;
      } else {
         // The product can exceed Integer.MAX_VALUE, but >>> and the mask read it as 32 unsigned
         // bits. Because 65536 is congruent to -1, high * 65536 + low is congruent to low - high,
         // and adding 1 before the mask adds 65537 when the difference is negative. For example,
         // 256 * 256 gives low 0 and high 1, so the result is 0, meaning 65536.
         int product = x * y;
         int low = product & '\uffff';
         int high = product >>> 16;
         result = low - high + (low < high ? 1 : 0);
      }

      return result & '\uffff';
   }

   public static int readWord(int offset, byte[] in) {
      // Reads two bytes big-endian, so 0x12 then 0x34 give 0x1234; the masks undo Java's sign
      // extension of bytes.
      return (in[offset] << 8 & '\uff00') + (in[offset + 1] & 255);
   }

   public static int[] generateSubkeys(byte[] key) {
      // Produces 52 subkeys: 6 for each of the 8 rounds plus 4 for the output step. A shorter key
      // is right-aligned in 16 zero bytes, so a 5-byte key fills the last 5 bytes. Only the first
      // 16 bytes of a longer key are read.
      int[] subkeys = new int[52];
      if (key.length < 16) {
         byte[] padded = new byte[16];
         System.arraycopy(key, 0, padded, 16 - key.length, key.length);
         key = padded;
      }

      int index;
      for(index = 0; index < 8; ++index) {
         subkeys[index] = readWord(index * 2, key);
      }

      // Each further subkey is taken from the key rotated left by 25 bits
      for(index = 8; index < 52; ++index) {
         // For index 8, the subkey takes the low 7 bits of word 1 followed by the top 9 bits of
         // word 2. Positions 6 and 7 of each group of eight reach back 14 or 15 places, which
         // wraps around to the group's first words.
         int position = index & 7;
         if (position < 6) {
            subkeys[index] = ((subkeys[index - 7] & 127) << 9 | subkeys[index - 6] >> 7) & '\uffff';
         } else if (position == 6) {
            subkeys[index] = ((subkeys[index - 7] & 127) << 9 | subkeys[index - 14] >> 7) & '\uffff';
         } else {
            subkeys[index] = ((subkeys[index - 15] & 127) << 9 | subkeys[index - 14] >> 7) & '\uffff';
         }
      }

      return subkeys;
   }

   public static void writeWord(int value, int offset, byte[] out) {
      // Only the low 16 bits survive the byte casts, so a sum above 65535 passed here is reduced
      // modulo 65536.
      out[offset] = (byte)((int)((long)value >>> 8));
      out[offset + 1] = (byte)value;
   }

   @Override
   public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
      int[] subkeys = (int[])this.payload;
      if (subkeys == null) {
         throw new IllegalStateException("IDEA engine not initialised");
      } else if (inOff + 8 > in.length) {
         throw new ErrorBase("input buffer too short");
      } else if (outOff + 8 > out.length) {
         throw new ApiError("output buffer too short");
      } else {
         int x0 = readWord(inOff, in);
         int x1 = readWord(inOff + 2, in);
         int x2 = readWord(inOff + 4, in);
         int x3 = readWord(inOff + 6, in);
         int keyOff = 0;

         for(int round = 0; round < 8; ++round) {
            int r0 = mulModIdea(x0, subkeys[keyOff]);
            int r1 = x1 + subkeys[keyOff + 1] & '\uffff';
            int r2 = x2 + subkeys[keyOff + 2] & '\uffff';
            int r3 = mulModIdea(x3, subkeys[keyOff + 3]);
            int mixed = mulModIdea(r2 ^ r0, subkeys[keyOff + 4]);
            int mixedOut = mulModIdea((r1 ^ r3) + mixed & '\uffff', subkeys[keyOff + 5]);
            // After eight rounds keyOff reaches 48, the start of the four output subkeys.
            keyOff += 6;
            int mixedSum = '\uffff' & mixed + mixedOut;
            // The middle words cross here: x1 is built from r2 and x2 from r1.
            x0 = r0 ^ mixedOut;
            x3 = r3 ^ mixedSum;
            x2 = r1 ^ mixedSum;
            x1 = r2 ^ mixedOut;
         }

         // The middle words are swapped back in the output transformation
         writeWord(mulModIdea(x0, subkeys[keyOff]), outOff, out);
         // These two additions can exceed 16 bits; writeWord drops the carry.
         writeWord(x2 + subkeys[keyOff + 1], outOff + 2, out);
         writeWord(x1 + subkeys[keyOff + 2], outOff + 4, out);
         writeWord(mulModIdea(x3, subkeys[keyOff + 3]), outOff + 6, out);
         return 8;
      }
   }

   @Override
   public String getAlgorithmName() {
      return "IDEA";
   }

   @Override
   public int getBlockSize() {
      return 8;
   }

   public CompositionResult loadComposition(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
      // A null content type is treated as JSON.
      String type = contentType;
      if (contentType == null) {
         type = "application/json";
      }

      boolean isZip = type.contains("application/zip");
      NetworkCache cache = (NetworkCache)this.payload;
      CompositionResult result;
      CompositionFormat format;
      // ZIP is chosen when the type names a zip type or the URL's path before any "?" ends in
      // ".lottie". For example, "anim.lottie?v=2" is read as ZIP even with a JSON type.
      if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
         LottieLog.init();
         format = CompositionFormat.JSON;
         // With a cache key, the stream is first written to a temporary cache file and parsed from
         // there. Without one, it is parsed directly and nothing is cached.
         if (cacheKey != null) {
            File tempFile = cache.writeTempCacheFile(url, stream, format);
            result = LottieCacheHelper.fromJsonStream(new FileInputStream(tempFile.getAbsolutePath()), url);
         } else {
            result = LottieCacheHelper.fromJsonStream(stream, (String)null);
         }
      } else {
         LottieLog.init();
         format = CompositionFormat.ZIP;
         if (cacheKey != null) {
            File tempFile = cache.writeTempCacheFile(url, stream, format);
            result = LottieCacheHelper.fromZipStream(context, new ZipInputStream(new FileInputStream(tempFile)), url);
         } else {
            result = LottieCacheHelper.fromZipStream(context, new ZipInputStream(stream), (String)null);
         }
      }

      // The temporary file is promoted only after a successful parse. Its final name is the
      // temporary path with ".temp" removed; a failed rename is logged, and the result is still
      // returned.
      if (cacheKey != null && result.value != null) {
         String fileName = NetworkCache.filenameForUrl(url, format, true);
         File tempFile = new File(cache.parentDir(), fileName);
         String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
         File finalFile = new File(finalPath);
         boolean renamed = tempFile.renameTo(finalFile);
         finalFile.toString();
         LottieLog.init();
         if (!renamed) {
            LottieLog.warnOnce("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
         }
      }

      return result;
   }

   @Override
   public void init(boolean forEncryption, ScalarContext params) {
      // A parameter that is not a ByteArrayValue is rejected before any subkeys are made.
      if (!(params instanceof ByteArrayValue)) {
         throw new IllegalArgumentException(StringFormatter.concat("invalid parameter passed to IDEA init - ", params));
      }

      byte[] key = ((ByteArrayValue)params).bytes;
      int[] subkeys;
      if (forEncryption) {
         subkeys = generateSubkeys(key);
      } else {
         // Decryption subkeys are the inverted encryption subkeys in reverse round order
         int[] encrypting = generateSubkeys(key);
         subkeys = new int[52];
         int inverse0 = mulInverseIdea(encrypting[0]);
         int negated1 = addInverse16(encrypting[1]);
         int negated2 = addInverse16(encrypting[2]);
         subkeys[51] = mulInverseIdea(encrypting[3]);
         subkeys[50] = negated2;
         subkeys[49] = negated1;
         int outPos = 48;
         subkeys[48] = inverse0;
         int inPos = 4;

         for(int round = 1; round < 8; ++round) {
            int first = encrypting[inPos];
            // Inside the loop the two negated additive keys trade places, since the rounds cross
            // the middle words.
            subkeys[outPos - 1] = encrypting[inPos + 1];
            subkeys[outPos - 2] = first;
            int inverse = mulInverseIdea(encrypting[inPos + 2]);
            int negatedA = addInverse16(encrypting[inPos + 3]);
            int lastIndex = inPos + 5;
            int negatedB = addInverse16(encrypting[inPos + 4]);
            inPos += 6;
            subkeys[outPos - 3] = mulInverseIdea(encrypting[lastIndex]);
            subkeys[outPos - 4] = negatedA;
            subkeys[outPos - 5] = negatedB;
            outPos -= 6;
            subkeys[outPos] = inverse;
         }

         // The last group fills slots 0 to 5 and, like slots 48 to 51, keeps the negated additive
         // keys in their own order.
         int first = encrypting[inPos];
         subkeys[outPos - 1] = encrypting[inPos + 1];
         subkeys[outPos - 2] = first;
         int inverse = mulInverseIdea(encrypting[inPos + 2]);
         int negatedA = addInverse16(encrypting[inPos + 3]);
         int negatedB = addInverse16(encrypting[inPos + 4]);
         subkeys[outPos - 3] = mulInverseIdea(encrypting[inPos + 5]);
         subkeys[outPos - 4] = negatedB;
         subkeys[outPos - 5] = negatedA;
         outPos -= 6;
         subkeys[outPos] = inverse;
      }

      this.payload = subkeys;
      // This check runs after payload is set, so when it throws, the new schedule is already
      // stored.
      if ((Object)params instanceof CryptoOperation) {
         throw new IllegalArgumentException("params should not be CryptoServicePurpose");
      } else {
         // Null check on the registered holder
         ((ContextHolder)HolderRegistry.current.get()).getClass();
      }
   }

   // Reads the first CharacterToSymbolMappings element found anywhere in the document. If there is
   // none, both arrays stay untouched. Each Map needs a single-character char and a non-empty
   // symbol, and an absent attribute reads as the empty string. The char's code is the array
   // index, so Map char="+" sets symbols[43]. A later Map for the same char overwrites an earlier
   // one, and entries written before a failure remain.
   public void loadSymbolMappings(String[] symbols, String[] texts) {
      Element mappings = (Element)((Element)this.payload).getElementsByTagName("CharacterToSymbolMappings").item(0);
      if (mappings != null) {
         NodeList maps = mappings.getElementsByTagName("Map");

         for(int index = 0; index < maps.getLength(); ++index) {
            Element map = (Element)maps.item(index);
            String character = map.getAttribute("char");
            String symbol = map.getAttribute("symbol");
            String text = map.getAttribute("text");
            // An empty char is reported before an empty symbol, and the length check comes last.
            // So a two-character char with no symbol reports the symbol.
            if (character.equals("")) {
               throw new DefaultTeXFontException("TeXFormulaSettings.xml", map.getTagName(), "char", (String)null);
            }

            if (symbol.equals("")) {
               throw new DefaultTeXFontException("TeXFormulaSettings.xml", map.getTagName(), "symbol", (String)null);
            }

            if (character.length() != 1) {
               throw new DefaultTeXFontException("TeXFormulaSettings.xml", map.getTagName(), "char", "must have a value that contains exactly 1 character!");
            }

            symbols[character.charAt(0)] = symbol;
            // The text is optional; it is stored only when a texts array is given and the
            // attribute is non-empty.
            if (texts != null && !text.equals("")) {
               texts[character.charAt(0)] = text;
            }
         }
      }

   }

   // Works exactly like loadSymbolMappings, but reads CharacterToFormulaMappings and requires a
   // formula attribute instead of a symbol.
   public void loadFormulaMappings(String[] formulas, String[] texts) {
      Element mappings = (Element)((Element)this.payload).getElementsByTagName("CharacterToFormulaMappings").item(0);
      if (mappings != null) {
         NodeList maps = mappings.getElementsByTagName("Map");

         for(int index = 0; index < maps.getLength(); ++index) {
            Element map = (Element)maps.item(index);
            String character = map.getAttribute("char");
            String formula = map.getAttribute("formula");
            String text = map.getAttribute("text");
            if (character.equals("")) {
               throw new DefaultTeXFontException("TeXFormulaSettings.xml", map.getTagName(), "char", (String)null);
            }

            if (formula.equals("")) {
               throw new DefaultTeXFontException("TeXFormulaSettings.xml", map.getTagName(), "formula", (String)null);
            }

            if (character.length() != 1) {
               throw new DefaultTeXFontException("TeXFormulaSettings.xml", map.getTagName(), "char", "must have a value that contains exactly 1 character!");
            }

            formulas[character.charAt(0)] = formula;
            if (texts != null && !text.equals("")) {
               texts[character.charAt(0)] = text;
            }
         }
      }

   }

   @Override
   public void reset() {
   }
}
