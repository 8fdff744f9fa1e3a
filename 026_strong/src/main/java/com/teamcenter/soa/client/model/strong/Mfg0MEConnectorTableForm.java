package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The Mfg0MEConnectorTableForm class represents the Mfg0MEConnectorTableForm Business Object.
 */
public class Mfg0MEConnectorTableForm extends Form 
{


    /**
     * Constructs a Mfg0MEConnectorTableForm Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MEConnectorTableForm(Type type, String dataOptions)
    {
        // Both arguments pass unchanged to Form.
        super(type, dataOptions);
    }


    /**
     * Get the <b>mfg0ConnectorTable</b> property of this object.
     *
     * @return value of <b>mfg0ConnectorTable</b>
     */
    public Mfg0MEConnectorTableRow[] get_mfg0ConnectorTable() throws NotLoadedException
    {
        // This is a raw List, so the element types are unchecked until they are copied below.
        List val = getPropertyObject("mfg0ConnectorTable").getModelObjectListValue();
        // The array is sized to the list, so an empty property yields an empty array. Any element
        // that is not a row causes an ArrayStoreException.
        return (Mfg0MEConnectorTableRow[]) val.toArray(new Mfg0MEConnectorTableRow[val.size()]);
    }

}
