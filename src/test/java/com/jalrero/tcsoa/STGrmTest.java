/*
 * Tests the relation and master-form helpers on objects of the test data. The first test runs a
 * whole create, read and delete cycle on revision B, so its steps depend on their order.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.Item;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STGrmTest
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
    public void createsExpandsAndDeletesRelations()
    {
        ModelObject revB = STTag.tag_get_tag("R0bpHd8SoX8LsE");
        ModelObject spec = STTag.tag_get_tag("DsSpecText001");
        // Before any relation exists the filtered lookup returns null, not an empty array; after
        // deletion the unfiltered lookup below returns an empty array instead.
        assertNull(STGrm.grm_get_relation_tags(revB, STGrm.IMAN_specification, "Text", ""));
        assertTrue(STGrm.grm_create_relation(revB, new ModelObject[] { spec }, STGrm.IMAN_specification));
        ModelObject[] related = STGrm.grm_get_relation_tags(revB, STGrm.IMAN_specification);
        assertEquals(1, related.length);
        assertTrue(related[0] == spec);
        assertEquals(1, STGrm.grm_get_relation_tags(revB, STGrm.IMAN_specification, "Text", "").length);
        // This overload deletes by the secondary object's name, "Bracket spec", with "" as the
        // type filter, rather than by its tag.
        assertTrue(STGrm.grm_delete_relation_tag(revB, STGrm.IMAN_specification, "", "Bracket spec"));
        assertEquals(0, STGrm.grm_get_relation_tags(revB, STGrm.IMAN_specification).length);
        // Deleting by tag once more returns false, since the relation was already removed by name.
        assertFalse(STGrm.grm_delete_relation_tag(revB, new ModelObject[] { spec }, STGrm.IMAN_specification));
    }

    @Test
    public void expandsRelationsOfEveryType()
    {
        // revision A has its master form and a specification, related by two types
        assertEquals(2, STGrm.grm_get_relation_tags(STTag.tag_get_tag("R0bpHd8SoX8LsD")).length);
    }

    @Test
    public void readsTheMasterFormOfItemAndRevision()
    {
        // The item and its revision each have their own master form; a dataset has none, so the
        // lookup returns null for it.
        Form form = STForm.form_get_masterForm(STTag.tag_get_tag("R0bpHd8SoX8LsC"));
        assertEquals("FrmBrkItem001", form.getUid());
        assertEquals("FrmBrkRevA001", STForm.form_get_masterForm(STTag.tag_get_tag("R0bpHd8SoX8LsD")).getUid());
        assertNull(STForm.form_get_masterForm(STTag.tag_get_tag("DsSpecText001")));
        // tag_get_tag hands back the strong subclass, here Item, and not a plain ModelObject.
        assertTrue(STTag.tag_get_tag("R0bpHd8SoX8LsC") instanceof Item);
    }
}
