/*
 * Reads an external data source's name, host name, URL and adapter name as strings, and its
 * accessor and proxy account references as ModelObject arrays, each through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ExternalDataSource extends POM_object
{
    /**
     * Constructor
     */
    public ExternalDataSource(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_dsname() throws NotLoadedException
    {
        return getPropertyObject("dsname").getStringValue();
    }

    public String get_hostname() throws NotLoadedException
    {
        return getPropertyObject("hostname").getStringValue();
    }

    /**
     * eint_url is returned as stored; no parsing or validation happens here.
     */
    public String get_eint_url() throws NotLoadedException
    {
        return getPropertyObject("eint_url").getStringValue();
    }

    public String get_adapter_name() throws NotLoadedException
    {
        return getPropertyObject("adapter_name").getStringValue();
    }

    /**
     * accessor and proxy_accounts come back untyped, so callers must check each element's class
     * before casting.
     */
    public ModelObject[] get_accessor() throws NotLoadedException
    {
        return getPropertyObject("accessor").getModelObjectArrayValue();
    }

    public ModelObject[] get_proxy_accounts() throws NotLoadedException
    {
        return getPropertyObject("proxy_accounts")
                .getModelObjectArrayValue();
    }
}
