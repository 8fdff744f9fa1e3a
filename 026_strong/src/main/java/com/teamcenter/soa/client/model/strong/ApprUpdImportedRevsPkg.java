package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The class is a package in the appearance queue that indicates that the change
 * event is a change of revision that is the result of an explicit import
 * operation. Import tends to be very large sets of changing items, and thus
 * needs time-based separation to the other change events that naturally
 * occurred. Capturing this explicitly allows for the appearance manager that
 * handles imports to manage this to a specific routine.
 *
 */
public class ApprUpdImportedRevsPkg extends ApprUpdChangedRevsPkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdImportedRevsPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The time stamp (Date) associated to the import package and any activity
     * logs generation with regards to that event.
     */
    public Calendar get_import_date() throws NotLoadedException
    {
        // This date is separate from the ordering and run dates inherited from ApprUpdChangePkg.
        return getPropertyObject("import_date").getCalendarValue();
    }

}
