package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The class is the object that includes the facts about an OS process that was
 * launched for the purpose of executing some appearance manager updater
 * "package". This is stored to aid in debugging failed processing problems.
 *
 */
public class ApprUpdaterBgActivity extends POM_object
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdaterBgActivity(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The OS integer process ID that describes the following process.
     */
    public int get_process_id() throws NotLoadedException
    {
        // A process id only means something together with the machine it ran on.
        return getPropertyObject("process_id").getIntValue();
    }

    /**
     * The name of the machine on which the OS process ran
     */
    public String get_machine() throws NotLoadedException
    {
        return getPropertyObject("machine").getStringValue();
    }

    /**
     * The package that is being processed.
     */
    public ModelObject get_package() throws NotLoadedException
    {
        // The package comes back untyped, so it can be any kind of change package.
        return getPropertyObject("package").getModelObjectValue();
    }

    /**
     * The processing stage reached for the given package.
     */
    public int get_stage() throws NotLoadedException
    {
        // The stage is a raw int, returned without interpretation.
        return getPropertyObject("stage").getIntValue();
    }

    /**
     * The date/time when process audits
     */
    public Calendar get_when() throws NotLoadedException
    {
        return getPropertyObject("when").getCalendarValue();
    }

    /**
     * Whether the process failed or not.
     */
    public int get_ifail() throws NotLoadedException
    {
        // Despite the comment above, this is an int and not a boolean, so callers must not treat
        // it as a simple flag.
        return getPropertyObject("ifail").getIntValue();
    }

    /**
     * A brief information about the run of that OS process.
     */
    public ApprUpdaterAuditRecord get_audit_record() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an ApprUpdaterAuditRecord.
        return (ApprUpdaterAuditRecord) getPropertyObject("audit_record").getModelObjectValue();
    }

}
