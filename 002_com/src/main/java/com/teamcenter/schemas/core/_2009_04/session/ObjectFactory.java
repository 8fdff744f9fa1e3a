/*
 * JAXB registry whose methods each return a new, empty instance of one of the four start and stop
 * operation types in this package.
 */
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{


    /**
     * Holds no state.
     */
    public ObjectFactory()
    {
    }

    public StopOperationInput createStopOperationInput()
    {
        return new StopOperationInput();
    }

    public StartOperationOutput createStartOperationOutput()
    {
        return new StartOperationOutput();
    }

    public StopOperationOutput createStopOperationOutput()
    {
        return new StopOperationOutput();
    }

    public StartOperationInput createStartOperationInput()
    {
        return new StartOperationInput();
    }
}
