package com.teamcenter.soa.client.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * One loaded property of a model object. The getters return the value in the Java form of the
 * property's value type; array properties have the array getters. The static methods convert
 * values to and from the text form used on the wire: dates as "yyyy-MM-dd'T'HH:mm:ssXXX"
 * (an empty text is no date), logicals as "true"/"false" (also read as "1"/"0"), numbers in
 * Java's plain decimal form.
 */
public abstract class Property
{
    /**
     * XXX writes the zone offset as "+02:00", or "Z" for zero, so the text keeps its offset.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /** The name of the property. */
    public abstract String getName();

    /** The description of the property in its type. */
    public abstract PropertyDescription getPropertyDescription();

    /** The object the property belongs to. */
    public abstract ModelObject getModelObject();

    /** True when the property has no value (a single null value, or an empty array). */
    public abstract boolean isNull();

    public abstract String getDisplayableValue();

    public abstract List<String> getDisplayableValues();

    public abstract String getStringValue();

    public abstract String[] getStringArrayValue();

    public abstract char getCharValue();

    public abstract char[] getCharArrayValue();

    public abstract short getShortValue();

    public abstract int getIntValue();

    public abstract int[] getIntArrayValue();

    public abstract double getDoubleValue();

    public abstract double[] getDoubleArrayValue();

    public abstract boolean getBoolValue();

    public abstract boolean[] getBoolArrayValue();

    public abstract Calendar getCalendarValue();

    public abstract Calendar[] getCalendarArrayValue();

    public abstract ModelObject getModelObjectValue();

    public abstract ModelObject[] getModelObjectArrayValue();

    /** The referenced objects as a list of the class the caller expects. */
    public abstract <T extends ModelObject> List<T> getModelObjectListValue();

    // ------------------------------------------------------------------
    // Conversions between values and their text form on the wire
    // ------------------------------------------------------------------

    public static int parseInt(String value)
    {
        // Null or blank text reads as 0. Other text goes to Integer.parseInt, which throws
        // NumberFormatException, for example on "1.5".
        if (value == null || value.trim().length() == 0)
            return 0;
        return Integer.parseInt(value.trim());
    }

    public static short parseShort(String value)
    {
        // Short.parseShort also throws for values outside -32768..32767, for example "40000".
        if (value == null || value.trim().length() == 0)
            return 0;
        return Short.parseShort(value.trim());
    }

    public static double parseDouble(String value)
    {
        if (value == null || value.trim().length() == 0)
            return 0.0;
        return Double.parseDouble(value.trim());
    }

    public static float parseFloat(String value)
    {
        if (value == null || value.trim().length() == 0)
            return 0.0f;
        return Float.parseFloat(value.trim());
    }

    public static boolean parseBoolean(String value)
    {
        // Anything but "1" or "true" in any case, including "yes" and "", reads as false.
        if (value == null)
            return false;
        String v = value.trim();
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** The character of a one-character text; a longer text is read as the character's code. */
    public static char parseChar(String value)
    {
        // This length test uses the untrimmed text, so " " yields the space character, not 0.
        if (value == null || value.length() == 0)
            return 0;
        if (value.length() == 1)
            return value.charAt(0);
        // A longer text is a character code, for example "65" gives 'A'. The cast keeps only the
        // low 16 bits of larger codes.
        return (char) Integer.parseInt(value.trim());
    }

    /** The date of the text, or null for an empty text. */
    public static Calendar parseDate(String value)
    {
        if (value == null || value.trim().length() == 0)
            return null;
        // A new format is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Date date;
        try
        {
            date = format.parse(value.trim());
        }
        catch (ParseException e)
        {
            // A malformed date becomes an unchecked IllegalArgumentException instead of the
            // checked ParseException.
            throw new IllegalArgumentException("The value " + value + " is not a date of the form " + DATE_FORMAT);
        }
        // The result is in the JVM's default zone. The instant is kept, but the offset the text
        // carried is not.
        Calendar cal = new GregorianCalendar(TimeZone.getDefault());
        cal.setTime(date);
        return cal;
    }

    /** The text of a date, or "" for no date. */
    public static String toDateString(Calendar value)
    {
        if (value == null)
            return "";
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        // Formatting in the calendar's own zone keeps its offset in the text, so a calendar at
        // +02:00 gives text ending in "+02:00".
        format.setTimeZone(value.getTimeZone());
        return format.format(value.getTime());
    }

    public static String toBooleanString(boolean value)
    {
        return value ? "true" : "false";
    }

    public static String toIntString(int value)
    {
        return Integer.toString(value);
    }

    public static String toFloatString(float value)
    {
        // Float.toString can give the exponent form, for example "1.0E10", which parseFloat reads
        // back.
        return Float.toString(value);
    }

    public static String toDoubleString(double value)
    {
        return Double.toString(value);
    }
}
