package unnamed;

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

/**
 * Serves several roles through one int field: logLevel is a log threshold, a colour-stop count in
 * parseGradient, a corner radius, a running maximum in updateMaxExtent and an item type in
 * describeItem. Each instance should serve one role.
 */
public final class  CollectItemHelper implements Insn2, InsnVisitor, RoundedCornersDrawer, StateCopier {
    public static final Object LOCK = new Object();
    public static volatile CollectItemHelper INSTANCE;
    public final int mode;
    public int logLevel;

    public CollectItemHelper(int level) {
        this.mode = level;
    }

    public CollectItemHelper(int logLevel, int mode) {
        this.mode = mode;
        this.logLevel = logLevel;
    }

    public CollectItemHelper() {
        this.mode = 5;
        this.logLevel = 3;
    }

    /**
     * Created lazily with logLevel 3 and mode 0. Every call takes LOCK, so the volatile field is
     * never seen half-built.
     */
    public static CollectItemHelper getInstance() {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new CollectItemHelper(3, 0);
            }
            return INSTANCE;
        }
    }

    /**
     * Only item_type 13 is handled. Returns true only when one of the duplicates is the item the
     * preview page is showing. That item is kept and the rest are deleted on the TaskExecutor.
     */
    public static boolean removeLocalDuplicates( WorkSpaceItemEntity entitys) {
        if (entitys == null) {
            return false;
        }
        WorkSpaceItemEntity entity = entitys;
        switch (entity.item_type) {
            case 13:
                String hashcode = entity.hashcode;
                if (TextUtils.isEmpty(hashcode)) {
                    Logger4.error("ItemHashCodeGenerate", "removeLocalDuplicates item hashcode error!");
                    return false;
                }
                AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext());
                 WorkspaceItemUpdater workspaceItemUpdater = appDatabase.getDao13();
                // The returned list is changed in place below, so it must be mutable.
                List<WorkSpaceItemEntity> itemEntities = workspaceItemUpdater.findSameTextData(entity.item_type, hashcode);
                if (itemEntities.isEmpty()) {
                    Logger4.info("ItemHashCodeGenerate", "removeLocalDuplicates no duplicates");
                    return false;
                }
                //  与预览页记录的 uuid 相同的数据不删除
                boolean processSame = false;
                String currentName = ActivityLifecycleListener.getInstance().activeName;
                WorkSpaceItemEntity sameCollection = null;
                for (WorkSpaceItemEntity it : itemEntities) {
                    String dbName = it.item_uuid;
                    if (TextUtils.equals(dbName, currentName)) {
                        processSame = true;
                        sameCollection = it;
                        // The preview uuid is cleared, so it protects a record only once.
                        ActivityLifecycleListener.getInstance().activeName = "";
                        break;
                    }
                }
                if (sameCollection != null) {
                    Logger4.info("ItemHashCodeGenerate", "There is the same data from the preview page.");
                    itemEntities.remove(sameCollection);
                }
                Logger4.info("ItemHashCodeGenerate", "removeLocalDuplicates size: " + itemEntities.size());
                //   不为空  删除重复
                TaskExecutor.getInstance().execute(new FolderMigrationTask(appDatabase, itemEntities, 2));
                return processSame;
        }
        return false;
    }


    /**
     * "WM-" plus at most 20 characters of className keeps the tag within 23 characters. For
     * example, "VeryLongWorkerClassNameHere" becomes "WM-VeryLongWorkerClassN". A null className
     * throws.
     */
    public static String makeTag(String className) {
        int length = className.length();
        StringBuilder sb = MessageFormats.newBuilderWithCapacity(23, "WM-");
        if (length >= 20) {
            sb.append(className.substring(0, 20));
        } else {
            sb.append(className);
        }
        return sb.toString();
    }

    @Override
    public Object parseGradient(JsonReader2 reader, float scale) throws JsonEncodingException {
        ArrayList values = new ArrayList();
        // When peek reports 1, the numbers are read between beginArray and endArray.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        // The flat list holds colour stops as (position, r, g, b) groups, with components in 0..1.
        // Any (position, opacity) pairs follow them.
        while (reader.hasNext()) {
            values.add(Float.valueOf((float) reader.nextDouble()));
        }
        // A single stop at 1.0 is widened to two equal stops at 0 and 1. For example, [1, r, g, b]
        // becomes [0, r, g, b, 1, r, g, b], and the count is forced to 2.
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
        // -1 means the stop count comes from the data. For example, 8 values give 2 stops.
        if (this.logLevel == -1) {
            this.logLevel = values.size() / 4;
        }
        int colorCount = this.logLevel;
        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];
        int red = 0;
        int green = 0;
        for (int i = 0; i < this.logLevel * 4; i++) {
            int stop = i / 4;
            double value = ((Float) values.get(i)).floatValue();
            int component = i % 4;
            if (component == 0) {
                if (stop > 0) {
                    float previous = positions[stop - 1];
                    float current = (float) value;
                    // A position at or below the previous one gets 0.01 added to its own value.
                    // For example, 0.5 after 0.5 becomes 0.51.
                    positions[stop] = previous >= current ? current + 0.01f : (float) value;
                } else {
                    positions[stop] = (float) value;
                }
            } else if (component == 1) {
                // Components are scaled to 0..255 and truncated, so 0.5 gives 127. Colour stops
                // are always fully opaque.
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
            // For example, 2 colour stops (8 values) followed by 4 more values give 2 opacity
            // pairs.
            int opacityCount = (values.size() - (this.logLevel * 4)) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            int index = this.logLevel * 4;
            int opacityIndex = 0;
            while (index < values.size()) {
                // The first pair starts at logLevel * 4, which is even, so even indexes are
                // positions and odd indexes are opacities.
                if (index % 2 == 0) {
                    opacityPositions[opacityIndex] = (Float) values.get(index);
                } else {
                    opacities[opacityIndex] = (Float) values.get(index);
                    opacityIndex++;
                }
                index++;
            }
            float[] colorPositions = gradientStops.positions;
            // The union of both position lists, each kept once. Both lists must be sorted, because
            // binarySearch relies on that order.
            float[] mergedPositions = colorPositions.length == 0 ? opacityPositions : (opacityPositions == null || opacityPositions.length == 0) ? colorPositions : mergeStopPositions(colorPositions, opacityPositions);
            int[] mergedColors = new int[mergedPositions.length];
            for (int i = 0; i < mergedPositions.length; i++) {
                float position = mergedPositions[i];
                int colorIndex = Arrays.binarySearch(gradientStops.positions, position);
                int opacityStop = Arrays.binarySearch(opacityPositions, position);
                int[] stopColors = gradientStops.colors;
                // At a colour-stop position the colour is kept, and its alpha is taken from, or
                // interpolated between, the opacity stops around it.
                if (colorIndex >= 0 && opacityStop <= 0) {
                    int color = stopColors[colorIndex];
                    if (opacityCount < 2 || position <= opacityPositions[0]) {
                        mergedColors[i] = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                    } else {
                        int j = 1;
                        while (true) {
                            if (j >= opacityCount) {
                                // The loop always stops at the last opacity stop, so this throw is
                                // only a guard.
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float opacityPosition = opacityPositions[j];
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
                        // A miss in binarySearch returns -(insertion point) - 1. This converts it
                        // to the insertion point.
                        opacityStop = -(opacityStop + 1);
                    }
                    float opacity = opacities[opacityStop];
                    // Here the first colour is used unchanged, so its alpha stays 255.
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
                            // For example, colour stops at 0.0 and 1.0 with position 0.25 give a
                            // fraction of 0.25.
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
            // NaN marks an exhausted array. Every comparison with NaN is false, so the other
            // array's values are taken.
            float firstValue = firstIndex < first.length ? first[firstIndex] : Float.NaN;
            float secondValue = secondIndex < second.length ? second[secondIndex] : Float.NaN;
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
        // For example, [0, 0.5, 1] and [0, 1] fill 5 slots with 2 duplicates, leaving [0, 0.5, 1].
        return duplicates == 0 ? merged : Arrays.copyOf(merged, total - duplicates);
    }

    @Override
    public CopyableState copyState(CopyableState previous) {
        // A previous state whose mode matches is reset and returned as the same instance.
        // Otherwise a new state carries over its colours and positions.
        GradientState gradientState = previous instanceof GradientState ? (GradientState) previous : null;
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

    /**
     * All visitor callbacks feed the same running maximum.
     */
    @Override
    public void updateFromSegment(ConstantInsn keyframes) {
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
    public void drawRoundedCorners(Canvas canvas, Paint paint, RectF rectF) {
        // The same value is used as both the x and y radius.
        float cornerRadius = this.logLevel;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    /**
     * Thresholds follow the android.util.Log priorities (3 debug, 4 info, 5 warn, 6 error). A
     * lower logLevel logs more, and any value above 6 silences all of these methods.
     */
    public void logDebug(String str, String str2) {
        if (this.logLevel <= 3) {
            Log.d(str, str2);
        }
    }

    public void logError(String str, String str2) {
        if (this.logLevel <= 6) {
            Log.e(str, str2);
        }
    }

    public void logErrorWithThrowable(String str, String str2, Throwable th) {
        if (this.logLevel <= 6) {
            Log.e(str, str2, th);
        }
    }

    @Override
    public void updateFromCell(CellInsn cell) {
        updateMaxExtent(cell);
    }

    /**
     * logLevel selects the item type. A uri takes priority over path. A uri that resolves to no
     * file path yields "" without falling back to path. Unknown types yield "".
     */
    public String describeItem( WorkSpaceItemEntityMini mini) {
        String info = "";
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        Uri uri;
        switch (this.logLevel) {
            case 1:
            case 2:
                if (!TextUtils.isEmpty(mini.uri)) {
                    String fileName = "";
                    uri = Uri.parse(mini.uri);
                    if (context != null && uri != null) {
                        String path = CommonUtilMethod.getFilePathForMedia(context, uri.toString());
                        if (path != null) {
                            fileName = CoroutineResult.fromPath(path, true);
                        }
                    }
                    info += fileName;
                } else if (!TextUtils.isEmpty(mini.path)) {
                    info += CoroutineResult.fromPath(mini.path, true);
                }
                break;
            case 3:
            case 4:
            case 11:
            case 12:
            case 18:
                if (!TextUtils.isEmpty(mini.uri)) {
                    String fileName = "";
                    uri = Uri.parse(mini.uri);
                    if (context != null && uri != null) {
                        String path = CommonUtilMethod.getFilePathForMedia(context, uri.toString());
                        if (path != null) {
                            fileName = CoroutineResult.fromPath(path, false);
                        }
                    }
                    info += fileName;
                } else if (!TextUtils.isEmpty(mini.path)) {
                    info += CoroutineResult.fromPath(mini.path, false);
                }
                break;
            case 5:
            case 10:
                info += CoroutineResult.fromText(mini.note_uuid);
                break;
            case 6:
            case 13:
                info += CoroutineResult.fromText(mini.text);
                break;
            case 8:
            case 14:
                info += CoroutineResult.fromText(mini.item_name);
                break;
            case 9:
                info += CoroutineResult.fromPath(mini.path, true);
                break;
            default:
                break;
        }
        return info;
    }

    public int getLogLevel() {
        // Every mode returns logLevel.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                return this.logLevel;
            case 6:
                return this.logLevel;
            case 7:
                return this.logLevel;
        }
    }

    public void logInfo(String str, String str2) {
        if (this.logLevel <= 4) {
            Log.i(str, str2);
        }
    }

    /**
     * logLevel only grows, to the largest start + length among the result and the sources. For
     * example, start 4 and length 2 give 6. A null result is skipped.
     */
    public void updateMaxExtent(Insn insn) {
        CacheKeyBase result = insn.result;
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

    public void logWarning(String str, String str2) {
        if (this.logLevel <= 5) {
            Log.w(str, str2);
        }
    }
}
