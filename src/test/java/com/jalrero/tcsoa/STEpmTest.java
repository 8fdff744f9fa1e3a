/*
 * Starts workflows through the StandIn server. A known template name on a revision returns true,
 * while an unknown name surfaces as a RuntimeException rather than as false.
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

public class STEpmTest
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
    public void startsAWorkflowOnAnObject()
    {
        ModelObject rev = STTag.tag_get_tag("ItmPlateRevA1");
        // The template is named as the server knows it.
        assertTrue(STEpm.epm_create_workFlow(rev, "TCM Release Process"));
    }

    @Test(expected = RuntimeException.class)
    public void anUnknownTemplateFails()
    {
        STEpm.epm_create_workFlow(STTag.tag_get_tag("ItmPlateRevA1"), "No Such Process");
    }
}
