/*
 * Looks up saved queries by name and runs them with attribute names or with entry names.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teamcenter.soa.client.model.ModelObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STQryTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        StandIn.start();
    }

    @AfterClass
    public static void stop()
    {
        StandIn.stop();
    }

    @Test
    public void findsAndRunsSavedQueries()
    {
        assertEquals("QryFindUser001", STQry.qry_get_query("__web_find_user").getUid());
        // The wildcard "00000*" on item_id matches four items in the test data.
        ModelObject[] items = STQry.qry_search("Item ID", new String[] { "item_id" }, new String[] { "00000*" });
        assertEquals(4, items.length);
        // The by-entry search takes the entry names shown in the query ("ID") instead of attribute
        // names.
        ModelObject[] byEntry = STQry.qry_search_by_entry("Item ID", new String[] { "ID" }, new String[] { "000003" });
        assertEquals("ItmPlate00001", byEntry[0].getUid());
        assertEquals("UsrTcuser00001", STUser.user_find_user("tcuser").getUid());
        // An unknown user gives null, while an unknown query name throws a RuntimeException.
        assertNull(STUser.user_find_user("nobody"));
    }

    @Test(expected = RuntimeException.class)
    public void anUnknownQueryFails()
    {
        STQry.qry_get_query("No such query");
    }
}
