package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Strongly type model object for <b>POM_table</b> business objects.
 * 
 */
public class POM_table extends POM_rdbms_dd
{
    public POM_table( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>name</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    
    /**
     * Gets the value of the <b>columns</b> property.
     * 
     * @return POM_column[]
     * @throws NotLoadedException the property was not loaded.
     */
    public POM_column[] get_columns() throws NotLoadedException
    {
        // The list comes from the loaded property; an empty list gives an empty array, not null.
        List<ModelObject> o = getPropertyObject("columns").getModelObjectListValue();
        // The array is sized to the list, so toArray fills it in place. A list element that is not
        // a POM_column fails here with ArrayStoreException.
        return (POM_column[])o.toArray(new POM_column[o.size()]);
    }
}
