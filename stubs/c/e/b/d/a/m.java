// Stand-in for the mobile ads LoadAdError: error code and message.
package c.e.b.d.a;

public class m {
    public final int a;
    public final String b;

    public m(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
