package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMANReportData business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMANReportData extends Dataset
{
    /**
     * Constructor for the IMANReportData type.
     *
     * @param type The IMANReportData type.
     * @param uid  The IMANReportData uid.
     */
    public IMANReportData(Type type, String uid)
    {
        // Declares no properties of its own; everything comes from Dataset.
        super(type, uid);
    }

}
