/*
 * Declares the deprecated performAction2. It takes the same six named parameters as performAction
 * in the 2008_06 interface but declares no checked exception, and it returns the bare ServiceData.
 */
package com.teamcenter.services.loose.workflow._2012_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2012-10/Workflow")
public interface Workflow
{
    @Deprecated
    @InputParam(names =
    {"task", "action", "comments", "password", "supportingValue", "supportingObject"})
    ServiceData performAction2(ModelObject task, String action,
                               String comments, String password,
                               String supportingValue,
                               ModelObject supportingObject);
}
