package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TC_WorkContext is a subclass of {@link POM_application_object}.
*/

public class TC_WorkContext extends POM_application_object
{
    /**
    * Constructor
    */
    public TC_WorkContext(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; all getters below read from its
        // property store by name.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'workcontext_name' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_workcontext_name() throws NotLoadedException
    {
      // The literal must match the server property name; mistakes only show at run time.
      return getPropertyObject("workcontext_name").getStringValue();
    }


    /**
    * Gets the single value of the 'workcontext_desc' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_workcontext_desc() throws NotLoadedException
    {
      return getPropertyObject("workcontext_desc").getStringValue();
    }


    /**
    * Gets the single value of the 'role' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public Role get_role() throws NotLoadedException
    {
      // The cast requires a Role; a non-null value of another type throws ClassCastException.
      return (Role)getPropertyObject("role").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'project' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public Project get_project() throws NotLoadedException
    {
      // Cast to Project; if the property was not loaded, NotLoadedException is thrown before the
      // cast.
      return (Project)getPropertyObject("project").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'allow_subgroups' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public boolean get_allow_subgroups() throws NotLoadedException
    {
      // Returns a primitive boolean, so callers never see null; an unloaded value throws instead.
      return getPropertyObject("allow_subgroups").getBoolValue();
    }


    /**
    * Gets the single value of the 'setting_modifiable' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public boolean get_setting_modifiable() throws NotLoadedException
    {
      return getPropertyObject("setting_modifiable").getBoolValue();
    }


    /**
    * Gets the single value of the 'user' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public User get_user() throws NotLoadedException
    {
      // Cast to User; a non-null value of another type throws ClassCastException.
      return (User)getPropertyObject("user").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'group' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public Group get_group() throws NotLoadedException
    {
      // Cast to Group; the property lookup, not the cast, raises NotLoadedException when the value
      // is missing.
      return (Group)getPropertyObject("group").getModelObjectValue();
    }


    /**
    * Gets the array value of the 'loginuser_groupmembers' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_loginuser_groupmembers() throws NotLoadedException
    {
      // Elements are returned as plain ModelObject with no type check on each member.
      return getPropertyObject("loginuser_groupmembers").getModelObjectArrayValue();
    }


    /**
    * Gets the single value of the 'object_desc' property.
    * @return The individual String element
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_object_desc() throws NotLoadedException
    {
      // Reads the same property name as other classes; the lookup depends only on the string.
      return getPropertyObject("object_desc").getStringValue();
    }


    /**
    * Gets the single value of the 'object_name' property.
    * @return The individual String element
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_object_name() throws NotLoadedException
    {
      return getPropertyObject("object_name").getStringValue();
    }
}
