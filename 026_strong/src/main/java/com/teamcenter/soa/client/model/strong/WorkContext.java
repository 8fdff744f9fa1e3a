/*
 * TC_WorkContext subclass with no members of its own; the constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class WorkContext extends TC_WorkContext 
{
    public WorkContext( Type type, String uid ) {
        super( type, uid );
    }
}
