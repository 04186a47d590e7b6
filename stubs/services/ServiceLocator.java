package services;

// Stands for the measurement SDK's flag singleton: provide() gives the flag set now in force.
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    private final Flags flags = new Flags(false, false);

    public Flags provide() {
        return flags;
    }

    public static final class Flags {
        private final boolean primary;
        private final boolean secondary;

        public Flags(boolean primary, boolean secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        public Object primarySetting() {
            return primary;
        }

        public Object secondarySetting() {
            return secondary;
        }
    }
}
