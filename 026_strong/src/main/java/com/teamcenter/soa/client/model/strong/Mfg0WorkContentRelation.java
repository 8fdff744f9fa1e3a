package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0WorkContentRelation business object.
 */
public class Mfg0WorkContentRelation extends ImanRelation
{

    /**
     * The constructor for the Mfg0WorkContentRelation class.
     * @param type The client data model type of the Mfg0WorkContentRelation.
     * @param uid The UID of the Mfg0WorkContentRelation.
     */
    public Mfg0WorkContentRelation(final Type type, final String uid)
    {
        super(type, uid);
    }
}
