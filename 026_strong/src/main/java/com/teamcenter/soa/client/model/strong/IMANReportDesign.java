package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMANReportDesign business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMANReportDesign extends Dataset
{
    /**
     * Constructor for the IMANReportDesign type.
     *
     * @param type The IMANReportDesign type.
     * @param uid  The IMANReportDesign uid.
     */
    public IMANReportDesign(Type type, String uid)
    {
        // Declares no properties of its own; everything comes from Dataset.
        super(type, uid);
    }

}
