/*
 * Reads and sets properties through the server StandIn starts. Every getter returns the value as a
 * String, whatever type is stored, so the assertions compare text.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teamcenter.soa.client.model.ModelObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STPropTest
{
    /**
     * Revision A, looked up once after the server is up and shared by all tests of the class.
     */
    private static ModelObject rev;

    @BeforeClass
    public static void start() throws Exception
    {
        StandIn.start();
        rev = STTag.tag_get_tag("R0bpHd8SoX8LsD");
    }

    @AfterClass
    public static void stop()
    {
        StandIn.stop();
    }

    @Test
    public void readsEachValueTypeAsString()
    {
        assertEquals("Bracket", STProp.prop_get_prop_string_value(rev, "object_name"));
        // A multi-valued string property comes back joined with ";".
        assertEquals("steel;bent", STProp.prop_get_prop_string_value(rev, "d4_tags"));
        assertEquals("12", STProp.prop_get_prop_int_value(rev, "d4_count"));
        assertEquals("true", STProp.prop_get_prop_logical_value(rev, "d4_critical"));
        assertEquals("2.5", STProp.prop_get_prop_double_value(rev, "d4_weight"));
        assertEquals("B", STProp.prop_get_prop_char_value(rev, "d4_grade"));
        // Date values are formatted with the pattern passed in.
        assertEquals("2024-06-30", STProp.prop_get_prop_date_value(rev, "d4_due", "yyyy-MM-dd"));
        List<ModelObject> refs = new ArrayList<ModelObject>();
        // The reference getter returns the referenced object's UID and also adds the object itself
        // to the list passed in.
        assertEquals("R0bpHd8SoX8LsC", STProp.prop_get_prop_tag_t_value(rev, "items_tag", refs));
        assertTrue(refs.get(0) instanceof com.teamcenter.soa.client.model.strong.Item);
        // prop_get_prop_value picks the reader by the property's value type
        assertEquals("12", STProp.prop_get_prop_value(rev, "d4_count", refs));
    }

    @Test
    public void aValueOfTheWrongTypeReadsEmpty()
    {
        // Reading a string property with the int reader gives "" rather than an exception; only an
        // unknown property name throws.
        assertEquals("", STProp.prop_get_prop_int_value(rev, "object_name"));
    }

    @Test(expected = RuntimeException.class)
    public void anUnknownPropertyFails()
    {
        STProp.prop_get_prop_string_value(rev, "no_such_property");
    }

    @Test
    public void setsStringAndReferenceValues()
    {
        ModelObject item = STTag.tag_get_tag("R0bpHd8SoX8LsC");
        STProp.prop_set_prop_string_value(item, "object_desc", "bent steel bracket");
        assertEquals("bent steel bracket", STProp.prop_get_prop_string_value(item, "object_desc"));
        ModelObject released = STTag.tag_get_tag("R0bpHd8SoX8LsD");
        ModelObject status = STStatus.status_get_latest_release(released);
        ModelObject revB = STTag.tag_get_tag("R0bpHd8SoX8LsE");
        // Copies revision A's latest release status onto revision B's release_status_list, after
        // which B counts as released.
        assertTrue(STProp.prop_set_prop_tag_values(revB, "release_status_list", new ModelObject[] { status }));
        assertTrue(STStatus.status_is_released(revB));
    }
}
