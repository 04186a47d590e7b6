/*
 * Turns a location update from the HMS location client into an address with Geocoder and writes
 * its administrative area and coordinates into the shared LocationData. Only the first location of
 * each result and the first matching address are used. A geocoder I/O failure is shown to the user
 * as a long toast instead.
 */
package app.ads;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.Toast;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class GeocodeLocationCallback extends LocationCallback {
    public final Activity activity;
    public final LocationData locationData;

    public GeocodeLocationCallback(LocationData locationData, Activity activity) {
        this.locationData = locationData;
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        if (locationResult != null) {
            List<Location> locations = locationResult.getLocations();
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            try {
                // Asks for at most one address; this Geocoder call blocks while the lookup runs.
                List<Address> fromLocation =
                        geocoder.getFromLocation(locations.get(0).getLatitude(),
                                locations.get(0).getLongitude(), 1);
                // The geocoder may find no address for the position
                if (fromLocation != null && !fromLocation.isEmpty()) {
                    locationData.adminArea = fromLocation.get(0).getAdminArea();

                    // The coordinates come from the returned address, not from the raw location
                    // fix.
                    locationData.latitude = fromLocation.get(0).getLatitude();
                    locationData.longitude = fromLocation.get(0).getLongitude();
                }
            } catch (IOException e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
