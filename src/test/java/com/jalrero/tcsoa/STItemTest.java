/*
 * Exercises STItem's item and revision helpers against StandIn's data. It covers creating items
 * through the helper and through DataManagementService, finding items and revisions by id, and
 * picking the latest, latest released, previous and specified revisions. It also covers revising
 * single revisions and arrays of them. All tests share one server for the class, so objects
 * created, revised or renamed in one test stay visible to the later ones.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STItemTest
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
    public void createsAnItemWithNewIdsAndFindsItAgain()
    {
        Item item = STItem.item_create_item("Hinge", "Item");
        assertNotNull(item);
        String id = STProp.prop_get_prop_string_value(item, "item_id");
        // Only this test creates an item through item_create_item, and the other creating test
        // supplies its own id X-100, so 000005 does not depend on test order.
        assertEquals("000005", id);
        Item[] found = STItem.item_find_items(id);
        assertEquals(1, found.length);
        // == asserts that the search by id returns the very object created above, and no second
        // one.
        assertTrue(found[0] == item);
        ItemRevision[] revs = STItem.item_find_revisions(id, "A");
        assertEquals(1, revs.length);
        assertEquals("Hinge", STProp.prop_get_prop_string_value(revs[0], "object_name"));
    }

    @Test
    public void createsAnItemThroughCreateObjects() throws Exception
    {
        // The arguments are type, id, name and description; object_string is expected to join id
        // and name with a hyphen, so X-100 and Cover give X-100-Cover.
        ModelObject item = STItem.item_create_item_pub(DataManagementService.getService(TcSession.getConnection()),
                "Item", "X-100", "Cover", "plastic cover");
        assertTrue(item instanceof Item);
        assertEquals("X-100-Cover", STProp.prop_get_prop_string_value(item, "object_string"));
    }

    @Test
    public void picksLatestReleasedPreviousAndSpecifiedRevisions()
    {
        Item item = (Item) STTag.tag_get_tag("ItmBolt000001");
        // Bolt has revisions A and B: B is the latest, but only A counts as released.
        assertEquals("B", STProp.prop_get_prop_string_value(STItem.item_get_latest_revision(item), "item_revision_id"));
        assertEquals("A", STProp.prop_get_prop_string_value(STItem.item_get_latest_released_revision(item), "item_revision_id"));
        ItemRevision a = STItem.item_get_specified_revision(item, "A");
        assertEquals("ItmBoltRevA01", a.getUid());
        assertTrue(STItem.item_get_item(a) == item);
        // A revision id the item lacks gives null, not an exception.
        assertNull(STItem.item_get_specified_revision(item, "Z"));
        Item washer = (Item) STTag.tag_get_tag("ItmWasher0001");
        assertNull(STItem.item_get_latest_released_revision(washer));
    }

    @Test
    public void previousRevisionIsTheOneBeforeTheGivenRevision()
    {
        ItemRevision b = (ItemRevision) STTag.tag_get_tag("ItmBoltRevB01");
        ItemRevision a = STItem.item_get_previous_revision(b);
        assertEquals("ItmBoltRevA01", a.getUid());
        // The first revision has no predecessor, so null.
        assertNull(STItem.item_get_previous_revision(a));
    }

    @Test
    public void latestRevisionOrdersNumericIdsByValue()
    {
        Item plate = (Item) STTag.tag_get_tag("ItmPlate00001");
        ModelObject nine = STTag.tag_get_tag("ItmPlateRevA1");
        ModelObject ten = STItem.item_revise_object(nine);
        // As text 10 would sort before 9; the latest must still be the revision with id 10, so
        // numeric ids are compared by value. The renamed revision ItmPlateRevA1 keeps id 9 for the
        // rest of the class.
        STProp.prop_set_prop_string_value(nine, "item_revision_id", "9");
        STProp.prop_set_prop_string_value(ten, "item_revision_id", "10");
        assertTrue(STItem.item_get_latest_revision(plate) == ten);
    }

    @Test
    public void revisesARevision()
    {
        ModelObject washerA = STTag.tag_get_tag("ItmWashRevA01");
        // Revising A gives B and revising B gives C, so the washer item then has three revisions.
        ModelObject washerB = STItem.item_revise_object(washerA);
        assertTrue(washerB instanceof ItemRevision);
        assertEquals("B", STProp.prop_get_prop_string_value(washerB, "item_revision_id"));
        ModelObject[] next = STItem.item_revise_objects(new ModelObject[] { washerB });
        assertEquals("C", STProp.prop_get_prop_string_value(next[0], "item_revision_id"));
        assertEquals(3, STItem.item_get_revisions((Item) STTag.tag_get_tag("ItmWasher0001")).length);
    }
}
