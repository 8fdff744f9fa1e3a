package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Names the properties and the type used to build subscription criteria.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0SubscribeCriteriaConf extends POM_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0SubscribeCriteriaConf(Type modelType, String uid)
    {
        super(modelType, uid);
    }

    /**
     * The properties to be used to build the criteria for subscription
     */
    public String[] get_fnd0CriteriaPropertyNames() throws NotLoadedException
    {
        return getPropertyObject( "fnd0CriteriaPropertyNames" ).getStringArrayValue();
    }

    /**
     * Type for which Item subscriptions can be created
     */
    public ImanType get_fnd0SubscribableObjectType() throws NotLoadedException
    {
        // A value of another class throws ClassCastException at this cast. A null value passes
        // through.
        return (ImanType) getPropertyObject( "fnd0SubscribableObjectType" ).getModelObjectValue();
    }
}
