/*
 * Turns a flat list of floats into gradient colour stops and opacity-blended colours, keeps a
 * gradient state across copies, and tracks the highest end reached by an instruction's result and
 * source ranges. parseGradient reads groups of four (position, red, green, blue, each 0 to 1),
 * then (position, opacity) pairs, and merges both position lists with mergeStopPositions. The
 * single field logLevel is shared by all these paths with different meanings: stop count, state
 * mode, and running maximum, so calls on one instance affect each other.
 */
package unnamed;

// Pieces of library internals that were copied into CollectItemHelper, moved here because they need
// the libraries' internal classes, which the app's code does not build, and nothing in the app calls
// them: lottie's gradient colour parser (parseGradient, mergeStopPositions), a gradient state copier,
// and the dex/rop instruction visitor that tracks the highest register (updateFrom*,
// updateMaxExtent). CollectItemHelper no longer implements Insn2, InsnVisitor and StateCopier for
// them. This file stays out of the build (see README).

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CollectItemHelperLibraryCopies implements Insn2, InsnVisitor, StateCopier {
    // parseGradient treats this as the colour stop count (-1 means derive it from the value count)
    // and may overwrite it; copyState compares it with a state's mode; updateMaxExtent only ever
    // raises it.
    public int logLevel;

    @Override
    public Object parseGradient(JsonReader2 reader, float scale) throws JsonEncodingException {
        ArrayList values = new ArrayList();
        // The values are read whether or not they are wrapped; beginArray and endArray are paired
        // only when peek reports 1.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add(Float.valueOf((float) reader.nextDouble()));
        }
        // A lone stop at position 1 is widened into two identical stops at 0 and 1, e.g. [1, 0.2,
        // 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6] with a count of 2.
        if (values.size() == 4 && ((Float) values.get(0)).floatValue() == 1.0f) {
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add((Float) values.get(1));
            values.add((Float) values.get(2));
            values.add((Float) values.get(3));
            this.logLevel = 2;
        }
        if (isArray) {
            reader.endArray();
        }
        if (this.logLevel == -1) {
            // Integer division leaves any remainder for the opacity pairs: 10 values give 2 colour
            // stops and 2 leftover values.
            this.logLevel = values.size() / 4;
        }
        int colorCount = this.logLevel;
        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];
        int red = 0;
        int green = 0;
        // red and green carry over between iterations until component 3 builds the colour with
        // full alpha; scaling truncates, so 0.5 becomes 127.
        for (int i = 0; i < this.logLevel * 4; i++) {
            int stop = i / 4;
            double value = ((Float) values.get(i)).floatValue();
            int component = i % 4;
            if (component == 0) {
                if (stop > 0) {
                    float previous = positions[stop - 1];
                    float current = (float) value;
                    // A position not above the previous one becomes the current value plus 0.01,
                    // e.g. 0.5 after 0.5 becomes 0.51.
                    positions[stop] = previous >= current ? current + 0.01f : (float) value;
                } else {
                    positions[stop] = (float) value;
                }
            } else if (component == 1) {
                red = (int) (value * 255.0d);
            } else if (component == 2) {
                green = (int) (value * 255.0d);
            } else if (component == 3) {
                colors[stop] = Color.argb(255, red, green, (int) (255.0d * value));
            }
        }
        GradientStops gradientStops = new GradientStops(positions, colors);
        // Values after the color stops are (position, opacity) pairs
        if (values.size() > this.logLevel * 4) {
            int opacityCount = (values.size() - (this.logLevel * 4)) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            // The colour section is a multiple of four and so even, which makes even absolute
            // indices positions and odd ones opacities.
            int index = this.logLevel * 4;
            int opacityIndex = 0;
            while (index < values.size()) {
                if (index % 2 == 0) {
                    opacityPositions[opacityIndex] = (Float) values.get(index);
                } else {
                    opacities[opacityIndex] = (Float) values.get(index);
                    opacityIndex++;
                }
                index++;
            }
            float[] colorPositions = gradientStops.positions;
            // With no colour stops the opacity positions are used alone, with no opacity positions
            // the colour positions, otherwise their sorted union.
            float[] mergedPositions = colorPositions.length == 0 ? opacityPositions : (opacityPositions == null || opacityPositions.length == 0) ? colorPositions : mergeStopPositions(colorPositions, opacityPositions);
            int[] mergedColors = new int[mergedPositions.length];
            for (int i = 0; i < mergedPositions.length; i++) {
                float position = mergedPositions[i];
                // Both searches need sorted arrays; a negative result means the position lies
                // between stops.
                int colorIndex = Arrays.binarySearch(gradientStops.positions, position);
                int opacityStop = Arrays.binarySearch(opacityPositions, position);
                int[] stopColors = gradientStops.colors;
                // Here the position is a colour stop and the opacity search found index 0 or
                // nothing before the first stop, so only alpha has to be worked out.
                if (colorIndex >= 0 && opacityStop <= 0) {
                    int color = stopColors[colorIndex];
                    if (opacityCount < 2 || position <= opacityPositions[0]) {
                        mergedColors[i] = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                    } else {
                        int j = 1;
                        while (true) {
                            if (j >= opacityCount) {
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float opacityPosition = opacityPositions[j];
                            // Walks to the first opacity stop at or past the position, stopping at
                            // the last one; stops 0 at 1.0 and 1 at 0.0 with position 0.25 give
                            // opacity 0.75 and alpha 191.
                            if (opacityPosition < position && j != opacityCount - 1) {
                                j++;
                                continue;
                            }
                            float opacity;
                            if (opacityPosition <= position) {
                                opacity = opacities[j];
                            } else {
                                float previousPosition = opacityPositions[j - 1];
                                opacity = PointMathUtils.lerp(opacities[j - 1], opacities[j], (position - previousPosition) / (opacityPosition - previousPosition));
                            }
                            mergedColors[i] = Color.argb((int) (opacity * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                            break;
                        }
                    }
                } else {
                    if (opacityStop < 0) {
                        // The insertion point turns a miss into the index of the next opacity
                        // stop, e.g. -3 becomes 2.
                        opacityStop = -(opacityStop + 1);
                    }
                    float opacity = opacities[opacityStop];
                    // With fewer than two colours, or at the first stop, the stored colour is used
                    // as is, keeping its alpha of 255.
                    if (gradientStops.colors.length < 2 || position == gradientStops.positions[0]) {
                        mergedColors[i] = gradientStops.colors[0];
                    } else {
                        int j = 1;
                        while (true) {
                            if (j >= this.logLevel) {
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float[] stopPositions = gradientStops.positions;
                            if (stopPositions[j] < position && j != this.logLevel - 1) {
                                j++;
                                continue;
                            }
                            // Stops at 0.0 and 0.5 with position 0.25 give a fraction of 0.5; each
                            // channel is interpolated on its own while alpha comes from the
                            // opacity found above.
                            float fraction = (position - stopPositions[j - 1]) / (stopPositions[j] - stopPositions[j - 1]);
                            int[] colorStops = gradientStops.colors;
                            mergedColors[i] = Color.argb((int) (255.0f * opacity), AppUtils2.interpolateColor(fraction, Color.red(colorStops[j - 1]), Color.red(colorStops[j])), AppUtils2.interpolateColor(fraction, Color.green(colorStops[j - 1]), Color.green(colorStops[j])), AppUtils2.interpolateColor(fraction, Color.blue(colorStops[j - 1]), Color.blue(colorStops[j])));
                            break;
                        }
                    }
                }
            }
            gradientStops = new GradientStops(mergedPositions, mergedColors);
        }
        return gradientStops;
    }

    // Merges two sorted arrays into one sorted array; a value found in both is kept once
    private static float[] mergeStopPositions(float[] first, float[] second) {
        int total = first.length + second.length;
        float[] merged = new float[total];
        int duplicates = 0;
        int firstIndex = 0;
        int secondIndex = 0;
        for (int i = 0; i < total; i++) {
            // NaN marks an exhausted array; every comparison with NaN is false, so the other
            // array's value is taken.
            float firstValue = firstIndex < first.length ? first[firstIndex] : Float.NaN;
            float secondValue = secondIndex < second.length ? second[secondIndex] : Float.NaN;
            // When duplicates occur, the last iterations find both arrays exhausted and write NaN
            // into the slots that copyOf later cuts off.
            if (Float.isNaN(secondValue) || firstValue < secondValue) {
                merged[i] = firstValue;
                firstIndex++;
            } else if (Float.isNaN(firstValue) || secondValue < firstValue) {
                merged[i] = secondValue;
                secondIndex++;
            } else {
                merged[i] = firstValue;
                firstIndex++;
                secondIndex++;
                duplicates++;
            }
        }
        // [0, 0.5, 1] and [0, 1] give 5 slots and 2 duplicates, so the result is [0, 0.5, 1].
        return duplicates == 0 ? merged : Arrays.copyOf(merged, total - duplicates);
    }

    @Override
    public CopyableState copyState(CopyableState previous) {
        GradientState gradientState = previous instanceof GradientState ? (GradientState) previous : null;
        // A state already in this mode is reused with state reset to 0; otherwise a new one takes
        // this mode and copies colours and positions from any previous GradientState.
        if (gradientState != null && gradientState.mode == this.logLevel) {
            gradientState.state = 0;
            return gradientState;
        }
        GradientState copy = new GradientState();
        copy.state = 0;
        copy.mode = this.logLevel;
        if (gradientState != null) {
            copy.startColor = gradientState.startColor;
            copy.endColor = gradientState.endColor;
            copy.startPos = gradientState.startPos;
            copy.endPos = gradientState.endPos;
        }
        return copy;
    }

    @Override
    public void updateFromSegment(ConstantInsn keyframes) {
        // The segment, layer, group and cell visitors all just update the extent from the
        // instruction they receive.
        updateMaxExtent(keyframes);
    }

    @Override
    public void updateFromLayer(LayerInsn layer) {
        updateMaxExtent(layer);
    }

    @Override
    public void updateFromGroup(SingleBranchInstruction group) {
        updateMaxExtent(group);
    }

    @Override
    public void updateFromCell(CellInsn cell) {
        updateMaxExtent(cell);
    }

    // Each range ends at start plus length, e.g. start 3 length 2 ends at 5; logLevel keeps the
    // largest end seen and never decreases.
    public void updateMaxExtent(Insn insn) {
        CacheKeyBase result = insn.result;
        // A missing result is skipped, but every source entry is read without a null check.
        if (result != null) {
            int start = result.start;
            int end = result.length() + start;
            if (end > this.logLevel) {
                this.logLevel = end;
            }
        }
        ArrayStack sources = insn.sources;
        int length = sources.items.length;
        for (int i = 0; i < length; i++) {
            CacheKeyBase source = (CacheKeyBase) sources.get(i);
            int start = source.start;
            int end = source.length() + start;
            if (end > this.logLevel) {
                this.logLevel = end;
            }
        }
    }
}
