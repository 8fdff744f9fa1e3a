/*
 * Checks STBOM's helpers against the data StandIn serves. A revision found by UID is opened as a
 * top BOM line and traversed into BOMInfo rows, and a fractional quantity is read back. Two
 * revisions are also compared under two revision rules. The server from start is kept so that a
 * test can edit an occurrence's stored quantity and put it back.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import appserver.AppServer;

import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.ItemRevision;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STBOMTest
{
    /**
     * Kept from start so readsAFractionalQuantity can edit the stored objects directly.
     */
    private static AppServer server;

    @BeforeClass
    public static void start() throws Exception
    {
        server = StandIn.start();
    }

    @AfterClass
    public static void stop()
    {
        StandIn.stop();
    }

    @Test
    public void opensTraversesAndClosesAWindow()
    {
        ItemRevision revA = (ItemRevision) STTag.tag_get_tag("R0bpHd8SoX8LsD");
        assertEquals("BvrBrkA000001", STBOM.bom_get_bom_view_rev(revA, "view").getUid());
        BOMLine top = STBOM.bom_get_top_bomline(revA);
        // == compares identity, so the test requires the same model object instance back, not just
        // one with an equal UID.
        assertTrue(STBOM.bom_get_revision(top) == revA);
        List<BOMInfo> lines = new ArrayList<BOMInfo>();
        // Level 0 is given for the top line; the two rows that end up in lines describe its
        // children, item 000002 first at find number 10 with quantity 4.
        STBOM.bom_traverse_bom(top, 0, lines);
        assertEquals(2, lines.size());
        assertEquals("000002", lines.get(0).getChild_item_id());
        assertEquals("10", lines.get(0).getFind_no());
        assertEquals(Double.valueOf(4), lines.get(0).getNumber());
        assertTrue(STBOM.bom_get_parent_bomline(lines.get(1).getChild_bl()) == top);
        assertEquals("000003", STProp.prop_get_prop_string_value(STBOM.bom_get_item(lines.get(1).getChild_bl()), "item_id"));
        // The window is reached through the top line's bl_window property and closed at the end of
        // the test.
        BOMWindow window = (BOMWindow) STProp.prop_get_prop_tag_t_value(top, "bl_window");
        STBOM.bom_close_window(window);
    }

    @Test
    public void readsAFractionalQuantity()
    {
        // Edits element 0 of the stored qty list of occurrence OccBrkA000010; the finally block
        // writes back 4, the value the first test expects, so the two tests pass in either order.
        List<String> qty = server.getStore().objects.get("OccBrkA000010").props.get("qty");
        qty.set(0, "2.5");
        try
        {
            List<BOMInfo> lines = new ArrayList<BOMInfo>();
            STBOM.bom_traverse_bom(STBOM.bom_get_top_bomline((ItemRevision) STTag.tag_get_tag("R0bpHd8SoX8LsD")), 0, lines);
            // 2.5 must come through as a Double, not cut to a whole number.
            assertEquals(Double.valueOf(2.5), lines.get(0).getNumber());
        }
        finally
        {
            qty.set(0, "4");
        }
    }

    @Test
    public void comparesTwoRevisionsUnderTheirRules()
    {
        assertNotNull(STBOM.bom_get_revision_rule("Latest Released"));
        // Sorts by level in ascending order, comparing lines with STBOM's key and value
        // comparators.
        BOM_SORT cfg = new BOM_SORT(BOM_SORT.BOM_SORT_CRITERIA_LEVEL, BOM_SORT.BOM_SORT_ADSC_ASC, STBOM.BOM_Compare_Key,
                STBOM.BOM_Compare_Value);
        // The old revision is read under Latest Released and the new under Latest Working; the
        // setter names are used as spelled.
        cfg.setOrignal_revision_rule("Latest Released");
        cfg.setNew_revision_rule("Latest Working");
        List<BOMInfo> deleted = new ArrayList<BOMInfo>();
        List<BOMInfo> added = new ArrayList<BOMInfo>();
        List<BOMPairInfo> changed = new ArrayList<BOMPairInfo>();
        // Results land in the three lists passed in: rows only under the old revision, rows only
        // under the new, and pairs present in both with changed values; here 000003 was removed,
        // 000004 added and the Bolt line renamed to Bolt M8.
        STBOM.bom_compare_report((ItemRevision) STTag.tag_get_tag("R0bpHd8SoX8LsD"),
                (ItemRevision) STTag.tag_get_tag("R0bpHd8SoX8LsE"), cfg, deleted, added, changed);
        assertEquals(1, deleted.size());
        assertEquals("000003", deleted.get(0).getChild_item_id());
        assertEquals(1, added.size());
        assertEquals("000004", added.get(0).getChild_item_id());
        assertEquals(1, changed.size());
        assertEquals("Bolt", changed.get(0).getOrignial().getChild_object_name());
        assertEquals("Bolt M8", changed.get(0).getNewInfo().getChild_object_name());
    }
}
