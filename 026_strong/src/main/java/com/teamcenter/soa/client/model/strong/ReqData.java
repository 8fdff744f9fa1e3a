/*
 * Gives typed read access to a ReqData record through fourteen getters. Each one reads a single
 * property by its exact name through the POM_object base and returns it as a String. Nothing is
 * parsed or checked, so even ordqty, orddate, ordduedate, promisedate and estitmcst reach the
 * caller as raw text, and any conversion is the caller's job.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqData object.
 */

public class ReqData extends POM_object {

    public ReqData(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_ordno() throws NotLoadedException
    {
        return getPropertyObject("ordno").getStringValue();
    }
    public String get_rqstrid() throws NotLoadedException
    {
        return getPropertyObject("rqstrid").getStringValue();
    }
    public String get_chgno() throws NotLoadedException
    {
        return getPropertyObject("chgno").getStringValue();
    }
    public String get_buyer() throws NotLoadedException
    {
        return getPropertyObject("buyer").getStringValue();
    }
    public String get_ordqty() throws NotLoadedException
    {
        // This value is returned as a String, not a number, so parsing it and handling an empty or
        // non-numeric value falls to the caller.
        return getPropertyObject("ordqty").getStringValue();
    }
    public String get_orddate() throws NotLoadedException
    {
        // It is read with getStringValue rather than getCalendarValue, so the value is not
        // converted to a date here.
        return getPropertyObject("orddate").getStringValue();
    }
    public String get_ordduedate() throws NotLoadedException
    {
        return getPropertyObject("ordduedate").getStringValue();
    }
    public String get_promisedate() throws NotLoadedException
    {
        return getPropertyObject("promisedate").getStringValue();
    }
    public String get_estitmcst() throws NotLoadedException
    {
        return getPropertyObject("estitmcst").getStringValue();
    }
    public String get_specprint() throws NotLoadedException
    {
        return getPropertyObject("specprint").getStringValue();
    }
    public String get_itmmatl() throws NotLoadedException
    {
        return getPropertyObject("itmmatl").getStringValue();
    }
    public String get_splyorg() throws NotLoadedException
    {
        return getPropertyObject("splyorg").getStringValue();
    }
    public String get_splydept() throws NotLoadedException
    {
        return getPropertyObject("splydept").getStringValue();
    }
    public String get_docsattflg() throws NotLoadedException
    {
        // docsattflg is also read as a String, not as a boolean.
        return getPropertyObject("docsattflg").getStringValue();
    }

 }
