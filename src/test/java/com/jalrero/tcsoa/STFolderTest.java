/*
 * Exercises the folder helpers in one test, because each step relies on the ones before it. A
 * folder made under the home folder must be found again by name and type, and a folder made on its
 * own is filled and then emptied.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STFolderTest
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
    public void createsFillsSearchesAndEmptiesFolders()
    {
        Folder home = STFolder.fl_get_home_folder("infodba");
        assertEquals("FldHomeInfo001", home.getUid());
        // The new folder is attached to the home folder through its "contents" property, which is
        // why the search of the home folder below finds it.
        Folder projects = STFolder.fl_create_folder(home, "contents", "Projects", "Folder");
        assertEquals("Projects", STProp.prop_get_prop_string_value(projects, "object_name"));
        List<WorkspaceObject> found = STFolder.fl_find_tags_in_folder(home, "Projects", "Folder");
        assertEquals(1, found.size());
        // The == check requires the search to return the same instance that creation returned.
        assertTrue(found.get(0) == projects);

        Folder loose = STFolder.fl_create_folder("Drafts", "", "Folder");
        ModelObject bolt = STTag.tag_get_tag("ItmBolt000001");
        assertTrue(STFolder.fl_insert_folder(loose, new ModelObject[] { bolt }));
        assertEquals(1, STFolder.fl_find_tags_in_folder(loose, "Bolt", "Item").size());
        assertTrue(STFolder.fl_remove_from_folder(loose, bolt));
        // After removal the same search finds nothing, so removal really changed the folder's
        // contents.
        assertEquals(0, STFolder.fl_find_tags_in_folder(loose, "Bolt", "Item").size());
    }
}
