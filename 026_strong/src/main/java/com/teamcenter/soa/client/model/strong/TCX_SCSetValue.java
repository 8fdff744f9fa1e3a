package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * All five values are Strings read as stored, with no parsing of ids or revisions.
 */
public class TCX_SCSetValue extends POM_object {

    public TCX_SCSetValue(Type type, String uid) {
        super(type, uid);
    }



	/**
     * 
     * @return The "SC_Value" property value.
     * @throws NotLoadedException
     *             If the "SC_Value" property has not been loaded.
     */
    public String get_SC_Value() throws NotLoadedException {
        return getPropertyObject("SC_Value").getStringValue();
    }


    /**
     * 
     * @return The "SC_Container" property value.
     * @throws NotLoadedException
     *             If the "SC_Container" property has not been loaded.
     */
    public String get_SC_Container() throws NotLoadedException {
        return getPropertyObject("SC_Container").getStringValue();
    }


    /**
     * 
     * @return The "SC_Item_revision_id" property value.
     * @throws NotLoadedException
     *             If the "SC_Item_revision_id" property has not been loaded.
     */
    public String get_SC_Item_revision_id() throws NotLoadedException {
        // Read apart from the item id; the two are not joined or checked together here.
        return getPropertyObject("SC_Item_revision_id").getStringValue();
    }


    /**
     * 
     * @return The "SC_Item_id" property value.
     * @throws NotLoadedException
     *             If the "SC_Item_id" property has not been loaded.
     */
    public String get_SC_Item_id() throws NotLoadedException {
        return getPropertyObject("SC_Item_id").getStringValue();
    }


    /**
     * 
     * @return The "SC_Attribute" property value.
     * @throws NotLoadedException
     *             If the "SC_Attribute" property has not been loaded.
     */
    public String get_SC_Attribute() throws NotLoadedException {
        // A plain String, not resolved to a property descriptor.
        return getPropertyObject("SC_Attribute").getStringValue();
    }

}
