/*
 * Parses a shape JSON object into ShapeData. The object gives a closed flag "c", vertices "v", in
 * tangents "i" and out tangents "o", and may be wrapped in an array that is consumed around it.
 * Tangents are offsets from their vertex, so each is added to its vertex to get an absolute
 * control point. The result is a start vertex and one cubic curve per later vertex, plus a closing
 * curve back to the start when the shape is closed.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  /**
   * The key order here gives the case numbers in parse, so it must stay in step with the switch.
   */
  public static final TaggedHolder NAMES = TaggedHolderLibraryCopies.ofQuoted("c", "v", "i", "o");

  @Override
  public Object parse(JsonReader2 reader, float scale) throws JsonEncodingException {
    // Shape data may come wrapped in an array (token 1 opens it, token 2 closes it).
    if (reader.peek() == 1) {
      reader.beginArray();
    }

    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          // Points come back already multiplied by scale.
          pointsArray = ValueReader.readPointList(reader, scale);
          break;
        case 2:
          inTangents = ValueReader.readPointList(reader, scale);
          break;
        case 3:
          outTangents = ValueReader.readPointList(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == 2) {
      reader.endArray();
    }

    // All three lists are required; if any is absent, parsing throws even when the closed flag was
    // read.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    ShapeData shapeData;
    // With no vertices the result starts at the origin, is not closed and has no curves, even if
    // "c" was true.
    if (pointsArray.isEmpty()) {
      shapeData = new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    } else {
      int length = pointsArray.size();
      PointF vertex = pointsArray.get(0);
      // The capacity of length covers length minus one segment curves plus the optional closing
      // curve.
      List<CubicCurveData> curves = new ArrayList<>(length);
      // Both tangent lists must be at least as long as the vertex list, or get throws. For
      // example, v0 (0,0), o0 (10,0), v1 (20,20) and i1 (0,-10) give cp1 (10,0), cp2 (20,10) and
      // the end point (20,20).
      for (int i = 1; i < length; i++) {
        PointF vertex2 = pointsArray.get(i);

        PointF previousVertex = pointsArray.get(i - 1);
        PointF previousOutTangent = outTangents.get(i - 1);
        PointF inTangent = inTangents.get(i);

        PointF cp1 = PointMathUtils.add(previousVertex, previousOutTangent);
        PointF cp2 = PointMathUtils.add(vertex2, inTangent);

        curves.add(new CubicCurveData(cp1, cp2, vertex2));
      }

      // The closing curve runs from the last vertex, with its out tangent, back to the first
      // vertex with its in tangent.
      if (closed) {
        PointF vertex2 = pointsArray.get(0);

        PointF previousVertex = pointsArray.get(length - 1);
        PointF previousOutTangent = outTangents.get(length - 1);
        PointF inTangent = inTangents.get(0);

        PointF cp1 = PointMathUtils.add(previousVertex, previousOutTangent);
        PointF cp2 = PointMathUtils.add(vertex2, inTangent);

        curves.add(new CubicCurveData(cp1, cp2, vertex2));
      }

      shapeData = new ShapeData(vertex, closed, curves);
    }

    return shapeData;
  }
}
