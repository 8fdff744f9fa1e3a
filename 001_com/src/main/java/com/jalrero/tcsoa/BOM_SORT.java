/*
 * Carries settings for sorting and comparing BOM data: a criterion, a direction, the names of a
 * compare key and value, and two revision rule strings. The two-argument constructor fills the key
 * and value names with defaults, while the four-argument one takes them from the caller. The
 * revision rules stay null until their setters run.
 */
package com.jalrero.tcsoa;

public class BOM_SORT {
	/**
	 * Named values for the criterion and the direction; neither the constructors nor the setters
	 * check their input against them, so any string is accepted.
	 */
	public static final String BOM_SORT_CRITERIA_LEVEL = "LEVEL";
	public static final String BOM_SORT_CRITERIA_NUMBER = "NUMBER";
	public static final String BOM_SORT_ADSC_ASC = "ASC";
	public static final String BOM_SORT_ADSC_DESC = "DESC";
	
	private String BOM_SORT_CRITERIA;
	private String BOM_SORT_ADSC;
	private String BOM_Compare_Key;
	private String BOM_Compare_Value;
	private String orignal_revision_rule;
	private String new_revision_rule;
	
	
	public BOM_SORT(String bOM_SORT_CRITERIA, String bOM_SORT_ADSC) {
		BOM_SORT_CRITERIA = bOM_SORT_CRITERIA;
		BOM_SORT_ADSC = bOM_SORT_ADSC;
		// The defaults are the literal strings "BOM_Compare_Key" and "BOM_Compare_Value", the same
		// text as the field names.
		BOM_Compare_Key = "BOM_Compare_Key";
		BOM_Compare_Value = "BOM_Compare_Value";
	}
	
	public BOM_SORT(String bOM_SORT_CRITERIA, String bOM_SORT_ADSC, String bOM_Compare_Key, String bOM_Compare_Value) {
		BOM_SORT_CRITERIA = bOM_SORT_CRITERIA;
		BOM_SORT_ADSC = bOM_SORT_ADSC;
		BOM_Compare_Key = bOM_Compare_Key;
		BOM_Compare_Value = bOM_Compare_Value;
	}	
	
	public String getBOM_SORT_CRITERIA() {
		return BOM_SORT_CRITERIA;
	}
	public void setBOM_SORT_CRITERIA(String bOM_SORT_CRITERIA) {
		BOM_SORT_CRITERIA = bOM_SORT_CRITERIA;
	}
	public String getBOM_SORT_ADSC() {
		return BOM_SORT_ADSC;
	}
	public void setBOM_SORT_ADSC(String bOM_SORT_ADSC) {
		BOM_SORT_ADSC = bOM_SORT_ADSC;
	}
	public String getBOM_Compare_Key() {
		return BOM_Compare_Key;
	}
	public void setBOM_Compare_Key(String bOM_Compare_Key) {
		BOM_Compare_Key = bOM_Compare_Key;
	}
	public String getBOM_Compare_Value() {
		return BOM_Compare_Value;
	}
	public void setBOM_Compare_Value(String bOM_Compare_Value) {
		BOM_Compare_Value = bOM_Compare_Value;
	}

	public String getOrignal_revision_rule() {
		return orignal_revision_rule;
	}

	public void setOrignal_revision_rule(String orignal_revision_rule) {
		this.orignal_revision_rule = orignal_revision_rule;
	}

	public String getNew_revision_rule() {
		return new_revision_rule;
	}

	public void setNew_revision_rule(String new_revision_rule) {
		this.new_revision_rule = new_revision_rule;
	}
	
	
}
