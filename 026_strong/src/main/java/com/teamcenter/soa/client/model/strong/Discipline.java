package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type Discipline are loaded
 * when that type name is passed to the
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is
 * Subclass of POM_system_class,
 */
public class Discipline extends POM_system_class
{
    public Discipline( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Name of the discipline (string, single)
     *
     * Java Type: String
     */
    public String get_discipline_name() throws NotLoadedException
    {
        // Each getter reads the property by its exact server name; the string must match the
        // schema, or the lookup fails at run time and not at compile time.
        return getPropertyObject("discipline_name").getStringValue();    
    }

	/**
     * Description of the discipline (string, single)
     *
     * Java Type: String
     */
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();    
    }

	/**
     * Default rate of this discipline (double, single)
     *
     * Java Type: double
     */
    public double get_default_rate() throws NotLoadedException
    {
        // A primitive double is returned, so the caller cannot tell an unset rate from a stored
        // value.
        return getPropertyObject("default_rate").getDoubleValue();    
    }

	/**
     * Default currency of this discipline (string, single)
     *
     * Java Type: String
     */
    public String get_default_currency() throws NotLoadedException
    {
        return getPropertyObject("default_currency").getStringValue();    
    }

	/**
     * The members who belong to this discipline. (ModelObject, list)
     *
     * Java Type: ModelObject
     */
    public ModelObject[] get_TC_discipline_member() throws NotLoadedException
    {
        // The member list is returned untyped as ModelObject, so callers must check each element's
        // type before casting it.
        return getPropertyObject("TC_discipline_member").getModelObjectArrayValue();    
    }

	/**
     * Name of an object (string, single)
     *
     * Java Type: String
     */
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();    
    }

	/**
         * Get the fnd0OrganizationAuditLogs property:
         *
         *
         * Cardinality list (0-n)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException
        {
            // This throws NotLoadedException unless the audit log property was fetched with the
            // object, which is also true of every other getter here.
            return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();    
        }
}
