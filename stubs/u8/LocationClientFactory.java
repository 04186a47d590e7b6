package u8;

import android.content.Context;

import b9.LocationClient;
import b9.LocationClientImpl;

// Stands for the location SDK's client factory.
public final class LocationClientFactory {
    public static LocationClient createClient(Context context) {
        return new LocationClientImpl(context);
    }
}
