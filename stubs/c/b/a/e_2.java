// Stand-in for the 360 renderer library's camera (shrunk name c.b.a.e_2): a plain stand-in, not the
// library rebuilt. It keeps the values it is given; nothing is drawn with GL.
package c.b.a;

public class e_2 {
    /** Near plane and eye distance of the camera. */
    public static class Projection {
        // near plane
        public float h;
        // eye z
        public float d;
    }

    public final Projection a = new Projection();
    private float pitch, yaw, roll;

    /** Pitch in degrees. */
    public float a() {
        return pitch;
    }

    /** Roll in degrees. */
    public float b() {
        return roll;
    }

    /** Yaw in degrees. */
    public float c() {
        return yaw;
    }

    public void d(float eyeZ) {
        a.d = eyeZ;
    }

    public void e(float near) {
        a.h = near;
    }

    public void f(float pitch) {
        this.pitch = pitch;
    }

    public void g(float roll) {
        this.roll = roll;
    }

    public void h(float yaw) {
        this.yaw = yaw;
    }
}
