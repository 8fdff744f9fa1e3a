/*
 * Loads the client meta model (types, property descriptions, lists of values, dataset tools and
 * their localized names) from zip datasets that the server hands out as a client cache. Anything
 * the cache cannot supply is passed to the superclass, which fetches it from the server. On the
 * first loadTypes or loadLovInfo call, the private initialize(Connection) downloads the datasets
 * through ticketed file downloads. It then hands them to initialize(Map, Connection), which opens
 * them as zips, checks that the full set exists for every locale, and builds the LOV,
 * LOV-localization and tool indexes. Any failure clears datasetName2ZipFileMap, and an absent
 * "Types" entry in that map is the switch every public method uses to choose between the cache and
 * the superclass. Localized lookups scan the locales array in order, so the connection locale wins
 * over the site locale.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2011_06.metamodel.AttachedLov;
import com.teamcenter.schemas.soa._2011_06.metamodel.Constant;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetReference;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetReferenceInfo;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetType;
import com.teamcenter.schemas.soa._2011_06.metamodel.Index;
import com.teamcenter.schemas.soa._2011_06.metamodel.KeyValue;
import com.teamcenter.schemas.soa._2011_06.metamodel.L10NData;
import com.teamcenter.schemas.soa._2011_06.metamodel.LovData;
import com.teamcenter.schemas.soa._2011_06.metamodel.LovInfo;
import com.teamcenter.schemas.soa._2011_06.metamodel.LovL10N;
import com.teamcenter.schemas.soa._2011_06.metamodel.LovReference;
import com.teamcenter.schemas.soa._2011_06.metamodel.LovValueL10N;
import com.teamcenter.schemas.soa._2011_06.metamodel.ModelSchema;
import com.teamcenter.schemas.soa._2011_06.metamodel.ModelType;
import com.teamcenter.schemas.soa._2011_06.metamodel.PropertyDescriptor;
import com.teamcenter.schemas.soa._2011_06.metamodel.PropertyL10N;
import com.teamcenter.schemas.soa._2011_06.metamodel.Tool;
import com.teamcenter.schemas.soa._2011_06.metamodel.ToolData;
import com.teamcenter.schemas.soa._2011_06.metamodel.TypeL10N;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2011_06.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.FileManagementUtility;
import com.teamcenter.soa.client.model.BasedOn;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Reference;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.common.Version;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.soa.internal.client.LogCorrelation;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * @exclude
 */

public class CachedClientMetaModel extends CachelessClientMetaModel
{
    /**
     * JAXB context package passed to JaxBUtilities.deserialize. Every zip entry parsed here must
     * deserialize to one of the metamodel classes in this package (ModelSchema, Index, LovData,
     * L10NData or ToolData).
     */
    private static final String CONTEXT_PATH = "com.teamcenter.schemas.soa._2011_06.metamodel";
    
    /**
     * Dataset names are the keys of datasetName2ZipFileMap and of the server's cache tickets,
     * while the file names are entries inside those zips. The %type% and %locale% placeholders are
     * filled with String.replace. For example, type "Item" and locale "de_DE" give the entry
     * "Item_de_DE.xml" in dataset "type_de_DE".
     */
    private static final String TypesDataset = "Types";
    private static final String TypesFile = "%type%.xml";
    private static final String LovDataset = "Lov";
    private static final String LovIndexFile = "index.xml";
    private static final String ToolsDataset = "ToolsData";
    private static final String ToolsFile = "ToolsData.xml";
    private static final String TypeLocaleDataset = "type_%locale%";
    private static final String TypeLocaleFile = "%type%_%locale%.xml";
    private static final String LovLocaleDataset = "lov_%locale%";
    /**
     * Formatter used only for double values of list-style LOVs; range bounds use numberFormat
     * instead. The cast assumes NumberFormat.getInstance returns a DecimalFormat for the default
     * locale.
     */
    private static DecimalFormat lovDoubleFormat = (DecimalFormat) NumberFormat.getInstance();
    private static final boolean Quiet = false;
    private static final boolean Verbose = true;
    
    static
    {
        // The pattern has no grouping, at least one integer digit and up to 25 fraction digits,
        // and drops trailing zeros. With a period as decimal separator, 2.50 formats as "2.5", 3.0
        // as "3" and 1234567.0 as "1234567".
        lovDoubleFormat.applyPattern("########################0.#########################");
    }
    
    /**
     * Set by both initialization paths before any parsing, because every construct* call in the
     * parse methods goes through it.
     */
    private ObjectFactory             factory;
    /**
     * Tools from ToolsData.xml indexed by tool name, which parseTools uses to resolve the view and
     * edit tools of dataset types. It stays null until initialize(Map, Connection) succeeds.
     */
    private Map<String, Tool>         toolData   = null;
    /**
     * Maps a LOV UID to the name of the zip entry in the "Lov" dataset that holds its LovData. It
     * is built from the dataset's index.xml, and parseLovInfo uses it to find a LOV's file.
     */
    private Map<String, String>       lovIndex   = null;
    /**
     * One UID-to-entry map per locale, in the same order as locales. A slot is null when that
     * locale's index.xml could not be read, and getLovL10Ns skips such slots.
     */
    private Map<String, String>[]     lovL10NIndex = null;
    /**
     * Set true at the start of both initialization paths, even when the cache ends up unavailable.
     * The server request and download are therefore attempted only once per instance.
     */
    private boolean                   initialized = false;
    // These are the locales were know about. The first locale is the Connection
    // based locale. The second optional locale is the Site locale.
    private String[]                  locales =
    {
        "en_US"
    };
    
    /**
     * A Hashtable, so individual get and put calls are synchronized. Every failure path during
     * initialization clears it, which makes isCacheAvailable and the public overrides fall back to
     * the superclass.
     */
    private Map<String, ZipFile> datasetName2ZipFileMap = new Hashtable<String, ZipFile>();
    
    /**
     * Logger for this class.
     */
    private static final Logger logger = Logger.getLogger(CachedClientMetaModel.class.getName());

    /**
     * Does no work; the cache is loaded lazily by the first loadTypes or loadLovInfo call, or
     * explicitly through initialize(Map, Connection).
     */
    public CachedClientMetaModel()
    {
    }
    
    /**
     * The check covers only the Types zip, but initialization keeps entries only when every
     * required dataset opened and indexed. After initialization finishes, a present Types entry
     * therefore means the whole cache is usable.
     */
    @Override
    public boolean isCacheAvailable()
    {
        // If we have a Types dataset then a cache is available.
        if(datasetName2ZipFileMap.get(TypesDataset) == null)
            return false;
        else
            return true;
    }
    
