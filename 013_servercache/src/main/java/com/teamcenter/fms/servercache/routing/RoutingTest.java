/*
 * Checks the routing layer by building FSC configurations for several test enterprises in memory,
 * then walking every route the router offers between pairs of FSCs and comparing each base route
 * and each hop-by-hop outcome with a saved results file. FMSEnterpriseInfo parses a master file
 * plus a generated local file for each FSC id and registers FSCInfo entries in the shared
 * allFscInfos map. The test methods call setupResults before each pass, which either loads
 * expected values for assertion or opens a writer that regenerates them. MultiRouteWalker stands
 * in for a server's route handler: it recurses from FSC to FSC instead of using the network, and
 * simulateDeadFSCs decides which hops fail. Failover passes depend on quarantine and dead-group
 * state left by earlier passes, and tearDown stops the quarantine lists and clears the shared
 * collections.
 */
package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.Transport;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.ConnectionInterface;
import com.teamcenter.fms.servercache.io.DefaultDownloaderFactory;
import com.teamcenter.fms.servercache.io.DownloaderFactoryInterface;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketM050;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * JUnit 3 makes a new instance of this class for each test method, so the constructor's directory
 * check and enterprise descriptors are rebuilt for every test, and allFscInfos starts empty each
 * time.
 */
public class RoutingTest extends TestCase {
    /**
     * Appended to the fms.base.src.dir system property; the resulting directory must hold the
     * routing_<id>.xml master files and the .results files read or written by setupResults.
     */
    private static final String ROUTING_CFG_DIR_OFFSET = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/routing/";

    /**
     * Chooses the boolean handed to tryAllRoutesTestOnly in processRoutes: Normal passes true and
     * AllRoutes passes false, so a single test can produce two result sets from the same FSCs.
     */
    private static enum RouteGenerationMode {
        Normal, // standard routes with load balanced entries/exits removed
        AllRoutes, // all routes possible
    };

    /**
     * Read by every walker through RoutingTest.this at call time, so it must be set before
     * testAllFSCBaseRoutes or testBaseRoutesFromTo runs; it is not captured when a walker is
     * built.
     */
    private RouteGenerationMode routeGenMode = RouteGenerationMode.Normal;

    /**
     * Built in the constructor from the property and the offset above, with exactly one slash
     * between them.
     */
    private final String routingCfgDirStr;

    private final File routingCfgDir;

    // TEST OPTIONS - can be set in the eclipse cfgs but NOT check in with
    // different values

    // VERBOSE true to show lots of extra output
    private static final boolean VERBOSE = false;

    // GEN_ROUTE_MAPS - true causes the expected route maps to be generated
    private static final boolean GEN_ROUTE_MAPS = false;

    // USE_COMMON_QLIST - true causes LinkQuarantineList to be common among all
    // FSCs in the enterprise, false (normal FMS setup) is one per FSC per
    // enterprise
    private static final boolean USE_COMMON_QLIST = false;

    /**
     * Source of the indentation in verbose output: processRoutes takes the first (hop + 1) *
     * INDENT characters, and because hops above 20 fail before that, at most 63 spaces are ever
     * taken.
     */
    private static final String SPACE_PAD = "                                                                                           ";
    private static final int INDENT = 3;

    /**
     * Keyed by enterprise-qualified node id such as "ent7^fsc702". Being a TreeMap, it yields FSCs
     * in sorted key order, which fixes the order of the all-pairs loops; that order matters
     * because quarantine state from one pair carries into the next.
     */
    private final Map<String, FSCInfo> allFscInfos = new TreeMap<String, FSCInfo>();

    /**
     * These descriptors only hold ids. An enterprise's FSCs join allFscInfos only when a test
     * builds an FMSEnterpriseInfo from its descriptor.
     */
    private final FMSEnterpriseConfigFileInfo ent0ConfigFileInfo;

    private final FMSEnterpriseConfigFileInfo ent1ConfigFileInfo;

    private final FMSEnterpriseConfigFileInfo ent2ConfigFileInfo;

    private final FMSEnterpriseConfigFileInfo ent3ConfigFileInfo;

    private final FMSEnterpriseConfigFileInfo ent5ConfigFileInfo;
    
    private final FMSEnterpriseConfigFileInfo ent6ConfigFileInfo;
    
    private final FMSEnterpriseConfigFileInfo ent7ConfigFileInfo;

    /**
     * Counts every base-route key checked or written, including the "##" and "###" error keys;
     * tearDown prints it but no assertion uses it.
     */
    private int assertedBaseRoutes = 0;

    /**
     * Counts each actual route checked or written by assertActualRoutes across all passes of the
     * current test.
     */
    private int assertedActualRoutes = 0;

    /**
     * Non-null only in generation mode; setupResults keeps it and expectedRoutes mutually
     * exclusive, and the assertion helpers branch on which one is set.
     */
    private ExpectedRoutesWriter expectedRoutesWriter = null;

    /**
     * Expected values keyed by route key, loaded from the current results file in compare mode;
     * null in generation mode.
     */
    private Map<String, String> expectedRoutes = null;

    /**
     * Keys matched so far in compare mode. assertAllExpectedRoutesAsserted compares its size with
     * expectedRoutes to catch saved keys that no pass produced.
     */
    private Set<String> assertedKeys = null;

    // List of any load balanced nodes that should be masked before test value
    // assertions
    private Set<String> loadBalancedNodes = new HashSet<String>();

    /**
     * Null while USE_COMMON_QLIST is false, which makes each FSCInfo built from a configuration
     * create its own LinkQuarantineList.
     */
    private static final LinkQuarantineList COMMON_QLIST = USE_COMMON_QLIST ? new LinkQuarantineList() : null;

    // The FSCs or links which should be simulated to be down
    private Set<String> simulateDeadFSCs = Collections.emptySet();

    /**
     * Fails fast with UnsupportedOperationException when the property is unset or the directory is
     * missing, so no test method runs without its configuration files.
     */
    public RoutingTest(String name) {
        super(name);
        String envStr = System.getProperty("fms.base.src.dir");
        if (envStr == null) {
            throw new UnsupportedOperationException("fms.base.src.dir must be set");
        }
        // Avoids a doubled or missing separator: "/src" and "/src/" both become "/src/" followed
        // by the offset.
        if (envStr.endsWith("/")) {
            this.routingCfgDirStr = envStr + ROUTING_CFG_DIR_OFFSET;
        } else {
            this.routingCfgDirStr = envStr + "/" + ROUTING_CFG_DIR_OFFSET;
        }
        this.routingCfgDir = new File(this.routingCfgDirStr);
        // Requires a directory that exists; a plain file at that path is also rejected.
        if (!(routingCfgDir.exists() && routingCfgDir.isDirectory())) {
            throw new UnsupportedOperationException("The required directory " + this.routingCfgDir + " does not exist...");
        }

        // Each descriptor names the master config id, the FSC ids that get generated local
        // configs, and the ids to mask as load balanced; only the master6 descriptor lists any
        // load-balanced ids.
        this.ent0ConfigFileInfo = new FMSEnterpriseConfigFileInfo("fmsmaster0",
                new String[]
                {"fsc001", "fsc002", "fsc003",
                 "fsc011", "fsc012", "fsc013",
                 "fsc021", "fsc022", "fsc023",
                 "fsc031", "fsc032", "fsc033"},
                 new String[]{});
        this.ent1ConfigFileInfo = new FMSEnterpriseConfigFileInfo(
                "fmsmaster1",
                new String[]
                {"fsc101", "fsc102", "fsc103",
                 "fsc111", "fsc112", "fsc113",
                 "fsc121", "fsc122", "fsc123",
                 "fsc131", "fsc132", "fsc133"},
                 new String[]{});
        this.ent2ConfigFileInfo = new FMSEnterpriseConfigFileInfo("fmsmaster2",
                new String[]
                {"fsc201", "fsc202", "fsc203",
                 "fsc211", "fsc212", "fsc213",
                 "fsc221", "fsc222", "fsc223",
                 "fsc231", "fsc232", "fsc233"},
                 new String[]{});
        this.ent3ConfigFileInfo = new FMSEnterpriseConfigFileInfo("fmsmaster3",
                new String[]
                {"fsc301", "fsc302", "fsc303",
                 "fsc311", "fsc312", "fsc313",
                 "fsc321", "fsc322", "fsc323",
                 "fsc331", "fsc332", "fsc333"},
                 new String[]{});
        this.ent5ConfigFileInfo = new FMSEnterpriseConfigFileInfo("fmsmaster5",
                new String[]
                {"fsc501", "fsc502", "fsc503",
                 "fsc511", "fsc512", "fsc513",
                 "fsc521", "fsc522", "fsc523",
                 "fsc531", "fsc532", "fsc533"},
                 new String[]{});
        // The last six FSC ids here are also load balanced; building this enterprise adds them to
        // loadBalancedNodes, so route comparisons in that test treat them as interchangeable.
        this.ent6ConfigFileInfo = new FMSEnterpriseConfigFileInfo("fmsmaster6",
                new String[]
                {"fsc601", "fsc602", "fsc603", "fsc604", "fsc605", "fsc606",
                 "fsc611", "fsc612", "fsc613", "fsc614", "fsc615", "fsc616"},
                 new String[]{"fsc604", "fsc605", "fsc606",
                              "fsc614", "fsc615", "fsc616"});
        // Four groups of six FSCs with no load-balanced ids; the failover helpers use this
        // enterprise's ids.
        this.ent7ConfigFileInfo = new FMSEnterpriseConfigFileInfo("fmsmaster7",
                new String[]
                {"fsc701", "fsc702", "fsc703", "fsc704", "fsc705", "fsc706",
                 "fsc711", "fsc712", "fsc713", "fsc714", "fsc715", "fsc716",
                 "fsc721", "fsc722", "fsc723", "fsc724", "fsc725", "fsc726",
                 "fsc731", "fsc732", "fsc733", "fsc734", "fsc735", "fsc736"},
                 new String[]{});
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        // No per-test setup; each test method builds the enterprises it needs itself.
        super.setUp();

    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        // Runs after every test method, including failed ones, so the counters print and the
        // resources below are released even after an assertion failure.
        super.tearDown();

        System.out.println();
        System.out.println("// assertedBaseRoutes: " + this.assertedBaseRoutes);
        System.out.println("// assertedActualRoutes: " + this.assertedActualRoutes);
        System.out.println();

        // Closing the writer here covers the last results file of a test, which setupResults does
        // not close because no later call replaces it.
        if (this.expectedRoutesWriter != null) {
            this.expectedRoutesWriter.close();
        }
        // Each FSCInfo's quarantine list is stopped before the map is cleared; copies made for
        // other enterprises share their original's list.
        for (FSCInfo fscinfo : this.allFscInfos.values()) {
            fscinfo.qlist.stop();
        }
        this.allFscInfos.clear();
        if (this.expectedRoutes != null) {
            this.expectedRoutes.clear();
        }
        if (this.assertedKeys != null) {
            this.assertedKeys.clear();
        }
    }

