package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class BundleParcelCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    // validateObjectHeader returns the position where this object's data ends; the loop reads fields
    // until it reaches that position.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    Bundle localBundle = null;
    while (paramParcel.dataPosition() < i)
    {
      int j = paramParcel.readInt();
      // the low 16 bits of a field header hold the field id
      if ((0xffff & j) != 2) {
        SafeParcelReader.skipUnknownField(paramParcel, j);
      } else
        localBundle = SafeParcelReader.createBundle(paramParcel, j);
    }
    SafeParcelReader.ensureAtEnd(paramParcel, i);
    // If field 2 never appears, the MessagingBundle receives a null bundle.
    return new MessagingBundle(localBundle);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return new MessagingBundle[size];
  }
}
