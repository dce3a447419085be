/*
 * Dexter single-permission callback for the sign-up screen. On grant it sets the activity's
 * locationEnabled flag before calling checkLocationSettings, so that method already sees location
 * as allowed. A denial changes nothing.
 */
package listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tl.likeworld.Activities.RegistrationActivity;

/**
 * Location permission result for the sign-up screen: once granted, location updates start.
 */
public class LocationPermissionListener implements PermissionListener {
    public final RegistrationActivity activity;

    public LocationPermissionListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        activity.locationEnabled = true;
        activity.checkLocationSettings();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale of its own.
        token.continuePermissionRequest();
    }
}
