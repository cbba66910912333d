package util;

/**
 * Null check of an enum value kept as an int (the ordinal plus one, 0 for null): checkNotNull(value,
 * name) throws NullPointerException naming the parameter when value is 0.
 */
public final class UnboxedEnums {
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
