/*
 * Stand-in for Google Play services' location SettingsClient, backed by Android's LocationManager:
 * the settings pass when the GPS or the network provider is on. Otherwise the check fails, as
 * Play services does, with a ResolvableApiException of status RESOLUTION_REQUIRED (6); the
 * stand-in has no settings dialog to offer, so its resolution does nothing.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The request is ignored here: the check passes whenever the GPS or network provider is
        // on. Play services checks the location requests the LocationSettingsRequest carries, and
        // it completes its Task later rather than at once.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied.")));
    }
}
