// Stand-in for the state-check helper: throws IllegalStateException when the condition is false.
package c.d.a.a;

public final class h {
    private h() {
    }

    public static void i(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
