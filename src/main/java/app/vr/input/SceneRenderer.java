package app.vr.input;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.vr.input.common.ActivityHost;
import app.vr.input.scene.camera.CameraState;
import app.vr.input.scene.items.PlaybackItem;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the player's scene: the video sphere seen from the camera, plus the items. The
 * drawing itself is a plain stand-in: each frame serves a recenter request, clears the view and
 * sets one viewport, or two side by side in glass mode (display mode 4).
 */
public class SceneRenderer implements GLSurfaceView.Renderer {

	public SceneRenderer(ActivityHost host, CameraState camera) {
		this.host = host;
		this.camera = camera;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// The flag is set on the UI thread, and the reset is served here before drawing.
		if (camera.resetRequested) camera.reset();
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		int eyes = host.displayMode == 4 ? 2 : 1;
		for (int eye = 0; eye < eyes; eye++) {
			// Integer division. For width 1080 in glass mode the viewports are x=0 w=540 and x=540
			// w=540; for width 1081 they are x=0 and x=540, each 540 wide, leaving the last column
			// unused.
			GLES20.glViewport(eye * width / eyes, 0, width / eyes, height);
		}
	}

	public final ActivityHost host;
	public final CameraState camera;
	public final List<PlaybackItem> items = new ArrayList<>();
	private int width;
	private int height;
}
