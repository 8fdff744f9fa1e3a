package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Mapping part that adds the relationship and type name accessors.
 */
public class CadAttrMappingDefPartGRM extends CadAttrMappingDefPart {
    public CadAttrMappingDefPartGRM(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the relationship_name property.
     *
     * @return the property value
     */
    public String get_relationship_name() throws NotLoadedException {
        // The relationship name is returned as a plain string; nothing here checks it against
        // known relation types.
        return getPropertyObject("relationship_name").getStringValue();
    }

    /**
     * Gets the type_name property.
     *
     * @return the property value
     */
    public String get_type_name() throws NotLoadedException {
        return getPropertyObject("type_name").getStringValue();
    }
}
