package support;

// Stands for the measurement SDK's static holder of its flag section; reading it loads the section.
public final class Globals {
    public static final ConfigSection section = new ConfigSection();
}
