package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Unct_dict class represents the Unct_dict Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class Unct_dict extends POM_object
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public Unct_dict(Type _type, String _uid)
    {
        // Only the type and UID are passed up; every property below is read on demand from the
        // loaded map.
        super(_type, _uid);
    }
    
	/**
	 * Gets the value of the &quot;unct&quot; property.
	 * <br>
	 * unct.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public int get_unct() throws NotLoadedException
    {
    	// The type of each property is fixed by its getter; calling a String read on an int
    	// property is not supported by this class.
    	return getPropertyObject("unct").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;format&quot; property.
	 * <br>
	 * format.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public int get_format() throws NotLoadedException
    {
    	// format and format2 are separate properties; loading one does not load the other.
    	return getPropertyObject("format").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;format2&quot; property.
	 * <br>
	 * format2.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public int get_format2() throws NotLoadedException
    {
    	return getPropertyObject("format2").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;name&quot; property.
	 * <br>
	 * name.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_name() throws NotLoadedException
    {
    	// name and sname are separate properties, each needing its own entry in the response.
    	return getPropertyObject("name").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;sname&quot; property.
	 * <br>
	 * sname.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_sname() throws NotLoadedException
    {
    	return getPropertyObject("sname").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;unit&quot; property.
	 * <br>
	 * unit.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_unit() throws NotLoadedException
    {
    	// unit and unit2 are independent properties and both must be loaded if both are read.
    	return getPropertyObject("unit").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;unit2&quot; property.
	 * <br>
	 * unit2.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_unit2() throws NotLoadedException
    {
    	return getPropertyObject("unit2").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;ref&quot; property.
	 * <br>
	 * ref.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_ref() throws NotLoadedException
    {
    	// ref, ref_type, ref_objType and ref_options are separate string properties read one by
    	// one.
    	return getPropertyObject("ref").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;uflags&quot; property.
	 * <br>
	 * uflags.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public int get_uflags() throws NotLoadedException
    {
    	// uflags is returned as a raw int; the class interprets no bits of it.
    	return getPropertyObject("uflags").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;ext_1&quot; property.
	 * <br>
	 * ext_1.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_ext_1() throws NotLoadedException
    {
    	return getPropertyObject("ext_1").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;ext_2&quot; property.
	 * <br>
	 * ext_2.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_ext_2() throws NotLoadedException
    {
    	return getPropertyObject("ext_2").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;descr&quot; property.
	 * <br>
	 * Description.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_descr() throws NotLoadedException
    {
    	return getPropertyObject("descr").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;comment&quot; property.
	 * <br>
	 * Comment.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_comment() throws NotLoadedException
    {
    	return getPropertyObject("comment").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;ref_type&quot; property.
	 * <br>
	 * ref_type.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_ref_type() throws NotLoadedException
    {
    	return getPropertyObject("ref_type").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;ref_objType&quot; property.
	 * <br>
	 * ref_objType.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_ref_objType() throws NotLoadedException
    {
    	return getPropertyObject("ref_objType").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;ref_options&quot; property.
	 * <br>
	 * ref_options.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_ref_options() throws NotLoadedException
    {
    	return getPropertyObject("ref_options").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;shared_sites&quot; property.
	 * <br>
	 * shared_sites.
	 * <br>
	 * @return  The Java type is <code>java.lang.String[]</code>.
	 * @throws  NotLoadedException The property was not in the response.
	 */
	public String[] get_shared_sites() throws NotLoadedException
    {
    	// The only array-valued property in this class; the others return a single value.
    	return getPropertyObject("shared_sites").getStringArrayValue();
    }

	/**
	 * Gets the value of the &quot;cr_uid&quot; property.
	 * <br>
	 * CR UID.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_cr_uid() throws NotLoadedException
    {
    	return getPropertyObject("cr_uid").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;cr_gid&quot; property.
	 * <br>
	 * CR gid.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_cr_gid() throws NotLoadedException
    {
    	return getPropertyObject("cr_gid").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;cr_date&quot; property.
	 * <br>
	 * CR date.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_cr_date() throws NotLoadedException
    {
    	// The date is returned as a String, not a date type, so callers parse it themselves.
    	return getPropertyObject("cr_date").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;mod_uid&quot; property.
	 * <br>
	 * mod UID.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_mod_uid() throws NotLoadedException
    {
    	return getPropertyObject("mod_uid").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;mod_date&quot; property.
	 * <br>
	 * mod date.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_mod_date() throws NotLoadedException
    {
    	// Returned as a String; no date parsing happens here.
    	return getPropertyObject("mod_date").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;gac&quot; property.
	 * <br>
	 * gac.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public int get_gac() throws NotLoadedException
    {
    	// gac and wac are returned as raw ints without interpretation.
    	return getPropertyObject("gac").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;wac&quot; property.
	 * <br>
	 * wac.
	 * <br>
	 * @return  The Java type is <code>int</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public int get_wac() throws NotLoadedException
    {
    	return getPropertyObject("wac").getIntValue();
    }
	
	/**
	 * Gets the value of the &quot;defaultValue&quot; property.
	 * <br>
	 * defaultValue.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_defaultValue() throws NotLoadedException
    {
    	// defaultValue and defaultValue2 are separate properties, each loaded independently.
    	return getPropertyObject("defaultValue").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;defaultValue2&quot; property.
	 * <br>
	 * defaultValue2.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_defaultValue2() throws NotLoadedException
    {
    	return getPropertyObject("defaultValue2").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;userfcn&quot; property.
	 * <br>
	 * userfcn.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_userfcn() throws NotLoadedException
    {
    	return getPropertyObject("userfcn").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;userfcnparam&quot; property.
	 * <br>
	 * userfcnparam.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_userfcnparam() throws NotLoadedException
    {
    	return getPropertyObject("userfcnparam").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;conceptID&quot; property.
	 * <br>
	 * conceptID.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_conceptID() throws NotLoadedException
    {
    	return getPropertyObject("conceptID").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;max_value&quot; property.
	 * <br>
	 * max_value.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_max_value() throws NotLoadedException
    {
    	// Limits are returned as Strings, so comparing them numerically needs parsing by the
    	// caller.
    	return getPropertyObject("max_value").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;min_value&quot; property.
	 * <br>
	 * min_value.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_min_value() throws NotLoadedException
    {
    	// As with max_value, this is a String, not a number.
    	return getPropertyObject("min_value").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;max_value2&quot; property.
	 * <br>
	 * max_value2.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_max_value2() throws NotLoadedException
    {
    	// The second pair of limits is read independently of the first.
    	return getPropertyObject("max_value2").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;min_value2&quot; property.
	 * <br>
	 * min_value2.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_min_value2() throws NotLoadedException
    {
    	return getPropertyObject("min_value2").getStringValue();
    }
	
	/**
	 * Gets the value of the &quot;fnd0DependencyConfiguration&quot; property.
	 * <br>
	 * fnd0DependencyConfiguration.
	 * <br>
	 * @return  The Java type is <code>String</code>.
	 * @throws NotLoadedException The property was not in the response.
	 */
	public String get_fnd0DependencyConfiguration() throws NotLoadedException
    {
    	// Like every getter here, this throws NotLoadedException when the property was not in the
    	// response.
    	return getPropertyObject("fnd0DependencyConfiguration").getStringValue();
    }
    

}
