package com.teamcenter.soa.client.model;

/**
 * One value of a list of values, with its display value, description and the lists attached to it.
 */
public class LovValue
{
    private final Object mValue;
    private final String mDisplayValue;
    private final String mDescription;
    private final String mDisplayDescription;
    private final ConditionChoices<LovInfo> mAttachedLovs;

    /**
     * The value may be a ModelObject, a Calendar or any object whose toString is its text form.
     */
    public LovValue(Object value, String displayValue, String description, String displayDescription, ConditionChoices<LovInfo> attachedLovs)
    {
        mValue = value;
        mDisplayValue = displayValue;
        mDescription = description;
        mDisplayDescription = displayDescription;
        mAttachedLovs = attachedLovs;
    }

    /** The value in its text form; an object value is given by its uid. */
    public String getStringValue()
    {
        if (mValue instanceof ModelObject)
            return ((ModelObject) mValue).getUid();
        // Dates take the wire form of Property.toDateString, with the calendar's own zone offset.
        if (mValue instanceof java.util.Calendar)
            return Property.toDateString((java.util.Calendar) mValue);
        // A null value gives "", so this getter never returns null.
        return mValue == null ? "" : mValue.toString();
    }

    public String getDisplayValue()
    {
        return mDisplayValue;
    }
}
