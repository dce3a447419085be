package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class BundleParcelCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    // validateObjectHeader returns the position where this object's data ends; the loop reads fields
    // until it reaches that position.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // the low 16 bits of a field header hold the field id
      if ((0xffff & header) != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else
        bundle = SafeParcelReader.createBundle(parcel, header);
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // If field 2 never appears, the MessagingBundle receives a null bundle.
    return new MessagingBundle(bundle);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return new MessagingBundle[size];
  }
}
