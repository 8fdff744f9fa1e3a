package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEMountToolToRobot Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEMountToolToRobot extends com.teamcenter.soa.client.model.strong.Mfg0MEPhysicalAttachment
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEMountToolToRobot(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Forwards type and uid to Mfg0MEPhysicalAttachment. The source, target and transform
        // getters declared there also apply to this class.
        super(type, uid);
    }

    /**
     * Gets the 'mfg0TCPFPosition00' property.
     *
     * @return The 'mfg0TCPFPosition00' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition00() throws NotLoadedException
    {
        // Sixteen getters read mfg0TCPFPosition keys whose two-digit suffixes run from 00 to 33,
        // with each digit from 0 to 3. Each call is a separate lookup by its exact key.
        return this.getPropertyObject("mfg0TCPFPosition00").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition01' property.
     *
     * @return The 'mfg0TCPFPosition01' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition01() throws NotLoadedException
    {
        // Every position value is read on its own. A caller copying all sixteen can get
        // NotLoadedException after some of them have already been read.
        return this.getPropertyObject("mfg0TCPFPosition01").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition02' property.
     *
     * @return The 'mfg0TCPFPosition02' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition02() throws NotLoadedException
    {
        // The return type is primitive double, so the caller never receives null here.
        return this.getPropertyObject("mfg0TCPFPosition02").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition03' property.
     *
     * @return The 'mfg0TCPFPosition03' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition03() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition03").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition10' property.
     *
     * @return The 'mfg0TCPFPosition10' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition10() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition10").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition12' property.
     *
     * @return The 'mfg0TCPFPosition12' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition12() throws NotLoadedException
    {
        // This getter is declared before get_mfg0TCPFPosition11, but declaration order has no
        // effect. Each getter selects its value only by its key string.
        return this.getPropertyObject("mfg0TCPFPosition12").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition11' property.
     *
     * @return The 'mfg0TCPFPosition11' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition11() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition11").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition13' property.
     *
     * @return The 'mfg0TCPFPosition13' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition13() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition13").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition20' property.
     *
     * @return The 'mfg0TCPFPosition20' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition20() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition20").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition21' property.
     *
     * @return The 'mfg0TCPFPosition21' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition21() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition21").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition22' property.
     *
     * @return The 'mfg0TCPFPosition22' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition22() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition22").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition23' property.
     *
     * @return The 'mfg0TCPFPosition23' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition23() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition23").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition30' property.
     *
     * @return The 'mfg0TCPFPosition30' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition30() throws NotLoadedException
    {
        // The method name plays no part in the lookup. Renaming a property needs the matching
        // change to the string passed to getPropertyObject.
        return this.getPropertyObject("mfg0TCPFPosition30").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition31' property.
     *
     * @return The 'mfg0TCPFPosition31' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition31() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition31").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition32' property.
     *
     * @return The 'mfg0TCPFPosition32' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition32() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TCPFPosition32").getDoubleValue();
    }

    /**
     * Gets the 'mfg0TCPFPosition33' property.
     *
     * @return The 'mfg0TCPFPosition33' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0TCPFPosition33() throws NotLoadedException
    {
        // The key is a plain string, so a typo compiles cleanly and only shows up when the lookup
        // runs.
        return this.getPropertyObject("mfg0TCPFPosition33").getDoubleValue();
    }

}
