/*
 * Reads a validation result object's properties by fixed keys: single strings and booleans, string
 * and boolean arrays, and a typed array of configuration families. The getters only fetch and
 * convert; no rule here ties the valid and complete flags to the arrays, so callers must read each
 * property separately.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0EffectivityCritValidatn extends POM_object
{
    public Fnd0EffectivityCritValidatn(Type poType, String uid)
    {
        super(poType, uid);
    }
    public String get_fnd0validation_result() throws NotLoadedException{
        return getPropertyObject("fnd0validation_result").getStringValue();
    }
    public String[] get_fnd0violated_rules() throws NotLoadedException{
        return getPropertyObject("fnd0violated_rules").getStringArrayValue();
    }
    /**
     * Returns a primitive boolean array, so entries cannot be null; nothing here checks its length
     * against the string arrays.
     */
    public boolean[] get_fnd0is_partial_default() throws NotLoadedException{
        return getPropertyObject("fnd0is_partial_default").getBoolArrayValue();
    }
    public String[] get_fnd0applied_to_expr() throws NotLoadedException{
        return getPropertyObject("fnd0applied_to_expr").getStringArrayValue();
    }
    public String[] get_fnd0restrictive_conditions() throws NotLoadedException{
        return getPropertyObject("fnd0restrictive_conditions").getStringArrayValue();
    }
    /**
     * A primitive boolean, so there is no null case; the value comes from getBoolValue as is.
     */
    public boolean get_fnd0valid() throws NotLoadedException{
        return getPropertyObject("fnd0valid").getBoolValue();
    }
    public boolean get_fnd0complete() throws NotLoadedException{
        return getPropertyObject("fnd0complete").getBoolValue();
    }
    public String get_fnd0product_name() throws NotLoadedException{
        return getPropertyObject("fnd0product_name").getStringValue();
    }
    public String get_fnd0product_namespace() throws NotLoadedException{
        return getPropertyObject("fnd0product_namespace").getStringValue();
    }
    /**
     * Copies the list into a ConfigurationFamily array in the same order, so an empty list gives a
     * zero-length array; a non-matching element throws ArrayStoreException.
     */
    public ConfigurationFamily[] get_fnd0unset_families() throws NotLoadedException{
        List<ModelObject> _modelObjs = getPropertyObject("fnd0unset_families").getModelObjectListValue();
        return _modelObjs.toArray(new ConfigurationFamily[_modelObjs.size()]);
    }
    public String[] get_fnd0applied_defaults() throws NotLoadedException{
        return getPropertyObject("fnd0applied_defaults").getStringArrayValue();
    }
    /**
     * The array comes straight from getStringArrayValue; no copy or filtering is done here.
     */
    public String[] get_fnd0validation_errors() throws NotLoadedException{
        return getPropertyObject("fnd0validation_errors").getStringArrayValue();
    }
}
