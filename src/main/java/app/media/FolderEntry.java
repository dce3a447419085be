/*
 * Parcelable media entry that groups SafePathEntry children under a key and subKey, with a name
 * and a timestamp. Its identity comes only from key and subKey, not from the id or path it
 * inherits. Parceling writes key, name, subKey and timestamp in that order, and the Parcel
 * constructor reads them back in the same order. The children and the inherited fields are not
 * parcelled, so a restored entry starts with an empty children list.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderEntry extends MediaItem implements Parcelable {
    public static final Parcelable.Creator<FolderEntry> CREATOR;
    public List<SafePathEntry> children;
    public String key;
    public String name;
    public String subKey;
    public long timestamp;

    static {
        CREATOR = new Parcelable.Creator<FolderEntry>() {
            public FolderEntry createFromParcel(Parcel source) {
                return new FolderEntry(source);
            }

            public FolderEntry[] newArray(int size) {
                return new FolderEntry[size];
            }
        };
    }

    public FolderEntry() {
        this.children = new ArrayList<>();
    }

    public FolderEntry(Parcel source) {
        // The children list is created here too, because the Parcel holds no children to rebuild
        // it from.
        this.children = new ArrayList<>();
        this.key = source.readString();
        this.name = source.readString();
        this.subKey = source.readString();
        this.timestamp = source.readLong();
    }

    /**
     * Wraps the values in a new SafePathEntry and appends it. Duplicates by id are not checked, so
     * the same id can be added more than once.
     */
    public void addChild(int id, String title, String path, int position) {
        this.children.add(new SafePathEntry(id, title, path, position));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two different objects are equal only if both keys are non-empty and equal, and their subKeys
     * are equal under TextUtils.equals. An entry with an empty key equals no object other than
     * itself.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof FolderEntry)) {
            return false;
        } else {
            FolderEntry entry = (FolderEntry)other;
            boolean hasKey = !TextUtils.isEmpty(this.key);
            boolean otherHasKey = !TextUtils.isEmpty(entry.key);
            if(hasKey && otherHasKey) {
                if(!TextUtils.equals(this.key, entry.key)) {
                    return false;
                } else {
                    return TextUtils.equals(this.subKey, entry.subKey);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * An empty key with a non-empty subKey hashes the subKey alone. Otherwise both values are
     * combined, for example key "a" (97) and subKey "b" (98) give 97*31+98 = 3105. An empty key
     * with an empty subKey gives 0.
     */
    public int hashCode() {
        int combined;
        int result;
        if(TextUtils.isEmpty(this.key)) {
            if(TextUtils.isEmpty(this.subKey)) {
                result = 0;
            } else {
                result = this.subKey.hashCode();
            }
        } else {
            result = this.key.hashCode();
            if(TextUtils.isEmpty(this.subKey)) {
                combined = result;
            } else {
                combined = result * 31 + this.subKey.hashCode();
            }

            result = combined;
        }

        return result;
    }

    /**
     * The write order must match the Parcel constructor's read order, or the fields come back
     * shifted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.subKey);
        dest.writeLong(this.timestamp);
    }
}
