/*
 * Tracks a canvas together with its scale factors and a link to the state it came from. clone
 * saves the shared canvas and returns a child state that records that save count and starts with
 * the same scale.
 */
package unnamed;

import android.graphics.Canvas;

public final class CanvasState
implements Cloneable {
    public final Canvas canvas;
    public int saveCount;
    public final CanvasState parent;
    public double scaleX;
    public double scaleY;

    public CanvasState(CanvasState canvasState, Canvas canvas) {
        // -1 marks a state that recorded no canvas save of its own; only clone stores a real save
        // count.
        this.saveCount = -1;
        this.scaleX = 1.0;
        this.scaleY = 1.0;
        this.parent = canvasState;
        this.canvas = canvas;
    }

    @Override
    public final CanvasState clone() {
        CanvasState canvasState = new CanvasState(this, this.canvas);
        canvasState.scaleX = this.scaleX;
        canvasState.scaleY = this.scaleY;
        canvasState.saveCount = this.canvas.save();
        return canvasState;
    }
}
