/*
 * Draws a tree of vector groups and paths onto a canvas. drawGroup walks the tree depth-first and
 * composes each group's local matrix onto its parent's. For each path, it builds the shape from
 * its commands in viewport units, maps it to pixels through the combined matrix and the
 * canvas-to-viewport scale, then either clips the canvas with it or fills and strokes it. Two
 * Paths, a PathMeasure, two Paints and a Matrix are held in fields and overwritten for every path
 * drawn. The copy constructor duplicates the group tree against its own nameMap and registers its
 * name there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorRenderer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public String name = null;
    public Paint strokePaint;
    /**
     * Scratch matrix rewritten for each path: the group matrix followed by the viewport-to-canvas
     * scale.
     */
    public final Matrix finalPathMatrix = new Matrix();
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    /**
     * The canvas size is divided by the viewport size to get the per-axis scale, so both viewport
     * values must be non-zero before drawing.
     */
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    public int rootAlpha = 255;
    public Boolean cachedFlag = null;
    /**
     * Maps names to elements; the copy constructor registers this renderer under its name.
     */
    public final ViewBackedMap nameMap = new ViewBackedMap();
    public final VectorGroup rootGroup;
    /**
     * fillPath receives each path built in viewport units, including trimming; strokePath receives
     * that path transformed into canvas pixels, and strokePath is what gets clipped, filled and
     * stroked.
     */
    public final Path fillPath;
    public final Path strokePath;
    /**
     * Created on the first trimmed path, then reused.
     */
    public PathMeasure pathMeasure;
    /**
     * Created with anti-aliasing and FILL style when the first filled path is drawn.
     */
    public Paint fillPaint;

    /**
     * Copy constructor. nameMap is set by its field initializer before this body runs, so it can
     * be handed to the group copy here. Paints, the path measure and the scratch matrix are not
     * carried over; they are recreated on demand.
     */
    public VectorRenderer(VectorRenderer vectorRenderer) {
        VectorGroup sourceGroup = vectorRenderer.rootGroup;
        ViewBackedMap viewBackedMap = this.nameMap;
        this.rootGroup = new VectorGroup(sourceGroup, viewBackedMap);
        this.fillPath = new Path(vectorRenderer.fillPath);
        this.strokePath = new Path(vectorRenderer.strokePath);
        this.baseWidth = vectorRenderer.baseWidth;
        this.baseHeight = vectorRenderer.baseHeight;
        this.viewportWidth = vectorRenderer.viewportWidth;
        this.viewportHeight = vectorRenderer.viewportHeight;
        this.rootAlpha = vectorRenderer.rootAlpha;
        this.name = vectorRenderer.name;
        String sourceName = vectorRenderer.name;
        if (sourceName != null) {
            viewBackedMap.put(sourceName, this);
        }
        this.cachedFlag = vectorRenderer.cachedFlag;
    }

    /**
     * Draws group and its descendants. matrix is the parent's accumulated transform, and
     * canvasWidth and canvasHeight give the target pixel size. The save/restore pair bounds any
     * clip added by a clip-path child: the clip affects the siblings drawn after it and their
     * descendants, and is undone when the group finishes.
     */
    public final void drawGroup(VectorGroup group, Matrix matrix, Canvas canvas, int canvasWidth, int canvasHeight) {
        group.stackedMatrix.set(matrix);
        Matrix groupMatrix = group.stackedMatrix;
        // preConcat applies the local transform first and then the parent's, so the result is
        // parent × local.
        groupMatrix.preConcat(group.localMatrix);
        canvas.save();
        int index = 0;
        while (true) {
            ArrayList children = group.children;
            int size = children.size();
            if (index >= size) {
                break;
            }
            VectorElement child = (VectorElement) children.get(index);
            if (child instanceof VectorGroup) {
                drawGroup((VectorGroup) child, groupMatrix, canvas, canvasWidth, canvasHeight);
            } else if (child instanceof VectorPath) {
                VectorPath vectorPath = (VectorPath) child;
                float width = canvasWidth;
                // Example: a 48 by 48 canvas over a 24 by 24 viewport gives scaleX = scaleY =
                // minScale = 2.
                float scaleX = width / this.viewportWidth;
                float height = canvasHeight;
                float scaleY = height / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix pathMatrix = this.finalPathMatrix;
                pathMatrix.set(groupMatrix);
                pathMatrix.postScale(scaleX, scaleY);
                // Maps the unit vectors (0,1) and (1,0) through the group matrix. The cross
                // product is the determinant, and |det| divided by the longer mapped vector gives
                // the scale later applied to stroke width. For a uniform scale of 2, the lengths
                // are 2 and 2 and det is -4, so matrixScale = 4 / 2 = 2. A zero result, from a
                // matrix that collapses an axis, skips the path.
                float[] unitVectors = {0.0f, 1.0f, 1.0f, 0.0f};
                groupMatrix.mapVectors(unitVectors);
                float scaleA = (float) Math.hypot(unitVectors[0], unitVectors[1]);
                float scaleB = (float) Math.hypot(unitVectors[2], unitVectors[3]);
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                float maxScale = Math.max(scaleA, scaleB);
                float matrixScale = maxScale > 0.0f ? Math.abs(crossProduct) / maxScale : 0.0f;
                if (matrixScale != 0.0f) {
                    Path path = this.fillPath;
                    vectorPath.getClass();
                    path.reset();
                    PathCommand[] nodes = vectorPath.pathNodes;
                    // With no nodes, drawing continues with an empty path.
                    if (nodes != null) {
                        PathCommand.nodesToPath(nodes, path);
                    }
                    Path transformedPath = this.strokePath;
                    transformedPath.reset();
                    // This subclass is drawn as a clip: it only narrows the canvas clip for later
                    // children of this group, using its own fill type, and paints nothing.
                    if (vectorPath instanceof ExpressDefaults) {
                        transformedPath.setFillType(vectorPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        transformedPath.addPath(path, pathMatrix);
                        canvas.clipPath(transformedPath);
                    } else {
                        FullVectorPath fullPath = (FullVectorPath) vectorPath;
                        float trimStart = fullPath.trimPathStart;
                        // Trimming runs only when start is not 0 or end is not 1. The offset
                        // shifts both ends modulo 1, and when start passes end the visible part
                        // wraps around the path's start. Example: start 0.5, end 1.0 and offset
                        // 0.25 give 0.75 and 0.25, so segments 0.75L..L and 0..0.25L are joined.
                        if (trimStart != 0.0f || fullPath.trimPathEnd != 1.0f) {
                            float trimOffset = fullPath.trimPathOffset;
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + trimOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            path.reset();
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        transformedPath.addPath(path, pathMatrix);
                        ShaderColor fillColor = fullPath.fillColor;
                        // A path is filled only if it has a shader or a non-zero color, so color 0
                        // with no shader draws no fill.
                        boolean hasFill = (((Shader) fillColor.shader) == null && fillColor.color == 0) ? false : true;
                        if (hasFill) {
                            if (this.fillPaint == null) {
                                Paint newFillPaint = new Paint(1);
                                this.fillPaint = newFillPaint;
                                newFillPaint.setStyle(Paint.Style.FILL);
                            }
                            Paint activeFillPaint = this.fillPaint;
                            Shader fillShader = (Shader) fillColor.shader;
                            if (fillShader != null) {
                                // Setting the shader's local matrix to pathMatrix makes gradient
                                // coordinates given in viewport units follow the path; fillAlpha
                                // goes through the paint alpha.
                                fillShader.setLocalMatrix(pathMatrix);
                                activeFillPaint.setShader(fillShader);
                                activeFillPaint.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                activeFillPaint.setShader(null);
                                activeFillPaint.setAlpha(255);
                                int fillColorValue = fillColor.color;
                                float fillAlpha = fullPath.fillAlpha;
                                PorterDuff.Mode tintMode = VectorCompatDrawable.DEFAULT_TINT_MODE;
                                // Without a shader, fillAlpha scales the color's own alpha and
                                // keeps the RGB bits: 0x80FF0000 with fillAlpha 0.5 becomes alpha
                                // 64, giving 0x40FF0000.
                                activeFillPaint.setColor((fillColorValue & 16777215) | (((int) (Color.alpha(fillColorValue) * fillAlpha)) << 24));
                            }
                            // The paint is shared across paths, so the color filter is cleared
                            // each time.
                            activeFillPaint.setColorFilter(null);
                            // Fill type 0 means WINDING; any other value means EVEN_ODD.
                            transformedPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(transformedPath, activeFillPaint);
                        }
                        ShaderColor strokeColor = fullPath.strokeColor;
                        if (((Shader) strokeColor.shader) != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                Paint newStrokePaint = new Paint(1);
                                this.strokePaint = newStrokePaint;
                                newStrokePaint.setStyle(Paint.Style.STROKE);
                            }
                            Paint activeStrokePaint = this.strokePaint;
                            // Join and cap are set only when non-null; a null keeps the value the
                            // shared paint had from an earlier path, or its default.
                            Paint.Join join = fullPath.strokeLineJoin;
                            if (join != null) {
                                activeStrokePaint.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeLineCap;
                            if (cap != null) {
                                activeStrokePaint.setStrokeCap(cap);
                            }
                            activeStrokePaint.setStrokeMiter(fullPath.strokeMiterLimit);
                            Shader strokeShader = (Shader) strokeColor.shader;
                            if (strokeShader != null) {
                                strokeShader.setLocalMatrix(pathMatrix);
                                activeStrokePaint.setShader(strokeShader);
                                activeStrokePaint.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                activeStrokePaint.setShader(null);
                                activeStrokePaint.setAlpha(255);
                                int strokeColorValue = strokeColor.color;
                                float strokeAlpha = fullPath.strokeAlpha;
                                PorterDuff.Mode strokeTintMode = VectorCompatDrawable.DEFAULT_TINT_MODE;
                                activeStrokePaint.setColor((strokeColorValue & 16777215) | (((int) (Color.alpha(strokeColorValue) * strokeAlpha)) << 24));
                            }
                            activeStrokePaint.setColorFilter(null);
                            // Stroke width in pixels is the viewport width × matrixScale ×
                            // minScale; with the examples above, width 1 becomes 1 * 2 * 2 = 4
                            // pixels.
                            activeStrokePaint.setStrokeWidth(fullPath.strokeWidth * (matrixScale * minScale));
                            canvas.drawPath(transformedPath, activeStrokePaint);
                        }
                    }
                }
            }
            index++;
        }
        canvas.restore();
    }

    /**
     * Maps rootAlpha from 0..255 to 0..1. setAlpha truncates on the way back, so 0.5 stores 127.
     */
    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255.0f));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    /**
     * Empty renderer with a new root group and scratch paths; sizes start at 0 and alpha at 255.
     */
    public VectorRenderer() {
        this.rootGroup = new VectorGroup();
        this.fillPath = new Path();
        this.strokePath = new Path();
    }
}
