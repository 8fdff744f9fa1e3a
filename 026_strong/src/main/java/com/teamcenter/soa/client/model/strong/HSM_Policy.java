package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the HSM_Policy business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class HSM_Policy extends Migration_Policy
{
    /**
     * Constructor for the HSM_Policy type.
     *
     * @param type The HSM_Policy type.
     * @param uid  The HSM_Policy uid.
     */
    public HSM_Policy(Type type, String uid)
    {
        // Only passes type and uid up to Migration_Policy; property access comes from the
        // inherited getPropertyObject.
        super(type, uid);
    }

    // Each getter reads a property by its server name and throws NotLoadedException if it was not
    // fetched; the tier getters return int.
    public int get_migrate_from_tier() throws NotLoadedException
    {
        return getPropertyObject("migrate_from_tier").getIntValue();
    }
    public int get_migrate_to_tier() throws NotLoadedException
    {
        return getPropertyObject("migrate_to_tier").getIntValue();
    }
    // The two flag properties are read with getBoolValue, so they must be boolean on the server.
    public boolean get_migrate_refile() throws NotLoadedException
    {
        return getPropertyObject("migrate_refile").getBoolValue();
    }
    public boolean get_un_migrate_file() throws NotLoadedException
    {
        return getPropertyObject("un_migrate_file").getBoolValue();
    }
    public int get_file_access_times() throws NotLoadedException
    {
        return getPropertyObject("file_access_times").getIntValue();
    }
}
