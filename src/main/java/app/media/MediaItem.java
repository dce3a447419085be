package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base for media entries that carry an id, a title and a path. Subclasses use it for
 * storage and for equality rules, and some replace those rules. Parceling writes id, title and
 * path, and the Parcel constructor reads them back in that order. Equality always needs equal ids,
 * and compares paths only when both are set.
 */
public class MediaItem implements Parcelable {
    public static final Parcelable.Creator<MediaItem> CREATOR;
    public int id;
    public String path;
    public String title;

    static {
        CREATOR = new Parcelable.Creator<MediaItem>() {
            public MediaItem createFromParcel(Parcel source) {
                return new MediaItem(source);
            }

            public MediaItem[] newArray(int size) {
                return new MediaItem[size];
            }
        };
    }

    public MediaItem() {
    }

    public MediaItem(int id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    /**
     * Reads the values in the order writeToParcel writes them. Changing one side without the other
     * would swap the title and the path.
     */
    public MediaItem(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.path = source.readString();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof MediaItem)) {
            return false;
        } else {
            MediaItem item = (MediaItem)other;
            // When both paths are set, the ids and the paths must both match, so (1,"/x") and
            // (1,"/y") differ. If either path is null, only the ids count, so (1,"/x") equals
            // (1,null).
            return this.path != null && item.path != null?(this.id != item.id?false:this.path.equals(item.path)):this.id == item.id;
        }
    }

    /**
     * Equal items always share their id, while a null path can equal any path, so only the id is
     * hashed.
     */
    public int hashCode() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.path);
    }
}
