package com.teamcenter.soa.internal.client.model;

import com.teamcenter.services.internal.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A list of values whose values are read from the server when they are first asked for: the
 * list is an object of the server (of the given list type), and its values are its properties
 * lov_values (with their display form) and lov_value_descriptions.
 */
public class DynamicLovInfo implements LovInfo
{
    private final String mLovUid;
    private final Type mLovType;
    private final Connection mConnection;
    private final String mTypeName;
    private final String mPropertyName;
    /**
     * Null until the first successful read. It stays null after a failed read, so the next call
     * tries again.
     */
    private LovValue[] mValues = null;

    /**
     * @param typeName the type whose property the list is attached to
     * @param propertyName the property the list is attached to
     */
    public DynamicLovInfo(String lovUid, Type lovType, Connection connection, String typeName, String propertyName)
    {
        mLovUid = lovUid;
        mLovType = lovType;
        mConnection = connection;
        mTypeName = typeName;
        mPropertyName = propertyName;
    }

    /** The list to keep in the meta model. */
    public LovInfo resolve()
    {
        // Returns itself, so the values are still read on demand.
        return this;
    }

    @Override
    public String getUid()
    {
        return mLovUid;
    }

    /**
     * Synchronized so concurrent first calls do one server read and then share the cached array.
     */
    @Override
    public synchronized LovValue[] getValues()
    {
        if (mValues == null)
        {
            // Makes sure the client data model holds an object for the uid before the server is
            // asked for its properties.
            ModelObject lov = mConnection.getClientDataModel().constructObject(mLovType, mLovUid);
            SessionService.getService(mConnection).getProperties(new ModelObject[] { lov },
                    new String[] { "lov_values", "lov_value_descriptions" });
            // Looked up again by uid, so the properties are read from the object the data model
            // holds after the call.
            lov = mConnection.getClientDataModel().getObject(mLovUid);
            try
            {
                String[] values = lov.getPropertyObject("lov_values").getStringArrayValue();
                String[] display = lov.getPropertyDisplayableValues("lov_values").toArray(new String[0]);
                // Descriptions are optional. When they are not loaded, every value gets "" as its
                // description.
                String[] descriptions = lov.isPropertyLoaded("lov_value_descriptions")
                        ? lov.getPropertyObject("lov_value_descriptions").getStringArrayValue() : new String[0];
                LovValue[] result = new LovValue[values.length];
                for (int i = 0; i < values.length; i++)
                {
                    // Missing entries fall back: the description to "" and the display text to the
                    // raw value. E.g. with 3 values and 2 display strings, the third value shows
                    // its raw value.
                    String desc = i < descriptions.length ? descriptions[i] : "";
                    result[i] = new LovValue(values[i], i < display.length ? display[i] : values[i], desc, desc,
                            new ConditionChoices<LovInfo>(mConnection));
                }
                mValues = result;
            }
            catch (NotLoadedException e)
            {
                throw new IllegalStateException("The values of the list " + mLovUid + " of " + mTypeName + "."
                        + mPropertyName + " could not be loaded. " + e.getMessage());
            }
        }
        // A copy, so callers cannot replace entries of the cached array.
        return mValues.clone();
    }
}
