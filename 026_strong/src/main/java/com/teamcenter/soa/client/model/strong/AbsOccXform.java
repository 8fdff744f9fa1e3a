package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
  An <code>AbsOccXform</code> object stores transform information
  for an absolute occurrence.
*/
public class AbsOccXform extends AbsOccData
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AbsOccXform(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass, which owns them; this class adds
       // only typed property getters.
       super(type, uid);
    }

    /**
     * Returns the value of the <code>ext_transform_rot00</code> property.
     *
     * @return value of the <code>ext_transform_rot00</code> property.
     */
    public double get_ext_transform_rot00( ) throws NotLoadedException
    {
        // Each getter reads the named property from the loaded property set, so a property the
        // client has not fetched throws NotLoadedException instead of returning a default.
        return getPropertyObject("ext_transform_rot00").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot10</code> property.
     *
     * @return value of the <code>ext_transform_rot10</code> property.
     */
    public double get_ext_transform_rot10( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot10").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot20</code> property.
     *
     * @return value of the <code>ext_transform_rot20</code> property.
     */
    public double get_ext_transform_rot20( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot20").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_per0</code> property.
     *
     * @return value of the <code>ext_transform_per0</code> property.
     */
    public double get_ext_transform_per0( ) throws NotLoadedException
    {
        // The property name must match the server-side name exactly; a misspelt name here fails
        // only at run time, never at compile time.
        return getPropertyObject("ext_transform_per0").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot01</code> property.
     *
     * @return value of the <code>ext_transform_rot01</code> property.
     */
    public double get_ext_transform_rot01( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot01").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot11</code> property.
     *
     * @return value of the <code>ext_transform_rot11</code> property.
     */
    public double get_ext_transform_rot11( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot11").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot21</code> property.
     *
     * @return value of the <code>ext_transform_rot21</code> property.
     */
    public double get_ext_transform_rot21( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot21").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_per1</code> property.
     *
     * @return value of the <code>ext_transform_per1</code> property.
     */
    public double get_ext_transform_per1( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per1").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot02</code> property.
     *
     * @return value of the <code>ext_transform_rot02</code> property.
     */
    public double get_ext_transform_rot02( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot02").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot12</code> property.
     *
     * @return value of the <code>ext_transform_rot12</code> property.
     */
    public double get_ext_transform_rot12( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot12").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_rot22</code> property.
     *
     * @return value of the <code>ext_transform_rot22</code> property.
     */
    public double get_ext_transform_rot22( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot22").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_per2</code> property.
     *
     * @return value of the <code>ext_transform_per2</code> property.
     */
    public double get_ext_transform_per2( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per2").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_tra0</code> property.
     *
     * @return value of the <code>ext_transform_tra0</code> property.
     */
    public double get_ext_transform_tra0( ) throws NotLoadedException
    {
        // The tra0 to tra2 getters read three separate scalar properties, one per call, so reading
        // all three takes three lookups.
        return getPropertyObject("ext_transform_tra0").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_tra1</code> property.
     *
     * @return value of the <code>ext_transform_tra1</code> property.
     */
    public double get_ext_transform_tra1( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra1").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_tra2</code> property.
     *
     * @return value of the <code>ext_transform_tra2</code> property.
     */
    public double get_ext_transform_tra2( ) throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra2").getDoubleValue();
    }
    
    /**
     * Returns the value of the <code>ext_transform_invscale</code> property.
     *
     * @return value of the <code>ext_transform_invscale</code> property.
     */
    public double get_ext_transform_invscale( ) throws NotLoadedException
    {
        // Like the other getters, this returns the stored double as is; nothing here scales it or
        // checks it for zero.
        return getPropertyObject("ext_transform_invscale").getDoubleValue();
    }
    
}
