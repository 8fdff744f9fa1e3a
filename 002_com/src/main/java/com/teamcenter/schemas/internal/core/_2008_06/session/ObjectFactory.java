/*
 * Supplies JAXB with fresh, empty CancelOperationInput and CancelOperationOutput objects; each
 * create method returns a new instance on every call.
 */
package com.teamcenter.schemas.internal.core._2008_06.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public CancelOperationInput createCancelOperationInput() {
        return new CancelOperationInput();
    }

    public CancelOperationOutput createCancelOperationOutput() {
        return new CancelOperationOutput();
    }

}
