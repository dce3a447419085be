package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelUtils;

public class BundleParcelCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    // readHeader returns the position where this object's data ends, and the loop reads fields
    // until it reaches that position.
    int i = ParcelUtils.readHeader(paramParcel);
    Bundle localBundle = null;
    while (paramParcel.dataPosition() < i)
    {
      int j = paramParcel.readInt();
      // the low 16 bits of a field header hold the field id
      if ((0xffff & j) != 2) {
        ParcelUtils.skipField(paramParcel, j);
      } else
        localBundle = ParcelUtils.readBundle(paramParcel, j);
    }
    ParcelUtils.finishHeader(paramParcel, i);
    // If field 2 never appears, the MessagingBundle receives a null bundle.
    return new MessagingBundle(localBundle);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return new MessagingBundle[size];
  }
}
