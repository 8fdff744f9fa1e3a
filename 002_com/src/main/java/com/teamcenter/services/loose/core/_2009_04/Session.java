package com.teamcenter.services.loose.core._2009_04;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2009-04: long operations that can be stopped.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2009-04/Session")
public interface Session
{
    @InputParam(names = {  })
    public String startOperation();

    /**
     * opName goes out under the name "opId".
     */
    @InputParam(names = { "opId" })
    public boolean stopOperation(String opName);
}