    /**
     * Opens each supplied file as a zip keyed by dataset name, then derives locales from the
     * connection. It then requires Types, Lov, ToolsData and a type_/lov_ pair for every locale,
     * and finally reads the LOV index, the per-locale LOV localization indexes and the tool index.
     * Each failure logs and clears the map, leaving the object initialized but without a cache, so
     * callers go to the server. It is synchronized with the private initialize, and each call
     * replaces any earlier map.
     */
    public synchronized void initialize(Map<String, File> datasetFiles, Connection connection)
    {
        long timeInit = System.currentTimeMillis();
        
        // Doing the actual initialization.
        initialized = true;
        factory = ObjectFactory.getObjectFactory();
        // A fresh map keeps a second call from mixing its datasets with those from an earlier
        // call.
        datasetName2ZipFileMap = new Hashtable<String, ZipFile>();
        
        // Save the zip files in the datasetName to ZipFile map
        try
        {
            // A single unreadable file abandons all of them: the catch clears the map, so a
            // partial set of zips is never used.
            for(Map.Entry<String, File> entry : datasetFiles.entrySet())
                datasetName2ZipFileMap.put(entry.getKey(), new ZipFile(entry.getValue()));
        }
        catch(IOException ex)
        {
            String errorStr = "Failed to read a Client Meta Model cache Zip file. " + ex.getMessage();
            logger.warn(errorStr);
            datasetName2ZipFileMap.clear();
            return;
        }        
        
        // Locales must be known before the check below, because the names of the localized
        // datasets are built from them.
        initLocales(connection);
        
        // Verify that we have the required zip files
        boolean haveExpectedDatasets = true;
        // Example: connection locale de_DE and site locale en_US require Types, Lov, ToolsData,
        // type_de_DE, lov_de_DE, type_en_US and lov_en_US. The three shared names are checked
        // again on each pass, which changes nothing.
        for(int i = 0; i < locales.length; ++i)
        {
            if(!datasetName2ZipFileMap.containsKey(TypesDataset) ||
                    !datasetName2ZipFileMap.containsKey(LovDataset) ||
                    !datasetName2ZipFileMap.containsKey(ToolsDataset) ||
                    !datasetName2ZipFileMap.containsKey(TypeLocaleDataset.replace("%locale%",locales[i])) ||
                    !datasetName2ZipFileMap.containsKey(LovLocaleDataset.replace("%locale%",locales[i])))
                haveExpectedDatasets = false;
        }
        if(!haveExpectedDatasets)
        {
            // Builds the expected list the same way the check above does, so the warning can be
            // compared against the names actually supplied.
            StringBuilder expectedDatasets = new StringBuilder();
            expectedDatasets.append(TypesDataset + ", ");
            expectedDatasets.append(LovDataset + ", ");
            expectedDatasets.append(ToolsDataset + ", ");
            for(int i = 0; i < locales.length; ++i)
            {
                expectedDatasets.append(TypeLocaleDataset.replace("%locale%",locales[i]) + ", ");
                expectedDatasets.append(LovLocaleDataset.replace("%locale%",locales[i]) + ", ");
            }
            
            StringBuilder haveDatasets = new StringBuilder();
            Iterator<String> iter = datasetName2ZipFileMap.keySet().iterator();
            while(iter.hasNext())
            {
                if(haveDatasets.length() > 0)
                    haveDatasets.append(", ");
                haveDatasets.append(iter.next());
            }
            // Log warning about not getting expected Datasets 
            String warningMsg = "Failed to initialize the Client Meta Model cache. Need Datasets for "
                + expectedDatasets + ", but was supplied with only these Datasets " + haveDatasets;
            logger.warn(LogCorrelation.getId() + ": " + warningMsg);
            datasetName2ZipFileMap.clear();
            return;
        }
        
        // Logs each dataset name with the path of its zip, so the files in use can be traced when
        // the cache gives unexpected results.
        if(logger.isInfoEnabled())
        {
            logger.info("Client Meta Model Cache files:");
            Iterator<Map.Entry<String, ZipFile>> iter = datasetName2ZipFileMap.entrySet().iterator();
            while(iter.hasNext())
            {
                StringBuilder sb = new StringBuilder();
                Map.Entry<String, ZipFile> entry = iter.next();
                sb.append(entry.getKey());
                sb.append(": ");
                sb.append(entry.getValue().getName());
                logger.info(sb);
            }
        }
        
        // Read the LOV Index file so we know where to get the LOV Data
        lovIndex = indexLovData();
        // Null here means index.xml is missing, unparsable or has no pairs. Clearing the map
        // disables the whole cache, even though all zips opened.
        if(lovIndex == null)
        {
            datasetName2ZipFileMap.clear();
            return;
        }
        // A missing or unreadable locale index is not fatal; it leaves a null slot, and only the
        // localized LOV names and values for that locale are lost.
        lovL10NIndex = indexLovL10nData(datasetName2ZipFileMap, locales);
              
        // Read the Tools file and index the tools by name
        toolData = indexTools();
        // Null means ToolsData.xml is missing, unparsable or empty; the cache is then disabled
        // just as for a bad LOV index.
        if(toolData == null)
        {
            datasetName2ZipFileMap.clear();
            return;
        }
                        
        long timeInitDone = System.currentTimeMillis();
        String results = String.format("%7sms", timeInitDone - timeInit);
        logger.debug("CachedClientMetaModel.initialize Datasets " + results);
    }

    /**
     * Initialize the locales members.
     * 
     * @param connection
     */
    private void initLocales(Connection connection)
    {
        // Build the locales array. Skip the site locale if its the same as the
        // connection's locale
        if(connection.getLocale().equals(connection.getSiteLocale()))
            locales = new String[1];
        else
            locales = new String[2];

        // Slot 0 is always the connection locale, and slot 1 exists only when the site locale
        // differs. First-match lookups over locales therefore prefer the connection's language.
        locales[0] = connection.getLocale();
        if(locales.length == 2)
            locales[1] = connection.getSiteLocale();
        // Null or empty entries become en_US. For example, connection locale "" with site locale
        // "fr_FR" gives {"en_US", "fr_FR"}.
        for(int i = 0; i < locales.length; ++i)
        {
            if(locales[i] == null || locales[i].length() == 0)
                locales[i] = "en_US";
        }
    }
    
    /**
     * Entered on every loadTypes and loadLovInfo call; the synchronized re-check of initialized
     * makes only the first caller do the work. A cache is requested only when the server version
     * is at least Version(9000, 0, 0) and the server answers with exactly the "ClientMetaModel"
     * feature. When no dataset was obtained, the else branch still marks the object initialized
     * with an empty map, so later calls go straight to the superclass.
     */
    private synchronized void initialize(Connection connection)
    {
        // Check the initialized flag again in case the initialization was done
        // while we were waiting to be synchronized.
        if(!initialized)
        {
            long timeInit = System.currentTimeMillis();
            
            // Get the Client Cache ticket to download the Client Cache.
            Map<String, File> datasetFiles = new HashMap<String, File>();
            
            Version cacheCapableVersion = new Version(9000, 0, 0);
            if(connection.getServerVersion().compareTo(cacheCapableVersion) >= 0)
            {
                // Asks for one feature; the returned feature's cacheTickets map dataset names to
                // the download tickets that getADatasetFile redeems.
                Session.ClientCacheInfo clientCacheInfo = SessionService.getService(connection).getClientCacheData(
                        new String[] {"ClientMetaModel"});
                if(clientCacheInfo.features.length == 1
                        && clientCacheInfo.features[0].name.equals("ClientMetaModel"))
                {
                    // Locales are needed here to know which localized datasets to download.
                    // initialize(Map, Connection) later derives them again from the same
                    // connection.
                    initLocales(connection);
                    
                    //  setup the ProgressMonitor for downloading the zip files
                    // Checks for a cancel for each zip file. Has to do a prepare & monitored ready for each file
                    int numberOfSteps = 4 + 2*locales.length;
                    // One step for file-manager setup plus one per dataset: 1 + 3 shared + 2 per
                    // locale. This matches 4 + 2 * locales.length, so two locales give 8 steps.
                    if(progressMonitor != null)
                        progressMonitor.start("Download Meta Model Cache Files", numberOfSteps);
                    // On a cancel or a failed download, getCacheZipFiles clears datasetFiles, so
                    // the code below takes the cacheless branch.
                    getCacheZipFiles(clientCacheInfo.features[0], connection, locales, datasetFiles);
                    if(progressMonitor != null)
                        progressMonitor.done();
                }
                else
                {
                    // Log if we cannot get a feature offered in the 9.0 and later
                    // release.
                    logger.warn("The Client Meta Model Cache is not available. See your administrator"
                            + " about generating a client cache.");
                }
            }
           
            // Don't bother initializing with no datasets
            if(datasetFiles.size() != 0)
                initialize(datasetFiles, connection);
            else
            {
                // Doing the actual initialization.
                initialized = true;
                // Both fields are set here too because the cacheless path skips initialize(Map,
                // Connection), while the parse methods and map checks still expect them non-null.
                factory = ObjectFactory.getObjectFactory();
                datasetName2ZipFileMap = new Hashtable<String, ZipFile>();
            }
                    
            long timeInitDone = System.currentTimeMillis();
            String results = String.format("%7sms", timeInitDone - timeInit);
            logger.debug("CachedClientMetaModel.initialize " + results);
        }
    }

    /**
     * Initialization must come first: without it the Types check below would see an empty map and
     * every call would go to the server. Requested names are mapped through getRealTypeName,
     * loaded from the Types zip where possible, and only the names still missing are passed to the
     * superclass.
     */
    @Override
    public void loadTypes(Set<String> typeNames, Connection connection)
    {
        // Since the super class will go to the server to load a type, we must
        // initialize first and get a cache when it exists.
        initialize(connection);        
        long startTime = System.currentTimeMillis();
        
        String message = null;
        
        if(datasetName2ZipFileMap.get(TypesDataset) == null)
        {
            // We don't have a Types zip file so process the
            // parameters as if this method wasn't overridden.
            super.loadTypes(typeNames, connection);
            return;
        }
        
        // Map the given names to real names
        Set<String> realTypeNames = new HashSet<String>();
        // For example, "abc:Item" becomes "Item". The mapped names, not the given ones, are what
        // loadTypesFromCache looks up and what is returned as still needed.
        for(String name : typeNames)
            realTypeNames.add(getRealTypeName(name));
        
        // Get the types from the cache -- returns those that are still needed.
        Set<String> needTypes = loadTypesFromCache(realTypeNames, connection);
        // The debug line lists the names as the caller gave them, before mapping, along with the
        // time spent reading the cache.
        if (logger.isDebugEnabled())
        {
            long endTime = System.currentTimeMillis();
            String loadedTypes= getListOfNames(typeNames, logger.isDebugEnabled());
            message = LogCorrelation.getId() + ":"
                    + String.format("%1$-65s", " CachedClientMetaModel.loadTypes") + "(Time: "
                    + String.format("%7sms", endTime - startTime) + ", Types Retrieved: "
                    + loadedTypes + ")";
            logger.debug(message);
        }
        // Only the types still absent after the cache pass go to the server; types already parsed
        // from the cache are not requested again.
        if(needTypes.size() > 0)
        {
            // The Types dataset didn't have a requested type so whatever we
            // got from the cache must be correct. However, we missed some
            // types. Call the super's implementation that will go to the server
            // to load the types.
            super.loadTypes(needTypes, connection);
        }
    }
    
