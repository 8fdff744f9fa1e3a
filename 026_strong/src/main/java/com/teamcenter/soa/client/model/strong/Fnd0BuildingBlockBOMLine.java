package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a building block found within a BOM structure.  
 */
public class Fnd0BuildingBlockBOMLine extends ImanItemLine
{
    /**
     * The constructor only forwards. This line class extends ImanItemLine, so item-line properties
     * remain available.
     */
    public Fnd0BuildingBlockBOMLine(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0bl_hierarchical_number() throws NotLoadedException
    {
        // This is a single string read. The property name keeps the lower-case bl segment exactly,
        // because the lookup is by exact name.
        return getPropertyObject("fnd0bl_hierarchical_number").getStringValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0bl_content_type() throws NotLoadedException
    {
        // The content type is returned as a raw string, with no parsing or validation done here.
        return getPropertyObject("fnd0bl_content_type").getStringValue();
    }
}
