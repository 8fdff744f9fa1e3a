package com.teamcenter.schemas.core._2006_03.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A no-arg request to get current session's group/role.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetSessionGroupMemberInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class GetSessionGroupMemberInput implements Serializable
{

}
