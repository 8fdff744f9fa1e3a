/*
 * Root element StartOperationInput with no fields, so it always marshals to an empty element and
 * passes no values.
 */
package com.teamcenter.schemas.core._2009_04.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "StartOperationInput", namespace = "http://teamcenter.com/Schemas/Core/2009-04/Session")
public class StartOperationInput
    implements Serializable
{


}
