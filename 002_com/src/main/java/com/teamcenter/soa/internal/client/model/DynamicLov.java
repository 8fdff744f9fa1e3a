package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.Type;

import java.util.List;

/**
 * A list of values of the older type descriptions, whose values are read from the server when
 * they are first asked for.
 */
public class DynamicLov extends Lov
{
    public DynamicLov(String lovUid, Type lovType, int presence, List<String> propDependents,
            List<Lov.Style> dependentStyles, String typeName, String propertyName, Connection connection)
    {
        // dependentStyles must not be null. Its first entry, or Standard when it is empty, becomes
        // the list's own style.
        super(dependentStyles.isEmpty() ? Lov.Style.Standard : dependentStyles.get(0), propDependents,
                dependentStyles, lovUid, presence, new DynamicLovInfo(lovUid, lovType, connection, typeName,
                        propertyName));
    }
}
