package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is used to represent the business object of type "MasterRecord".
 */
public class MasterRecord extends POM_application_object
{
    /**
     * Built from a type and uid. records comes back as a List and is copied into a typed array,
     * unlike refresh_cache_records, which is already an array.
     */
    public MasterRecord(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: ModelObject[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectArrayValue<br>
     */
    public ModelObject[] get_refresh_cache_records() throws NotLoadedException
    {
        // Implementation of getter method for property: refresh_cache_records
        return getPropertyObject("refresh_cache_records").getModelObjectArrayValue();
    }

    /**
     * Java Data Type: RecordObject[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectListValue<br>
     */
    public RecordObject[] get_records() throws NotLoadedException
    {
        // Implementation of getter method for property: records
        List list = getPropertyObject("records").getModelObjectListValue();
        // The presized RecordObject array makes toArray fill and return that type. Any element
        // that is not a RecordObject fails with ArrayStoreException.
        return (RecordObject[]) list.toArray(new RecordObject[list.size()]);
	}

    /**
     * Java Data Type: ImanFile<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public ImanFile get_master_xml_file() throws NotLoadedException
    {
        // Implementation of getter method for property: master_xml_file
        return (ImanFile) getPropertyObject("master_xml_file").getModelObjectValue();
    }
}
