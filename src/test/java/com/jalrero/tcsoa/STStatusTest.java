/*
 * Reads release status from revisions of the test data, one released and one still in work.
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

public class STStatusTest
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
    public void readsReleaseStatus()
    {
        ModelObject released = STTag.tag_get_tag("R0bpHd8SoX8LsD");
        assertTrue(STStatus.status_is_released(released));
        assertEquals("RsReleased0001", STStatus.status_get_latest_release(released).getUid());
        ModelObject working = STTag.tag_get_tag("ItmBoltRevB01");
        assertFalse(STStatus.status_is_released(working));
        // For an unreleased revision the release tags are null, not an empty array.
        assertNull(STStatus.status_get_release_tags(working));
    }
}
