package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The strongly typed MECfgWindow business object.
 */
public class MECfgWindow extends RuntimeBusinessObject 
{

    /**
     * Constructs a MECfgWindow using the specified Type and uid attributes.
     * @param type The MECfgWindow Type.
     * @param uid The object's UID.
     */
	public MECfgWindow(Type type, String uid)
	{
        // The window adds only property getters on top of the runtime base object.
        super(type, uid);
	}

	/**
     * @return The value of the {@code MECfgWindow} property {@code me_cfg_rev_rule}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cfg_rev_rule() throws NotLoadedException 
    {
        // This property must be loaded before the call, otherwise a NotLoadedException is thrown.
        return getPropertyObject("me_cfg_rev_rule").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgWindow} property {@code me_cfg_top_line}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cfg_top_line() throws NotLoadedException 
    {
        // Returned as a ModelObject, which callers may cast to MECfgLine when the type allows it.
        return getPropertyObject("me_cfg_top_line").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgWindow} property {@code me_cfg_show_ic_unconfigured}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public boolean get_me_cfg_show_ic_unconfigured() throws NotLoadedException 
    {
        // This is read as a boolean, so the property must be defined with a logical type on the
        // server.
        return getPropertyObject("me_cfg_show_ic_unconfigured").getBoolValue();
    }

	/**
     * @return The value of the {@code MECfgWindow} property {@code me_cfg_change_order}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cfg_change_order() throws NotLoadedException 
    {
        return getPropertyObject("me_cfg_change_order").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgWindow} property {@code me_cfg_icm_mode}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public boolean get_me_cfg_icm_mode() throws NotLoadedException 
    {
        // This is a boolean mode flag that needs the property to be loaded before it is read.
        return getPropertyObject("me_cfg_icm_mode").getBoolValue();
    }

}
