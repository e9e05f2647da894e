package c.b.a.f;

/**
 * One category of the online catalogue: its name, which the sounds carry as description, and its
 * picture URL.
 */
public class c_2 {
    public String catname;
    public String catimg;

    public c_2(String catname, String catimg) {
        this.catname = catname;
        this.catimg = catimg;
    }
}
