package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Every getter only reads a loaded property and throws NotLoadedException otherwise; nothing here
 * checks how values relate, such as length against prefix and suffix.
 */
public class TCX_SCConfig extends POM_object {

    public TCX_SCConfig(Type type, String uid) {
        super(type, uid);
    }



	/**
     * 
     * @return The "SC_ID" property value.
     * @throws NotLoadedException
     *             If the "SC_ID" property has not been loaded.
     */
    public String get_SC_ID() throws NotLoadedException {
        return getPropertyObject("SC_ID").getStringValue();
    }


    /**
     * 
     * @return The "SC_Label" property value.
     * @throws NotLoadedException
     *             If the "SC_Label" property has not been loaded.
     */
    public String get_SC_Label() throws NotLoadedException {
        return getPropertyObject("SC_Label").getStringValue();
    }


    /**
     * 
     * @return The "SC_Choice" property value.
     * @throws NotLoadedException
     *             If the "SC_Choice" property has not been loaded.
     */
    public String get_SC_Choice() throws NotLoadedException {
        return getPropertyObject("SC_Choice").getStringValue();
    }


    /**
     * 
     * @return The "SC_Type" property value.
     * @throws NotLoadedException
     *             If the "SC_Type" property has not been loaded.
     */
    public int get_SC_Type() throws NotLoadedException {
        // Returned as a raw int; the codes are not decoded here.
        return getPropertyObject("SC_Type").getIntValue();
    }


    /**
     * 
     * @return The "SC_Repository" property value.
     * @throws NotLoadedException
     *             If the "SC_Repository" property has not been loaded.
     */
    public String get_SC_Repository() throws NotLoadedException {
        return getPropertyObject("SC_Repository").getStringValue();
    }


    /**
     * 
     * @return The "SC_Affect" property value.
     * @throws NotLoadedException
     *             If the "SC_Affect" property has not been loaded.
     */
    public String[] get_SC_Affect() throws NotLoadedException {
        // Several values come back as a String array rather than one delimited string.
        return getPropertyObject("SC_Affect").getStringArrayValue();
    }


    /**
     * 
     * @return The "SC_LastValue" property value.
     * @throws NotLoadedException
     *             If the "SC_LastValue" property has not been loaded.
     */
    public String get_SC_LastValue() throws NotLoadedException {
        return getPropertyObject("SC_LastValue").getStringValue();
    }


    /**
     * 
     * @return The "SC_Select" property value.
     * @throws NotLoadedException
     *             If the "SC_Select" property has not been loaded.
     */
    public String get_SC_Select() throws NotLoadedException {
        return getPropertyObject("SC_Select").getStringValue();
    }


    /**
     * 
     * @return The "SC_Restrictive" property value.
     * @throws NotLoadedException
     *             If the "SC_Restrictive" property has not been loaded.
     */
    public boolean get_SC_Restrictive() throws NotLoadedException {
        // Returned as a primitive boolean.
        return getPropertyObject("SC_Restrictive").getBoolValue();
    }


    /**
     * 
     * @return The "SC_ReuseValues" property value.
     * @throws NotLoadedException
     *             If the "SC_ReuseValues" property has not been loaded.
     */
    public int get_SC_ReuseValues() throws NotLoadedException {
        // Returned as an int, not a boolean, so values other than zero and one may occur.
        return getPropertyObject("SC_ReuseValues").getIntValue();
    }


    /**
     * 
     * @return The "SC_Generate" property value.
     * @throws NotLoadedException
     *             If the "SC_Generate" property has not been loaded.
     */
    public int get_SC_Generate() throws NotLoadedException {
        // Returned as an int code; its meaning is not given in this class.
        return getPropertyObject("SC_Generate").getIntValue();
    }


    /**
     * 
     * @return The "SC_SecondValue" property value.
     * @throws NotLoadedException
     *             If the "SC_SecondValue" property has not been loaded.
     */
    public String get_SC_SecondValue() throws NotLoadedException {
        return getPropertyObject("SC_SecondValue").getStringValue();
    }


    /**
     * 
     * @return The "SC_FirstValue" property value.
     * @throws NotLoadedException
     *             If the "SC_FirstValue" property has not been loaded.
     */
    public String get_SC_FirstValue() throws NotLoadedException {
        return getPropertyObject("SC_FirstValue").getStringValue();
    }


