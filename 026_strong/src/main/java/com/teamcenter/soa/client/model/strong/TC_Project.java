package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TC_Project is a subclass of {@link POM_application_object}.
*/

public class TC_Project extends POM_application_object
{
    /**
    * Constructor
    */
    public TC_Project(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; every getter below reads from its
        // property store by name.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'is_active' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public boolean get_is_active() throws NotLoadedException
    {
      // Returns a primitive boolean, so an absent value can only surface as NotLoadedException,
      // never as null.
      return getPropertyObject("is_active").getBoolValue();
    }


    /**
    * Gets the single value of the 'project_id' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_project_id() throws NotLoadedException
    {
      // The property name is a plain string; renaming it here without the server side breaks the
      // lookup at run time.
      return getPropertyObject("project_id").getStringValue();
    }


    /**
    * Gets the single value of the 'project_name' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_project_name() throws NotLoadedException
    {
      return getPropertyObject("project_name").getStringValue();
    }


    /**
    * Gets the single value of the 'project_desc' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_project_desc() throws NotLoadedException
    {
      return getPropertyObject("project_desc").getStringValue();
    }


    /**
    * Gets the single value of the 'project_team' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ProjectTeam get_project_team() throws NotLoadedException
    {
      // The cast assumes the server returns a ProjectTeam; any other non-null type throws
      // ClassCastException here.
      return (ProjectTeam)getPropertyObject("project_team").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'is_visible' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public boolean get_is_visible() throws NotLoadedException
    {
      return getPropertyObject("is_visible").getBoolValue();
    }


    /**
    * Gets the single value of the 'use_program_security' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public boolean get_use_program_security() throws NotLoadedException
    {
      return getPropertyObject("use_program_security").getBoolValue();
    }


    /**
    * Gets the array value of the 'fnd0CollaborationCategories' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String[] get_fnd0CollaborationCategories() throws NotLoadedException
    {
      // Reads a multi-valued string property as an array; a single-valued getter would not fit
      // this property.
      return getPropertyObject("fnd0CollaborationCategories").getStringArrayValue();
    }


    /**
    * Gets the single value of the 'fnd0Parent' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or property value was not present.
    */
    public Project get_fnd0Parent() throws NotLoadedException
    {
      // The value is cast to Project, not TC_Project; a non-null value of another type throws
      // ClassCastException.
      return (Project)getPropertyObject("fnd0Parent").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'fnd0InheritTeamFromParent' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_fnd0InheritTeamFromParent() throws NotLoadedException
    {
      // Returned as a primitive int, so callers get no null; an unloaded value raises
      // NotLoadedException instead.
      return getPropertyObject("fnd0InheritTeamFromParent").getIntValue();
    }


    /**
    * Gets the array value of the 'project_data' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_project_data() throws NotLoadedException
    {
      // Elements come back untyped as ModelObject; callers must check types themselves before
      // casting.
      return getPropertyObject("project_data").getModelObjectArrayValue();
    }


    /**
    * Gets the single value of the 'am_tree' property.
    * @return The individual ModelObject element
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject get_am_tree() throws NotLoadedException
    {
      // Left as a plain ModelObject with no cast, so any referenced type is accepted.
      return getPropertyObject("am_tree").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'object_desc' property.
    * @return The individual String element
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_object_desc() throws NotLoadedException
    {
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


    /**
    * Gets the array value of the 'TC_Program_Preferred_Items' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_TC_Program_Preferred_Items() throws NotLoadedException
    {
      // The property shares its name with a relation class, but it is still read by this exact
      // string.
      return getPropertyObject("TC_Program_Preferred_Items").getModelObjectArrayValue();
    }


    /**
    * Gets the array value of the 'Fnd0LibraryForProject' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_Fnd0LibraryForProject() throws NotLoadedException
    {
      return getPropertyObject("Fnd0LibraryForProject").getModelObjectArrayValue();
    }


    /**
    * Gets the array value of the 'fnd0OrganizationAuditLogs' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException
    {
      return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
    }


    /**
    * Gets the array value of the 'fnd0SecurityAuditLogs' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_fnd0SecurityAuditLogs() throws NotLoadedException
    {
      return getPropertyObject("fnd0SecurityAuditLogs").getModelObjectArrayValue();
    }


    /**
    * Gets the array value of the 'fnd0Children' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_fnd0Children() throws NotLoadedException
    {
      // Returned untyped as ModelObject[], so child elements are not checked to be projects here.
      return getPropertyObject("fnd0Children").getModelObjectArrayValue();
    }
}
