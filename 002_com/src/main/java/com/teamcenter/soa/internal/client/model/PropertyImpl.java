/*
 * Holds one loaded property as two string arrays: the raw values as the server sent them, where a
 * null entry means a null value, and the display values. The typed getters parse the raw text on
 * each call. Scalar getters use the first entry and array getters convert every entry. Reference
 * getters treat entries as uids and look them up in the client data model. Display getters use the
 * display array when it is non-empty and otherwise the raw values, with null shown as "".
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A loaded property, holding the values in their text form as the server sent them (a null
 * entry for a null value) and the display values. A reference value is the uid of the object,
 * found in the client data model when it is read.
 */
public class PropertyImpl extends Property
{
    /**
     * lookup treats this uid like an empty one and returns null without asking the data model.
     */
    private static final String NULL_UID = "AAAAAAAAAAAAAA";

    private final ModelObject mObject;
    private final PropertyDescription mDescription;
    private final String mName;
    private final String[] mValues;
    private final String[] mUiValues;
    private final ClientDataModel mDataModel;

    public PropertyImpl(ModelObject object, PropertyDescription description, String name, String[] values,
            String[] uiValues, ClientDataModel dataModel)
    {
        mObject = object;
        mDescription = description;
        mName = name;
        // Null arrays become empty ones, so every getter can loop and index without null checks.
        mValues = values == null ? new String[0] : values;
        mUiValues = uiValues == null ? new String[0] : uiValues;
        mDataModel = dataModel;
    }

    /**
     * The value of a property in text form, array values separated by ","; "" for null. Used to
     * tell whether a property changed.
     */
    public static String retrievePropertyValue(Property property)
    {
        // A null property gives "", and any Property other than a PropertyImpl gives its display
        // value. A PropertyImpl joins its raw values with ",", writing null as "", so raw {"a",
        // null, "c"} gives "a,,c".
        if (property == null)
            return "";
        if (property instanceof PropertyImpl)
        {
            StringBuilder buf = new StringBuilder();
            for (String value : ((PropertyImpl) property).mValues)
            {
                if (buf.length() > 0)
                    buf.append(",");
                buf.append(value == null ? "" : value);
            }
            return buf.toString();
        }
        return property.getDisplayableValue();
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public PropertyDescription getPropertyDescription()
    {
        return mDescription;
    }

    @Override
    public ModelObject getModelObject()
    {
        return mObject;
    }

    @Override
    public boolean isNull()
    {
        // An empty array or a single null entry counts as null. An array with several entries does
        // not, even if they are all null, so {null, null} is not null.
        return mValues.length == 0 || (mValues.length == 1 && mValues[0] == null);
    }

    @Override
    public String getDisplayableValue()
    {
        List<String> values = getDisplayableValues();
        StringBuilder buf = new StringBuilder();
        for (String value : values)
        {
            if (buf.length() > 0)
                buf.append(",");
            buf.append(value);
        }
        return buf.toString();
    }

    @Override
    public List<String> getDisplayableValues()
    {
        // Raw values are used only when no display values were sent. In that case raw {"x", null}
        // gives ["x", ""].
        if (mUiValues.length > 0)
            return new ArrayList<String>(Arrays.asList(mUiValues));
        List<String> values = new ArrayList<String>();
        for (String value : mValues)
            values.add(value == null ? "" : value);
        return values;
    }

    private String first()
    {
        // Scalar getters see null both for an empty array and for a null first entry, and they
        // ignore every entry after the first.
        return mValues.length == 0 ? null : mValues[0];
    }

    @Override
    public String getStringValue()
    {
        String value = first();
        return value == null ? "" : value;
    }

    @Override
    public String[] getStringArrayValue()
    {
        String[] values = new String[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = mValues[i] == null ? "" : mValues[i];
        return values;
    }

    @Override
    public char getCharValue()
    {
        // The parse helpers are not defined in this class. How they treat a null entry decides
        // what the scalar getters return for a null property.
        return parseChar(first());
    }

    @Override
    public char[] getCharArrayValue()
    {
        char[] values = new char[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = parseChar(mValues[i]);
        return values;
    }

    @Override
    public short getShortValue()
    {
        return parseShort(first());
    }

    @Override
    public int getIntValue()
    {
        return parseInt(first());
    }

    @Override
    public int[] getIntArrayValue()
    {
        int[] values = new int[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = parseInt(mValues[i]);
        return values;
    }

    @Override
    public double getDoubleValue()
    {
        return parseDouble(first());
    }

    @Override
    public double[] getDoubleArrayValue()
    {
        double[] values = new double[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = parseDouble(mValues[i]);
        return values;
    }

    @Override
    public boolean getBoolValue()
    {
        return parseBoolean(first());
    }

    @Override
    public boolean[] getBoolArrayValue()
    {
        boolean[] values = new boolean[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = parseBoolean(mValues[i]);
        return values;
    }

    @Override
    public Calendar getCalendarValue()
    {
        return parseDate(first());
    }

    @Override
    public Calendar[] getCalendarArrayValue()
    {
        Calendar[] values = new Calendar[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = parseDate(mValues[i]);
        return values;
    }

    private ModelObject lookup(String uid)
    {
        // A null, empty or NULL_UID entry, or a missing data model, yields null. Otherwise the
        // result is whatever the data model holds for the uid, which can also be null.
        if (uid == null || uid.length() == 0 || uid.equals(NULL_UID) || mDataModel == null)
            return null;
        return mDataModel.getObject(uid);
    }

    @Override
    public ModelObject getModelObjectValue()
    {
        return lookup(first());
    }

    @Override
    public ModelObject[] getModelObjectArrayValue()
    {
        // The array keeps one slot per raw value, with null wherever lookup found nothing, so
        // positions line up with the raw values.
        ModelObject[] values = new ModelObject[mValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = lookup(mValues[i]);
        return values;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ModelObject> List<T> getModelObjectListValue()
    {
        List<T> values = new ArrayList<T>();
        // Each element is cast without a check, so a wrong T surfaces only as a ClassCastException
        // when the caller reads an element. Null slots are carried over as they are.
        for (ModelObject value : getModelObjectArrayValue())
            values.add((T) value);
        return values;
    }
}
