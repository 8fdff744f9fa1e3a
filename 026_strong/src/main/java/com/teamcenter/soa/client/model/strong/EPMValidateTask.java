/*
 * Subclasses EPMTask with only a constructor, so every property access comes from EPMTask.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMValidateTask extends EPMTask {

    public EPMValidateTask(Type type, String uid)
    {
        super(type, uid);
    }
}
