package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationRequest;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocodeLocationCallbackTest.AreaGeocoder.class)
public class GeocodeLocationCallbackTest {
    // Robolectric's geocoder answers per instance; this one answers every instance, rounding the position
    @Implements(Geocoder.class)
    public static class AreaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAdminArea("Bavaria");
            address.setLatitude(Math.round(latitude * 10) / 10.0);
            address.setLongitude(Math.round(longitude * 10) / 10.0);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aLocationFixBecomesTheAdminAreaAndCoordinates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationData data = new LocationData();
        data.locationRequest = LocationRequest.create();
        data.locationCallback = new GeocodeLocationCallback(data, activity);
        data.locationClient = new FusedLocationProviderClient(activity);
        assertTrue(data.locationClient.requestLocationUpdates(data.locationRequest, data.locationCallback, Looper.getMainLooper()).isSuccessful());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bavaria", data.adminArea);
        assertEquals(48.1, data.latitude, 1e-9);
        assertEquals(11.6, data.longitude, 1e-9);
    }
}
