/*
 * Reads preference values from the data served by StandIn, and builds database settings out of a
 * preference.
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

public class STPrefTest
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
    public void readsPreferenceValues()
    {
        String[] values = STPref.pref_get_preference_values("BOM_Compare_Key");
        assertEquals(1, values.length);
        assertEquals("itemrevision:item_id", values[0]);
        // An unknown preference gives an empty array, not null.
        assertEquals(0, STPref.pref_get_preference_values("No_Such_Preference").length);
    }

    @Test
    public void readsDatabaseSettingsFromAPreference()
    {
        // The preference's values are parsed into an OracleInfo with user name, password and JDBC
        // URL; an unknown preference returns null.
        OracleInfo info = STPref.pref_get_oracle_infomation("D4_oracle_info", true);
        assertEquals("pdmread", info.getUsername());
        assertEquals("pdmread", info.getPassword());
        assertEquals("jdbc:oracle:thin:@localhost:PDM", info.getDbname());
        assertNull(STPref.pref_get_oracle_infomation("No_Such_Preference", false));
    }
}
