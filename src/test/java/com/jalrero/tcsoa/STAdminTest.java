/*
 * Checks the admin helpers against the server that StandIn starts once before all tests and stops
 * after them. The tests read the current user, switch bypass on and off, and check one item's
 * privileges for two group members.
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

public class STAdminTest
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
    public void theCurrentUser()
    {
        // The current user is the infodba user record of the test data; the next line compares
        // with == because both helpers are expected to return the very same cached instance.
        assertEquals("UsrInfodba0001", STUser.user_get_current_user().getUid());
        assertTrue(STAdmin.user_get_current_user() == STUser.user_get_current_user());
        assertEquals("tcuser", STUser.user_get_user_id(STUser.user_find_user("tcuser")));
    }

    @Test
    public void bypassIsSetInTheSessionState()
    {
        // Nothing is asserted: the test passes as long as switching bypass on and then off raises
        // no exception.
        STAdmin.set_by_pass(true);
        STAdmin.set_by_pass(false);
    }

    @Test
    public void checksPrivilegesOfAGroupMember() throws Exception
    {
        ModelObject engineer = STTag.tag_get_tag("GmTcuserEng001");
        ModelObject item = STTag.tag_get_tag("R0bpHd8SoX8LsC");
        STAdmin admin = new STAdmin();
        // The engineering group member may read but not write the item, while the dba group member
        // may also write it.
        assertTrue(admin.checkHasPrivilage(engineer, item, "READ"));
        assertFalse(admin.checkHasPrivilage(engineer, item, "WRITE"));
        assertTrue(admin.checkHasPrivilage(STTag.tag_get_tag("GmInfodbaDba01"), item, "WRITE"));
    }
}
