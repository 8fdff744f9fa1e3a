package com.teamcenter.tctp;

/**
 * Represents TCTP versions.
 */
public final class TctpVersion implements Comparable<TctpVersion> {

    /**
     * Protocol name constant. The value of this constant is {@value}.
     */
    public static final String TCTP = "TCTP";

    /** TCTP protocol version 1.0. */
    public static final TctpVersion TCTP_1_0 = new TctpVersion(1, 0);

    /** Major version number. */
    private final int major;

    /** Minor version number. */
    private final int minor;

    /**
     * Creates new TCTP version with the given major and minor version number.
     *
     * @param major major version number
     * @param minor minor version number
     */
    public TctpVersion(
        final int major,
        final int minor) {
        // Negative numbers are rejected here, so compareTo's subtraction cannot overflow for any
        // pair of instances.
        if (major < 0) {
            throw new IllegalArgumentException("Protocol major version number must not be negative.");
        }
        if (minor < 0) {
            throw new IllegalArgumentException("Protocol minor version number may not be negative");
        }
        this.major = major;
        this.minor = minor;
    }

    /**
     * Returns the TCTP protocol name.
     *
     * @return The TCTP protocol name.
     */
    public String getProtocol() {
        return TCTP;
    }

    /**
     * Returns major version number.
     *
     * @return Major version number.
     */
    public int getMajorVersion() {
        return this.major;
    }

    /**
     * Returns minor version number.
     *
     * @return Minor version number.
     */
    public int getMinorVersion() {
        return this.minor;
    }

    @Override
    public final int hashCode() {
        // The multiplication binds tighter than XOR. For example, 1.0 gives 100000 ^ 0 = 100000
        // and 1.2 gives 100000 ^ 2 = 100002. The hash stays consistent with equals, which compares
        // both fields.
        return this.major * 100000 ^ this.minor;
    }

    @Override
    public boolean equals(
        final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TctpVersion)) {
            return false;
        }
        final TctpVersion tctpversion = (TctpVersion) obj;
        return this.major == tctpversion.major && this.minor == tctpversion.minor;
    }

    /**
     * Compares the TCTP versions according to the natural ordering.
     *
     * @param v TCTP version object
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(
        final TctpVersion v) {
        if (v == null) {
            throw new IllegalArgumentException("Protocol version must not be null.");
        }
        // Compares major first, then minor, so 1.10 sorts after 1.9. The versions are numeric, not
        // strings.
        int delta = getMajorVersion() - v.getMajorVersion();
        if (delta == 0) {
            delta = getMinorVersion() - v.getMinorVersion();
        }
        return delta;
    }

    /**
     * Throws IllegalArgumentException when the argument is null, because of compareTo.
     */
    public boolean greaterEquals(
        final TctpVersion version) {
        return this.compareTo(version) >= 0;
    }

    public boolean lessEquals(
        final TctpVersion version) {
        return this.compareTo(version) <= 0;
    }

    /**
     * Returns an instance of this class representing the given major and minor
     * version numbers. This method checks the input parameters and creates a
     * new object of this class only if actually necessary. The current
     * implementation keeps references to those instances representing firmly
     * known versions.
     *
     * @param major major version number
     * @param minor minor version number
     * @return A TCTP version object for the specified version.
     */
    public static TctpVersion forVersion(
        final int major,
        final int minor) {
        // Returns the shared 1.0 instance, so callers may still compare with == for that one
        // version only. Other versions are new objects and need equals.
        if (major == TCTP_1_0.major && minor == TCTP_1_0.minor) {
            return TCTP_1_0;
        }

        return new TctpVersion(major, minor);
    }

    @Override
    public String toString() {
        // Yields "TCTP/1.0" for version 1.0. Eight characters is only the initial capacity.
        final StringBuilder sb = new StringBuilder(8);
        sb.append(TCTP);
        sb.append('/');
        sb.append(Integer.toString(this.major));
        sb.append('.');
        sb.append(Integer.toString(this.minor));
        return sb.toString();
    }

    /**
     * Parses a string representing a TCTP protocol version. The expected format
     * is {@link #getProtocol() getProtocol()}, a slash character '/', the major
     * version number, a full stop ('.'), and the minor version number. Example:
     * <code>TCTP/1.0</code>
     *
     * @param text The TCTP version string to parse
     * @return A version object for the parsed string.
     */
    public static TctpVersion parse(
        final String text) throws TctpParseException {
        final String str = text;
        // A null text throws NullPointerException here, not TctpParseException.
        int p = text.indexOf('/');
        if (p == -1) {
            throw new TctpParseException("Invalid TCTP version string: " + text);
        }

        final String tctp = str.substring(0, p);
        // The protocol name is matched case-insensitively, so "tctp/1.0" parses.
        if (!TCTP.equalsIgnoreCase(tctp)) {
            throw new TctpParseException("Invalid TCTP protocol name: " + tctp);
        }

        final String s = text.substring(p + 1);
        // Only the first '.' splits the numbers. For "1.2.3" the minor part is "2.3", which then
        // fails as a minor version.
        p = s.indexOf('.');

        if (p == -1) {
            throw new TctpParseException("Invalid TCTP protocol version: " + s);
        }

        final String ms = s.substring(0, p);
        final String ns = s.substring(p + 1);

        int version;
        try {
            version = Integer.parseInt(ms);
        } catch (final NumberFormatException e) {
            throw new TctpParseException("Invalid TCTP protocol major version: " + ms);
        }

        int revision;
        try {
            // Integer.parseInt accepts a leading sign, so "-1" parses here and then the
            // constructor throws IllegalArgumentException instead of TctpParseException.
            revision = Integer.parseInt(ns);
        } catch (final NumberFormatException e) {
            throw new TctpParseException("Invalid TCTP protocol minor version: " + ns);
        }

        return forVersion(version, revision);
    }
}
