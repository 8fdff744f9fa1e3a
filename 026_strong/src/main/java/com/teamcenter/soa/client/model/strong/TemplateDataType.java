package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_object
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_application_object
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_tc_datatype
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_external_datatype
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspExternalDataType
**/
@SuppressWarnings("unused")
public class TemplateDataType extends ExternalDataType
{
    /**
     * The constructor forwards to ExternalDataType, which places this class deep in the POM
     * datatype chain.
     */
    public TemplateDataType(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "numberOfArguments" property.
    *
    * @return 
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public int get_numberOfArguments()
        throws NotLoadedException
    {
        // The argument count is returned as a raw int from the property; this getter does no check
        // on its range.
        return getPropertyObject("numberOfArguments").getIntValue();
    }


}
