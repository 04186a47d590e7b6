package results;

import android.os.Bundle;

// Hands a saved bundle back to whoever restores from it.
public interface ResultNotifier {
    interface Listener {
        void onBundle(Bundle bundle);
    }
}
