package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly typed client view of a connector table row; every getter reads a named property and
 * throws NotLoadedException until that property has been loaded.
 */
public class Mfg0MEConnectorTableRow extends Fnd0TableRow
{
    /**
     * The type and uid are passed straight to the base class, which owns identity; this class
     * holds no state of its own.
     */
    public Mfg0MEConnectorTableRow(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the connector type.
     *
     */
    public String get_mfg0ConnectorType() throws NotLoadedException
    {
        // The property name string must match the server name exactly, including case, or the
        // lookup fails.
        return getPropertyObject("mfg0ConnectorType").getStringValue();
    }

    /**
     * Gets the connector ID.
     *
     */
    public String get_mfg0ConnectorID() throws NotLoadedException
    {
        return getPropertyObject("mfg0ConnectorID").getStringValue();
    }

    /**
     * Gets the connector name.
     *
     */
    public String get_mfg0ConnectorName() throws NotLoadedException
    {
        return getPropertyObject("mfg0ConnectorName").getStringValue();
    }

    /**
     * Gets the rotation 00 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot00() throws NotLoadedException
    {
        // Rotation entries are named by row and column, so Rot01 is row 0, column 1 of the three
        // by three rotation block.
        return getPropertyObject("mfg0RelToOriginRot00").getDoubleValue();
    }

    /**
     * Gets the rotation 01 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot01() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot01").getDoubleValue();
    }

    /**
     * Gets the rotation 02 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot02() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot02").getDoubleValue();
    }

    /**
     * Gets the rotation 10 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot10() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot10").getDoubleValue();
    }

    /**
     * Gets the rotation 11 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot11() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot11").getDoubleValue();
    }

    /**
     * Gets the rotation 12 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot12() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot12").getDoubleValue();
    }

    /**
     * Gets the rotation 20 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot20() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot20").getDoubleValue();
    }

    /**
     * Gets the rotation 21 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot21() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot21").getDoubleValue();
    }

    /**
     * Gets the rotation 22 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginRot22() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginRot22").getDoubleValue();
    }

    /**
     * Gets the translation 0 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginTra0() throws NotLoadedException
    {
        // The three translation entries pair with the nine rotation entries; callers assembling a
        // matrix must keep the index order 0, 1, 2.
        return getPropertyObject("mfg0RelToOriginTra0").getDoubleValue();
    }

    /**
     * Gets the translation 1 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginTra1() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginTra1").getDoubleValue();
    }

    /**
     * Gets the translation 2 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginTra2() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginTra2").getDoubleValue();
    }

    /**
     * Gets the perspective 0 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginPer0() throws NotLoadedException
    {
        // The perspective entries sit alongside rotation and translation, so together with the
        // inverse scale they fill sixteen slots.
        return getPropertyObject("mfg0RelToOriginPer0").getDoubleValue();
    }

    /**
     * Gets the perspective 1 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginPer1() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginPer1").getDoubleValue();
    }

    /**
     * Gets the perspective 2 entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginPer2() throws NotLoadedException
    {
        return getPropertyObject("mfg0RelToOriginPer2").getDoubleValue();
    }

    /**
     * Gets the inverse scale entry of the transformation relative to origin.
     *
     */
    public double get_mfg0RelToOriginInvScale() throws NotLoadedException
    {
        // This is stored as an inverse scale, so a caller wanting the scale itself must take the
        // reciprocal, for example 0.5 gives 2.0.
        return getPropertyObject("mfg0RelToOriginInvScale").getDoubleValue();
    }

}
