/*
 * Accessors over a POM_object's properties: two integer quorums, a typed array of EPMBRHandler
 * objects, untyped references to the next rule, the parent task template and the action, and a
 * name. Together with EPMBRHandler.get_parent_rule and EPMAction.get_rules these let callers move
 * between an action, its rules and their handlers. Every getter reads one property by a fixed name
 * and propagates NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class EPMBusinessRule extends POM_object
{
    public EPMBusinessRule(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_rule_quorum() throws NotLoadedException
    {
        return getPropertyObject("rule_quorum").getIntValue();
    }

    public EPMBRHandler[] get_rule_handlers() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("rule_handlers").getModelObjectListValue();
        // toArray fills the exactly sized array; an empty property gives a zero-length array, and
        // a non-EPMBRHandler element raises ArrayStoreException.
        return (EPMBRHandler[]) modelObjectList.toArray(new EPMBRHandler[modelObjectList.size()]);
    }

    public ModelObject get_next_rule() throws NotLoadedException
    {
        // Returned as a plain ModelObject, so callers must cast it themselves to use it as an
        // EPMBusinessRule.
        return getPropertyObject("next_rule").getModelObjectValue();
    }

    public ModelObject get_parent_tasktemplate() throws NotLoadedException
    {
        return getPropertyObject("parent_tasktemplate").getModelObjectValue();
    }

    public ModelObject get_action() throws NotLoadedException
    {
        return getPropertyObject("action").getModelObjectValue();
    }

    public int get_quorum() throws NotLoadedException
    {
        // Reads the separate quorum property; it is not compared with or derived from rule_quorum
        // here.
        return getPropertyObject("quorum").getIntValue();
    }

    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }

}
