package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEPhysicalAttachment Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEPhysicalAttachment extends com.teamcenter.soa.client.model.strong.ImanRelation
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEPhysicalAttachment(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Forwards type and uid to ImanRelation. Mfg0MEMountToolToRobot extends this class, so
        // changing a key here changes that subclass too.
        super(type, uid);
    }

    /**
     * Gets the 'mfg0SourceID' property.
     *
     * @return The 'mfg0SourceID' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_mfg0SourceID() throws NotLoadedException
    {
        // Each of the source and target ids comes with a separate format-type string. The two are
        // read by separate lookups and are never checked against each other here.
        return this.getPropertyObject("mfg0SourceID").getStringValue();
    }

    /**
     * Gets the 'mfg0SourceIDFormatType' property.
     *
     * @return The 'mfg0SourceIDFormatType' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_mfg0SourceIDFormatType() throws NotLoadedException
    {
        // Returned as read. Nothing in this class interprets the format type or uses it to parse
        // mfg0SourceID.
        return this.getPropertyObject("mfg0SourceIDFormatType").getStringValue();
    }

    /**
     * Gets the 'mfg0TargetID' property.
     *
     * @return The 'mfg0TargetID' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_mfg0TargetID() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0TargetID").getStringValue();
    }

    /**
     * Gets the 'mfg0TargetIDFormatType' property.
     *
     * @return The 'mfg0TargetIDFormatType' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_mfg0TargetIDFormatType() throws NotLoadedException
    {
        // The same pairing rule holds as for the source: no code in this class applies this format
        // type to mfg0TargetID.
        return this.getPropertyObject("mfg0TargetIDFormatType").getStringValue();
    }

    /**
     * Gets the 'mfg0BiDirectional' property of type 'boolean'.
     *
     * @return The 'mfg0BiDirectional' property of type 'boolean'.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public boolean get_mfg0BiDirectional() throws NotLoadedException
    {
        // The return type is primitive boolean, so callers never see null. No getter in this class
        // uses the flag.
        return this.getPropertyObject("mfg0BiDirectional").getBoolValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot00' property.
     *
     * @return The 'mfg0RelTransformRot00' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot00() throws NotLoadedException
    {
        // Nine rotation getters follow. Their two-digit suffixes run from 00 to 22 with each digit
        // from 0 to 2, giving 3 times 3 keys.
        return this.getPropertyObject("mfg0RelTransformRot00").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot01' property.
     *
     * @return The 'mfg0RelTransformRot01' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot01() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformRot01").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot02' property.
     *
     * @return The 'mfg0RelTransformRot02' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot02() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformRot02").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot10' property.
     *
     * @return The 'mfg0RelTransformRot10' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot10() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformRot10").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot11' property.
     *
     * @return The 'mfg0RelTransformRot11' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot11() throws NotLoadedException
    {
        // Each transform value is its own lookup. A caller assembling all of them can hit
        // NotLoadedException part way through.
        return this.getPropertyObject("mfg0RelTransformRot11").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot12' property.
     *
     * @return The 'mfg0RelTransformRot12' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot12() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformRot12").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot20' property.
     *
     * @return The 'mfg0RelTransformRot20' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot20() throws NotLoadedException
    {
        // The return type is primitive double, so a value never reaches the caller as null.
        return this.getPropertyObject("mfg0RelTransformRot20").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot21' property.
     *
     * @return The 'mfg0RelTransformRot21' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot21() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformRot21").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformRot22' property.
     *
     * @return The 'mfg0RelTransformRot22' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformRot22() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformRot22").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformTra0' property.
     *
     * @return The 'mfg0RelTransformTra0' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformTra0() throws NotLoadedException
    {
        // Three translation getters follow, with one-digit suffixes from 0 to 2. They are separate
        // properties from the nine rotation values.
        return this.getPropertyObject("mfg0RelTransformTra0").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformTra1' property.
     *
     * @return The 'mfg0RelTransformTra1' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformTra1() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformTra1").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformTra2' property.
     *
     * @return The 'mfg0RelTransformTra2' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformTra2() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformTra2").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformPer0' property.
     *
     * @return The 'mfg0RelTransformPer0' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformPer0() throws NotLoadedException
    {
        // Three more one-digit keys follow, from 0 to 2. Together with nine rotation, three
        // translation and one inverse scale value, this class reads sixteen doubles.
        return this.getPropertyObject("mfg0RelTransformPer0").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformPer1' property.
     *
     * @return The 'mfg0RelTransformPer1' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformPer1() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformPer1").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformPer2' property.
     *
     * @return The 'mfg0RelTransformPer2' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformPer2() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0RelTransformPer2").getDoubleValue();
    }

    /**
     * Gets the 'mfg0RelTransformInvScale' property.
     *
     * @return The 'mfg0RelTransformInvScale' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public double get_mfg0RelTransformInvScale() throws NotLoadedException
    {
        // Returned as stored. This class never divides by this value or combines it with the other
        // transform values.
        return this.getPropertyObject("mfg0RelTransformInvScale").getDoubleValue();
    }

}
