package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
    TableDefinition is a subclass of {@link POM_object}.
*/

public class TableDefinition extends POM_object
{
    /**
    * Constructor
    */
    public TableDefinition(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; the getters below read from its
        // property store.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'cols' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_cols() throws NotLoadedException
    {
      // Returned as a primitive int; nothing here checks it against the number of column labels.
      return getPropertyObject("cols").getIntValue();
    }


    /**
    * Gets the single value of the 'rows' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_rows() throws NotLoadedException
    {
      // Returned as a primitive int; nothing here checks it against the number of row labels.
      return getPropertyObject("rows").getIntValue();
    }


    /**
    * Gets the array value of the 'colLabels' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public TableLabel[] get_colLabels() throws NotLoadedException
    {
        // Reads the labels as a raw list; a fresh typed array is built on every call.
        List list = getPropertyObject("colLabels").getModelObjectListValue();

        // Sized to the list so toArray fills this same array; three labels give an array of length
        // 3.
        TableLabel[] result = new TableLabel[list.size()];
        // Every element must be a TableLabel, otherwise toArray throws ArrayStoreException.
        return (TableLabel[])list.toArray(result);
    }


    /**
    * Gets the array value of the 'rowLabels' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public TableLabel[] get_rowLabels() throws NotLoadedException
    {
        // Built the same way as the column labels, but from a separate property.
        List list = getPropertyObject("rowLabels").getModelObjectListValue();

        // An empty list yields a zero-length array rather than null.
        TableLabel[] result = new TableLabel[list.size()];
        // Every element must be a TableLabel, otherwise toArray throws ArrayStoreException.
        return (TableLabel[])list.toArray(result);
    }
}
