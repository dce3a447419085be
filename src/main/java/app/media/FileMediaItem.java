/*
 * A media item that adds a label and a TaggedGroup, whose equality and hash depend only on the id,
 * so two items with the same id match even when their paths differ.
 */
package app.media;

import java.io.File;

public class FileMediaItem extends MediaItem {
    public String label;
    public TaggedGroup group;

    public FileMediaItem() {
    }

    public FileMediaItem(int id, String title, String path) {
        super(id, title, path);
    }

    /**
     * Returns the last path segment, for example "c.jpg" for "/a/b/c.jpg". The path must not be
     * null.
     */
    public String getFileName() {
        return (new File(this.path)).getName();
    }

    public String getPath() {
        return this.path;
    }

    /**
     * The path and the label are ignored, unlike the parent class, which also compares paths when
     * both are set.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof FileMediaItem)) {
            return false;
        } else {
            FileMediaItem item = (FileMediaItem)other;
            return this.id != item.id?false:true;
        }
    }

    public int hashCode() {
        return this.id;
    }
}
