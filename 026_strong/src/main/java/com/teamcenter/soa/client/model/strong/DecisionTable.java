/*
 * Reads a decision table's rows and columns as typed arrays on top of AppExtensionRuleType. Both
 * getters fetch a list from the named property and copy it into an array presized to match, so the
 * returned array length always equals the list size.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class DecisionTable extends AppExtensionRuleType
{
    public DecisionTable(Type type, String uid)
    {
        super(type, uid);
    }

    public RBFRow[] get_rows()
        throws NotLoadedException
    {
        List<com.teamcenter.soa.client.model.strong.RBFRow> tempVals;
        tempVals = getPropertyObject("rows").getModelObjectListValue();
        com.teamcenter.soa.client.model.strong.RBFRow[] propVals =
            new com.teamcenter.soa.client.model.strong.RBFRow[tempVals.size()];
        // An element of the wrong class would raise ArrayStoreException during this copy rather
        // than a ClassCastException later when a caller uses the array.
        propVals = tempVals.toArray(propVals);
        return propVals;
    }

    public RBFTableColumn[] get_table_columns()
        throws NotLoadedException
    {
        List<com.teamcenter.soa.client.model.strong.RBFTableColumn> tempVals;
        tempVals = getPropertyObject("table_columns").getModelObjectListValue();
        com.teamcenter.soa.client.model.strong.RBFTableColumn[] propVals =
            new com.teamcenter.soa.client.model.strong.RBFTableColumn[tempVals.size()];
        propVals = tempVals.toArray(propVals);
        return propVals;
    }

}
