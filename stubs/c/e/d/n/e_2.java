// Stand-in for the Firebase DatabaseError: a code and a message.
package c.e.d.n;

public class e_2 {
    public static final int READ_FAILED = -1;
    public static final int PARSE_FAILED = -2;

    public final int code;
    public final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
