package c.b.a.f;

/**
 * One sound. file is a URL, a downloaded path or an asset name; type is the picture URL, or
 * "ASSET" for a sound bundled with the app.
 */
public class Item {
    public String file;
    public String title;
    public String description;
    public String type;

    public Item(String file, String title, String description, String type) {
        this.file = file;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