    /**
     * Delegates to LinkRecord.getNodeID with the FSC id first, so the keys here use the same
     * node-id form that the routing code uses for its next-node values.
     */
    private static String fscInfoKey(String entid, String fscid) {
        return LinkRecord.getNodeID(fscid, entid);
    }

    /**
     * Does nothing in generation mode. In compare mode every asserted key has already passed
     * assertNotNull against expectedRoutes, so equal sizes mean every saved key was produced. For
     * example, 40 saved keys with 38 asserted prints the two missed keys with their values, then
     * fails.
     */
    private void assertAllExpectedRoutesAsserted() {
        if (this.assertedKeys != null) {
            if (this.expectedRoutes.size() != this.assertedKeys.size()) {
                // print out all keys never asserted
                Set<String> keysNotAsserted = new TreeSet<String>(this.expectedRoutes.keySet());
                keysNotAsserted.removeAll(this.assertedKeys);
                System.out.println("Only " + this.assertedKeys.size() + " of " + this.expectedRoutes.size() + " routes were asserted.");
                System.out.println("Missed the following routes:");
                for (String key : keysNotAsserted) {
                    System.out.println("  " + key + ", " + this.expectedRoutes.get(key));
                }
            }
            assertEquals("number of expected routes did not equal the number of asserted routes", this.expectedRoutes.size(), this.assertedKeys.size());
        }
    }

    /**
     * Loads both enterprises into allFscInfos and runs every ordered pair twice, first in
     * AllRoutes mode and then in Normal mode. Routing tables and quarantine lists are not reset
     * between the two passes.
     */
    public void testBaseRoutesMasters01() throws IOException {
        new FMSEnterpriseInfo(ent0ConfigFileInfo);
        new FMSEnterpriseInfo(ent1ConfigFileInfo);

        this.routeGenMode = RouteGenerationMode.AllRoutes;
        String testDesc = "master01 - all routes - no entry or exits, master1 - entry only";
        String resultsFile = "testBaseRoutesMaster01.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        this.routeGenMode = RouteGenerationMode.Normal;
        testDesc = "master01 - normal routes - no entry or exits, master1 - entry only";
        resultsFile = "testBaseRoutesMaster01.normal.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();
    }

    /**
     * Same two-pass pattern as above, pairing master0 with master2.
     */
    public void testBaseRoutesMasters02() throws IOException {
        new FMSEnterpriseInfo(ent0ConfigFileInfo);
        new FMSEnterpriseInfo(ent2ConfigFileInfo);

        this.routeGenMode = RouteGenerationMode.AllRoutes;
        String testDesc = "master02 - all routes - no entry or exits, master2 - exit only";
        String resultsFile = "testBaseRoutesMaster02.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        this.routeGenMode = RouteGenerationMode.Normal;
        testDesc = "master02 - normal routes - no entry or exits, master2 - exit only";
        resultsFile = "testBaseRoutesMaster02.normal.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();
    }

    /**
     * Same two-pass pattern, pairing master0 with master3; the mode is set after the description
     * here, which changes nothing because setupResults does not read it.
     */
    public void testBaseRoutesMasters03() throws IOException {
        new FMSEnterpriseInfo(ent0ConfigFileInfo);
        new FMSEnterpriseInfo(ent3ConfigFileInfo);

        String testDesc = "master03 - all routes - no entry or exits, master3 - entry and exit";
        String resultsFile = "testBaseRoutesMaster03.results";
        this.routeGenMode = RouteGenerationMode.AllRoutes;
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        this.routeGenMode = RouteGenerationMode.Normal;
        testDesc = "master03 - normal routes - no entry or exits, master3 - entry and exit";
        resultsFile = "testBaseRoutesMaster03.normal.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();
    }

    /**
     * Same two-pass pattern for master3 and master5, with results files named for that pair.
     */
    public void testBaseRoutesMasters35() throws IOException {
        new FMSEnterpriseInfo(ent3ConfigFileInfo);
        new FMSEnterpriseInfo(ent5ConfigFileInfo);

        this.routeGenMode = RouteGenerationMode.AllRoutes;
        String testDesc = "master35 - all routes - entry and exit, master5 - entry and exit and multisite group imports";
        String resultsFile = "testBaseRoutesMaster35.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        this.routeGenMode = RouteGenerationMode.Normal;
        testDesc = "master35 - normal routes - entry and exit, master5 - entry and exit and multisite group imports";
        resultsFile = "testBaseRoutesMaster35.normal.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();
    }

    /**
     * Pairs master5 with master6, whose load-balanced ids are added to loadBalancedNodes when its
     * FMSEnterpriseInfo is built, so those ids are masked when an exact comparison fails.
     */
    public void testBaseRoutesMasters56() throws IOException {
        new FMSEnterpriseInfo(ent5ConfigFileInfo);
        new FMSEnterpriseInfo(ent6ConfigFileInfo);

        this.routeGenMode = RouteGenerationMode.AllRoutes;
        String testDesc = "master56 - all routes - entry, exit, multisite group imports, " +
                "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster56.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        this.routeGenMode = RouteGenerationMode.Normal;
        testDesc = "master56 - normal routes - entry, exit, multisite group imports, " +
                "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster56.normal.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();
    }

    /**
     * WARNING - THIS TEST MUST BE CALLED IN ORDER!
     * @throws IOException
     */
    public void testBaseRoutesMasters75() throws IOException {
        // master7, all fscs, all and normal routes
        boolean genmaps = GEN_ROUTE_MAPS;
        // Only master7 is loaded for the two all-pairs passes; master5 is added afterwards, so the
        // failover passes see both enterprises while the all-pairs results cover master7 alone.
        new FMSEnterpriseInfo(ent7ConfigFileInfo);

        this.routeGenMode = RouteGenerationMode.AllRoutes;
        String testDesc = "master7 - all routes - entry, exit, multisite group imports, " +
                "master7 - entry, multisite group imports";
        String resultsFile = "testBaseRoutesMaster7.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        this.routeGenMode = RouteGenerationMode.Normal;
        testDesc = "master7 - normal routes - entry, exit, multisite group imports, " +
                "master7 - entry, multisite group imports";
        resultsFile = "testBaseRoutesMaster7.normal.results";
        setupResults(GEN_ROUTE_MAPS, testDesc, resultsFile);
        testAllFSCBaseRoutes(allFscInfos, testDesc);
        assertAllExpectedRoutesAsserted();

        // master5, master7, test fail over with common branches, and common paths with no branches
        new FMSEnterpriseInfo(ent5ConfigFileInfo);

        // Replaces the immutable empty set with a mutable one that each helper clears and refills;
        // walkers hold this same set object, so later changes apply to every later walk.
        simulateDeadFSCs = new HashSet<String>(); // this is used to normal routing mode
        this.routeGenMode = RouteGenerationMode.Normal;

        // The helpers run in this order and each one ends by waiting for quarantined links and
        // dead groups to clear, so each scenario starts from a routing state with nothing marked
        // dead.
        intTest75LocalGroupExitsDown(genmaps);
        intTest75AdjacentGroupEntriesDown(genmaps);
        intTest75AdjacentGroupExitsDown(genmaps);

        // link down between master server entries
        intTest75RemoteSiteEntriesDown(genmaps);
        // FSCs down - master6 exits down local site, but master6 still up
        intTest75RemoteSiteLocalGroupExitsDown(genmaps);
        // FSCs down - master7 entries to 2nd site down, but master6 still up
        intTest75RemoteSiteRemoteEntriesDown(genmaps);
        // Target master down - but master6 still up
        intTest75RemoteSiteRemoteTargetDown(genmaps);
        // miscellaneous mix of FSCs down
        intTest75VariousDown(genmaps);
    }

