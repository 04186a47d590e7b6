package support;

// Stands for the measurement SDK's flag section: the group of flags the suppliers read from.
public final class ConfigSection {
}
