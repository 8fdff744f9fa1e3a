/*
 * Reads a volume object's properties by fixed key through getPropertyObject. These are its name,
 * three path strings, node name, machine type and protection mode codes, user lists and user
 * paths, a matching set of shadow paths and node, and audit log links. Each getter does its own
 * lookup and conversion, so they may be called in any order.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents a directory in the local network configuration file system that is used by Teamcenter to store objects in files.
 * 
 */

public class ImanVolume extends POM_application_object
{
    public ImanVolume(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String get_volume_name() throws NotLoadedException
    {
        return getPropertyObject("volume_name").getStringValue();
    }

    /**
     * The vms, unix and wnt paths are kept as separate properties. This class does not choose
     * between them, so callers pick the one they need.
     */
    public String get_vms_path_name() throws NotLoadedException
    {
        return getPropertyObject("vms_path_name").getStringValue();
    }

    public String get_unix_path_name() throws NotLoadedException
    {
        return getPropertyObject("unix_path_name").getStringValue();
    }

    public String get_wnt_path_name() throws NotLoadedException
    {
        return getPropertyObject("wnt_path_name").getStringValue();
    }

    public String get_node_name() throws NotLoadedException
    {
        return getPropertyObject("node_name").getStringValue();
    }

    /**
     * machine_type and protection_mode are returned as raw ints, with no decoding.
     */
    public int get_machine_type() throws NotLoadedException
    {
        return getPropertyObject("machine_type").getIntValue();
    }

    public int get_protection_mode() throws NotLoadedException
    {
        return getPropertyObject("protection_mode").getIntValue();
    }

    public ModelObject[] get_users() throws NotLoadedException
    {
        return getPropertyObject("users").getModelObjectArrayValue();
    }

    public ModelObject[] get_revoked_users() throws NotLoadedException
    {
        return getPropertyObject("revoked_users").getModelObjectArrayValue();
    }

    /**
     * user_paths is a separate string array from users; nothing here checks that their lengths or
     * order line up.
     */
    public String[] get_user_paths() throws NotLoadedException
    {
        return getPropertyObject("user_paths").getStringArrayValue();
    }

    /**
     * The shadow getters mirror the primary path and node getters but read distinct properties.
     */
    public String get_shadow_vms_path_name() throws NotLoadedException
    {
        return getPropertyObject("shadow_vms_path_name").getStringValue();
    }

    public String get_shadow_unix_path_name() throws NotLoadedException
    {
        return getPropertyObject("shadow_unix_path_name").getStringValue();
    }

    public String get_shadow_wnt_path_name() throws NotLoadedException
    {
        return getPropertyObject("shadow_wnt_path_name").getStringValue();
    }

    public String get_shadow_node_name() throws NotLoadedException
    {
        return getPropertyObject("shadow_node_name").getStringValue();
    }

    public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException
    {
        return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
    }

}
