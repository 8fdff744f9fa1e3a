/*
 * Holds the data of one parent-child link in a BOM: the parent and child BOMLine objects, the
 * parent_ir and child_ir ModelObjects, the item id, revision id and name of each side, the
 * occurrence id, the find number, a quantity and a level. Every field is set and read through its
 * own accessor with no checks, so the fields are only as consistent as the code that fills them.
 */
package com.jalrero.tcsoa;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.BOMLine;

public class BOMInfo {
	/**
	 * Both BOMLine fields are stored by reference, and nothing ties them to the id and name
	 * strings below, which must be set separately.
	 */
	private BOMLine parent_bl;
	private BOMLine child_bl;
	private ModelObject parent_ir;
	private ModelObject child_ir;
	private String parent_item_id;
	private String parent_item_rev_id;
	private String parent_object_name;
	private String child_item_id;
	private String child_item_rev_id;
	private String child_object_name;
	private String bl_occurrence_id;
	/**
	 * find_no is a String, so comparing two of them as Strings orders "10" before "9".
	 */
	private String find_no;
	/**
	 * number (a boxed Double, as BOM quantities can be fractional) and level (a boxed Integer) are
	 * package-visible, so they stay null until set, and auto-unboxing a null one in a comparison
	 * throws NullPointerException.
	 */
	Double number;
	Integer level;
	
	public BOMLine getParent_bl() {
		return parent_bl;
	}


	public void setParent_bl(BOMLine parent_bl) {
		this.parent_bl = parent_bl;
	}


	public BOMLine getChild_bl() {
		return child_bl;
	}


	public void setChild_bl(BOMLine child_bl) {
		this.child_bl = child_bl;
	}


	public ModelObject getParent_ir() {
		return parent_ir;
	}


	public void setParent_ir(ModelObject parent_ir) {
		this.parent_ir = parent_ir;
	}


	public ModelObject getChild_ir() {
		return child_ir;
	}


	public void setChild_ir(ModelObject child_ir) {
		this.child_ir = child_ir;
	}


	public String getParent_item_id() {
		return parent_item_id;
	}


	public void setParent_item_id(String parent_item_id) {
		this.parent_item_id = parent_item_id;
	}


	public String getParent_item_rev_id() {
		return parent_item_rev_id;
	}


	public void setParent_item_rev_id(String parent_item_rev_id) {
		this.parent_item_rev_id = parent_item_rev_id;
	}


	public String getParent_object_name() {
		return parent_object_name;
	}


	public void setParent_object_name(String parent_object_name) {
		this.parent_object_name = parent_object_name;
	}


	public String getChild_item_id() {
		return child_item_id;
	}


	public void setChild_item_id(String child_item_id) {
		this.child_item_id = child_item_id;
	}


	public String getChild_item_rev_id() {
		return child_item_rev_id;
	}


	public void setChild_item_rev_id(String child_item_rev_id) {
		this.child_item_rev_id = child_item_rev_id;
	}


	public String getChild_object_name() {
		return child_object_name;
	}


	public void setChild_object_name(String child_object_name) {
		this.child_object_name = child_object_name;
	}


	public String getBl_occurrence_id() {
		return bl_occurrence_id;
	}


	public void setBl_occurrence_id(String bl_occurrence_id) {
		this.bl_occurrence_id = bl_occurrence_id;
	}


	public String getFind_no() {
		return find_no;
	}


	public void setFind_no(String find_no) {
		this.find_no = find_no;
	}


	public Double getNumber() {
		return number;
	}


	public void setNumber(Double number) {
		this.number = number;
	}


	public Integer getLevel() {
		return level;
	}


	/**
	 * level is stored as given; nothing checks that it is non-negative or that it matches the
	 * depth of the BOM lines.
	 */
	public void setLevel(Integer level) {
		this.level = level;
	}


	@Override
	public String toString() {
		// Prints only the two revision ids, the occurrence id and the level, with unset fields
		// shown as null, e.g. "BOMInfo [parent_item_rev_id=A, child_item_rev_id=null,
		// bl_occurrence_id=null, level=null]".
		return "BOMInfo [parent_item_rev_id=" + parent_item_rev_id + ", child_item_rev_id=" + child_item_rev_id
				+ ", bl_occurrence_id=" + bl_occurrence_id + ", level=" + level + "]";
	}
}
