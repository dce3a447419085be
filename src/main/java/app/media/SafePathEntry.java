/*
 * Media item with a list position, whose equality and hash depend only on the id, and whose path
 * getter returns an empty string instead of null.
 */
package app.media;

public class SafePathEntry extends MediaItem {
    public int position;

    public SafePathEntry() {
    }

    public SafePathEntry(int id, String title, String path, int position) {
        super(id, title, path);
        this.position = position;
    }

    /**
     * Callers never get null: a missing path reads as "".
     */
    public String getPath() {
        String result;
        if(this.path == null) {
            result = "";
        } else {
            result = this.path;
        }

        return result;
    }

    /**
     * The position and the path are ignored, so entries at different positions with one id are
     * equal.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof SafePathEntry)) {
            return false;
        } else {
            SafePathEntry entry = (SafePathEntry)other;
            return this.id == entry.id;
        }
    }

    public int hashCode() {
        return this.id;
    }
}
