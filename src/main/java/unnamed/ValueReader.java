/*
 * Reads colours, points and floats from a streaming JSON reader. Each method accepts numbers that
 * are either bare or wrapped in an array, and points may also be objects keyed x and y. Point
 * coordinates are multiplied by the caller's scale. Extra array elements and unknown keys are
 * skipped, so each read leaves the reader just past the value it consumed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class ValueReader {

    public static final TaggedHolder POINT_KEYS = TaggedHolderLibraryCopies.ofQuoted("x", "y");

    public static int readColor(JsonReader2 reader) throws JsonReadException {
        reader.beginArray();
        // Each channel is scaled from 0..1 to 0..255 and truncated, so 0.5 becomes 127. Alpha is
        // fixed at 255, and any fourth element is skipped.
        int red = (int) (reader.nextDouble() * 255.0d);
        int green = (int) (reader.nextDouble() * 255.0d);
        int blue = (int) (reader.nextDouble() * 255.0d);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, red, green, blue);
    }

    public static PointF readPoint(JsonReader2 reader, float scale) throws JsonReadException {
        // The branch follows the decremented peek token: 0 reads an array, 2 reads an object, 6
        // reads two bare numbers, and anything else throws.
        int kind = StringFormatter.decrement(reader.peek());
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 6) {
                    throw new IllegalArgumentException("Unknown point starts with ".concat(StringUtils3.jsonTokenName(reader.peek())));
                }
                // This branch neither opens nor closes a container, so it suits a caller that has
                // already entered the array, as readPointList does.
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            reader.beginObject();
            float x = 0.0f;
            float y = 0.0f;
            while (reader.hasNext()) {
                // Index 0 assigns x and index 1 assigns y; other keys are skipped with their
                // values, and a missing key leaves its coordinate at 0.
                int index = reader.selectName(POINT_KEYS);
                if (index != 0) {
                    if (index != 1) {
                        reader.skipName();
                        reader.skipValue();
                    } else {
                        y = readFloat(reader);
                    }
                } else {
                    x = readFloat(reader);
                }
            }
            reader.endObject();
            return new PointF(x * scale, y * scale);
        }
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.peek() != 2) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }

    public static ArrayList readPointList(JsonReader2 reader, float scale) throws JsonReadException {
        ArrayList arrayHandle = new ArrayList();
        reader.beginArray();
        // The loop continues while peek returns 1, opening each inner array before readPoint, so
        // the point is read from that array's elements.
        while (reader.peek() == 1) {
            reader.beginArray();
            arrayHandle.add(readPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return arrayHandle;
    }

    public static float readFloat(JsonReader2 reader) throws JsonReadException {
        int peek = reader.peek();
        int kind = StringFormatter.decrement(peek);
        // Kind 0 takes the first array element and skips the rest, so [2.5, 9] gives 2.5. Kind 6
        // reads a bare number.
        if (kind == 0) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        if (kind == 6) {
            return (float) reader.nextDouble();
        }
        throw new IllegalArgumentException("Unknown value for token of type ".concat(StringUtils3.jsonTokenName(peek)));
    }
}
