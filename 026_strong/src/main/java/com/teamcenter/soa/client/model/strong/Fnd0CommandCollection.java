package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a container for commands that are used within a particular context such as a ribbon bar.
 */
public class Fnd0CommandCollection extends Fnd0AbstractCommand
{
    /**
     * The constructor only forwards to Fnd0AbstractCommand.
     */
    public Fnd0CommandCollection(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The unique ID for the command collection, scoped against client.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0CommandCollectionId() throws NotLoadedException
    {
        // This id is unique only against its client.
        return getPropertyObject("fnd0CommandCollectionId").getStringValue();
    }

    /**
     * The name, as displayed on the given client.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();
    }

    /**
     * Specifies whether or not the command collection is secured.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0Secured() throws NotLoadedException
    {
        // This is a boolean read, unlike the string-typed fnd0Secured in Fnd0ColumnConfig.
        return getPropertyObject("fnd0Secured").getBoolValue();
    }

    /**
     * The command mnemonic (letter with access key to tab)
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Mnemonic() throws NotLoadedException
    {
        return getPropertyObject("fnd0Mnemonic").getStringValue();
    }

    /**
     * The description of the collection.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();
    }
}
