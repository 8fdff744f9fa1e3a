/*
 * Typed client view of an effectivity expression. Each getter fetches one property by name and
 * converts it to an int, a String or an array of ConfigurationCNF. Fnd0EffectivityCriteriaExpr
 * extends this type and Fnd0EffectivityExprBlock holds lists of it, so changes here reach both.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0EffectivityExpression extends POM_object
{




    
    public Fnd0EffectivityExpression(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * State value for expression. e.g. Set, No cnfs, No vfs, Incomplete
     */
    public int get_fnd0formula_state() throws NotLoadedException
    {
        // Returns the state as a raw int; the mapping of values to states such as Set or
        // Incomplete is not made here.
        return getPropertyObject("fnd0formula_state").getIntValue();
    }
    
    /**
     * Formula expression
     */
    public String get_fnd0formula() throws NotLoadedException
    {
        return getPropertyObject("fnd0formula").getStringValue();
    }
    
    /**
     * Use expression type operator
     */
    public int get_fnd0operator() throws NotLoadedException
    {
        return getPropertyObject("fnd0operator").getIntValue();
    }
    
    /**
     * Product name and namespace are read as two separate string properties, and each call may
     * throw NotLoadedException on its own.
     */
    public String get_fnd0product_name() throws NotLoadedException
    {
        return getPropertyObject("fnd0product_name").getStringValue();
    }
    
    public String get_fnd0product_namespace() throws NotLoadedException
    {
        return getPropertyObject("fnd0product_namespace").getStringValue();
    }
    
    public ConfigurationCNF[] get_fnd0cnfs() throws NotLoadedException
    {
        List objectList = getPropertyObject("fnd0cnfs").getModelObjectListValue();
        // The toArray target is sized to the list, so the result holds exactly its elements; an
        // element of another type makes toArray throw ArrayStoreException.
        return (ConfigurationCNF[]) objectList.toArray(new ConfigurationCNF[objectList.size()]);
    }
}
