/*
 * Changes the owner of items in the test data. The new owner is given either as a user or as
 * another object, whose owning user is then copied.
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

public class STOwninguserTest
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
    public void changesTheOwner()
    {
        ModelObject plate = STTag.tag_get_tag("ItmPlate00001");
        com.teamcenter.soa.client.model.strong.User tcuser = STUser.user_find_user("tcuser");
        assertTrue(STOwninguser.user_set_owning_user(tcuser, plate));
        // Setting the owning user also moves the owning group to the user's group, GrpEng0000001
        // in the test data.
        assertEquals("UsrTcuser00001", STProp.prop_get_prop_tag_t_value(plate, "owning_user").getUid());
        assertEquals("GrpEng0000001", STProp.prop_get_prop_tag_t_value(plate, "owning_group").getUid());
        ModelObject washer = STTag.tag_get_tag("ItmWasher0001");
        // The plate's owner was set to tcuser just above, so the washer gets tcuser too; the order
        // of these steps matters.
        assertTrue(STOwninguser.user_set_owning_user(plate, washer));
        assertEquals("UsrTcuser00001", STProp.prop_get_prop_tag_t_value(washer, "owning_user").getUid());
        // A null target returns false rather than throwing.
        assertFalse(STOwninguser.user_set_owning_user(tcuser, null));
    }
}
