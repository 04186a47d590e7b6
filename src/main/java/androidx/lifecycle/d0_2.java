/*
 * Holds small callbacks with no instance state: construct builds a new empty ArrayDeque for Gson,
 * provide reads the primary setting through the service locator, and merge yields null.
 */
package androidx.lifecycle;

import services.ServiceLocator;

import support.ConfigSection;
import support.Globals;
import support.StackTraceTransformer;
import support.StringMerger;

import java.util.ArrayDeque;

public final class d0_2 implements com.google.gson.internal.ObjectConstructor, StringMerger, StackTraceTransformer {
    public static final d0_2 q = new d0_2();
    public static final d0_2 r = new d0_2();
    public static final d0_2 s = new d0_2();

    /**
     * Maps 0 through 4 to 1 through 5 and anything else to 0, so b(2) is 3 and b(7) is 0.
     */
    public static int b(int idx) {
        if (idx == 0) return 1;
        if (idx == 1) return 2;
        if (idx == 2) return 3;
        if (idx == 3) return 4;
        return idx == 4 ? 5 : 0;
    }

    @Override
    public String merge(String stored, String incoming) {
        return null;
    }

    @Override
    public Object construct() {
        return new ArrayDeque();
    }

    @Override
    public Object provide() {
        ConfigSection sectionHolder = Globals.section;
        return ServiceLocator.instance.provide().primarySetting();
    }
}