    /**
     * Builds the client LovInfo for one UID from the cached Lov dataset. It reads the LOV's entry
     * and resolves its type from basedOnType, or else typeName. It then gathers the per-locale
     * localization records, parses either range bounds or listed values, and registers the result
     * with addLovInfo. A UID with no cached data is logged and skipped without asking the server.
     * Any RuntimeException while building is logged and swallowed, so the caller continues without
     * this LOV.
     */
    @Override
    public void loadLovInfo(String lovUid, Type argType, Connection connection)
    {
        // This is called when during the retrieval of a property's meta data
        // which is typically done at login time. Since the super class will go
        // to the server to load a type, we must initialize first and get a
        // cache when it exists.
        initialize(connection);        
        if(datasetName2ZipFileMap.get(TypesDataset) == null)
            // We don't have a Types zip file so process the
            // parameters as if this method wasn't overridden.
            super.loadLovInfo(lovUid, argType, connection);
        else
        {
            try
            {
                LovInfo lovInfo = null;
                Type type;
                
                // Uses lovIndex to find the zip entry for the UID; null means the entry is
                // missing, unparsable or lists no LOVs.
                lovInfo = parseLovInfo(lovUid);
                if (lovInfo == null)
                {
                    logger.warn("The Type/LOV data contains a LOV UID (" + lovUid + ") that does not exist.");
                    return;
                }

                // basedOnType takes precedence, so a LOV declared on a derived type converts its
                // values by the base type.
                String name = lovInfo.isSetBasedOnType() ? lovInfo.getBasedOnType() : lovInfo
                        .getTypeName();
                type = getType(name, connection);
                                
                // Model object constructor:
                com.teamcenter.soa.client.model.LovInfo.Usage usage = com.teamcenter.soa.client.model.LovInfo.Usage.getValue(lovInfo
                        .getUsage());
                // The value type, derived from the resolved type, decides how parseLovValue
                // converts each stored string and whether referenced model objects are loaded
                // first.
                int lovType = DefaultClientMetaModel.getLovValueType(type);
                ConditionChoices<LovValue> ranges = null;

                // Lov localized information -- indexed by locale
                LovL10N[] lovL10Ns = null;
                
                // Get the lov localization info
                lovL10Ns = getLovL10Ns(lovUid);
                
                // Parse LOV range and values in the localized languages.
                if (usage.equals(com.teamcenter.soa.client.model.LovInfo.Usage.Range))
                    ranges = parseLovRange(lovUid, type, lovType, lovInfo, lovL10Ns, connection);
                else
                    ranges = parseLovValues(lovUid, type, lovType, usage, lovInfo.getName(),
                            lovInfo.getValues(), lovL10Ns, connection);
                
                // Get the description, L10N display name, and L10N description
                // for the LOV mode object
                String description = lovInfo.getDescription() == null? "": lovInfo.getDescription();
                // Both lookups return the first non-empty localized text in locale order, falling
                // back to the unlocalized name or description.
                String localizedLovName = getLocalizedLovName(lovL10Ns , lovInfo.getName());
                String localizedLovDescription = getLocalizedLovDescription(lovL10Ns, description);
                
                // The attached specs are parsed with Integer.parseInt. A non-numeric token throws
                // NumberFormatException, which the RuntimeException catch below turns into a
                // logged warning.
                List<String> attachedTypes    = DefaultClientMetaModel.getStringList(lovInfo.getAttachedTypes());
                List<String> attachedProperties = DefaultClientMetaModel.getStringList(lovInfo.getAttachedProps());
                List<Integer> attachedSpecs = getIntegerList(lovInfo.getAttachedSpecs());
                
                // The raw name and raw description are kept next to their localized forms, so both
                // are available on the client object.
                com.teamcenter.soa.client.model.LovInfo clientLovInfo = factory.constructLovInfo(lovUid,
                        lovInfo.getName(), localizedLovName, 
                        description, localizedLovDescription, 
                        type, lovType, usage, attachedTypes, 
                        attachedProperties, attachedSpecs, ranges);
                
                addLovInfo(clientLovInfo);
            }
            catch(RuntimeException ex)
            {
                // Log a warning, but let the client continue processing.
                logger.warn("Failed to load data for LOV UID (" + lovUid  + ")");
                logger.warn(ex.getMessage());
            }
        }
    }

    /**
     * Without a types cache, the superclass decides. A type already registered is valid only if
     * getType returns it. Otherwise the check only looks for "<realName>.xml" in the Types zip
     * without parsing or registering it; for example, "abc:Item" is valid if "Item.xml" exists.
     */
    @Override
    public boolean isTypeValid(String typeName, Connection connection)
    {
        if(datasetName2ZipFileMap.get(TypesDataset) == null)
            // Pass the parameters to the super implementation since we haven't
            // successfully gotten a types cache.
            return super.isTypeValid(typeName, connection);

        if(containsType(typeName))
        {
            // We already have the type so the type is valid.
            if(getType(typeName, connection) != null)
                return true;
            else
                return false;
        }
        
        // We don't seem to have the type. Lets look in the cache.
        String fileName = TypesFile.replace("%type%", getRealTypeName(typeName));
        ZipFile typesZipFile = datasetName2ZipFileMap.get(TypesDataset);
        ZipEntry zipEntry = typesZipFile.getEntry(fileName);
        if(zipEntry != null)
            return true;
        else
            return false;
    }

    /**
     * For each name it reads "<name>.xml" from the Types zip and expects a ModelSchema holding
     * exactly one type, which parseModelType registers. It then returns the names still not
     * registered. An empty input returns an empty set at once, and parse exceptions for one type
     * are logged without stopping the others.
     */
    private Set<String> loadTypesFromCache(Set<String> typeNames, Connection connection)
    {
        Set<String> needTypes = new HashSet<String>();
        
        // Is there anything to look for?
        if(typeNames.size() == 0)
            return needTypes;
        
        ModelManagerImpl.logDebug(logger, "loadTypesFromCache", getListOfNames(typeNames,
                logger.isDebugEnabled()));
        
        // Load the types from the cache if we can't then get the set of type names
        ZipFile typesZipFile = datasetName2ZipFileMap.get(TypesDataset);
        // Iterates over an array copy of the names rather than the set itself.
        for(String uiTypeName : typeNames.toArray(new String[typeNames.size()]))
        {
            String fileName = TypesFile.replace("%type%", uiTypeName);
            // With warnings enabled, a missing entry is logged here and the name later ends up in
            // the returned set for the server to supply.
            InputStream stream = getZipEntryStream(typesZipFile, fileName, TypesDataset, true);
            if(stream != null)
            {
                ModelSchema typeSchema = (ModelSchema)parseXMLInputStream(stream);
                // A schema with zero types or more than one type is treated as a parse failure and
                // only logged.
                if(typeSchema != null && typeSchema.getTypes().size() == 1)
                {
                    try
                    {
                        // We got the expected type. Parse the type
                        parseModelType(uiTypeName, typeSchema.getTypes().get(0), connection);
                    }
                    catch(RuntimeException ex)
                    {
                        logger.error("Failed to load type schema for " + uiTypeName, ex);
                    }
                }
                else
                    logger.warn(LogCorrelation.getId() + ": " +
                            "CachedClientMetaModel.loadTypes -- Failed to parse schema for "
                            + fileName);
            }
        }
        
        // Report on the missing type information
        for(String typeName : typeNames)
        {
            // Null and empty names are never reported as needed. A type whose parse threw is
            // reported, so the superclass fetches it from the server.
            if(typeName != null && !typeName.equals("") && containsType(typeName) == false)
                needTypes.add(typeName);
        }
        
        return needTypes;
    }

