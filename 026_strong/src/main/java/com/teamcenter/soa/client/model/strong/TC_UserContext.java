package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TC_UserContext is a subclass of {@link POM_object}.
*/

public class TC_UserContext extends POM_object
{
    /**
    * Constructor
    */
    public TC_UserContext(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; the getters below read from its
        // property store.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'fnd0LocationCodePref' property.
    * @return The individual String element
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_fnd0LocationCodePref() throws NotLoadedException
    {
      return getPropertyObject("fnd0LocationCodePref").getStringValue();
    }


    /**
    * Gets the single value of the 'user' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public User get_user() throws NotLoadedException
    {
      // The cast requires the referenced object to be a User; another non-null type throws
      // ClassCastException.
      return (User)getPropertyObject("user").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'Fnd0current_organization' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or property value was not present.
    */
    public Group get_Fnd0current_organization() throws NotLoadedException
    {
      // Cast to Group; note the capital F in the property name, which must match exactly.
      return (Group)getPropertyObject("Fnd0current_organization").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'current_project' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or property value was not present.
    */
    public Project get_current_project() throws NotLoadedException
    {
      // Cast to Project; a non-null value of another type throws ClassCastException.
      return (Project)getPropertyObject("current_project").getModelObjectValue();
    }
}
