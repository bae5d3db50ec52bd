package org.altbeacon.beacon;

import java.util.UUID;

/**
 * Stand-in for AltBeacon's Identifier (android-beacon-library is not served by Maven Central):
 * one id field of a beacon (a UUID, or a 0..65535 number).
 */
public final class Identifier {
    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    /** Parses a UUID ("CDF5132A-...") or a decimal or 0x hex number. */
    public static Identifier parse(String text) {
        if (text == null) throw new NullPointerException("identifier");
        String t = text.trim();
        if (t.length() == 36 && t.charAt(8) == '-') {
            return new Identifier(UUID.fromString(t).toString());
        }
        int number = t.startsWith("0x") ? Integer.parseInt(t.substring(2), 16) : Integer.parseInt(t);
        return new Identifier(Integer.toString(number));
    }

    /** The identifier as a number (major and minor ids). */
    public int toInt() {
        return Integer.parseInt(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && ((Identifier) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
