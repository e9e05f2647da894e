package c.b.a.f;

/**
 * One category of the online catalogue: its name, which the sounds carry as description, and its
 * picture URL.
 */
public class Category {
    public String catname;
    public String catimg;

    public Category(String catname, String catimg) {
        this.catname = catname;
        this.catimg = catimg;
    }
}
