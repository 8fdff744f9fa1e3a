package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RDVClearanceAnalysisFormType class represents a Teamcenter RDVClearanceAnalysisFormType object.
 *
 */
public class RDVClearanceAnalysisFormType extends Form
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDVClearanceAnalysisFormType(Type type, String uid)
    {
        // Type and uid go to Form unchanged. RDVClearanceAnalysis reads the same four properties
        // from a POM_object parent, so a rename must be made in both.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>SelectedApprPathNodeUID</em> property.
     *
     * @return the <em>SelectedApprPathNodeUID</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String[] get_SelectedApprPathNodeUID() throws NotLoadedException
    {
        // Read as String arrays, and the entries are returned as given, not resolved to objects.
        return getPropertyObject("SelectedApprPathNodeUID").getStringArrayValue();
    }

    /**
     * Gets the value of the <em>ComparableApprPathNodeUID</em> property.
     *
     * @return the <em>ComparableApprPathNodeUID</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String[] get_ComparableApprPathNodeUID() throws NotLoadedException
    {
        // Separate from SelectedApprPathNodeUID. Loading one array does not make the other
        // readable.
        return getPropertyObject("ComparableApprPathNodeUID").getStringArrayValue();
    }

    /**
     * Gets the value of the <em>SESSIONID</em> property.
     *
     * @return the <em>SESSIONID</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_SESSIONID() throws NotLoadedException
    {
        // These property names are mixed case and must keep that case exactly. SESSIONID is a
        // single String, unlike the arrays around it.
        return getPropertyObject("SESSIONID").getStringValue();
    }

    /**
     * Gets the value of the <em>IssueAttributes</em> property.
     *
     * @return the <em>IssueAttributes</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String[] get_IssueAttributes() throws NotLoadedException
    {
        return getPropertyObject("IssueAttributes").getStringArrayValue();
    }

}