    /**
     * master5 & master 7 - remote site local exits down - toLngGrpID
     * @param genmaps
     * @throws IOException
     */
    private void intTest75LocalGroupExitsDown(boolean genmaps) throws IOException {
        // Entries here are full node ids; processARoute also checks the bare element id of the
        // next node, so later helpers can list ids such as "fsc501" without an enterprise prefix.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("ent7^fsc704"); // fsc704/721 = master7, site 1, local exit to lngGrp
        this.simulateDeadFSCs.add("ent7^fsc705"); // fsc705/722 = master7, site 1, local exit to otherLngGrp
        this.simulateDeadFSCs.add("ent7^fsc706"); // fsc706/723 = master7, site 1, entry only
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc713 (site 1)
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        // Only one pair is walked, from ent7^fsc702 to ent7^fsc713, so the results file holds just
        // that pair's routes plus the dead-group and dead-link summaries.
        FSCInfo toFscInfo = this.allFscInfos.get("ent7^fsc713");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
          " with down FSCs: " + this.simulateDeadFSCs +
          " entry, exit, multisite group imports, " +
          "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover11.results";
        // Each pass has its own results file because quarantine state left by the first pass
        // changes which routes the second pass tries.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        // Marking hops dead during this walk leaves quarantined links and dead group routes in the
        // FSCs' routing state; the shows and assertions below read that state.
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        // The dead-group and dead-link summaries are saved and compared as the toString of the
        // maps built by the helper methods, under the fixed keys "deadgroups" and "deadlinks".
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // The second pass walks the same pair with the same dead set but starts from the state the
        // first pass left, which tests how routing behaves once links are already quarantined.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
          " with down FSCs: " + this.simulateDeadFSCs +
          " entry, exit, multisite group imports, " +
          "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover12.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // The assertion after the 11-second wait expects every quarantined link and dead group
        // route to have expired by then; if the routing code held them longer, this step would
        // fail.
        System.out.println("Letting links age out...");
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master5 & master 7 - remote site local/adjacent group entries down
     * @param genmaps
     * @throws IOException
     */
    private void intTest75AdjacentGroupEntriesDown(boolean genmaps) throws IOException {
        // Takes down both entries of the adjacent group for the same ent7^fsc702 to ent7^fsc713
        // pair, and prints the tables of fsc704 to fsc706 as well.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("ent7^fsc711"); // fsc711/731 = master7, adjacent group one entry
        this.simulateDeadFSCs.add("ent7^fsc712"); // fsc712/731 = master7, adjacent group second entry
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc713 (site 1)
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        FSCInfo toFscInfo = this.allFscInfos.get("ent7^fsc713");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover21.results";
        // Same two-pass structure as the previous helper, with results files failover21 and
        // failover22.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc704");
        showRouteInfo("ent7^fsc705");
        showRouteInfo("ent7^fsc706");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Second pass with state carried over from the first, as in the other failover helpers.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover22.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc704");
        showRouteInfo("ent7^fsc705");
        showRouteInfo("ent7^fsc706");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Same ageing wait and clean-state assertion as in the first helper, so the next helper
        // starts with no dead routes.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master5 & master 7 - remote site local/adjacent group exits down
     * @param genmaps
     * @throws IOException
     */
    private void intTest75AdjacentGroupExitsDown(boolean genmaps) throws IOException {
        // Takes down fsc714 to fsc716 and targets ent7^fsc723 instead of fsc713, so the walk must
        // reach a different group through other exits.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("ent7^fsc714"); // fsc714/724 = master7, adjacent site one exit (new entry)
        this.simulateDeadFSCs.add("ent7^fsc715"); // fsc715/725 = master7, adjacent site one exit
        this.simulateDeadFSCs.add("ent7^fsc716"); // fsc716/726 = master7, adjacent site two entries
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc723
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        FSCInfo toFscInfo = this.allFscInfos.get("ent7^fsc723");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
          " with down FSCs: " + this.simulateDeadFSCs +
          " entry, exit, multisite group imports, " +
          "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover31.results";
        // Results go to failover31 and failover32; the tables of fsc711 and fsc712 are printed
        // after each pass.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc711");
        showRouteInfo("ent7^fsc712");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Repeats the walk with the quarantine state the first pass left.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
            " with down FSCs: " + this.simulateDeadFSCs +
            " entry, exit, multisite group imports, " +
            "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover32.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc711");
        showRouteInfo("ent7^fsc712");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Waits for expiry, then requires no quarantined links or dead groups on any FSC.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master5 & master 7 - remote site entries down
     * @param genmaps
     * @throws IOException
     */
    private void intTest75RemoteSiteEntriesDown(boolean genmaps) throws IOException {
        // Bare element ids: processARoute marks a hop dead when the next node's element id is in
        // the set, so these match the FSC id whatever the enterprise prefix.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("fsc501"); // master5, site 1, entry group one
        this.simulateDeadFSCs.add("fsc502"); // master5, site 1, entry group 2
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc503 (site 1)
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        // The target is in master5, so this walk crosses from the master7 enterprise into master5,
        // where both named entries are down.
        FSCInfo toFscInfo = this.allFscInfos.get("ent5^fsc503");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
          " with down FSCs: " + this.simulateDeadFSCs +
          " entry, exit, multisite group imports, " +
          "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover41.results";
        // Results files failover41 and failover42; the tables of fsc724 to fsc726 are printed
        // after each pass.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc724");
        showRouteInfo("ent7^fsc725");
        showRouteInfo("ent7^fsc726");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Second pass of the cross-enterprise walk with quarantine state already present.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover42.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc724");
        showRouteInfo("ent7^fsc725");
        showRouteInfo("ent7^fsc726");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Same ageing wait and clean-state check as above.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master 7 - remote site local exits down - toLngGrpID
     * @param genmaps
     * @throws IOException
     */
    private void intTest75RemoteSiteLocalGroupExitsDown(boolean genmaps) throws IOException {
        // Takes down fsc502 and fsc503 in master5 and targets ent5^fsc513.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("fsc502"); // master5, site 1, entry group 2
        this.simulateDeadFSCs.add("fsc503"); // master5, site 1, entry 3
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc513
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        FSCInfo toFscInfo = this.allFscInfos.get("ent5^fsc513");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover51.results";
        // Results files failover51 and failover52; ent5^fsc501 is also printed.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent5^fsc501");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Second pass with carried-over state.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover52.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent5^fsc501");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Same ageing wait and clean-state check as above.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master 7 - remote site remote entries down
     * @param genmaps
     * @throws IOException
     */
    private void intTest75RemoteSiteRemoteEntriesDown(boolean genmaps) throws IOException {
        // Takes down fsc511 and fsc512 in master5 for the same ent7^fsc702 to ent5^fsc513 pair.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("fsc511"); // master5, entry group 1
        this.simulateDeadFSCs.add("fsc512"); // master5, entry group 2
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc513
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        FSCInfo toFscInfo = this.allFscInfos.get("ent5^fsc513");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover61.results";
        // Results files failover61 and failover62; the tables of ent5^fsc502 and ent5^fsc503 are
        // printed.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent5^fsc502");
        showRouteInfo("ent5^fsc503");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Second pass with carried-over state.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover62.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent5^fsc502");
        showRouteInfo("ent5^fsc503");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Same ageing wait and clean-state check as above.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master 7 - remote site remote target down
     * @param genmaps
     * @throws IOException
     */
    private void intTest75RemoteSiteRemoteTargetDown(boolean genmaps) throws IOException {
        // Marks the target FSC itself as dead, so any hop whose next node is fsc513 records a dead
        // hop and throws instead of reaching the destination.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("fsc513"); // the target itself
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc513
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        FSCInfo toFscInfo = this.allFscInfos.get("ent5^fsc513");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover71.results";
        // Results files failover71 and failover72; the tables of ent5^fsc511 and ent5^fsc512 are
        // printed.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent5^fsc511");
        showRouteInfo("ent5^fsc512");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Second pass with carried-over state.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover72.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent5^fsc511");
        showRouteInfo("ent5^fsc512");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Same ageing wait and clean-state check as above.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * master5 & master 7 - various downed FSCs
     * @param genmaps
     * @throws IOException
     */
    private void intTest75VariousDown(boolean genmaps) throws IOException {
        // A mix of ten bare ids across master7 and master5, so several alternative routes fail on
        // the same walk.
        this.simulateDeadFSCs.clear();
        this.simulateDeadFSCs.add("fsc704");
        this.simulateDeadFSCs.add("fsc706");
        this.simulateDeadFSCs.add("fsc711");
        this.simulateDeadFSCs.add("fsc714");
        this.simulateDeadFSCs.add("fsc716");
        this.simulateDeadFSCs.add("fsc721");
        this.simulateDeadFSCs.add("fsc724");
        this.simulateDeadFSCs.add("fsc726");
        this.simulateDeadFSCs.add("fsc502");
        this.simulateDeadFSCs.add("fsc511");
        // test entry at fsc702, test exit to another Lng Grp fsc at fsc513
        FSCInfo fromFscInfo = this.allFscInfos.get("ent7^fsc702");
        FSCInfo toFscInfo = this.allFscInfos.get("ent5^fsc513");
        String testDesc = "failover tests master7 - first pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        String resultsFile = "testBaseRoutesMaster75.failover81.results";
        // Results files failover81 and failover82; the tables of ent7^fsc722 and ent5^fsc511 are
        // also printed.
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("First pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc722");
        showRouteInfo("ent5^fsc511");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        // Second pass with carried-over state.
        testDesc = "failover tests master7 - second pass " + fromFscInfo.key + "->" + toFscInfo.key +
        " with down FSCs: " + this.simulateDeadFSCs +
        " entry, exit, multisite group imports, " +
        "master6 - entry, load balanced exits, multisite group imports";
        resultsFile = "testBaseRoutesMaster75.failover82.results";
        setupResults(genmaps, testDesc, resultsFile);
        System.out.println("Second pass, dead links:" + this.simulateDeadFSCs);
        testBaseRoutesFromTo(allFscInfos, testDesc, fromFscInfo, toFscInfo);
        showRouteInfo("ent7^fsc702");
        showRouteInfo("ent7^fsc722");
        showRouteInfo("ent5^fsc511");
        showFSCsWithDeadGroups();
        showFSCsWithDeadLinks();
        assertGeneralValue(testDesc, "deadgroups", getFSCsWithDeadGroups().toString());
        assertGeneralValue(testDesc, "deadlinks", getFSCsWithDeadLinks().toString());

        System.out.println("Letting links age out...");
        // Final ageing wait and clean-state check for the master75 test.
        sleep(11000L);
        assertNoDeadGroupsAndLinks();
    }

    /**
     * Always closes the previous writer first, so each results file is complete before the next
     * pass starts. In generation mode it opens a new file and nulls the compare state; otherwise
     * it reads the file into expectedRoutes and starts an empty key set.
     */
    private void setupResults(boolean genmaps, String testDesc, String resultsFile) throws IOException {
        if (this.expectedRoutesWriter != null) {
            this.expectedRoutesWriter.close();
        }
        if (genmaps) {
            this.expectedRoutesWriter = new ExpectedRoutesWriter(new File(this.routingCfgDir, resultsFile), testDesc);
            this.expectedRoutes = null;
            this.assertedKeys = null;
        } else {
            this.expectedRoutesWriter = null;
            this.expectedRoutes = ExpectedRoutesReader.getResultMap(new File(this.routingCfgDir, resultsFile));
            this.assertedKeys = new HashSet<String>();
        }
    }

    /**
     * Prints the map from getFSCsWithDeadGroups, one line per FSC, or a single line when none has
     * dead groups.
     */
    private void showFSCsWithDeadGroups() {
        Map<String, Set<String>> results = getFSCsWithDeadGroups();
        if (results.isEmpty()) {
            System.out.println("No FSCs with dead groups...");
        } else{
            for (Map.Entry<String, Set<String>> entry : results.entrySet()) {
                System.out.println("FSC " + entry.getKey() + " has dead groups: " + entry.getValue());
            }
        }
    }

    /**
     * Prints the map from getFSCsWithDeadLinks, one line per FSC, or a single line when none has
     * quarantined links.
     */
    private void showFSCsWithDeadLinks() {
        Map<String, Set<String>> results = getFSCsWithDeadLinks();
        if (results.isEmpty()) {
            System.out.println("No FSCs with dead links...");
        } else{
            for (Map.Entry<String, Set<String>> entry : results.entrySet()) {
                System.out.println("FSC " + entry.getKey() + " has dead links: " + entry.getValue());
            }
        }
    }

    /**
     * Only FSCs with a non-empty dead-group set are included. FSCInfo copies for other enterprises
     * share their original's router manager, so the same set can appear under several keys.
     */
    private Map<String, Set<String>> getFSCsWithDeadGroups() {
        Map<String, Set<String>> results = new HashMap<String, Set<String>>();
        for (FSCInfo tempfscinfo : this.allFscInfos.values()) {
            Set<String> deadGroups = tempfscinfo.routerManager.getRouteHandler().getRoutingTable().getDeadGroupRoutes();
            if (!deadGroups.isEmpty()) {
                results.put(tempfscinfo.key, deadGroups);
            }
        }
        return results;
    }

    /**
     * Uses the quarantine list reached through each FSC's route handler and includes only FSCs
     * with at least one link id.
     */
    private Map<String, Set<String>> getFSCsWithDeadLinks() {
        Map<String, Set<String>> results = new HashMap<String, Set<String>>();
        for (FSCInfo tempfscinfo : this.allFscInfos.values()) {
            Set<String> links = tempfscinfo.routerManager.getRouteHandler().getQuarantineList().getLinkIDs();
            if (links.size() != 0) {
                results.put(tempfscinfo.key, links);
            }
        }
        return results;
    }

    /**
     * Fails on the first FSC that still has dead group routes or a non-empty quarantine list; the
     * message includes the quarantine list's toString for the link case.
     */
    private void assertNoDeadGroupsAndLinks() {
        for (FSCInfo tempfscinfo : this.allFscInfos.values()) {
            Set<String> deadGroups = tempfscinfo.routerManager.getRouteHandler().getRoutingTable().getDeadGroupRoutes();
            if (!deadGroups.isEmpty()) {
                fail("FSC with dead groups: " + tempfscinfo.key + ", groups: " + deadGroups);
            }
            if (tempfscinfo.routerManager.getRouteHandler().getQuarantineList().size() != 0) {
                fail("FSC with dead links: " + tempfscinfo.key + "\n" +
                    tempfscinfo.routerManager.getRouteHandler().getQuarantineList().toString());
            }
        }
        System.out.println("...verified no groups or links dead.");
    }

    /**
     * Expects srcnode to be a key of allFscInfos; prints that FSC's routing table and quarantine
     * list between separator lines.
     */
    private void showRouteInfo(String srcnode) {
        FSCInfo fscinfo = this.allFscInfos.get(srcnode);
        System.out.println("****************************************************************************************");
        System.out.println("Route info for " + srcnode + ":");
        System.out.println("*******************************");
        System.out.println(fscinfo.routerManager.getRouteHandler().getRoutingTable().toString());
        System.out.println();
        System.out.println(fscinfo.routerManager.getRouteHandler().getQuarantineList().toString());
        System.out.println("****************************************************************************************");
    }

    /**
     * An interrupt only prints its stack trace and ends the wait early, which can leave quarantine
     * entries that have not yet expired for the next assertion.
     */
    private void sleep(long sleepMS) {
        try {
            Thread.sleep(sleepMS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks first that setupResults left a consistent mode: writer with no expected map, or
     * expected map and key set with no writer.
     */
    private void testAllFSCBaseRoutes(Map<String, FSCInfo> fscInfos, String testDesc) throws IOException {
        if (this.expectedRoutesWriter != null) {
            assertNull("expectedRoutes should be null.", this.expectedRoutes);
            assertNull("assertedKeys should be null.", this.assertedKeys);
        } else {
            assertNotNull("expectedRoutes has not been initialized.", this.expectedRoutes);
            assertNotNull("assertedKeys has not been initialized.", this.assertedKeys);
        }

        // Every ordered pair is walked, including each FSC to itself. With N keys this makes N * N
        // calls; for example 24 keys give 576 pairs, each walked once for the FSC and once per
        // resource.
        for (FSCInfo fromFscInfo : fscInfos.values()) {
            for (FSCInfo toFscInfo : fscInfos.values()) {
                testBaseRoutesFromTo(fscInfos, testDesc, fromFscInfo, toFscInfo);
            }
        }
    }

    /**
     * Walks from fromFscInfo once with an admin ticket aimed at the target FSC, then once per
     * file-store resource of the target. A routing exception raised while building tickets or
     * walking turns into a test failure.
     */
    private void testBaseRoutesFromTo(Map<String, FSCInfo> fscInfos, String testPrefix, FSCInfo fromFscInfo, FSCInfo toFscInfo) throws IOException {

        try {
            // Prints a marker for this one pair only; it has no effect on the results.
            if ("ent0^fsc001->ent0^fsc021".equals(fromFscInfo.key + "->" + toFscInfo.key)) {
                System.out.println("break!");
            }
            // check all routes from fromFscInfo to item master itself
            {
                FSCTicketCommon fscAdminTicket = getAdminTicketForFSC(toFscInfo);
                // Targets are named "<key>(<id>)", e.g. "ent7^fsc713(fsc713)" for the FSC itself,
                // so the FSC and each of its resources get separate route keys.
                String defaultTargetName = toFscInfo.key + "(" + toFscInfo.fscId + ")";
                defaultRouteWalker(fscInfos, testPrefix, fromFscInfo, defaultTargetName, fscAdminTicket);
            }

            // Resources come from the target's FSC configuration entry; for each one a read ticket
            // is built so the router has to find that file store.
            if (!toFscInfo.fsc.resources.isEmpty()) {
                // check all routes from fromFscInfo to item master resources
                for (InterfaceFileStoreInfo resource : toFscInfo.fsc.resources.values()) {
                    String targetName = toFscInfo.key + "(" + resource.getId() + ")";
                    if ("ent0^fsc002->ent1^fsc132".equals(fromFscInfo.key + "->" + targetName)) {
                        System.out.println("break!");
                    }
                    FSCTicketCommon resourceTicket = getTicketForFileStoreInfo(resource);
                    defaultRouteWalker(fscInfos, testPrefix, fromFscInfo, targetName, resourceTicket);
                }
            }
        } catch (FSCRoutingException e1) {
            e1.printStackTrace();
            fail(e1.getMessage());
        }
    }

    /**
     * Builds an M050 admin ticket string for the target's enterprise whose final field is
     * "<fscId>/status", then parses it. processRoutes treats the walk as finished when a non-root
     * walker's FSC id equals the ticket's admin FSC.
     */
    private FSCTicketCommon getAdminTicketForFSC(FSCInfo toFscInfo) {
        String ticket = FSCTicketM050.genTicketAsString("M050", "9", "T", "noguid", "F", 1L,
                toFscInfo.entId, "nouser", 2L, new String[] {}, toFscInfo.fscId + "/status");
        return FSCTicketConsumerFactory.getTicket(ticket, false);
    }

    /**
     * The read ticket takes the ticket version, enterprise id and store id from the resource
     * itself, with a placeholder file name, so routing resolves to that resource's store.
     */
    private FSCTicketCommon getTicketForFileStoreInfo(InterfaceFileStoreInfo info) {
        String id = info.getId();
        String entId = info.getEnterpriseId();
        String version = info.getTicketVersion();

        String resourceTicketStr = TestTicketFactory.getReadTicketForFile(version, "nofile.zip", 1L, true, entId, id);
        return FSCTicketConsumerFactory.getTicket(resourceTicketStr, true);
    }

    /**
     * Runs one root walk and turns its outcome into keys. "<from>-><target>##" holds the message
     * of a routing failure, "###" holds the recorded result when no base route was offered, and
     * "#<n>" holds base route n, whose actual routes are checked by assertActualRoutes.
     */
    private void defaultRouteWalker(Map<String, FSCInfo> fscInfos, String testPrefix,
            FSCInfo fromFscInfo, String target, FSCTicketCommon ticket) throws IOException, FSCRoutingException {
        if ("ent0^fsc001->ent0^fsc021".equals(fromFscInfo.key + "->" + target)) {
            System.out.println("break!");
        }
        // The test info holds the live simulateDeadFSCs set rather than a copy, so it reflects
        // whatever the current failover helper put there.
        RouteWalkerTestInfo testInfo = new RouteWalkerTestInfo(testPrefix, fscInfos, this.simulateDeadFSCs);
        RequestInfo request = new RequestInfo(null, null, ticket.getEncodedTicketStr(), null);
        // Hop 0 with no parent and no working route: this walker is the root that collects all
        // results recorded by the walkers it spawns.
        MultiRouteWalker mrw = new MultiRouteWalker(fromFscInfo, request, testInfo, 0, null, null);
        try {
            mrw.processRoutes();
        } catch (AllRoutesFailedException e) {
            String baseRouteKey = fromFscInfo.key + "->" + target + "##";
            assertBaseRoute(testPrefix, baseRouteKey, e.getMessage());
        } catch (FSCRoutingException e) {
            String baseRouteKey = fromFscInfo.key + "->" + target + "##";
            assertBaseRoute(testPrefix, baseRouteKey, e.getLogMsg());
        } catch (RemoteRequestException e) {
            fail("Unexpected Exception: " + e.toString());
        } catch (ClientStreamException e) {
            fail("Unexpected Exception: " + e.toString());
        } catch (RemoteServerStreamException e) {
            fail("Unexpected Exception: " + e.toString());
        }

        if ("ent0^fsc001->ent0^fsc021".equals(fromFscInfo.key + "->" + target)) {
            System.out.println("break!");
        }
        // baseRoutes stays the empty default unless the routing code handed the walker a
        // base-route list, in which case the single result recorded into noBaseRoutesResult is
        // checked instead.
        if (mrw.baseRoutes.size() == 0) {
            String baseRouteKey = fromFscInfo.key + "->" + target + "###";
            assertBaseRoute(testPrefix, baseRouteKey, mrw.noBaseRoutesResult);
        } else {
            // resultRouteTestSrings is indexed in parallel with baseRoutes, so entry num holds
            // every outcome recorded while base route num was current.
            for (int num = 0; num < mrw.baseRoutes.size(); num++) {
                List<String> baseRoute = mrw.baseRoutes.get(num);
                List<String> actualRoutes = mrw.resultRouteTestSrings.get(num);
                // A base route needs at least the local and the next node; fewer elements fail the
                // test before any key is checked.
                assertTrue(testPrefix + "a Base route from " + fromFscInfo.key + " to " + target + " had less than 2 elements.", baseRoute.size() >= 2);

                String baseRouteKey = fromFscInfo.key + "->" + target + "#" + num;
                String baseRouteValue = getRouteString(baseRoute);
                assertBaseRoute(testPrefix, baseRouteKey, baseRouteValue);

                assertActualRoutes(testPrefix, baseRouteKey, actualRoutes);
            }
        }
    }

    /**
     * Each actual route gets a key with its position and the total, e.g.
     * "ent7^fsc702->ent7^fsc713(fsc713)#0(2/3)" for the second of three, so a change in how many
     * routes were tried changes every key.
     */
    private void assertActualRoutes(String testPrefix, String baseRouteKey, List<String> actualRoutes) throws IOException {

        // all available 'actual' routes should match pre-computed information
        for (int i = 0; i < actualRoutes.size(); i++) {
            String availableRouteKey = baseRouteKey + "(" + (i + 1) + "/" + actualRoutes.size() + ")";
            String availableRouteValue = actualRoutes.get(i);
            if (this.expectedRoutes != null) {
                String expectedRoute = this.expectedRoutes.get(availableRouteKey);
                assertNotNull("no saved actual route for: " + availableRouteKey, expectedRoute);

                // An exact match is tried first; only on mismatch are both strings masked, so
                // routes that differ only in which load-balanced node was chosen still pass.
                if (!expectedRoute.equals(availableRouteValue)) {
                    String maskedExpectedRoute = maskLoadBalancedNodes(expectedRoute, loadBalancedNodes, "xxx");
                    String maskedAvailableRouteValue = maskLoadBalancedNodes(availableRouteValue, loadBalancedNodes, "xxx");
                    if (!maskedExpectedRoute.equals(maskedAvailableRouteValue)) {
                        System.out.println("Unmasked value failed for: " + availableRouteKey + "\n Expected: " + expectedRoute + "\n   Actual: " + availableRouteValue);
                        System.out.println("Masked value failed: " + availableRouteKey + "\n Expected: " + maskedExpectedRoute + "\n   Actual: " + maskedAvailableRouteValue);
                        fail("Available route does not match pre-computed/masked route for: " + availableRouteKey + "\n Expected: " + expectedRoute + "\n   Actual: " + availableRouteValue);
                    }
                }

                // The key is recorded only after its value matched, so
                // assertAllExpectedRoutesAsserted's count includes only checked routes.
                this.assertedKeys.add(availableRouteKey);
            } else if (this.expectedRoutesWriter != null) {
                expectedRoutesWriter.write(availableRouteKey, availableRouteValue);
            }
            // Counted in both modes, so the printed total is the same whether results are
            // generated or compared.
            assertedActualRoutes++;
        }
    }

    /**
     * Base routes are compared exactly, without the load-balance masking used for actual routes; a
     * missing saved key fails before the value comparison.
     */
    private void assertBaseRoute(String testPrefix, String baseRouteKey, String baseRouteValue) throws IOException {
        // the base route itself should match pre-computed information
        if (this.expectedRoutes != null) {
            String expectedRoute = this.expectedRoutes.get(baseRouteKey);
            assertNotNull("no saved base route for: " + baseRouteKey, expectedRoute);
            // Prints a marker just before a mismatch is reported; the assertion below does the
            // failing.
            if (!expectedRoute.equals(baseRouteValue)) {
                System.out.println("break!!");
            }
            assertEquals("base route does not match pre-computed route for: " + baseRouteKey, expectedRoute, baseRouteValue);
            this.assertedKeys.add(baseRouteKey);
        } else if (this.expectedRoutesWriter != null) {
            expectedRoutesWriter.write(baseRouteKey, baseRouteValue);
        }
        assertedBaseRoutes++;
    }

    /**
     * Same compare-or-write logic for the dead-group and dead-link summaries, except that neither
     * counter is incremented.
     */
    private void assertGeneralValue(String testPrefix, String key, String value) throws IOException {
        if (this.expectedRoutes != null) {
            String expectedRoute = this.expectedRoutes.get(key);
            assertNotNull("no saved value for key: " + key, expectedRoute);
            assertEquals("saved value does not match expected value for: " + key, expectedRoute, value);
            this.assertedKeys.add(key);
        } else if (this.expectedRoutesWriter != null) {
            this.expectedRoutesWriter.write(key, value);
        }
    }

    /**
     * Replaces every occurrence of each listed id by the mask as plain substrings. For example
     * "a->fsc604->b" with mask "xxx" becomes "a->xxx->b". An empty set, or any null argument,
     * returns the input unchanged.
     */
    private String maskLoadBalancedNodes(String expectedRoute, Set<String> variableNodes, String mask) {
        if ((expectedRoute != null) && (variableNodes != null) && (variableNodes.size() != 0) && (mask != null)) {
            String temp = expectedRoute;
            for (String var : variableNodes) {
                temp = temp.replace(var, mask);
            }
            return temp;
        }
        return expectedRoute;
    }

    /**
     * Joins elements with "->": ["a", "b", "c"] becomes "a->b->c", one element gives just that
     * element, and an empty list gives "".
     */
    private static String getRouteString(List<String> inArray) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inArray.size(); i++) {
            if (i != 0) {
                sb.append("->");
            }
            sb.append(inArray.get(i));
        }
        return sb.toString();
    }

    /**
     * Plain id holder for one test enterprise; the arrays are kept as passed, not copied.
     */
    private static final class FMSEnterpriseConfigFileInfo {
        private final String initMaster;
        private final String[] intiFscIds;
        private final String[] initLoadbalancedFscids;
        /**
         * The no-argument constructor throws, so descriptors can only be built with all three
         * arrays.
         */
        @SuppressWarnings("unused")
        private FMSEnterpriseConfigFileInfo() {
            throw new UnsupportedOperationException();
        }
        private FMSEnterpriseConfigFileInfo(String master, String[] fscIds, String[] loadbalancedFscids) {
            this.initMaster = master;
            this.intiFscIds = fscIds;
            this.initLoadbalancedFscids = loadbalancedFscids;
        }
    }

    /**
     * One entry per FSC and enterprise pair. It bundles the parsed configuration, the FSC's router
     * manager, request context, downloader factory and quarantine list that the walkers use to act
     * as that FSC.
     */
    private static final class FSCInfo {
        private final FSCConfiguration fscConfig;
        private final FSC fsc;
        private final FSCRouterManager routerManager;
        private final String fscId;

        private final FSCRequestContext fscReq;
        private final DownloaderFactoryInterface downloaderFactory;
        private final LinkQuarantineList qlist;

        private final String entId;
        private final String key;

        @SuppressWarnings("unused")
        private FSCInfo() {
            throw new UnsupportedOperationException();
        }
        /**
         * Order matters here: the quarantine list must exist before the server context that
         * receives it, the router manager comes from the request context, and configChanged is
         * given that context only after it is complete.
         */
        private FSCInfo(FSCConfiguration config, String entid) {
            this.fscConfig = config;
            this.fscId = this.fscConfig.getLocalFSCID();
            this.fsc = this.fscConfig.getFSC(this.fscId);
            this.entId = entid;
            this.key = fscInfoKey(entid, this.fscConfig.getLocalFSCID());
            // With the common list switched on, every FSCInfo in the run shares one quarantine
            // list instead of owning one.
            if (COMMON_QLIST != null) {
                this.qlist = COMMON_QLIST;
            } else {
                this.qlist = new LinkQuarantineList();
            }
            this.downloaderFactory = DefaultDownloaderFactory.getTestInstance(this.fscConfig);
            this.fscReq = new FSCRequestContext(this.fscConfig,
                    new FSCServerContext(this.fscConfig, null, null, null, null, null, null, null, qlist));
            this.routerManager = this.fscReq.getRouterManager();
            qlist.configChanged(this.fscReq.getFscServerContext());
        }
        /**
         * Copies share everything with the original except the enterprise id and key, so routing
         * as this FSC in another enterprise uses the same router, routing table and quarantine
         * list.
         */
        private FSCInfo(FSCInfo originalFSCInfo, String entid) {
            this.fscConfig = originalFSCInfo.fscConfig;
            this.fscId = originalFSCInfo.fscId;
            this.fsc = originalFSCInfo.fsc;
            this.entId = entid;
            this.key = fscInfoKey(entid, this.fscConfig.getLocalFSCID());
            this.qlist = originalFSCInfo.qlist;
            this.downloaderFactory = originalFSCInfo.downloaderFactory;
            this.fscReq = originalFSCInfo.fscReq;
            this.routerManager = originalFSCInfo.routerManager;
        }

        /**
         * The first enterprise returned by the configuration gets a fully built FSCInfo and the
         * rest get copies of it; a configuration with no enterprises returns an empty list.
         */
        private static List<FSCInfo> getAllFSCInfos(FSCConfiguration config) {
            List<FSCInfo> fscinfos = new ArrayList<FSCInfo>();
            FSCInfo firstfscinfo = null;
            for (String entid : config.fmsenterprise.getAllEnterprises().keySet()) {
                if (firstfscinfo == null) {
                    firstfscinfo = new FSCInfo(config, entid);
                    fscinfos.add(firstfscinfo);
                } else {
                    fscinfos.add(new FSCInfo(firstfscinfo, entid));
                }
            }
            return fscinfos;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    /**
     * Inner rather than static so that building it fills the outer allFscInfos and
     * loadBalancedNodes; the tests construct it only for those side effects and discard the
     * instance.
     */
    private final class FMSEnterpriseInfo {
        private final String initMasterId;
        private final String[] initFscIds;
        private final HashMap<String, FSCInfo> fscInfos = new HashMap<String, FSCInfo>();

        /**
         * Minimal local config: FSCID is replaced by each FSC id, and the file marks that FSC as
         * serving master configuration.
         */
        private static final String FSCXML_TEMPLATE =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<!DOCTYPE fscconfig SYSTEM \"fscconfig.dtd\">\n" +
            "<fscconfig>" +
            "   <fscdefaults>" +
            "   </fscdefaults>" +
            "   <fccdefaults>" +
            "   </fccdefaults>" +
            "   <fscmaster serves=\"true\"/>" +
            "   <fsc id=\"FSCID\"/>" +
            "</fscconfig>";

        /**
         * The no-argument constructor throws, so an enterprise can only be built from a
         * descriptor.
         */
        @SuppressWarnings("unused")
        private FMSEnterpriseInfo() {
            throw new UnsupportedOperationException();
        }
        private FMSEnterpriseInfo(FMSEnterpriseConfigFileInfo entConfig) {
            this.initMasterId = entConfig.initMaster;
            this.initFscIds = entConfig.intiFscIds;
            // Load-balanced ids are added before any configuration is parsed, and they build up
            // across all enterprises built in the same test instance.
            loadBalancedNodes.addAll(Arrays.asList(entConfig.initLoadbalancedFscids));

            // build all the required FSCConfigs - config files for each FSC/master pair
            String masterConfigFile = stdFilePrefixAndSuffix(this.initMasterId);
            // Tracks the file being processed so either failure message below names the file that
            // failed.
            String currerntConfigFile = "";
            try {
                // For each FSC id a local config file is written and then parsed together with the
                // master file, which yields that FSC's view of the configuration.
                for (int i=0; i<this.initFscIds.length; i++){
                    currerntConfigFile = stdFilePrefixAndSuffix(this.initFscIds[i]);
                    genFSCConfigFile(currerntConfigFile, this.initFscIds[i]);

                    FSCConfiguration fscConfig = FMSConfigManager.getFSCConfig(masterConfigFile, currerntConfigFile);
                    Assert.assertNotNull("FMSConfigManager.getFSCConfig(" + masterConfigFile +
                            ", " + currerntConfigFile  + ") returned null.",
                            fscConfig);
                    // Both maps are filled with the same entries; a key already present in
                    // allFscInfos from another enterprise is overwritten.
                    for (FSCInfo fscInfo : FSCInfo.getAllFSCInfos(fscConfig)) {
                        this.fscInfos.put(fscInfo.key, fscInfo);
                        allFscInfos.put(fscInfo.key, fscInfo);
                    }
                }
            } catch (ConfigurationException e) {
                e.printStackTrace();
                Assert.fail("testFSCParse: Parse failed for master file '" + masterConfigFile +
                        "' and local FSC config file '" + currerntConfigFile + "'.\nEncountered exception: " + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Assert.fail("Failed to create: " + currerntConfigFile + " - " + e.getMessage());
            }
        }

        /**
         * For example "fsc702" becomes "<routingCfgDir>/routing_fsc702.xml", and "fmsmaster7"
         * names the master file the same way.
         */
        private String stdFilePrefixAndSuffix(String fileId) {
            return routingCfgDir + File.separator + "routing_" + fileId + ".xml";
        }

        /**
         * Overwrites any existing file of that name and marks it for deletion when the JVM exits,
         * so generated local configs do not stay in the source tree.
         */
        private void genFSCConfigFile(String filename, String fscid) throws IOException {
            File file = new File(filename);
            file.deleteOnExit();
            OutputStream fos = new FileOutputStream(file);
            fos.write(FSCXML_TEMPLATE.replace("FSCID", fscid).getBytes());
            fos.close();
        }
    }

    /**
     * Holds the information required to make a request
     */
    private static final class RequestInfo {
        /**
         * Route header as received from the previous hop; null on the root request.
         */
        private final String routeHeader;
        private final String ticketHeader;
        private final String deadLinksHeader;
        /**
         * Parsed route list; null on the root request, and otherwise already passed through the
         * receiving FSC's fixupRoute.
         */
        private final List<String> route;
        private final FSCTicketCommon ticket;

        /**
         * The ticket string is parsed again for every hop, as a receiving server would parse the
         * ticket header.
         */
        private RequestInfo(String routeStr, List<String> aRoute, String ticketStr, String deadLinksStr) {
            this.routeHeader = routeStr;
            this.ticketHeader = ticketStr;
            this.deadLinksHeader = deadLinksStr;
            this.route = aRoute;
            this.ticket = FSCTicketConsumerFactory.getTicket(this.ticketHeader, true);
        }
    }

    /**
     * Holds the information required to emulate a whole test of a routing request -
     * will be applied to the MultiRouteWalker instance
     */
    private static final class RouteWalkerTestInfo {
        /**
         * One instance per root walk, handed unchanged to every child walker so all hops share the
         * same description, FSC lookup map and dead set.
         */
        private final String testPrefix;
        private final Map<String, FSCInfo> testFSCInfos;
        /**
         * The same set object as the outer simulateDeadFSCs, not a copy.
         */
        private final Set<String> simulateDeadFSCs;

        private RouteWalkerTestInfo(String testprefix, Map<String, FSCInfo> fscInfos, Set<String> deadFSCs) {
            this.testPrefix = testprefix;
            this.testFSCInfos = fscInfos;
            this.simulateDeadFSCs = deadFSCs;
        }
    }

    /**
     * MultiRouteWalker is the RouteHandler of the current FSC - we will use it recursively to get all possible routes.
     * It records all possible base routes and the resulting routes taken through each one.
     */
    private final class MultiRouteWalker implements MultiRouteHandlerInterface, RouteListenerInterface {
        /**
         * The FSC this walker acts as; set once, since each hop gets its own walker.
         */
        private final FSCInfo initCurrentFSCInfo; // Initial (short term) FSCInfo of the FSC processing the routes
        private final RequestInfo req;
        private final RouteWalkerTestInfo testInfo;

        /**
         * Depth of this walker in the recursion; processRoutes fails the test when it exceeds 20.
         */
        private final int initHop; // Initial (short term) hop we are at in the route
        private final String initWorkingRouteTestString; // Initial (short term) working route, null at hop 0
        private int routesTried = 0; // Number of routes tried from this FSC
        /**
         * Taken from the incoming route; when set, every route this walker forwards must still
         * name it, unless a multi-site hop has already been made.
         */
        private final String destination; // destination object of the request (if applicable) used to verify each hop.
        /**
         * Built in processRoutes and extended with the transport and an arrow for each child, e.g.
         * "A" at the root and "A(<transport>)->B" one hop later.
         */
        private String workingRoute; // Working route so far.

        /**
         * Null for the root; every non-root walker forwards its results to its parent, so they all
         * end up on the root.
         */
        private final MultiRouteWalker parent;
        /**
         * Stays -1 until setCurrentBaseRouteInfo is called; recordResultRouteTestString uses it to
         * pick the list for the current base route.
         */
        private int baseRouteIndex = -1; // the current available base route index
        /**
         * The empty default tells recordResultRouteTestString that no base routes were offered, so
         * results go into noBaseRoutesResult.
         */
        private List<List<String>> baseRoutes = Collections.emptyList();

        /**
         * Created lazily on the root at its first recorded result, with one list per base route
         * known at that moment.
         */
        private List<List<String>> resultRouteTestSrings; // list across each base route of ArrayList<String>

        /**
         * Holds only the most recent result when there were no base routes; each later record
         * replaces the earlier one.
         */
        private String noBaseRoutesResult; // If no base routes were used, this will record the routing result if no more hops could be done.

        /**
         * The constructor does no routing work; processRoutes does it, so a walker can be built
         * and then run inside the caller's try block.
         */
        private MultiRouteWalker(FSCInfo currentFSCInfo, RequestInfo requestInfo,
                RouteWalkerTestInfo testinfo, int hop,
                String workingRouteTestString, MultiRouteWalker aParent) {
            this.req = requestInfo;
            this.destination = FSCCommonRouter.getDestination(this.req.route);
            this.testInfo = testinfo;
            this.initCurrentFSCInfo = currentFSCInfo;
            this.initHop = hop;
            this.initWorkingRouteTestString = workingRouteTestString;
            this.parent = aParent;
        }

        public void processRoutes() throws AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, RemoteRequestException {

            // A walk deeper than 20 hops fails the test with its working route so far, which stops
            // routing cycles from recursing without end.
            if (this.initHop > 20) {
                Assert.fail("route getting too deep: " + initWorkingRouteTestString);
            }

            // Verbose lines are indented three spaces per level, starting at three for hop 0, and
            // tagged with the local route id and the test description.
            String prefix = SPACE_PAD.substring(0, (this.initHop + 1) * INDENT) +
                "//[" + this.initCurrentFSCInfo.routerManager.getRouteHelper().getLocalRouteID() + "] (" + this.testInfo.testPrefix + ") ";
            if (RoutingTest.VERBOSE) {
                System.out.println();
                System.out.println(prefix + "doServerRoute&localRequest: " + req.route);
            }

            if (initWorkingRouteTestString == null) {
                this.workingRoute = this.initCurrentFSCInfo.routerManager.getRouteHelper().getLocalRouteID();
            } else {
                this.workingRoute = initWorkingRouteTestString + this.initCurrentFSCInfo.routerManager.getRouteHelper().getLocalRouteID();
            }
            if (RoutingTest.VERBOSE) {
                System.out.println(prefix + "Working Route: " + workingRoute);
            }

            // Checks whether this FSC holds the ticket's file store locally; the root walker is
            // excluded by the parent check, so a walk that starts at the resource's own FSC still
            // goes through the router.
            InterfaceFileStoreInfo fsinfo = this.initCurrentFSCInfo.routerManager.getRouterForTicket(req.ticket).getLocalFileStoreInfo(req.ticket);
            if ((this.parent != null && fsinfo != null) ) {
                if (RoutingTest.VERBOSE) {
                    System.out.println(prefix + workingRoute + ": Resource Destination reached on " + this.initCurrentFSCInfo.key);
                }
                parent.recordResultRouteTestString(workingRoute + " <Reached Resource Destination>");
            } else if ((this.parent != null && req.ticket.isAdmin() && req.ticket.getAdminFSC().equals(this.initCurrentFSCInfo.fscId))) {
                if (RoutingTest.VERBOSE) {
                    System.out.println(prefix + workingRoute + ": FSCAdmin Destination reached on " + this.initCurrentFSCInfo.key);
                }
                parent.recordResultRouteTestString(workingRoute + " <Reached FSCAdmin Destination>");
            } else {
                try {
                    RouteInvocationHandler.tryAllRoutesTestOnly("MultiRouteWalker"
                            , req.route
                            , req.ticket
                            , req.deadLinksHeader
                            , this, initCurrentFSCInfo.fscReq
                            , RoutingTest.this.routeGenMode == RouteGenerationMode.Normal
                            , this);
                } catch (AllRoutesFailedException e) {
                    recordResultRouteTestString(workingRoute + " <attempted next hop: " + e.getMessage() + ">");
                    throw e;
                } catch (FSCRoutingException e) {
                    recordResultRouteTestString(workingRoute + " <attempted next hop: " + e.getLogMsg() + ">");
                    throw e;
                }
            }
        }

        /**
         * Simulates sending the request along one candidate route. The only way out without an
         * exception is a successful child walk; every other path ends with an exception that the
         * routing code treats as a failed remote call.
         */
        public void processARoute(List<String> route, String currentDeadLinks) throws RemoteRequestException, RemoteServerFailException,
                RemoteServerStreamException, ClientStreamException {

            routesTried++;
            String nextFSCNode = this.initCurrentFSCInfo.routerManager.getRouteHelper().getNextNode(route);
            Transport nextTransport = this.initCurrentFSCInfo.downloaderFactory.getTransport(route, this.initCurrentFSCInfo.fscReq);
            // The route goes through a header string and is parsed back, as it would be between
            // servers, so the child sees what a receiving FSC would.
            String routeHeaderStr = FSCCommonRouter.getHeaderString(route);

            // The link id is built from this FSC's route id and the next node, so simulateDeadFSCs
            // can also name one link while both FSCs stay up.
            String nextLinkID = LinkRecord.getID(
                    this.initCurrentFSCInfo.routerManager.getRouteHelper().getLocalRouteID(), nextFSCNode);
            // The next node counts as dead when the set holds either its full node id, e.g.
            // "ent7^fsc704", or its bare element id, e.g. "fsc501".
            boolean nextFSCDead = this.testInfo.simulateDeadFSCs.contains(nextFSCNode) ||
                this.testInfo.simulateDeadFSCs.contains(LinkRecord.getElementIDFromNodeID(nextFSCNode));
            boolean nextLinkDead = this.testInfo.simulateDeadFSCs.contains(nextLinkID);
            if (!(nextFSCDead || nextLinkDead)) { // success test case

                // Expects the next node id to be a key of testFSCInfos; both use the node-id form
                // produced by LinkRecord.getNodeID.
                FSCInfo nextFSCInfo = this.testInfo.testFSCInfos.get(nextFSCNode);
                List<String> parsedRoute = FSCCommonRouter.parseHeaderString(routeHeaderStr);

                // if we started this multi route walk at a source FSC. All the hops should
                // match the final destination.
                if (destination != null &&
                    !this.initCurrentFSCInfo.routerManager.getRouteHelper().didMultiSiteHop(req.route)) {
                    Assert.assertTrue("destination \"" + destination + "\" didn't match from starting route: " +
                            parsedRoute, FSCCommonRouter.isDestination(destination, parsedRoute));
                }

                // The receiving FSC fixes up the parsed route before its walker uses it, as that
                // FSC would on a real incoming request.
                nextFSCInfo.routerManager.getRouteHelper().fixupRoute(parsedRoute);
                // The ticket string and the current dead links are passed to the child, so
                // dead-link information gathered so far reaches later hops.
                RequestInfo request = new RequestInfo(routeHeaderStr, parsedRoute, req.ticketHeader, currentDeadLinks);
                String nextworkingRoute = workingRoute + "(" + nextTransport + ")->";
                MultiRouteWalker mrw = new MultiRouteWalker(nextFSCInfo, request, this.testInfo,
                        this.initHop + 1, nextworkingRoute, this);
                try {
                    mrw.processRoutes();
                    return;
                } catch (AllRoutesFailedException e) {
                    SimulatedConnection failedConn = new SimulatedConnection(e.getErrorInfo().httpCode,
                            e.getErrorInfo().errorCode, e.getLocalizableMsg(), e.getDeadLinks());
                    throw new RemoteServerFailException(failedConn);
                } catch (FSCRoutingException e) {
                    // Same conversion for other routing failures, but without dead-link
                    // information.
                    SimulatedConnection failedConn = new SimulatedConnection(e.getErrorInfo().httpCode,
                            e.getErrorInfo().errorCode, e.getLocalizableMsg(), null);
                    throw new RemoteServerFailException(failedConn);
                } catch (RemoteRequestException e) {
                    Assert.fail("Unexpected Exception: " + e.toString());
                } catch (ClientStreamException e) {
                    Assert.fail("Unexpected Exception: " + e.toString());
                } catch (RemoteServerStreamException e) {
                    Assert.fail("Unexpected Exception: " + e.toString());
                }
            } else { // failure to connect test case
                // A dead next hop is recorded against the current base route with the link id that
                // failed, and no child walker is created.
                recordResultRouteTestString(workingRoute + " <Next Hop (" +
                        nextLinkID + ") is Dead>");
            }

            // Reached only after a dead hop, because the catch clauses above either throw or fail
            // the test; one shared exception instance is used for every simulated dead hop.
            throw REMOTE_SERVER_FAIL;
        }

        /**
         * Keeps the base-route list the routing code reports; the root's list becomes the source
         * of the "#<n>" keys in defaultRouteWalker.
         */
        public void setBaseRouteInfo(List<List<String>> routes) {
            baseRoutes = routes;

        }

        /**
         * Does nothing; only the base-route index matters for recording results.
         */
        public void setCurrentAvaliableRouteIndex(int index) {
        }

        /**
         * Only the index is stored; the route list argument is not used.
         */
        public void setCurrentBaseRouteInfo(int index, List<List<String>> routes) {
            baseRouteIndex = index;
        }

        /**
         * Non-root walkers pass results up through the parent chain, so every string lands on the
         * root under the root's current base-route index, or in noBaseRoutesResult when the root
         * has no base routes.
         */
        private void recordResultRouteTestString(String result) {
            if (parent != null) {
                parent.recordResultRouteTestString(result);
            } else {
                if (resultRouteTestSrings == null) {
                    resultRouteTestSrings = new ArrayList<List<String>>(baseRoutes.size());
                    for (int i = 0; i < baseRoutes.size(); i++) {
                        resultRouteTestSrings.add(new ArrayList<String>());
                    }
                }
                if (baseRoutes.size() > 0) {
                    resultRouteTestSrings.get(baseRouteIndex).add(result);
                } else {
                    noBaseRoutesResult = result;
                }
            }
        }
    }

    /**
     * One shared exception for all simulated dead hops; its connection reports -1 for both codes
     * and null for the message and dead links.
     */
    private static final RemoteServerFailException REMOTE_SERVER_FAIL =
        new RemoteServerFailException(new SimulatedConnection(-1, -1, null, null));

    /**
     * Fake connection, to make up for the missing one in the MultiRouteWalker
     */
    private static final class SimulatedConnection implements ConnectionInterface {
        /**
         * HTTP status reported by getStatusCode; -1 for the shared dead-hop exception.
         */
        private final int httpCode;
        /**
         * FSC error code reported by getFscErrorCode.
         */
        private final int fscErrorCode;
        private final String statusMsg;
        /**
         * Dead-link string from the failed child walk, or null when none was passed.
         */
        private final String deadLinks;
        /**
         * Values are stored as given; the connection does no I/O.
         */
        private SimulatedConnection(int httpcode, int fsccode, String statusmsg, String deadlinks) {
            this.httpCode = httpcode;
            this.fscErrorCode = fsccode;
            this.statusMsg = statusmsg;
            this.deadLinks = deadlinks;
        }
        /**
         * Nothing to release, since no real connection exists.
         */
        public void close() {
        }
        public String getDeadLinks() {
            return this.deadLinks;
        }
        public int getFscErrorCode() {
            return this.fscErrorCode;
        }
        /**
         * Always reports index 0.
         */
        public int getFscErrorIndex() {
            return 0;
        }
        /**
         * The raw and the plain status message both return the same stored string.
         */
        public String getRawStatusMsg() {
            return this.statusMsg;
        }
        public int getStatusCode() {
            return this.httpCode;
        }
        public String getStatusMsg() {
            return this.statusMsg;
        }}
}
