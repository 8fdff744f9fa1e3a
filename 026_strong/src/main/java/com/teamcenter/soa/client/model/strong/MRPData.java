package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Defines the MRPData business object.
 */ 
public class MRPData extends POM_object
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MRPData(Type type, String uid)
    {
        // Every MRPData property is read as a string, including costs, weights, quantities and
        // dates, so callers must parse numbers and dates themselves.
        super(type, uid);
    }

    /**
     * Returns the advtoolflg property value as a string value.
     */
    public String get_advtoolflg()
        throws NotLoadedException
    {
        // Throws NotLoadedException when the property was not loaded; each getter here follows the
        // same rule.
        return getPropertyObject("advtoolflg").getStringValue();
    }

    /**
     * Returns the prodtoolflg property value as a string value.
     */
    public String get_prodtoolflg()
        throws NotLoadedException
    {
        return getPropertyObject("prodtoolflg").getStringValue();
    }

    /**
     * Returns the abcclass property value as a string value.
     */
    public String get_abcclass()
        throws NotLoadedException
    {
        return getPropertyObject("abcclass").getStringValue();
    }

    /**
     * Returns the containqty property value as a string value.
     */
    public String get_containqty()
        throws NotLoadedException
    {
        return getPropertyObject("containqty").getStringValue();
    }

    /**
     * Returns the splyorg property value as a string value.
     */
    public String get_splyorg()
        throws NotLoadedException
    {
        return getPropertyObject("splyorg").getStringValue();
    }

    /**
     * Returns the estitmcst property value as a string value.
     */
    public String get_estitmcst()
        throws NotLoadedException
    {
        // Costs such as estitmcst come back as strings; this class does no numeric conversion or
        // check.
        return getPropertyObject("estitmcst").getStringValue();
    }

    /**
     * Returns the itmtyp property value as a string value.
     */
    public String get_itmtyp()
        throws NotLoadedException
    {
        return getPropertyObject("itmtyp").getStringValue();
    }

    /**
     * Returns the mba property value as a string value.
     */
    public String get_mba()
        throws NotLoadedException
    {
        return getPropertyObject("mba").getStringValue();
    }

    /**
     * Returns the leadtime property value as a string value.
     */
    public String get_leadtime()
        throws NotLoadedException
    {
        // leadtime is read apart from its unit in ltunit; callers must pair the two themselves.
        return getPropertyObject("leadtime").getStringValue();
    }

    /**
     * Returns the targetcst property value as a string value.
     */
    public String get_targetcst()
        throws NotLoadedException
    {
        return getPropertyObject("targetcst").getStringValue();
    }

    /**
     * Returns the eccn property value as a string value.
     */
    public String get_eccn()
        throws NotLoadedException
    {
        return getPropertyObject("eccn").getStringValue();
    }

    /**
     * Returns the wbs property value as a string value.
     */
    public String get_wbs()
        throws NotLoadedException
    {
        return getPropertyObject("wbs").getStringValue();
    }

    /**
     * Returns the wtunit property value as a string value.
     */
    public String get_wtunit()
        throws NotLoadedException
    {
        return getPropertyObject("wtunit").getStringValue();
    }

    /**
     * Returns the contractno property value as a string value.
     */
    public String get_contractno()
        throws NotLoadedException
    {
        return getPropertyObject("contractno").getStringValue();
    }

    /**
     * Returns the estweight property value as a string value.
     */
    public String get_estweight()
        throws NotLoadedException
    {
        // Weights are read apart from their units in wtunit and twtunit, and this class does not
        // combine them.
        return getPropertyObject("estweight").getStringValue();
    }

    /**
     * Returns the tgtweight property value as a string value.
     */
    public String get_tgtweight()
        throws NotLoadedException
    {
        return getPropertyObject("tgtweight").getStringValue();
    }

    /**
     * Returns the edf property value as a string value.
     */
    public String get_edf()
        throws NotLoadedException
    {
        return getPropertyObject("edf").getStringValue();
    }

    /**
     * Returns the ltunit property value as a string value.
     */
    public String get_ltunit()
        throws NotLoadedException
    {
        return getPropertyObject("ltunit").getStringValue();
    }

    /**
     * Returns the chgclass property value as a string value.
     */
    public String get_chgclass()
        throws NotLoadedException
    {
        return getPropertyObject("chgclass").getStringValue();
    }

    /**
     * Returns the prlt property value as a string value.
     */
    public String get_prlt()
        throws NotLoadedException
    {
        // prlt has its unit in prltunit; the two are read separately.
        return getPropertyObject("prlt").getStringValue();
    }

    /**
     * Returns the asmcst property value as a string value.
     */
    public String get_asmcst()
        throws NotLoadedException
    {
        return getPropertyObject("asmcst").getStringValue();
    }

    /**
     * Returns the toolcst property value as a string value.
     */
    public String get_toolcst()
        throws NotLoadedException
    {
        return getPropertyObject("toolcst").getStringValue();
    }

    /**
     * Returns the clitmcst property value as a string value.
     */
    public String get_clitmcst()
        throws NotLoadedException
    {
        return getPropertyObject("clitmcst").getStringValue();
    }

    /**
     * Returns the cltoolcst property value as a string value.
     */
    public String get_cltoolcst()
        throws NotLoadedException
    {
        return getPropertyObject("cltoolcst").getStringValue();
    }

    /**
     * Returns the clasmcst property value as a string value.
     */
    public String get_clasmcst()
        throws NotLoadedException
    {
        return getPropertyObject("clasmcst").getStringValue();
    }

    /**
     * Returns the twtunit property value as a string value.
     */
    public String get_twtunit()
        throws NotLoadedException
    {
        return getPropertyObject("twtunit").getStringValue();
    }

    /**
     * Returns the prltunit property value as a string value.
     */
    public String get_prltunit()
        throws NotLoadedException
    {
        return getPropertyObject("prltunit").getStringValue();
    }

    /**
     * Returns the prordduedate property value as a string value.
     */
    public String get_prordduedate()
        throws NotLoadedException
    {
        // The due date is returned as a string; this class does not parse or check its format.
        return getPropertyObject("prordduedate").getStringValue();
    }

    /**
     * Returns the loccode property value as a string value.
     */
    public String get_loccode()
        throws NotLoadedException
    {
        return getPropertyObject("loccode").getStringValue();
    }

    /**
     * Returns the locqty property value as a string value.
     */
    public String get_locqty()
        throws NotLoadedException
    {
        // locqty is a string like the other quantities, so a non-numeric value is returned as it
        // is.
        return getPropertyObject("locqty").getStringValue();
    }


}
