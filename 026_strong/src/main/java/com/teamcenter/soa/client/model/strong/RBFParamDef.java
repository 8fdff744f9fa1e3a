package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RBFParamDef class represents a Teamcenter RBFParamDef object.
 *
 */
public class RBFParamDef extends BusinessElement
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFParamDef(Type type, String uid)
    {
        // Parent of RBFExpression and RBFOutput, and through RBFExpression of RBFInput and
        // RBFTableColumn. The three getters here are shared by all of them.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>data_type</em> property.
     *
     * @return the <em>data_type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_data_type() throws NotLoadedException
    {
        return getPropertyObject("data_type").getIntValue();
    }

    /**
     * Gets the value of the <em>column_name</em> property.
     *
     * @return the <em>column_name</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_column_name() throws NotLoadedException
    {
        return getPropertyObject("column_name").getStringValue();
    }

    /**
     * Gets the value of the <em>lov_name</em> property.
     *
     * @return the <em>lov_name</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ListOfValues get_lov_name() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a ListOfValues. A
        // null reference passes the cast as null.
        return (ListOfValues) getPropertyObject("lov_name").getModelObjectValue();
    }

}
