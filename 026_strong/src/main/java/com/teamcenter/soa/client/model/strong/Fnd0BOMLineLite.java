package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
The Fnd0BOMLineLite class provides the display properties and identity for a Bill Of Materials (BOM) line. 
The Fnd0BOMLineLite is created from the Fnd0BOMWindowLite using one of the ListBOMWindow operations using a RevisionRule and variant expressions.
The Fnd0BOMLineLite class does not support any other operations to change properties values or extract other information.
APIs like ExpandGRMRelationsForPrimary service of Stucturemanagement may be used on this object.
The Fnd0BOMLineLite does not support the Snapshot View.

 */
public class Fnd0BOMLineLite extends RuntimeBusinessObject {


/**
 * Constructs a Fnd0BOMLineLite instance which has the given instance properties.
 */
	public Fnd0BOMLineLite( Type type, String uid )
	{
		// Passes the type and uid straight up; the getters below only read loaded properties.
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''logical'' @ 1..1
	 * Has Children. It value is true when BOM line has child components.
	 */
	public boolean get_bl_has_children() throws NotLoadedException
	{
		return getPropertyObject("bl_has_children").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Line Name.
	 */
	public String get_bl_line_name() throws NotLoadedException
	{
		return getPropertyObject("bl_line_name").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Occurrence Transform PLMXML.
	 */
	public String get_bl_plmxml_occ_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_plmxml_occ_xform").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * This array represents the meta data for the BOMLine properties overridden in the BOMline's UseOccurrence. There is two "metadata" strings per property overridden.
	 * These two strings are comma separated. The format of the first string is - propertyName,displayName,typeName:typeName2:tpyeName3. The second parameter of the string consists of pairs. 
	 * The format of the string is: valueTypeName=propertyValue - the format of each pair.
	 * Please note that if the property is of scalar type there will one pair in the string.
	 * For example for a BOM line with quantity=1 the property names string would be:
	 * bl_quantity,bl_item_quantity,double
	 * The value would be
	 * double=1.0
	 * This is the most frequent use case. The pairs separator is # -
	 * so if Item Name is also overridden we would have two entries in the property names array:
	 * Index 0:
	 * bl_quantity,bl_item_quantity,double
	 * Index 1:
	 * bl_item,bl_item,Items
	 * And the corresponding property values string would be:
	 * double=1.0,Items=tag2
	 * with this example the string separator use was shown.
	 * The TypeName column contains all data types separated by ":" that apply for this property type. In most cases it will consist of one value but in some cases it may contain several.
	 * A list property for instance may contain "Item" and "Form" strings if it has objects of all these types in it but may contain just one if to type only objects are on the list.
	 * The property values part may contain several entries for each pair separated by ":" 
	 * similar to the example with property names above.
	 */
	public String[] get_bl_property_overrides() throws NotLoadedException
	{
		// Returned as raw strings; the comma, hash and colon formats described above must be split
		// by the caller.
		return getPropertyObject("bl_property_overrides").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Clone stable occurrence Id.
	 */
	public String get_bl_clone_stable_occurrence_id() throws NotLoadedException
	{
		return getPropertyObject("bl_clone_stable_occurrence_id").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''logical'' @ 1..1
	 * If true, this occurrence is suppressed with respect to the specified variant rule.
	 */
	public boolean get_bl_is_occ_suppressed() throws NotLoadedException
	{
		return getPropertyObject("bl_is_occ_suppressed").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Used only to be compatible with legacy clients. This property is only set but not fetched from the DB to minimize performance issues.
	 */
	public String get_bl_absocc_uid_in_topline_context() throws NotLoadedException
	{
		// Per its own comment this value is set but not fetched from the DB, so it may be empty
		// when read.
		return getPropertyObject("bl_absocc_uid_in_topline_context").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Occurrence UID -
	 * uid of BOMView, revision, and Assembly Unique Occurrence Id - all separated by a 'slash'.
	 */
	public String get_bl_occurrence_uid() throws NotLoadedException
	{
		// A single slash-separated string; callers split it to get the BOMView, revision and
		// occurrence ids.
		return getPropertyObject("bl_occurrence_uid").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Abs Occ ID.
	 */
	public String get_bl_abs_occ_id() throws NotLoadedException
	{
		return getPropertyObject("bl_abs_occ_id").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Absolute Transform PLMXML.
	 */
	public String get_bl_plmxml_abs_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_plmxml_abs_xform").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''vt5property'' @ 0..1
	 * JT Data set Tag.
	 */
	public ModelObject get_bl_jt_dataset_tag() throws NotLoadedException
	{
		// Returned as a ModelObject with no cast, so the caller checks the dataset type.
		return getPropertyObject("bl_jt_dataset_tag").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Used only to be compatible with legacy clients. This property is only set but not fetched from the DB to minimize performance issues.
	 */
	public String get_bl_apn_uid_in_topline_context() throws NotLoadedException
	{
		// Per its own comment this value is set but not fetched from the DB, so it may be empty
		// when read.
		return getPropertyObject("bl_apn_uid_in_topline_context").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''logical'' @ 1..1
	 * JT Override Children.
	 */
	public boolean get_bl_jt_override_children() throws NotLoadedException
	{
		return getPropertyObject("bl_jt_override_children").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''vt3property'' @ 0..1
	 * Product configurator
	 */
	public ModelObject get_bl_config_window() throws NotLoadedException
	{
		return getPropertyObject("bl_config_window").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''vt3property'' @ 1..1
	 * BOM Window
	 */
	public ModelObject get_bl_window() throws NotLoadedException
	{
		return getPropertyObject("bl_window").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''ItemRevision'' @ 1..1
	 * Item Revision
	 */
	public ModelObject get_bl_item() throws NotLoadedException
	{
		// Declared as an ItemRevision, but returned as a ModelObject with no cast.
		return getPropertyObject("bl_item").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''ItemRevision'' @ 1..1
	 * Instance master Item Revision
	 */
	public ModelObject get_fnd0bl_instance_master() throws NotLoadedException
	{
		// Declared as an ItemRevision, but returned as a ModelObject with no cast.
		return getPropertyObject("fnd0bl_instance_master").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Occurrence Transform PLMXML Optional override exists on the BOMLine
	 */
	public String get_fnd0bl_plmxml_override_xform() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_plmxml_override_xform").getStringValue();
	}

}
