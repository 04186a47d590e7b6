/*
 * Mutable holder shared by the location client, its request and GeocodeLocationCallback, which
 * overwrites the admin area and coordinates when an address is found.
 */
package app.ads;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationRequest;

public final class LocationData {
    public String adminArea = "null";
    public LocationRequest locationRequest;
    public GeocodeLocationCallback locationCallback = null;
    public double latitude = 21.9;
    public double longitude = 54.6;
    public FusedLocationProviderClient locationClient;
}
