package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The UGPartAttributes class represents the UGPartAttributes Business Object
 * in the Teamcenter Data Model. The UGPartAttributes defines storage for
 * key-value pairs of NX part attributes.
 * 
 * 
 */
public class UGPartAttributes extends POM_object
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGPartAttributes(Type _type, String _uid)
    {
        // The constructor only passes the type and UID up; every property below is read lazily
        // from the loaded property map, not stored in fields.
        super(_type, _uid);
    }

	/**
	 * Gets the value of the &quot;flags&quot; property.
	 * <br>
	 * Bit flags which describe the attributes.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public int get_flags() throws NotLoadedException
    {
    	// The property name string must match the server schema name exactly; a mismatch surfaces
    	// as NotLoadedException, not as a compile error.
    	return getPropertyObject("flags").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;titles&quot; property.
	 * <br>
	 * List of attribute titles.
	 * <br>
	 * @return  The Java type is <code>java.lang.String[]</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public String[] get_titles() throws NotLoadedException
    {
    	// The titles and values arrays are read separately, so any pairing between them by index
    	// is not checked here.
    	return getPropertyObject("titles").getStringArrayValue();
    }
	
	/**
	 * Gets the value of the &quot;values&quot; property.
	 * <br>
	 * List of attribute values.
	 * <br>
	 * @return  The Java type is <code>java.lang.String[]</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public String[] get_values() throws NotLoadedException
    {
    	return getPropertyObject("values").getStringArrayValue();
    }
	
	/**
	 * Gets the value of the &quot;fnd0sync_checksums&quot; property.
	 * <br>
	 * @return  The Java type is <code>java.lang.String[]</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public String[] get_fnd0sync_checksums() throws NotLoadedException
    {
    	// Like every getter here, this throws NotLoadedException when the property was not
    	// requested in the service response.
    	return getPropertyObject("fnd0sync_checksums").getStringArrayValue();
    }
	
	/**
	 * Gets the value of the release.
	 * <br>
	 * @return  The Java type is <code>java.lang.String</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public String get_fnd0release() throws NotLoadedException
    {
    	return getPropertyObject("fnd0release").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;fnd0flags1&quot; property.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws              NotLoadedException The property was not in the response.
	 */
	public int get_fnd0flags1() throws NotLoadedException
    {
    	return getPropertyObject("fnd0flags1").getIntValue();
    }
	
	/**
	 * Gets value of the Environment.
	 * 
	 * @return The Java type is <code>java.lang.String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_fnd0Environment() throws NotLoadedException
    {
    	return getPropertyObject("fnd0Environment").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;fnd0FLPSize&quot; property.
	 * 
	 * @return  The Java type is <code>int</code>.
	 * @throws  NotLoadedException The property was not in the response.
	 */
	public int get_fnd0FLPSize() throws NotLoadedException
    {
    	return getPropertyObject("fnd0FLPSize").getIntValue();
    }
}
