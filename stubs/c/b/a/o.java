// Stand-in for the 360 renderer library's controller (shrunk name c.b.a.o): a plain stand-in, not
// the library rebuilt. It keeps the parts it is given; nothing is drawn with GL.
package c.b.a;

import android.graphics.RectF;

public class o {
    // texture area: the size of the bitmap shown
    public RectF a;
    // interaction-mode manager
    public c.b.a.u.e.e_2 b_4;
    // display-mode manager
    public c.b.a.u.b_2 c_4;
    // screen wrapper around the GL surface
    public h_2 g;
    // GL handler: runs the renderer's work
    public GLHandler j;
    // camera
    public e_2 k;
    // texture; released (set to null) when the controller is destroyed
    public c.b.a.v.a_2 texture;
}
