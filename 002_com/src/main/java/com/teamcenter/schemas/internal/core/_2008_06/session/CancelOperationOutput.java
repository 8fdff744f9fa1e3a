package com.teamcenter.schemas.internal.core._2008_06.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The out attribute is a primitive boolean, so it is false until it is set and can never be
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CancelOperationOutput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/Session")
public class CancelOperationOutput implements Serializable {

    @XmlAttribute(name = "out", required = true)
    protected boolean out;

    /**
     * Gets the value of the out property.
     */
    public boolean isOut() {
        return out;
    }

    /**
     * Sets the value of the out property.
     */
    public void setOut(boolean value) {
        this.out = value;
    }
    
    /**
     * Gets the whether out is set.
     * @return true if out is set. otherwise false
     */
    public boolean isSetOut() {	    
    	// This always returns true because a primitive field has no unset state.
    	return true;
    	
    }
    
}
