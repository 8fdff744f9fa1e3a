package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Canned method rule, with its message, action, method name, sequence and options.
 */
@SuppressWarnings("unused")
public class TypeCannedMethod extends BusinessRule {
    public TypeCannedMethod(Type type, String uid)
    {
        super(type, uid);
    }
    /** Type name*/
    public String get_type_name() throws NotLoadedException
    {
        return getPropertyObject("type_name").getStringValue();
    }
    /** The message on which this canned method is attached*/
    public String get_msg_name() throws NotLoadedException
    {
        return getPropertyObject("msg_name").getStringValue();
    }
    /** Action type of this canned method*/
    public int get_action_type() throws NotLoadedException
    {
        // The action type comes back as a raw int; this class does not map it to named values.
        return getPropertyObject("action_type").getIntValue();
    }
    /** Name of the method*/
    public String get_method_name() throws NotLoadedException
    {
        return getPropertyObject("method_name").getStringValue();
    }
    /** Execution sequence of this canned method*/
    public int get_exec_seq() throws NotLoadedException
    {
        // The sequence is a raw int read from the server; this class neither sorts nor checks it.
        return getPropertyObject("exec_seq").getIntValue();
    }
    /** Options associated with this method*/
    public ImanParameters[] get_method_options() throws NotLoadedException
    {
        // Options are copied from the list into a new array; each element must be an
        // ImanParameters.
        List<ModelObject> modelObjectListValue = getPropertyObject("method_options").getModelObjectListValue();
        // An empty list gives an empty array.
        return modelObjectListValue.toArray(new ImanParameters[modelObjectListValue.size()]);
    }
}
