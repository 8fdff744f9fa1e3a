package com.jalrero.tcsoa;

import static org.junit.Assert.assertEquals;

import com.teamcenter.soa.client.model.strong.Dataset;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class STAETest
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
    public void createsADatasetOfTheType()
    {
        Dataset ds = STAE.ae_create_dataset("Text", "notes", "meeting notes");
        assertEquals("notes", STProp.prop_get_prop_string_value(ds, "object_name"));
        assertEquals("Text", STProp.prop_get_prop_string_value(ds, "object_type"));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void aTypeThatIsNoDatasetTypeCreatesNothing()
    {
        STAE.ae_create_dataset("Folder", "notes", "");
    }
}
