package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
    Table is a subclass of {@link POM_object}.
*/

public class Table extends POM_object
{
    /**
    * Constructor
    */
    public Table(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; the getters below read from its
        // property store.
        super(type,uid);
    }


    /**
    * Gets the array value of the 'cells' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public TableCell[] get_cells() throws NotLoadedException
    {
        // Reads the cells as a raw list; a fresh typed array is built from it on every call.
        List list = getPropertyObject("cells").getModelObjectListValue();

        // Sized to the list so toArray fills this same array; an empty list gives a zero-length
        // array.
        TableCell[] result = new TableCell[list.size()];
        // Every element must be a TableCell, otherwise toArray throws ArrayStoreException.
        return (TableCell[])list.toArray(result);
    }


    /**
    * Gets the single value of the 'definition' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public TableDefinition get_definition() throws NotLoadedException
    {
      // Cast to TableDefinition; a non-null value of another type throws ClassCastException.
      return (TableDefinition)getPropertyObject("definition").getModelObjectValue();
    }
}
