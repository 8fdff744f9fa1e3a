/*
 * Runs the package's Test main against the StandIn server and checks what it prints. It also
 * checks that strong getters throw NotLoadedException until their properties are loaded, and that
 * a UID maps to an object and back.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestMainTest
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
    public void printsObjectStringOfTheObject()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush makes sure all output is in the buffer; the finally block restores System.out
        // even if main throws.
        System.setOut(new PrintStream(buf, true));
        try
        {
            com.jalrero.tcsoa.Test.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        // The captured output is the failure message, so a failing run shows what was printed.
        assertTrue(buf.toString(), buf.toString().contains("object_string:000001-Bracket"));
    }

    @Test
    public void strongGettersAnswerLoadedPropertiesOnly() throws Exception
    {
        com.teamcenter.soa.client.model.strong.ItemRevision rev =
                (com.teamcenter.soa.client.model.strong.ItemRevision) STTag.tag_get_tag("ItmBoltRevA01");
        try
        {
            // Fetching by tag does not load item_revision_id, so the getter must throw; reaching
            // fail means it was loaded.
            rev.get_item_revision_id();
            org.junit.Assert.fail("item_revision_id was not loaded");
        }
        catch (com.teamcenter.soa.exceptions.NotLoadedException e)
        {
        }
        // Once both properties are loaded the getters answer, and items_tag returns the item
        // object.
        STProp.loadObjectProperties(rev, new String[] { "item_revision_id", "items_tag" });
        assertEquals("A", rev.get_item_revision_id());
        assertEquals("ItmBolt000001", rev.get_items_tag().getUid());
    }

    @Test
    public void uidToObjectAndBack()
    {
        com.teamcenter.soa.client.model.ModelObject o = STTag.tag_get_tag("R0bpHd8SoX8LsD");
        assertTrue(o instanceof com.teamcenter.soa.client.model.strong.ItemRevision);
        assertEquals("R0bpHd8SoX8LsD", STTag.tag_get_uid(o));
    }
}
