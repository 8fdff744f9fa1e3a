/*
 * Exposes one list-valued property as a typed TableProperties array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public  class Fnd0StaticTable extends POM_object 
{

    public Fnd0StaticTable( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0StaticTableData 
	* 
	*/
    public TableProperties[] get_fnd0StaticTableData()
    
      throws NotLoadedException
    {
      // The property is read as a raw List; toArray fills the presized array, so an empty list
      // gives a zero-length array, and an element of another type raises ArrayStoreException.
      List list = getPropertyObject("fnd0StaticTableData").getModelObjectListValue();
      TableProperties[] array = new TableProperties[list.size()];
      return (TableProperties[]) list.toArray(array);
    }

    
}
