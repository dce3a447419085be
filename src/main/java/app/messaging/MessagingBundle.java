/*
 * Wraps a Bundle as a Parcelable in the safe-parcel layout, and CREATOR reads it back.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A push message, kept as the Bundle it arrived in. It is parcelled as a safe parcel whose field 2
 * is the bundle, the form BundleParcelCreator reads back.
 */
public final class MessagingBundle implements Parcelable {
    public static final Parcelable.Creator<MessagingBundle> CREATOR = new BundleParcelCreator();

    public final Bundle bundle;

    public MessagingBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned position is where the header starts; finishObjectHeader needs it to fill in
        // the object's length once field 2 is written.
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null bundle is skipped instead of being written as a null field.
        SafeParcelWriter.writeBundle(out, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