    /**
     * Assembles everything a Type needs, then registers it with addType. The localized records are
     * read first because both the type's display name and its property display names come from
     * them. The parent is looked up with getType before construction, and the class and type
     * hierarchies come from DefaultClientMetaModel. A DatasetType schema also gets its references
     * and its view and edit tools and becomes a dataset type; any other schema becomes a plain
     * Type.
     */
    private void parseModelType(String uiTypeName, ModelType typeSchema, Connection connection)
    {
        // Type & Dataset Construction Data
        List<String>                       childNames;
        boolean                            isPrimary;
        boolean                            isAbstract;
        String                             name;
        String                             uiName;
        Type                               parentType;
        String[]                           classHierarchy;
        List<String>                       typeHierarchy;
        String                             owningTypeName;
        String                             parentTypeName;
        Map<String, PropertyDescription>   propDescriptions;
        Map<String, String>                constants;
        ConditionChoices<RevNameRule>      choices;
        Type.RevisionRuleCategory          revRuleCategory;

        // Type L10N information
        TypeL10N[]                         typeL10Ns;
        
        // Property Descriptor Schema Information
        List<PropertyDescriptor>           propDescSchemas;

        // Information needed for the later object construction
        Map<String, Reference>             references = new HashMap<String, Reference>();
        List<com.teamcenter.soa.client.model.Tool>                      viewTools;
        List<com.teamcenter.soa.client.model.Tool>                      editTools;

        // Cache the simple data
        childNames      = typeSchema.getChildren();
        // Unset flags default to false rather than relying on the schema's getter for absent
        // values.
        isAbstract      = typeSchema.isSetAbstract() ? typeSchema.isAbstract() : false;
        isPrimary       = typeSchema.isSetPrimary() ? typeSchema.isPrimary() : false;
        name            = uiTypeName;
        // Get L10N uiName
        typeL10Ns       = geTypeL10ns(name);
        // Uses the first non-empty localized name in locale order. For example, with {de_DE,
        // en_US}, a German name beats an English one, and with neither the type name itself is
        // used.
        uiName          = getLocalizedTypeName(typeL10Ns, name);
        parentType      = getType(typeSchema.getParentTypeName(), connection);
        // Absent owning and parent names become "", so the hierarchy builders and the factory
        // never receive null for them.
        owningTypeName  = typeSchema.getOwningType() == null ? "" : typeSchema.getOwningType();
        parentTypeName  = typeSchema.getParentTypeName() == null ? ""
                : typeSchema.getParentTypeName();

        classHierarchy  = DefaultClientMetaModel.getClassHierarchy(typeSchema.getName(), typeSchema.getClassName(),
                parentTypeName, owningTypeName, connection);
        typeHierarchy   = DefaultClientMetaModel.getTypeHierarchy(typeSchema.getName(), parentTypeName, connection);

        // Build the constants Map
        constants = new HashMap<String, String>();
        List<Constant> constantSchemas = typeSchema.getConstants();
        for (Constant constantSchema : constantSchemas)
            constants.put(constantSchema.getName(), constantSchema.getValue());

        // Parse the revname rule and category
        choices         = parseRevNameRule(typeSchema, connection);
        // The category follows the first condition: None when there are no choices, IsTrue when it
        // is literally "isTrue", and SessionCondition for any other condition name.
        revRuleCategory = Type.RevisionRuleCategory.None;
        if(choices.peekAtCondition() != null)
        {
            if(choices.peekAtCondition().equals("isTrue"))
                revRuleCategory = Type.RevisionRuleCategory.IsTrue;
            else
                revRuleCategory = Type.RevisionRuleCategory.SessionCondition;
        }

        // Parse the property descriptor schemas
        propDescSchemas     = typeSchema.getPropertyDescriptors();

        // Parse the property description and get a map propDescription indexed by property name
        propDescriptions    = parsePropertyDescriptorFromCache(typeSchema, typeHierarchy, 
                propDescSchemas, typeL10Ns, connection);

        Type dynElemType;
        if(typeSchema instanceof DatasetType)
        {
            DatasetType dsTypeSchema = (DatasetType) typeSchema;
            // Parse References and add to the references Map
            List<Reference> referenceList = new ArrayList<Reference>();
            // Each reference gets two parallel lists with one entry per info record, so template i
            // goes with format i. For example, two info records give two-element lists.
            for(DatasetReference refSchema : dsTypeSchema.getReferences())
            {
                List<String> template = new ArrayList<String>();
                List<String> format = new ArrayList<String>();
                for(DatasetReferenceInfo info : refSchema.getInfo())
                {
                    template.add(info.getTmplate());
                    format.add(info.getFormat());
                }
                Reference ref = factory.constructReference(refSchema.getName(), template, format);
                referenceList.add(ref);
                // The name-keyed map lets parseTools match tool actions to the references declared
                // just above.
                references.put(ref.getName(), ref);
            }

            ModelManagerImpl.logDebug(logger, "ObjectFactory.constructDatasetType",
                    typeSchema.getName());
         
            // Parse the view and edit tools
            editTools = parseTools(typeSchema.getName(), dsTypeSchema.getEditTools(), dsTypeSchema
                    .getActions(), references, toolData);
            viewTools = parseTools(typeSchema.getName(), dsTypeSchema.getViewTools(), dsTypeSchema
                    .getActions(), references, toolData);

            // Finally we have all the data to construct the dataset type
            dynElemType = factory.constructDatasetType(typeSchema.getUid(),
                    typeSchema.getTypeUid(), typeSchema.getName(),
                    uiName, typeSchema.getClassName(), classHierarchy, parentType, owningTypeName,
                    propDescriptions, constants, choices, revRuleCategory, childNames, isPrimary,
                    isAbstract, viewTools, editTools, referenceList);
        }
        else
        {
            ModelManagerImpl.logDebug(logger, "ObjectFactory.constructType", typeSchema.getName());

            // Finished all parsing, lets build the Type
            dynElemType = factory.constructType(typeSchema.getUid(), typeSchema.getTypeUid(), typeSchema.getName(),
                uiName, typeSchema.getClassName(), classHierarchy, parentType, owningTypeName,
                propDescriptions, constants, choices, revRuleCategory, childNames, isPrimary, isAbstract);
        }

        // Add the type
        addType(dynElemType);
    }
    
