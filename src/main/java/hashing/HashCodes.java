package hashing;

/** Folds one field into a running hash code; a null field counts as 0. */
public final class HashCodes {
    public static int combine(Object field, int result, int multiplier) {
        return (result + (field == null ? 0 : field.hashCode())) * multiplier;
    }
}