    /**
     * 
     * @return The "SC_LeadingChar" property value.
     * @throws NotLoadedException
     *             If the "SC_LeadingChar" property has not been loaded.
     */
    public char get_SC_LeadingChar() throws NotLoadedException {
        // Returned as one primitive char, not a String.
        return getPropertyObject("SC_LeadingChar").getCharValue();
    }


    /**
     * 
     * @return The "SC_Step_Offset" property value.
     * @throws NotLoadedException
     *             If the "SC_Step_Offset" property has not been loaded.
     */
    public int get_SC_Step_Offset() throws NotLoadedException {
        // A raw int with no range check applied here.
        return getPropertyObject("SC_Step_Offset").getIntValue();
    }


    /**
     * 
     * @return The "SC_Step_Fill" property value.
     * @throws NotLoadedException
     *             If the "SC_Step_Fill" property has not been loaded.
     */
    public int get_SC_Step_Fill() throws NotLoadedException {
        // A raw int with no range check applied here.
        return getPropertyObject("SC_Step_Fill").getIntValue();
    }


    /**
     * 
     * @return The "SC_ACL" property value.
     * @throws NotLoadedException
     *             If the "SC_ACL" property has not been loaded.
     */
    public AM_ACL get_SC_ACL() throws NotLoadedException {
        // The cast requires the referenced object to be an AM_ACL, otherwise ClassCastException.
        return (AM_ACL) getPropertyObject("SC_ACL").getModelObjectValue();
    }


    /**
     * 
     * @return The "SC_ExternalFn" property value.
     * @throws NotLoadedException
     *             If the "SC_ExternalFn" property has not been loaded.
     */
    public String get_SC_ExternalFn() throws NotLoadedException {
        return getPropertyObject("SC_ExternalFn").getStringValue();
    }


    /**
     * 
     * @return The "SC_CounterKey" property value.
     * @throws NotLoadedException
     *             If the "SC_CounterKey" property has not been loaded.
     */
    public String get_SC_CounterKey() throws NotLoadedException {
        return getPropertyObject("SC_CounterKey").getStringValue();
    }


    /**
     * 
     * @return The "SC_FieldSets" property value.
     * @throws NotLoadedException
     *             If the "SC_FieldSets" property has not been loaded.
     */
    public String[] get_SC_FieldSets() throws NotLoadedException {
        // A String array; it may be empty.
        return getPropertyObject("SC_FieldSets").getStringArrayValue();
    }


    /**
     * 
     * @return The "SC_Step" property value.
     * @throws NotLoadedException
     *             If the "SC_Step" property has not been loaded.
     */
    public int get_SC_Step() throws NotLoadedException {
        // No check here for zero or negative values.
        return getPropertyObject("SC_Step").getIntValue();
    }


    /**
     * 
     * @return The "SC_Length" property value.
     * @throws NotLoadedException
     *             If the "SC_Length" property has not been loaded.
     */
    public int get_SC_Length() throws NotLoadedException {
        // No check against the prefix and suffix lengths.
        return getPropertyObject("SC_Length").getIntValue();
    }


    /**
     * 
     * @return The "SC_Sufix" property value.
     * @throws NotLoadedException
     *             If the "SC_Sufix" property has not been loaded.
     */
    public String get_SC_Sufix() throws NotLoadedException {
        // The property name is spelled "SC_Sufix" and must match the server name exactly.
        return getPropertyObject("SC_Sufix").getStringValue();
    }


    /**
     * 
     * @return The "SC_Mask" property value.
     * @throws NotLoadedException
     *             If the "SC_Mask" property has not been loaded.
     */
    public String[] get_SC_Mask() throws NotLoadedException {
        // The mask comes as several strings, not one.
        return getPropertyObject("SC_Mask").getStringArrayValue();
    }


    /**
     * 
     * @return The "SC_Prefix" property value.
     * @throws NotLoadedException
     *             If the "SC_Prefix" property has not been loaded.
     */
    public String get_SC_Prefix() throws NotLoadedException {
        return getPropertyObject("SC_Prefix").getStringValue();
    }

}
