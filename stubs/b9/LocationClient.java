package b9;

import android.content.Context;

// Stands for the location SDK's client interface.
public interface LocationClient {
    Context getContext();
}
