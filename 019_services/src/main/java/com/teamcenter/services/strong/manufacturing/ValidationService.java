/*
 * Returns one client object for the 2012-09, 2014-12 and 2017-05 Validation interfaces, since the
 * abstract class implements all three and the REST stub is its only creation path here.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2012_09.Validation;
import com.teamcenter.soa.client.Connection;

/**
 *                           Client Factory Class
 *  
 */

public abstract class ValidationService implements Validation, com.teamcenter.services.strong.manufacturing._2014_12.Validation, com.teamcenter.services.strong.manufacturing._2017_05.Validation
{
    /**
     * @return Validation interface   
     */
    public static ValidationService getService(Connection conn)
    {
        // Matching is case-insensitive; any other binding falls through to the exception, whose
        // message names that binding.
        if (conn.getBinding().equalsIgnoreCase("REST"))
        {
            return new ValidationRestBindingStub(conn);
        }
        throw new IllegalArgumentException("The "+ conn.getBinding() + " binding is not supported."); 
    }
}
