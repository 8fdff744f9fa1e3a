/*
 * Typed client view of an effectivity criteria expression. It inherits every formula, operator,
 * product and CNF getter of Fnd0EffectivityExpression and adds a solve-type code and a list of
 * validation records.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0EffectivityCriteriaExpr extends Fnd0EffectivityExpression
{




    
    public Fnd0EffectivityCriteriaExpr(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Returns the raw integer held in the fnd0solve_type property; this class gives the code no
     * meaning.
     */
    public int get_fnd0solve_type() throws NotLoadedException
    {
        return getPropertyObject("fnd0solve_type").getIntValue();
    }
    
    /**
     * Array of record(s) attached to Expression Criteria for Effectivity Criteria.
     */
    public Fnd0EffectivityCritValidatn[] get_fnd0validation_records() throws NotLoadedException
    {
        List objectList = getPropertyObject("fnd0validation_records").getModelObjectListValue();
        // The array is sized to the list, so an empty property yields a zero-length array; an
        // element that is not a Fnd0EffectivityCritValidatn makes toArray throw
        // ArrayStoreException.
        return (Fnd0EffectivityCritValidatn[]) objectList.toArray(new Fnd0EffectivityCritValidatn[objectList.size()]);
    }
}
