/*
 * Abstract entry point for structure verification: it implements the 2008-05, 2008-12, 2010-09,
 * 2012-02, 2012-10, 2013-05, 2014-06 and 2016-05 StructureVerification interfaces and exposes a
 * static factory that picks the implementation from the connection's binding.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2008_05.StructureVerification;
import com.teamcenter.soa.client.Connection;

public abstract class StructureVerificationService implements StructureVerification, 
    com.teamcenter.services.strong.structuremanagement._2008_12.StructureVerification, 
    com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification,
    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification,
    com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification,
    com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification, 
    com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification, 
    com.teamcenter.services.strong.structuremanagement._2016_05.StructureVerification {

    public static StructureVerificationService getService(Connection conn) 
    {       
        // The comparison ignores case, so "rest" also selects the REST stub, and each call returns
        // a new StructureVerificationRestBindingStub.
        if( conn.getBinding().equalsIgnoreCase("REST"))
        {
            return new StructureVerificationRestBindingStub(conn);          
        }
        else
        {
            // For example, a binding of "SOAP" produces the message "The SOAP binding is not
            // supported.", and no instance is returned.
            throw new IllegalArgumentException("The " + conn.getBinding() + " binding is not supported.");
        }
    }
}