    /**
     * Returns one PropertyDescription per descriptor, keyed by property name; if two descriptors
     * share a name, the later one wins. All descriptors are put in schemaMap before any is built,
     * so LOV dependents can look up the style of sibling properties regardless of order. Localized
     * names come from typeL10Ns in locale order.
     */
    private Map<String, PropertyDescription> parsePropertyDescriptorFromCache(ModelType typeSchema,
            List<String> typeHierarchy, List<PropertyDescriptor> propDescSchemas,
            TypeL10N[] typeL10Ns, Connection connection)
    {
        // Property Description Construction Data
        // Index property descriptions by name before getting arrays of names and unames.
        Map<String, PropertyDescription> tmpProps         = new HashMap<String, PropertyDescription>();

        // Map of names to schemas
        Hashtable<String, PropertyDescriptor> schemaMap   = new Hashtable<String, PropertyDescriptor>();
        for (PropertyDescriptor descrSchema : propDescSchemas)
        {
            schemaMap.put(descrSchema.getName(), descrSchema);
        }

        // Uses the first element of typeHierarchy as the label, so the hierarchy must not be
        // empty.
        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructPropertyDescription",
                getPropertyDescriptorNames(typeHierarchy.get(0), propDescSchemas));
        for (PropertyDescriptor descrSchema : propDescSchemas)
        {
            // Construction Data
            ConditionChoices<Lov>            lovs;
            ConditionChoices<NamingRule>     namingRules;
            ConditionChoices<String>         rendererRules;
            int                              arraySize;
            int                              lovCategory;
            int                              fieldType;
            String                           uiName;
            String                           name;
            PropertyDescription.RuleCategory ruleCategory;
            String                           compoundObjectTagTypeName;
            Map<String, String>              constants;
            BasedOn                          basedOn;

            name                          = descrSchema.getName();
            // Passing false makes the lookup return "" instead of the raw name when no locale has
            // a display name, which triggers the fallback below.
            uiName                        = getLocalizedPropName(typeL10Ns, name, false);
            if ("".equals(uiName))
            {
                // No localized name found; fall back.
                PropertyDescription tmpPropDesc = tmpProps.get(typeSchema.getParentTypeName() == null ? "" : typeSchema.getParentTypeName());
                if (tmpPropDesc != null)
                    uiName = tmpPropDesc.getName();
                else
                    uiName = getLocalizedPropName(typeL10Ns, name, true);
            }
            // Absent optional values get defaults: an array size of 1, field type 0 and compound
            // object type "".
            arraySize                     = getArraySize(descrSchema);
            lovCategory                   = getLovCategory(descrSchema);
            namingRules                   = parseNamingRule(descrSchema, connection);
            lovs                          = parseLovReferences(typeHierarchy, descrSchema, schemaMap, connection);
            rendererRules                 = parseRenderers(descrSchema, connection);
            fieldType                     = descrSchema.isSetFieldType() ? descrSchema.getFieldType().intValue() : 0;
            compoundObjectTagTypeName     = descrSchema.getCompoundObjType() != null ? descrSchema.getCompoundObjType() : "";

            // Parse the constants and get the Property Description constants map
            constants                   = new HashMap<String, String>();
            List<Constant> constantSchemas = descrSchema.getConstants();
            for (Constant constantSchema : constantSchemas)
            {
                // Only the "initialValueDisplay" constant is recomputed through
                // computeInitialValueDisplay; every other constant is copied verbatim.
                if (constantSchema.getName().equals("initialValueDisplay"))
                    constants.put(constantSchema.getName(), computeInitialValueDisplay(constantSchema, connection));
                else
                    constants.put(constantSchema.getName(), constantSchema.getValue());
                    
            }

            // Derived the same way as the type's revision rule category: from the first
            // naming-rule condition, with "isTrue" mapping to IsTrue.
            ruleCategory = PropertyDescription.RuleCategory.None;
            if(namingRules.peekAtCondition() != null)
            {
                if(namingRules.peekAtCondition().equals("isTrue"))
                    ruleCategory = PropertyDescription.RuleCategory.IsTrue;
                else
                    ruleCategory = PropertyDescription.RuleCategory.SessionCondition;
            }
 
            basedOn = parseBasedOn(descrSchema);

            // propertyType2, when present, overrides propertyType as the second type passed to the
            // factory.
            int type2 = descrSchema.getPropertyType().intValue();
            if (descrSchema.isSetPropertyType2())
                type2 = descrSchema.getPropertyType2().intValue();

            // Finished parsing this property descriptor, lets build it
            PropertyDescription tmpProp = factory.constructPropertyDescription(typeSchema.getUid(), name, uiName,
                    descrSchema.getValueType().intValue(), type2, descrSchema.getMaxLength().intValue(),
                    descrSchema.isAnArray(),
                    arraySize, fieldType, compoundObjectTagTypeName, lovCategory, constants, lovs, namingRules,
                    rendererRules, ruleCategory, descrSchema.getMinValue(), descrSchema.getMaxValue(), basedOn);

            // Map the property description (which contains uname) to the name
            tmpProps.put(descrSchema.getName(), tmpProp);
        }
        return tmpProps;
    }

    /**
     * For example, a non-array gives 1, an array without maxArraySize gives 1, and an array with
     * maxArraySize 5 gives 5.
     */
    private int getArraySize(PropertyDescriptor descrSchema)
    {
        // Get the array size. Default to one
        int arraySize = 1;
        if(descrSchema.isAnArray() && descrSchema.isSetMaxArraySize())
            arraySize = descrSchema.getMaxArraySize().intValue();

        return arraySize;
    }
    
    /**
     * Parse a comma separated string to get a list of integers, each token
     * being trimmed of whitespace.
     * 
     * @param str The comma separated list of tokens
     * @return A list of the integers in str
     */
    private List<Integer> getIntegerList(String str)
    {
        List<Integer> tokens = new ArrayList<Integer>();

        // Null gives an empty list. "1, 2,3" gives [1, 2, 3], and "1,,2" gives [1, 2] because
        // StringTokenizer skips empty tokens. A token of only spaces trims to "" and makes
        // Integer.parseInt throw.
        if(str != null)
        {
            StringTokenizer st = new StringTokenizer(str, ",");
            while(st.hasMoreTokens())
                tokens.add(Integer.parseInt(st.nextToken().trim()));
        }
        return tokens;
    }

    /**
     * Builds the LOV choices for one property, one per LovReference. References whose LovInfo
     * cannot be found are skipped without a message. The specifier string is parsed with
     * Integer.parseInt, so a non-numeric value throws out of the whole type parse. A reference
     * without a condition is logged as an error but still added.
     */
    private ConditionChoices<Lov> parseLovReferences(List<String> typeHierarchy, PropertyDescriptor descrSchema,
            Map<String, PropertyDescriptor> schemaMap, Connection connection)
    {
        ConditionChoices<Lov> lovs = new ConditionChoices<Lov>(connection);

        for (LovReference lovRef : descrSchema.getLovs())
        {
            // Get the LovInfo
            Type lovType = getType(lovRef.getLovTypeUid(), connection);
            com.teamcenter.soa.client.model.LovInfo lovInfo = getLovInfo(lovRef.getLovUid(), lovType, connection);
            if (lovInfo == null)
                continue;

            // Construct the Lov
            Lov.Style style = Lov.Style.getValue(lovRef.getStyle());
            List<String> propDependents = DefaultClientMetaModel.getStringList(lovRef.getPropDependents());
            // Looks up the style of each dependent property through schemaMap, which is why every
            // descriptor of the type is indexed before any is built.
            List<Lov.Style> propDependentStyles = CachelessClientMetaModel.getStyleList(propDependents, 
                    lovRef.getConditionName(), schemaMap);
            
            int specifier = Integer.parseInt(lovRef.getSpecifier());
            ModelManagerImpl.logDebug(logger, "ObjectFactory.constructLov", descrSchema.getName());
            Lov lov = factory.constructLov(style, propDependents, propDependentStyles, lovRef
                    .getLovUid(), specifier, lovInfo);

            // Add the Lov
            String condition = lovRef.getConditionName();
            if (condition == null)
            {
                // Log an error
                logger.error("The cached LOV data for " + typeHierarchy.get(0) + "/" + descrSchema.getName() + " does not have a condition");
            }
            lovs.addChoice(condition, lov);
        }
        return lovs;
    }

    private ConditionChoices<LovValue> parseLovRange(String lovUid, Type type, int lovType,
            LovInfo lovInfo,  LovL10N[] lovL10Ns, Connection connection)
    {
        // Range LOVs yield either a single dynamic placeholder when no range is stored, or exactly
        // two values. Index 0 is the lower bound and index 1 the upper bound, and consumers depend
        // on that order.
        ConditionChoices<LovValue> ranges = new ConditionChoices<LovValue>();
        Object start;
        Object end;
        LovValue startLovValue;
        LovValue endLovValue;
        String uniStartLovValue;
        String uniEndLovValue;

        // Create a dynamic LOV
        if (!lovInfo.isSetRange())
        {
            ranges.addChoice(new DynamicLovValues(lovUid, lovInfo.getName(), type,
                    com.teamcenter.soa.client.model.LovInfo.Usage.Range, connection));
            return ranges;
        }

        // Parse range values
        start = DefaultClientMetaModel.parseLovValue(lovType, lovInfo.getRange().getLowerBound(), connection);
        end = DefaultClientMetaModel.parseLovValue(lovType, lovInfo.getRange().getUpperBound(), connection);

        // Dummy constraints
        ranges = new ConditionChoices<LovValue>();
        
        // Passing true makes unlocalized double bounds format with numberFormat, not
        // lovDoubleFormat as listed values do.
        uniStartLovValue = getLocalizedLovValue(lovL10Ns, lovInfo.getRange().getLowerBound(), "", start, true);
        uniEndLovValue = getLocalizedLovValue(lovL10Ns, lovInfo.getRange().getUpperBound(), "", end, true);

        // Create the LovValues
        startLovValue = factory.constructLovValue(start, uniStartLovValue,
                "", "", new ConditionChoices<com.teamcenter.soa.client.model.LovInfo>());
        endLovValue = factory.constructLovValue(end, uniEndLovValue,
                "", "", new ConditionChoices<com.teamcenter.soa.client.model.LovInfo>());

        // Save the constraints
        ranges.addChoice(startLovValue);
        ranges.addChoice(endLovValue);

        return ranges;
    }
    
    /**
     * A LOV with no stored values becomes a single dynamic placeholder. Otherwise any referenced
     * model objects are fetched first. Then each value gets its attached LOVs, a converted value,
     * a localized display value and a localized description, and is added under its own condition
     * name. Attached LOVs are resolved with the parent LOV's type, and those that cannot be found
     * are dropped.
     */
    private ConditionChoices<LovValue> parseLovValues(String lovUid, Type type, int lovType,
            com.teamcenter.soa.client.model.LovInfo.Usage usage, String lovName,
            List<com.teamcenter.schemas.soa._2011_06.metamodel.LovValue> lovValueList, LovL10N[] lovL10Ns,
            Connection connection)
    {
        ConditionChoices<LovValue> ranges = new ConditionChoices<LovValue>();
        ConditionChoices<com.teamcenter.soa.client.model.LovInfo> attachedLovs;
        Object value;
        LovValue lovValue;
        String uniLovValue;
        String desc;
        String uniDesc;

        // Create a dynamic LOV if necessary
        if (lovValueList.size() == 0)
        {
            ranges.addChoice(new DynamicLovValues(lovUid, lovName, type, usage, connection));
            return ranges;
        }

        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructLovValue", getPropertyLovValues(
                    lovName, lovValueList));

        // Parse the individual values
        ranges = new ConditionChoices<LovValue>(connection);

        // Load LOV values that are of type ModelObject
        loadModelObjects(lovName, lovType, lovValueList, connection);
        
        for (com.teamcenter.schemas.soa._2011_06.metamodel.LovValue lovValueSchema : lovValueList)
        {
            // Parse the attached LOVs
            attachedLovs = new ConditionChoices<com.teamcenter.soa.client.model.LovInfo>(connection);
            for (AttachedLov alov : lovValueSchema.getAttachedLov())
            {
                // Get the LovInfo object
                com.teamcenter.soa.client.model.LovInfo lovInfo = getLovInfo(alov.getLovUid(), type, connection);
                if (lovInfo != null)
                    // Add the choice
                    attachedLovs.addChoice(alov.getConditionName(), lovInfo);
            }

            value = DefaultClientMetaModel.parseLovValue(lovType, lovValueSchema.getValue(), connection);
            // A null description becomes "", so the localized-description lookup below always gets
            // a string.
            desc = lovValueSchema.getDescription() == null ? "" : lovValueSchema.getDescription();
            uniLovValue = getLocalizedLovValue(lovL10Ns, lovValueSchema.getValue(), desc, value, false);
            uniDesc = getLocalizedLovValueDescription(lovL10Ns, desc);

            // Create a value
            lovValue = factory.constructLovValue(value, uniLovValue, desc, uniDesc, attachedLovs);

            // Save the constraint
            ranges.addChoice(lovValueSchema.getConditionName(), lovValue);
        }

        return ranges;
    }
    
    /**
     * Only the listed value-type codes hold model object UIDs; any other type returns at once.
     * Each value whose UID is not yet in the client data model gets a placeholder object, and all
     * of them are fetched in one getProperties call that names no properties.
     */
    private void loadModelObjects(String lovName, int lovType,
            List<com.teamcenter.schemas.soa._2011_06.metamodel.LovValue> lovValueList, Connection connection)
    {
        // Only value types that reference model objects need loading
        if (lovType != 10 && lovType != 9 && lovType != 10 && lovType != 11 && lovType != 13 && lovType != 14)
            return;

        // Put together a list of ModelObjects to get
        ClientDataModel dataModel = connection.getClientDataModel();
        List<ModelObject> mos = new ArrayList<ModelObject> ();
        for (com.teamcenter.schemas.soa._2011_06.metamodel.LovValue lovValue : lovValueList)
        {
            String muid = lovValue.getValue();
            if (!dataModel.containsObject(muid))
            {
                mos.add(dataModel.constructObject(muid));
            }
        }
        com.teamcenter.services.internal.loose.core.SessionService loose = com.teamcenter.services.internal.loose.core.SessionService.getService(connection);
        logger.debug("Loading Referenced Object for LOV " + lovName);
        loose.getProperties(mos.toArray(new ModelObject[mos.size()]), new String[] {});
    }

    /**
     * Returns an array parallel to locales. A slot is null when the locale's entry is missing (no
     * warning is logged for that) or does not hold exactly one type. For example, "Item" with
     * {de_DE, en_US} reads Item_de_DE.xml from type_de_DE and Item_en_US.xml from type_en_US.
     */
    private TypeL10N[] geTypeL10ns(String name)
    {
        TypeL10N[] typeL10Ns = new TypeL10N[locales.length];

        for(int i = 0; i < locales.length; ++i)
        {
            typeL10Ns[i] = null;
            String datasetName = TypeLocaleDataset.replace("%locale%", locales[i]);
            String fileName = TypeLocaleFile.replace("%locale%", locales[i]).replace("%type%", name);
            // The zip exists whenever a cache is in use, because initialize required a type_
            // dataset for every locale.
            ZipFile typesL10NZipFile = datasetName2ZipFileMap.get(datasetName);
            InputStream stream = getZipEntryStream(typesL10NZipFile, fileName, datasetName, false);
            if(stream == null)
                continue;
    
            L10NData l10n = (L10NData)parseXMLInputStream(stream);
            if(l10n != null && l10n.getTypes().size() == 1)
            {
                // We got the expected type. Parse the type
                typeL10Ns[i] = l10n.getTypes().get(0);
            }
        }
        
        return typeL10Ns;
    }

    /**
     * Scans in locale order and returns the first non-null, non-empty display name; null slots are
     * skipped. With no match it returns the type name.
     */
    private String getLocalizedTypeName(TypeL10N[] typeL10Ns, String name)
    {
        for(TypeL10N typeL10N : typeL10Ns)
        {
            String uiName;
    
            if(typeL10N == null)
                continue;

            uiName = typeL10N.getUiName();
            if(uiName != null && uiName.length() > 0)
            {
                return uiName;
            }
        }
        
        return name;
    }

    /**
     * Same locale-order rule, matched on property name; defaultToName picks the fallback. For
     * example, with no match "object_name" returns "object_name" when true and "" when false.
     */
    private String getLocalizedPropName(TypeL10N[] typeL10Ns, String name, boolean defaultToName)
    {
        for(TypeL10N typeL10N : typeL10Ns)
        {
            if(typeL10N == null)
                continue;
    
            for(PropertyL10N propL10N : typeL10N.getPropertyDescriptors())
            {
                if(propL10N.getName().equals(name))
                {
                    String uiName = propL10N.getUiName();
                    if(uiName != null && uiName.length() > 0)
                    {
                        return uiName;
                    }
                }
            }
        }
        
        return defaultToName?name : "";
    }

    /**
     * Returns records parallel to locales. A slot is null when the locale's index is missing, does
     * not list this UID, or its entry cannot be read or holds no LOV.
     */
    private LovL10N[] getLovL10Ns(String lovUid)
    {
        LovL10N[] lovL10Ns = new LovL10N[lovL10NIndex.length];
        
        for(int i = 0; i < lovL10NIndex.length; ++i)
        {
            Map<String, String> indexFileL10N = lovL10NIndex[i];
            lovL10Ns[i] = null;

            // Make sure we have this locale
            if(indexFileL10N == null)
                continue;
            
            // Lets get the L10N LOV value.
            String dataStem = LovLocaleDataset.replace("%locale%", locales[i]);
            String fileName = indexFileL10N.get(lovUid);
            if(fileName == null)
                continue;
            LovL10N tmpLovL10Ns = parseLovL10NInfo(dataStem, fileName);
            if(tmpLovL10Ns  != null)
                lovL10Ns[i] = tmpLovL10Ns;
        }

        return lovL10Ns;
    }

    /**
     * Returns the first non-empty localized LOV name in locale order, otherwise the given name.
     */
    private String getLocalizedLovName(LovL10N[] lovL10Ns, String name)
    {
        for(int i = 0; i < lovL10Ns.length; ++i)
        {
            String uiName;
            LovL10N lovL10N = lovL10Ns[i];
    
            if(lovL10N == null)
                continue;

            uiName = lovL10N.getUiName();
            if(uiName != null && uiName.length() > 0)
                return uiName;
        }
        
        return name;
    }

    
    /**
     * Returns the first non-empty localized description in locale order, otherwise the given
     * description.
     */
    private String getLocalizedLovDescription(LovL10N[] lovL10Ns, String desc)
    {
        for(int i = 0; i < lovL10Ns.length; ++i)
        {
            String uiDesc;
            LovL10N lovL10N = lovL10Ns[i];
    
            if(lovL10N == null)
                continue;
    
            // Parse the LOV value data
            uiDesc = lovL10N.getUiDescription();
            if(uiDesc != null && uiDesc.length() > 0)
                return uiDesc;
        }
        
        return desc;
    }

    /**
     * Returns the first non-empty localized text whose stored value string equals value, in locale
     * order. Otherwise the converted object is formatted: a Calendar with dateFormat; a Double
     * with numberFormat for range bounds and lovDoubleFormat for listed values, so 2.50 shows as
     * "2.5"; a ModelObject as its UID; anything else with toString.
     */
    private String getLocalizedLovValue(LovL10N[] lovL10Ns, String value, String desc, Object object, boolean nonLov)
    {
        for(int i = 0; i < lovL10Ns.length; ++i)
        {
            LovL10N lovL10N = lovL10Ns[i];
    
            if(lovL10N == null)
                continue;
    
            // Parse the LOV value data
            for(LovValueL10N lovValueL10N : lovL10N.getValues())
            {
                if(lovValueL10N.getValue().equals(value))
                {
                    String uiValue = lovValueL10N.getUiValue();
                    if(uiValue != null && uiValue.length() > 0)
                        return uiValue;
                }
            }
        }
        
        // Localize (Translate) the date and double.
        if (object instanceof Calendar)
        {
            return dateFormat.format(((Calendar) object).getTime());
        }
        else if (object instanceof Double)
        {
            if(nonLov)
                return numberFormat.format(((Double) object).doubleValue());
            else
                return lovDoubleFormat.format(((Double) object).doubleValue());
        }
        else if (object instanceof ModelObject)
        {
            return ((ModelObject) object).getUid();
        }
        
        return object.toString();
    }

    /**
     * A null description gives null. Otherwise it looks in each locale's localized values for an
     * entry whose value equals the description and returns its non-empty display text, or else the
     * description unchanged.
     */
    private String getLocalizedLovValueDescription(LovL10N[] lovL10Ns, String desc)
    {
        // Get a unique value description if there is any
        if(desc == null)
            return null;

        for(int i = 0; i < lovL10Ns.length; ++i)
        {
            LovL10N lovL10N = lovL10Ns[i];
    
            if(lovL10N == null)
                continue;
    
            // Parse the LOV value data
            for(LovValueL10N lovValueL10N : lovL10N.getValues())
            {
                if(lovValueL10N.getValue().equals(desc))
                {
                    String uiDesc = lovValueL10N.getUiValue();
                    if(uiDesc != null && uiDesc.length() > 0)
                        return uiDesc;
                }
            }
        }
        
        return desc;
    }

    /**
     * Returns null when logging is disabled, so the name list is only built when it will be
     * written.
     */
    static private String getListOfNames(Set<String> typeNames, boolean enabledLogger)
    {
        if(!enabledLogger)
            return null;

        StringBuilder sb = new StringBuilder();
        for(String id : typeNames)
        {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * Like the other name-list helpers, returns null without building anything unless debug
     * logging is enabled.
     */
    static private String getPropertyDescriptorNames(String typeName, List<PropertyDescriptor> schemas)
    {
        if( ! logger.isDebugEnabled())
            return null;

        StringBuilder sb = new StringBuilder();
        sb.append(typeName);
        sb.append(": ");
        for(PropertyDescriptor descrSchema : schemas)
        {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(descrSchema.getName());
        }
        return sb.toString();
    }

    /**
     * Joins the LOV name and its raw value strings for debug logging; null when debug is off.
     */
    static private String getPropertyLovValues(String propertyName,
            List<com.teamcenter.schemas.soa._2011_06.metamodel.LovValue> lovValueSchemas)
    {
        if( ! logger.isDebugEnabled())
            return null;

        StringBuilder sb = new StringBuilder();
        sb.append(propertyName);
        sb.append(": ");
        for(com.teamcenter.schemas.soa._2011_06.metamodel.LovValue value : lovValueSchemas)
        {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(value.getValue());
        }
        return sb.toString();
    }

    /**
     * Reads the whole stream as UTF-8 in 4096-character chunks and deserializes the text with the
     * metamodel JAXB context. Any exception is logged and turned into null, which every caller
     * treats as "entry unusable". The finally block closes the stream and reader on every path, so
     * callers never close what they pass in.
     */
    private static Object parseXMLInputStream(InputStream stream)
    {
        InputStreamReader reader = null;
        try
        {
            Charset charset = Charset.forName("UTF-8");
            reader = new InputStreamReader(stream, charset);
            BufferedReader br = new BufferedReader(reader);
            char[] buf = new char[4096];

            int readLen = br.read(buf, 0, buf.length);
            StringBuilder sb = new StringBuilder();
            while(readLen != -1)
            {
                sb.append(new String(buf, 0, readLen));
                readLen = br.read(buf, 0, buf.length);
            }

            return JaxBUtilities.deserialize(CONTEXT_PATH, sb.toString());
        }
        catch(Exception e)
        {
            logger.warn(e.getLocalizedMessage(), e);
            return null;
        }
        finally
        {
            try
            {
                if (stream != null)
                    stream.close();
            }
            catch (IOException ignore)
            {
            }
            try
            {
                if (reader != null)
                    reader.close();
            }
            catch (IOException ignore)
            {
            }
            reader = null;
            stream = null;
        }
    }

    /**
     * Downloads one dataset by name. It checks for a user cancel first, then redeems the feature's
     * ticket for that name through the file manager and records the file under the same name,
     * advancing the monitor by one. A cancel, a failed download and a missing ticket each end the
     * monitor and throw InternalServerException with a matching error code. The missing-ticket
     * message lists the dataset names the server did offer.
     */
    private void getADatasetFile(Session.Feature feature, Connection connection, String stem, Map<String, File> datasetFiles, FileManagementUtility fileManager)
            throws InternalServerException
    {
        // Check for a cancel before each download request
        if(progressMonitor != null && progressMonitor.isCanceled())
        {
            // User canceled the download.
            progressMonitor.done();
            String message = LocaleMessageHandler.getMessage(ErrorCodes.cancelCacheDownload, new String[0]);
            throw new InternalServerException(message, ErrorCodes.cancelCacheDownload.getCode(), ErrorCodes.cancelCacheDownload.getSeverity().ordinal());
        }
        // Dataset names and ticket keys must match exactly; for example, "type_de_DE" must appear
        // among the ticket keys.
        String datasetTicket = feature.cacheTickets.get(stem);
        if(datasetTicket != null)
        {
            // Get the dataset.
            try
            {
                File file = fileManager.getFile(datasetTicket);
                datasetFiles.put(stem, file);
                if(progressMonitor != null)
                    progressMonitor.worked(1);
            }
            catch(IOException ex)
            {
                if(progressMonitor != null)
                    progressMonitor.done();
                String message = LocaleMessageHandler.getMessage(ErrorCodes.failedToDownloadDataset,
                        new String[] {stem, ex.getMessage()});
                throw new InternalServerException(message, ErrorCodes.failedToDownloadDataset.getCode(), ErrorCodes.failedToDownloadDataset.getSeverity().ordinal());
            }
        }
        else
        {
            // Uh oh. We don't have a required dataset.
            Set<String> featureNames = feature.cacheTickets.keySet();
            StringBuilder sb = new StringBuilder();
            Iterator<String> iter = featureNames.iterator();
            while(iter.hasNext())
            {
                if(sb.length() > 0)
                    sb.append(", ");
                sb.append(iter.next());
            }
            if(progressMonitor != null)
                progressMonitor.done();
            String message = LocaleMessageHandler.getMessage(ErrorCodes.missingExpectedDataset,
                    new String[] {stem, sb.toString()});
            throw new InternalServerException(message, ErrorCodes.missingExpectedDataset.getCode(), ErrorCodes.missingExpectedDataset.getSeverity().ordinal());
        }
    }

    /**
     * Download the Client Meta Model cache datasets into the given map. On any
     * failure the map is cleared.
     */
    private void getCacheZipFiles(Session.Feature feature, Connection connection, String[] locales, Map<String, File> datasetFiles)
    {
        // Builds the file manager once for all downloads and times its setup.
        try
        {
            long timeInit = System.currentTimeMillis();
            // Map datasets to zip files retrieved from FMS.
            FileManagementUtility fileManager = new FileManagementUtility(connection);
            long timeInitDone = System.currentTimeMillis();
            String results = String.format("%7sms", timeInitDone - timeInit);
            logger.debug("CachedClientMetaModel.FMSInitialize " + results);
            // File-manager setup counts as the first progress step, matching the 4 + 2 *
            // locales.length total set by the caller.
            if(progressMonitor != null)
                progressMonitor.worked(1);
            
            // The three shared datasets come first, then a type_ and lov_ pair per locale. The
            // first exception stops the remaining downloads.
            getADatasetFile(feature, connection, TypesDataset, datasetFiles, fileManager);
            getADatasetFile(feature, connection, LovDataset, datasetFiles, fileManager);
            getADatasetFile(feature, connection, ToolsDataset, datasetFiles, fileManager);
            
            // Get the type and lov datasets for each locale
            for(String locale : locales)
            {
                getADatasetFile(feature, connection, TypeLocaleDataset.replace("%locale%", locale), datasetFiles, fileManager);
                getADatasetFile(feature, connection, LovLocaleDataset.replace("%locale%", locale), datasetFiles, fileManager);
            }
        }
        catch(InternalServerException ex)
        {
            // Logged at info rather than warning because a cancel also lands here. The cleared map
            // sends the caller down the cacheless path.
            logger.info(LogCorrelation.getId() + ": " + ex.getLocalizedMessage());
            datasetFiles.clear();
        }
    }
       
    /**
     * Reads index.xml from the Lov zip into a UID-to-entry-name table; if a key repeats, the last
     * pair wins. It returns null when the entry is missing, cannot be parsed or has no pairs, and
     * initialize treats null as fatal for the whole cache.
     */
    private Map<String, String> indexLovData()
    {
        ZipFile lovZipFile = datasetName2ZipFileMap.get(LovDataset);
        Index lovData = null;
        Object obj;
        InputStream stream = getZipEntryStream(lovZipFile, LovIndexFile, LovDataset, true);
        if(stream == null)
            return null;
        
        obj = parseXMLInputStream(stream);
        if(obj == null)
            return null;

        lovData = (Index)obj;
        List<KeyValue> indexList = lovData.getPairs();

        if(indexList.size() == 0)
        {
            // Render a warning and let the caller use the super class implementation.
            String message = "The LOV Data file appears to be empty.";            
            logger.warn(LogCorrelation.getId() + ": " + message);
            return null;
        }
        
        Map<String, String> index = new Hashtable<String, String>();

        for(KeyValue keyValue : indexList)        
            index.put(keyValue.getName(), keyValue.getValue());    
        
        return index;
    }

    /**
     * Finds the UID's entry through lovIndex and reads it as LovData. Only the first LOV in the
     * file is used; an empty list is logged and gives null.
     */
    private LovInfo parseLovInfo(String lovUid)
    {
        //  LOV Data Construction Data
        List<LovInfo> lovList;

        ZipFile lovZipFile = datasetName2ZipFileMap.get(LovDataset);

        Object obj;
        InputStream stream = getZipEntryStream(lovZipFile, lovIndex.get(lovUid),LovDataset, true);
        if(stream == null)
            return null;
        
        obj = parseXMLInputStream(stream);
        if(obj == null)
            return null;
        
        LovData lovData = (LovData)obj;
        lovList = lovData.getLovs();

        if(lovList.size() == 0)
        {
            // Render a warning and let the caller use the super class implementation.
            String message = "The LOV Data file," + lovIndex.get(lovUid) + ", appears to be empty.";  
            logger.warn(LogCorrelation.getId() + ": " + message);
            return null;
        }
        
        return lovList.get(0);
    }

    /**
     * Static and driven by its parameters, so it uses only the map and locales it is given. For
     * each locale it reads index.xml from lov_<locale> into its own table. A missing or unparsable
     * index leaves a null slot instead of failing. Unlike indexLovData, an index with no pairs
     * yields an empty table, not null.
     */
    private static Map<String, String>[] indexLovL10nData(Map<String, ZipFile> datasetName2ZipFileMap, String[] locales)
    {
        ZipFile[] lovL10nZipFiles = new ZipFile[locales.length];
        Map<String, String>[] lovL10NIndex = new Map[locales.length];
        for(int i = 0; i < locales.length; ++i)
        {
            String datasetName = LovLocaleDataset.replace("%locale%",locales[i]);
            lovL10nZipFiles[i] = datasetName2ZipFileMap.get(datasetName);
            InputStream is = getZipEntryStream(lovL10nZipFiles[i], LovIndexFile, datasetName, true);
            if(is == null)
                continue;

            Object obj = parseXMLInputStream(is);
            if(obj == null)
                continue;
    
            Index indexData = (Index)obj;
            List<KeyValue> indexList = indexData.getPairs();
            
            Map<String, String> l10NIndex = new Hashtable<String, String>();
            for(KeyValue keyValue : indexList)
                l10NIndex.put(keyValue.getName(), keyValue.getValue());    
            
            lovL10NIndex[i] = l10NIndex;
        }
        
        return lovL10NIndex;
    }
    
    /**
     * Reads one entry from the given localized LOV dataset as L10NData and returns its first LOV
     * record; a missing entry, a parse failure or an empty list gives null.
     */
    private LovL10N parseLovL10NInfo(String datasetName, String fileName)
    {
        // LOV L10N Data Construction Data
        List<LovL10N> lovL10NList;

        // Need to check on looking a LovL10N data that's not indexed properly.
        // It would currently stop us from opening.
        ZipFile lovL10NZipFile = datasetName2ZipFileMap.get(datasetName);
        InputStream stream = getZipEntryStream(lovL10NZipFile, fileName, datasetName, true);
        if(stream == null)
            return null;
        
        Object obj = parseXMLInputStream(stream);
        if(obj == null)
            return null;
        
        L10NData lovL10NData = (L10NData)obj;
        lovL10NList = lovL10NData.getLovs();

        if(lovL10NList.size() == 0)
        {
            // Render a warning and let the caller use the super class implementation.
            String message = "The LOV L10N Data file," + fileName + ", appears to be empty.";  
            logger.warn(LogCorrelation.getId() + ": " + message);
            return null;
        }
        
        return lovL10NList.get(0);
    }

    /**
     * Builds the tool-name index from ToolsData.xml; if a name repeats, the later tool wins. It
     * returns null when the entry is missing, unparsable or lists no tools, which disables the
     * cache.
     */
    private Map<String, Tool> indexTools()
    {
        //  Tool Data Construction Data
        List<Tool> tools;

        ZipFile toolsZipFile = datasetName2ZipFileMap.get(ToolsDataset);
        InputStream stream = getZipEntryStream(toolsZipFile, ToolsFile, ToolsDataset, true);
        if(stream == null)
            return null;

        Object obj = parseXMLInputStream(stream);
        if(obj == null)
            return null;

        ToolData toolData = (ToolData)obj;
        tools = toolData.getTools();

        if(tools.size() == 0)
        {
            // Render a warning and let the caller use the super class implementation.
            String message = "The Tools Data file appears to be empty.";  
            logger.warn(LogCorrelation.getId() + ": " + message);
            return null;
        }
        
        Map<String, Tool> index = new Hashtable<String, Tool>();

        for(Tool tool : tools)
            index.put(tool.getName(), tool);
        
        return index;
    }
    
    /**
     * Returns an open stream for the named entry, or null when the entry is absent or cannot be
     * opened. generateWarning controls logging for both cases, which lets optional entries such as
     * per-locale type files be probed quietly. The caller owns the returned stream;
     * parseXMLInputStream closes it.
     */
    private static InputStream getZipEntryStream(ZipFile zip, String fileName, String datasetName, boolean generateWarning)
    {
        ZipEntry zipEntry = zip.getEntry(fileName);
        InputStream stream = null;
        if(zipEntry != null)
        {
            try
            {
                stream = zip.getInputStream(zipEntry);
                return stream;
            }
            catch(IOException ex)
            {
                if(generateWarning)
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed to get the input stream for ");
                    sb.append(fileName);
                    sb.append(" in the zip file ");
                    sb.append(datasetName);
                    sb.append("(");
                    sb.append(zip.getName());
                    sb.append(").");
                    sb.append(ex.getMessage());
                    logger.warn(LogCorrelation.getId() + ": " + sb.toString());
                }
                return null;
            }
        }
        else if(generateWarning)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to get the entry ");
            sb.append(fileName);
            sb.append(" from the zip file ");
            sb.append(datasetName);
            sb.append("(");
            sb.append(zip.getName());
            sb.append(").");
            logger.warn(LogCorrelation.getId() + ": " + sb.toString());
        }
        
        return null;
    }
    
    /**
     * Names containing a colon keep only the second colon-separated token. For example, "abc:Item"
     * and "abc:Item:x" both give "Item", and "Item" is returned unchanged. A name with a colon
     * must have at least two non-empty tokens.
     */
    private String getRealTypeName(String typeName)
    {
        // Map the given names to real names
        if(typeName.indexOf(":") != -1)
        {
            StringTokenizer tokenizer = new StringTokenizer(typeName, ":");
            tokenizer.nextToken();
            return tokenizer.nextToken();
        }
        else
            return typeName;
    }
}
