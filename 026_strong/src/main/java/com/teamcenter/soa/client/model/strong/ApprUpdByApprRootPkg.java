package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is the parent class for three of the possible types of effectivity
 * queues.
 *
 */
public class ApprUpdByApprRootPkg extends POM_object
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdByApprRootPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The corruption threshold to trigger that the parent is not the correct
     * entity to be processing.
     */
    public int get_corruption_threshold() throws NotLoadedException
    {
        // The int is returned as is, and this class does not compare it with anything.
        return getPropertyObject("corruption_threshold").getIntValue();
    }

    /**
     * Whether processing of the package is complete.
     */
    public boolean get_processing_complete() throws NotLoadedException
    {
        // Both flags are read separately, so a package can show as complete and blocked at once.
        return getPropertyObject("processing_complete").getBoolValue();
    }

    /**
     * Whether the package is "hands off".
     */
    public boolean get_processing_blocked() throws NotLoadedException
    {
        // This flag is separate from the flag of the same name on ApprUpdChangePkg.
        return getPropertyObject("processing_blocked").getBoolValue();
    }

}
