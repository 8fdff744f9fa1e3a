/*
 * Assigns the bolt item to a project by its project ID. The first check needs the bolt to start
 * with no project, so the steps keep their order.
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

public class STProjectTest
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
    public void assignsObjectsToProjects()
    {
        ModelObject bolt = STTag.tag_get_tag("ItmBolt000001");
        assertFalse(STProject.proj_is_assigned_project(bolt));
        assertEquals("PrjAlpha00001", STProject.proj_find("P001").getUid());
        assertTrue(STProject.proj_assigned_project(bolt, "P001"));
        assertTrue(STProject.proj_is_assigned_project(bolt));
        assertEquals("PrjAlpha00001", STProject.proj_get_assigned_projects(bolt)[0].getUid());
        // An unknown project ID returns false instead of throwing.
        assertFalse(STProject.proj_assigned_project(bolt, "P999"));
        // In the test data tcuser belongs to exactly one project.
        assertEquals(1, STProject.proj_get_user_projects("tcuser").length);
    }
}
