/*
 * Parses one text-document JSON object into a DocumentData. Each short key is matched against
 * NAMES, and the index it gets selects the field to fill. Every field has a default used when its
 * key is absent, and unknown keys are skipped with their values. Only the box position and box
 * size are multiplied by scale; size, line height, spacing and stroke width are kept as read. The
 * parser holds no state, so the single INSTANCE can be reused.
 */
package unnamed;

import android.graphics.PointF;

public final class DocumentDataParser implements ValueParser {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * selectName returns the index of the matched key here, and that index is the case number in
   * parse, so adding or reordering keys must keep the switch in step.
   */
  public static final TaggedHolder NAMES = TaggedHolderLibraryCopies.ofQuoted("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

  @Override
  public Object parse(JsonReader2 reader, float scale) throws JsonEncodingException {
    String text = null;
    String fontName = null;
    float size = 0f;
    // 3 is the default justification, kept when the key is absent and also used for out-of-range
    // input.
    int justificationType = 3;
    int tracking = 0;
    float lineHeight = 0f;
    float lineSpacing = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;
    // Stroke is drawn over fill unless the document sets this key to false.
    boolean strokeOverFill = true;
    PointF boxPosition = null;
    PointF boxSize = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          size = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Out-of-range values fall back to the default justification.
          if (justificationInt > 2 || justificationInt < 0) {
            justificationType = 3;
          } else {
            // Values 0 to 2 index EnumOrdinals.values(3); for example, an input of 1 yields the
            // element at index 1.
            justificationType = EnumOrdinals.values(3)[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          lineSpacing = (float) reader.nextDouble();
          break;
        case 7:
          // Colors are read through the shared ValueReader helper, not as a single number.
          fillColor = ValueReader.readColor(reader);
          break;
        case 8:
          strokeColor = ValueReader.readColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          // The array gives x then y, each multiplied by scale; for example, [10, 20] at scale 2
          // becomes (20, 40).
          boxPosition = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
          reader.endArray();
          break;
        case 12:
          reader.beginArray();
          boxSize = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
          reader.endArray();
          break;
        default:
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // keys never break the loop.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    DocumentData documentData = new DocumentData();
    documentData.text = text;
    documentData.fontName = fontName;
    documentData.size = size;
    documentData.justification = justificationType;
    documentData.tracking = tracking;
    documentData.lineHeight = lineHeight;
    documentData.lineSpacing = lineSpacing;
    documentData.fillColor = fillColor;
    documentData.strokeColor = strokeColor;
    documentData.strokeWidth = strokeWidth;
    documentData.strokeOverFill = strokeOverFill;
    documentData.boxPosition = boxPosition;
    documentData.boxSize = boxSize;
    return documentData;
  }
}
