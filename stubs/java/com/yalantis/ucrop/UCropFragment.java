/*
 * Stand-in for uCrop's UCropFragment (com.yalantis.ucrop). The app only creates it, gives it the
 * crop extras as arguments and adds it under TAG, on a path that never runs; it shows nothing.
 */
package com.yalantis.ucrop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCropFragment extends Fragment {
    public static final String TAG = "UCropFragment";

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }
}
