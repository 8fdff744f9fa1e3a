/*
 * Exposes a site record that extends POM_data_manager. It covers identity values such as the name
 * and site id, database and connection settings, node and URL strings, and references to audit
 * logs and a license server. Each getter looks up one fixed property name through
 * getPropertyObject and converts it to a string, int, object or object array; the class holds no
 * state of its own. POMImc, the type returned by POM_object.get_owning_site, extends this class.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
*  Represents a "POM_imc" business object.
*/
public class POM_imc extends POM_data_manager
{
    public POM_imc(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public int get_site_id() throws NotLoadedException
    {
        return getPropertyObject("site_id").getIntValue();
    }
    public int get_dbms() throws NotLoadedException
    {
        return getPropertyObject("dbms").getIntValue();
    }
    public String get_user_id() throws NotLoadedException
    {
        return getPropertyObject("user_id").getStringValue();
    }
    public String get_password() throws NotLoadedException
    {
        return getPropertyObject("password").getStringValue();
    }
    public String get_connect_string() throws NotLoadedException
    {
        return getPropertyObject("connect_string").getStringValue();
    }
    public String get_imc_node_name() throws NotLoadedException
    {
        return getPropertyObject("imc_node_name").getStringValue();
    }
    public int get_imc_ods_site() throws NotLoadedException
    {
        return getPropertyObject("imc_ods_site").getIntValue();
    }
    public String get_geography() throws NotLoadedException
    {
        return getPropertyObject("geography").getStringValue();
    }
    public String get_http_site_node() throws NotLoadedException
    {
        return getPropertyObject("http_site_node").getStringValue();
    }
    public String get_gms_url() throws NotLoadedException
    {
        return getPropertyObject("gms_url").getStringValue();
    }
    /**
     * The audit logs come back as an uncast ModelObject array and the license server as a plain
     * ModelObject, so callers must cast to any more specific type themselves.
     */
    public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException
    {
        return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
    }
    public ModelObject get_fnd0LicenseServer() throws NotLoadedException
    {
        return getPropertyObject("fnd0LicenseServer").getModelObjectValue();
    }
}
