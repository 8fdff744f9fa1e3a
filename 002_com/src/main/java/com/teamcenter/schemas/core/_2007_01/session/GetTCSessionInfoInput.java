/*
 * Models an input root element with no fields or attributes, so it marshals to an empty
 * GetTCSessionInfoInput element in its namespace and unmarshals from one into a fresh instance.
 */
package com.teamcenter.schemas.core._2007_01.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetTCSessionInfoInput", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class GetTCSessionInfoInput implements Serializable {

    public GetTCSessionInfoInput() {
    }
}
