package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The strongly typed MEDrillRevision Master Form business object.
 */
public class MEDrillRevision_Master extends Form 
{

    /**
     * Constructs a MEDrillRevision Master Form using the specified Type and uid attributes.
     * @param type The MEDrillRevision Master Form Type.
     * @param uid The object's UID.
     */
	public MEDrillRevision_Master(Type type, String uid)
	{
        // The type and UID go to Form, and the four getters below read properties by exact name.
        super(type, uid);
	}

	/**
     * @return The value of the {@code MEDrillRevision_Master} property {@code program_id}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_program_id() throws NotLoadedException 
    {
        // The value is read as text, so any numeric form of it is not parsed here.
        return getPropertyObject("program_id").getStringValue();
    }

	/**
     * @return The value of the {@code MEDrillRevision_Master} property {@code process_comment}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_process_comment() throws NotLoadedException 
    {
        // This returns free text exactly as the server stored it.
        return getPropertyObject("process_comment").getStringValue();
    }

	/**
     * @return The value of the {@code MEDrillRevision_Master} property {@code scheduled_time}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public double get_scheduled_time() throws NotLoadedException 
    {
        // This is read as a double, and any unit is not fixed by this code.
        return getPropertyObject("scheduled_time").getDoubleValue();
    }

	/**
     * @return The value of the {@code MEDrillRevision_Master} property {@code scheduled_cost}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public double get_scheduled_cost() throws NotLoadedException 
    {
        // This is a double, like scheduled_time, and must be loaded before the call or a
        // NotLoadedException is thrown.
        return getPropertyObject("scheduled_cost").getDoubleValue();
    }

}
