package com.teamcenter.tctp;

import java.util.Hashtable;

/**
 * Name-to-value parameter bag. Values are stored as objects, so the typed getters rely on each
 * name always being set through the matching typed setter.
 */
public class TctpParams {

    /**
     * Hashtable rejects null keys and null values, so a null name or value in any setter or getter
     * throws NullPointerException instead of being stored or ignored.
     */
    private final Hashtable<String, Object> parameters = new Hashtable<String, Object>();

    /**
     * Returns a reference to a parameter with the given name. If no parameter
     * with the given name exists <tt>null</tt> is returned.
     *
     * @param name
     *            The parameter name.
     * @return the parameter.
     */
    public Object getParameter(
        final String name) {
        // A null result can only mean "absent", because Hashtable never holds a null value.
        return parameters.get(name);
    }

    /**
     * Assigns a new parameter with the given name.
     *
     * @param name
     *            The parameter name.
     * @param value
     *            The parameter value.
     */
    public void setParameter(
        final String name,
        final Object value) {
        // Replaces any earlier value under the same name, whatever its type.
        parameters.put(name, value);
    }

    /**
     * Removes a parameter with the given name.
     *
     * @param name
     *            The parameter name.
     * @return true if the parameter exists and has been removed; false
     *         otherwise
     */
    public boolean removeParameter(
        final String name) {
        // The containsKey check lets the method report whether anything was removed. The check and
        // the remove are two separate calls, so they are not atomic as a pair.
        if (parameters.containsKey(name)) {
            parameters.remove(name);
            return true;
        }

        return false;
    }

    /**
     * Set all parameters contained in the given object.
     *
     * @param params
     *            The parameters to assign.
     */
    public void merge(
        final TctpParams params) {
        // On duplicate names the incoming value wins. The argument must not be null.
        parameters.putAll(params.parameters);
    }

    /**
     * Returns a parameter with the given name. If no parameter with the given
     * name exists <tt>defaultValue</tt> is returned.
     *
     * @param name
     *            The parameter name.
     * @param defaultValue
     *            The default value.
     * @return the parameter.
     */
    public long getLongParameter(
        final String name,
        final long defaultValue) {
        final Object param = getParameter(name);
        if (param == null) {
            return defaultValue;
        } else {
            // This cast throws ClassCastException if the value was stored as an Integer or any
            // other non-Long type. No numeric widening is done.
            return ((Long) param).longValue();
        }
    }

    /**
     * Assigns a new parameter with the given name.
     *
     * @param name
     *            The parameter name.
     * @param value
     *            The parameter value.
     */
    public void setLongParameter(
        final String name,
        final long value) {
        // Boxing to Long is what lets getLongParameter's cast succeed.
        setParameter(name, new Long(value));
    }

    /**
     * Returns a parameter with the given name. If no parameter with the given
     * name exists <tt>defaultValue</tt> is returned.
     *
     * @param name
     *            The parameter name.
     * @param defaultValue
     *            The default value.
     * @return the parameter.
     */
    public int getIntParameter(
        final String name,
        final int defaultValue) {
        final Object param = getParameter(name);
        if (param == null) {
            return defaultValue;
        } else {
            // This cast throws ClassCastException if the value is not an Integer, for example a
            // Long set through setLongParameter.
            return ((Integer) param).intValue();
        }
    }

    /**
     * Assigns a new parameter with the given name.
     *
     * @param name
     *            The parameter name.
     * @param value
     *            The parameter value.
     */
    public void setIntParameter(
        final String name,
        final int value) {
        setParameter(name, new Integer(value));
    }

    /**
     * Returns a parameter with the given name. If no parameter with the given
     * name exists <tt>defaultValue</tt> is returned.
     *
     * @param name
     *            The parameter name.
     * @param defaultValue
     *            The default value.
     * @return the parameter.
     */
    public double getDoubleParameter(
        final String name,
        final double defaultValue) {
        final Object param = getParameter(name);
        if (param == null) {
            return defaultValue;
        } else {
            // This cast throws ClassCastException unless the value was stored as a Double.
            return ((Double) param).doubleValue();
        }
    }

    /**
     * Assigns a new parameter with the given name.
     *
     * @param name
     *            The parameter name.
     * @param value
     *            The parameter value.
     */
    public void setDoubleParameter(
        final String name,
        final double value) {
        setParameter(name, new Double(value));
    }

    /**
     * Returns a parameter with the given name. If no parameter with the given
     * name exists <tt>defaultValue</tt> is returned.
     *
     * @param name
     *            The parameter name.
     * @param defaultValue
     *            The default value.
     * @return the parameter.
     */
    public boolean getBooleanParameter(
        final String name,
        final boolean defaultValue) {
        final Object param = getParameter(name);
        if (param == null) {
            return defaultValue;
        } else {
            // This cast throws ClassCastException unless the value was stored as a Boolean. String
            // values such as "true" are not parsed.
            return ((Boolean) param).booleanValue();
        }
    }

    /**
     * Assigns a new parameter with the given name.
     *
     * @param name
     *            The parameter name.
     * @param value
     *            The parameter value.
     */
    public void setBooleanParameter(
        final String name,
        final boolean value) {
        // The value is autoboxed to Boolean, which matches the cast in getBooleanParameter.
        setParameter(name, value);
    }

    /**
     * Returns <tt>true</tt> if the given parameter is specified and is set to
     * <tt>true</tt>.
     *
     * @param name
     *            The parameter name.
     * @return true if the parameter exists and has boolean value <tt>true</tt>
     *         ; false otherwise.
     */
    public boolean isParameterTrue(
        final String name) {
        // An absent parameter counts as false here.
        return getBooleanParameter(name, false);
    }

    /**
     * Returns <tt>true</tt> if the given parameter is not specified or is set
     * to <tt>false</tt>.
     *
     * @param name
     *            The parameter name.
     * @return true if the parameter is missing or has boolean value
     *         <tt>false</tt>; false otherwise.
     */
    public boolean isParameterFalse(
        final String name) {
        // This is not the mirror of isParameterTrue for absent names. A missing parameter makes
        // both isParameterTrue and isParameterFalse answer differently than "set", since missing
        // counts as false.
        return !getBooleanParameter(name, false);
    }
}
