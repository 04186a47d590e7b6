package g6;

import android.content.Context;
import android.util.TypedValue;

// Stands for Material Components' theme attribute look-ups (MaterialAttributes).
public final class b_2 {
    // The attribute's resolved value in the context's theme, or null when the theme doesn't set it.
    public static TypedValue a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    // The attribute's resolved data; a theme without it fails, naming the component that asked.
    public static int b(Context context, int attr, String component) {
        TypedValue value = a(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " needs the theme attribute "
                    + context.getResources().getResourceName(attr) + " to be set");
        }
        return value.data;
    }
}
