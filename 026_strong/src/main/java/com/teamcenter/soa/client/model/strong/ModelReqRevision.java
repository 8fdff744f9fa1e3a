package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * The stub class representing the ModelReqRevision business object.
 */
public class ModelReqRevision extends Requirement_Revision
{

    /**
     * The constructor for the ModelReqRevision class.
     * @param type The client data model type of the ModelReqRevision.
     * @param uid The UID of the ModelReqRevision.
     */
    public ModelReqRevision(final Type type, final String uid)
    {
        // Passes type and uid unchanged to Requirement_Revision; the only additions here are the
        // three getters below.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>requirement_modified_date</CODE> property.
     * @return  requirement_modified_date
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_requirement_modified_date() throws NotLoadedException
    {
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("requirement_modified_date");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>requirement_expressions</CODE> property.
     * @return  requirement_expressions
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ReqExpression[] get_requirement_expressions() throws NotLoadedException
    {
        // This is a raw List, so the element type is checked only when the elements are copied
        // into the typed array.
        List alist;
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("requirement_expressions");
        alist = temp.getModelObjectListValue();
        // If any element is not a ReqExpression, toArray throws ArrayStoreException; an empty list
        // gives an empty array, not null.
        return (ReqExpression[]) alist.toArray(new ReqExpression[alist.size()]);
    }

    /**
     * The property representing the <CODE>fnd0_req_expression_str</CODE> property.
     * @return  fnd0_req_expression_str
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String get_fnd0_req_expression_str() throws NotLoadedException
    {
        // This reads the expression as one string, apart from the requirement_expressions objects,
        // and the two are not kept in step here.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("fnd0_req_expression_str");
        return temp.getStringValue();
    }
}
