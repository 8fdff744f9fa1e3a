package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>VM_Policy</code> class.
 * 
 * 
 */
public class VM_Policy extends Migration_Policy
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public VM_Policy(Type type, String uid)
	{
		// Stores the type and uid through the Migration_Policy constructor; the accessors below
		// read the source, destination and option.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>src_vol_tag</code> attribute value. The u_src_vol
	 * attribute specifies the tag of the volume on which the source files are
	 * stored. The tag of the source volume is important as it can be used to
	 * determine the current volume of the files of the dataset that are being
	 * migrated through the standard query procedures of the POM manager.
	 * 
	 * @return The <code>src_vol_tag</code> attribute value.
	 */
	public ImanVolume get_src_vol_tag()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// An unchecked cast: a value that is not an ImanVolume causes ClassCastException here.
		return (ImanVolume)getPropertyObject("src_vol_tag").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>dest_vol_tag</code> attribute value. The
	 * u_dest_vol attribute specifies the tag of the volume on which the source
	 * files are being migrated. The tag of the destination volume is important as
	 * it can be used to determine the current volume of the files of the dataset
	 * that are being migrated through the standard query procedures of the POM
	 * manager.
	 * 
	 * @return The <code>dest_vol_tag</code> attribute value.
	 */
	public ImanVolume get_dest_vol_tag()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Same cast rule as the source volume: a value other than an ImanVolume throws
		// ClassCastException.
		return (ImanVolume)getPropertyObject("dest_vol_tag").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>migration_option</code> attribute value. The Volume
	 * Migrate Option attribute is an integer attribute that contains the option
	 * that indicates whether volume migration will migrate files from the source
	 * volume to the destination volume, replicate files from the source volume to
	 * the destination volume, or migrate the "thinnest" copy of the file from the
	 * source volume to the destination volume.
	 * 
	 * @return The <code>migration_option</code> attribute value.
	 */
	public int get_migration_option()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// The option comes back as a raw int; this class does not check or map its range.
		return getPropertyObject("migration_option").getIntValue();
	}
}
