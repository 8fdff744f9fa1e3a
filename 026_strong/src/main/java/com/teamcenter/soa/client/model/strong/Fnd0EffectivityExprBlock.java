/*
 * Typed client view of a POM object that groups effectivity expressions. It reads one
 * affected-object reference and the list of expressions, each looked up by property name on the
 * loaded object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0EffectivityExprBlock extends POM_object
{




    
    public Fnd0EffectivityExprBlock(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * A referenced object that is not a POM_object fails the cast with ClassCastException, while a
     * null value passes through as null.
     */
    public POM_object get_fnd0affectedObject() throws NotLoadedException
    {
        return (POM_object) getPropertyObject("fnd0affectedObject").getModelObjectValue();
    }
    
    /**
     * List of Effectivity Expressions grouped in this POM object.
     */
    public Fnd0EffectivityExpression[] get_fnd0expressions() throws NotLoadedException
    {
        List objectList = getPropertyObject("fnd0expressions").getModelObjectListValue();
        // Copies the list into an array of exactly its size, so an empty list gives a zero-length
        // array; a non-expression element makes toArray throw ArrayStoreException.
        return (Fnd0EffectivityExpression[]) objectList.toArray(new Fnd0EffectivityExpression[objectList.size()]);
    }
}
