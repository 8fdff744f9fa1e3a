/*
 * Getters over a POM_object's properties: an int array of actions, three integer quorum or wait
 * settings, and two reference lists converted to typed arrays of EPMSignoffProfile and
 * POM_system_class. Each getter reads one property by a fixed name and propagates
 * NotLoadedException. EPMAssignmentList.get_resources returns arrays of this type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class EPMResourceList extends POM_object
{
    public EPMResourceList(Type type, String uid)
    {
        super(type, uid);
    }

    public int[] get_actions() throws NotLoadedException
    {
        // Returned as raw int codes; nothing here maps them to EPMAction objects or their
        // action_type values.
        return getPropertyObject("actions").getIntArrayValue();
    }

    public EPMSignoffProfile[] get_profiles() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("profiles").getModelObjectListValue();
        // toArray fills the exactly sized EPMSignoffProfile array; an empty property gives a
        // zero-length array, and a non-matching element raises ArrayStoreException.
        return (EPMSignoffProfile[]) modelObjectList.toArray(new EPMSignoffProfile[modelObjectList.size()]);
    }

    public int get_ack_quorum() throws NotLoadedException
    {
        return getPropertyObject("ack_quorum").getIntValue();
    }

    public int get_rev_quorum() throws NotLoadedException
    {
        return getPropertyObject("rev_quorum").getIntValue();
    }

    public int get_wait_for_all_reviewers() throws NotLoadedException
    {
        // Read as an int, not a boolean, so callers must interpret the stored number themselves.
        return getPropertyObject("wait_for_all_reviewers").getIntValue();
    }

    public POM_system_class[] get_resources() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("resources").getModelObjectListValue();
        // Converted to the broad POM_system_class type, so callers still cast each resource to a
        // narrower kind.
        return (POM_system_class[]) modelObjectList.toArray(new POM_system_class[modelObjectList.size()]);
    }

}
