/*
 * Reads the same property keys with the same return types as the polling form class, but on a
 * plain persistent object rather than a form. Each getter fetches by a fixed key and converts with
 * a typed accessor. Nothing here checks that the arrays share a length, so a caller that reads
 * several arrays index by index must check their lengths itself.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

public class Fnd0EMLPollingRevFrmStorage extends POM_object
{
    public Fnd0EMLPollingRevFrmStorage(Type poType, String uid)
    {
        super(poType, uid);
    }
    /**
     * The array comes straight from getCalendarArrayValue; no copy is made here.
     */
    public Calendar[] get_fnd0ReceivedDate() throws NotLoadedException{
        return getPropertyObject("fnd0ReceivedDate").getCalendarArrayValue();
    }
    public String[] get_fnd0EmailType() throws NotLoadedException{
        return getPropertyObject("fnd0EmailType").getStringArrayValue();
    }
    public String[] get_fnd0SendorMailID() throws NotLoadedException{
        return getPropertyObject("fnd0SendorMailID").getStringArrayValue();
    }
    public String[] get_fnd0SendorMail() throws NotLoadedException{
        return getPropertyObject("fnd0SendorMail").getStringArrayValue();
    }
    public Calendar[] get_fnd0RecDate() throws NotLoadedException{
        return getPropertyObject("fnd0RecDate").getCalendarArrayValue();
    }
    public String[] get_fnd0MailType() throws NotLoadedException{
        return getPropertyObject("fnd0MailType").getStringArrayValue();
    }
    /**
     * Returns a primitive boolean array, so individual entries cannot be null.
     */
    public boolean[] get_fnd0IsSelected() throws NotLoadedException{
        return getPropertyObject("fnd0IsSelected").getBoolArrayValue();
    }
    /**
     * Copies the list into a new array of the list's size in the same order, so two records give a
     * length-2 array. A non-matching element raises ArrayStoreException.
     */
    public Fnd0EmailResponseRecord[] get_fnd0InvalidRespRecords() throws NotLoadedException{
        List<ModelObject> _modelObjs = getPropertyObject("fnd0InvalidRespRecords").getModelObjectListValue();
        return _modelObjs.toArray(new Fnd0EmailResponseRecord[_modelObjs.size()]);
    }
    public Fnd0EmailResponseRecord[] get_fnd0ValidResponseRecords() throws NotLoadedException{
        List<ModelObject> _modelObjs = getPropertyObject("fnd0ValidResponseRecords").getModelObjectListValue();
        return _modelObjs.toArray(new Fnd0EmailResponseRecord[_modelObjs.size()]);
    }
    public boolean[] get_fnd0IsInvalidSelected() throws NotLoadedException{
        return getPropertyObject("fnd0IsInvalidSelected").getBoolArrayValue();
    }
    /**
     * A single string, unlike the array getters above, so it has no length to check.
     */
    public String get_fnd0InvalidAction() throws NotLoadedException{
        return getPropertyObject("fnd0InvalidAction").getStringValue();
    }
    public String get_fnd0ValidAction() throws NotLoadedException{
        return getPropertyObject("fnd0ValidAction").getStringValue();
    }
}
