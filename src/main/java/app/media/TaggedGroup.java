/*
 * Parcelable named group with a level and an array of tags. Identity depends only on the name:
 * equality needs the exact same class and equal names, with null matching null, and the hash is
 * the name's hash or 0 for null. The level and the tags don't affect either one. Parceling writes
 * name, level and tags, and the Parcel constructor reads them in that order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedGroup implements Parcelable {
    public static final Parcelable.Creator<TaggedGroup> CREATOR;
    public String name;
    public int level;
    public String[] tags;

    static {
        CREATOR = new Parcelable.Creator<TaggedGroup>() {
            public TaggedGroup createFromParcel(Parcel source) {
                return new TaggedGroup(source);
            }

            public TaggedGroup[] newArray(int size) {
                return new TaggedGroup[size];
            }
        };
    }

    public TaggedGroup(String name, String[] tags, int level) {
        this.name = name;
        this.tags = tags;
        this.level = level;
    }

    /**
     * The read order must match writeToParcel, and createStringArray rebuilds the array written by
     * writeStringArray.
     */
    public TaggedGroup(Parcel source) {
        this.name = source.readString();
        this.level = source.readInt();
        this.tags = source.createStringArray();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The labelled block is left by break when the names match, which falls through to return
     * true. Every mismatch returns false inside it. The getClass check means a subclass instance
     * never equals a TaggedGroup.
     */
    public boolean equals(Object other) {
        matched: {
            if(this != other) {
                if(other == null) {
                    return false;
                }

                if(TaggedGroup.class == other.getClass()) {
                    TaggedGroup group = (TaggedGroup)other;
                    String name = this.name;
                    if(name != null) {
                        if(name.equals(group.name)) {
                            break matched;
                        }
                    } else if(group.name == null) {
                        break matched;
                    }

                    return false;
                }

                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        String name = this.name;
        return name != null?name.hashCode():0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.level);
        dest.writeStringArray(this.tags);
    }
}
