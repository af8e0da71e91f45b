package unnamed;

import android.opengl.GLSurfaceView;

/**
 * Interface definition for a callback to be invoked to render frames.
 */
public interface SurfaceRendererInterface extends GLSurfaceView.Renderer{

}
