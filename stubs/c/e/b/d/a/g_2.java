// Stand-in for the mobile ads AdSize: width and height in dp.
package c.e.b.d.a;

public class g_2 {
    public static final g_2 e = new g_2(468, 60);
    public static final g_2 i = new g_2(0, 0);
    public final int width;
    public final int height;
    public boolean n;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
