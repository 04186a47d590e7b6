package app.hourly;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback whose onErrorResponse does nothing. The shared instance needs no per-use allocation.
 */
public final class NoOpCallback implements Response.ErrorListener {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
