/*
 * Loads one FSC process's master and local configuration and answers routing, addressing,
 * defaults, MIME type, keystore and cache-policy questions from the parsed model. The constructor
 * parses both files and merges defaults from several sources. It sets the state according to which
 * files were usable, builds the address and default-FSC maps only in the COMPLETE state, and
 * writes the local FSC address to a file under FMS_HOME. Most lookups compute a result from
 * fmsworld on the first request and keep it in a per-key map that nothing here clears. The update
 * methods edit the in-memory enterprise model and then serialize the master document again into
 * updatedMasterConfigBytes.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCGenericEvent;
import com.teamcenter.fms.ticket.DefaultContentTypes;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.internal.SunMD5;
import com.teamcenter.fms.util.FMSException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Instances are built only through the protected constructor, which does all parsing and map
 * building. After that, the public model fields and the lazily filled caches are read by the
 * accessors below, and the update methods change the same model objects in place.
 */
public class FSCConfiguration {
    /**
     * The constructor sets SHELL when no local FSC config was read. It sets BOOTSTRAP when the
     * local config exists but the master is missing or does not list the local FSC id, and
     * COMPLETE when both are present and agree. EMPTY is only the field's starting value, and
     * setState may store any int.
     */
    public static final int FSCCONFIGSTATE_EMPTY = -1;
    public static final int FSCCONFIGSTATE_SHELL = 0;
    public static final int FSCCONFIGSTATE_BOOTSTRAP = 1;
    public static final int FSCCONFIGSTATE_COMPLETE = 2;
    /**
     * The constructor sets masterState once: COMPLETE when a master config survived parsing and
     * the local-FSC check, NONE otherwise.
     */
    public static final int FSCCONFIGMASTERSTATE_NONE = 0;
    public static final int FSCCONFIGMASTERSTATE_LOCAL = 1;
    public static final int FSCCONFIGMASTERSTATE_COMPLETE = 2;
    /**
     * These are the same names as the system ids that the generateDocumentFor methods pass to
     * DocType for the master and local documents.
     */
    protected static final String FMSMASTERCONFIG_DTD = "fmsmasterconfig.dtd";
    protected static final String FSCCONFIG_DTD = "fscconfig.dtd";
    /**
     * Holds the master model. It stays set even in the BOOTSTRAP case where the master does not
     * list the local FSC id, so lookups still run against it there, while masterState is NONE and
     * the address and default-FSC maps are null.
     */
    public FMSWorld fmsworld = null;
    /**
     * Holds the local FSC model, and fscmasters is taken from it. Both stay null when no local
     * config path was given.
     */
    public FSCConfig fscconfig = null;
    public FMSEnterprise fmsenterprise = null;
    /**
     * Maps imported remote sites by site id. The multisite lookups, the site tests and the address
     * builder read it.
     */
    private Map<String, MultiSiteImport> multisiteimports = null;
    public PriorityList<FSCMaster> fscmasters = null;
    public FSCDefaults fscdefaults = null;
    /**
     * Joins enterprise id and volume id in non-cacheable keys, matching the literal used in
     * getNonCacheableKey.
     */
    private static final String ENTERPRISEID_VOLUMEID_SEPERATOR = "^";
    /**
     * Set once buildNonCacheableCollection has filled nonCacheableCollection, so the cache policy
     * is evaluated a single time per configuration object.
     */
    private boolean nonCacheableCollectionExists = false;
    private static final String FSCPOLICY_CACHE_IF_NOT_MOUNTED = "CacheIfNotMounted";
    private static final String FSCPOLICY_CACHE_IF_NOT_LOCALFSCGROUP = "CacheIfNotInLocalFSCGroup";
    /**
     * Holds keys of the form enterpriseId^filestoreId for filestores whose files the
     * FSC_CachePolicy marks as not to be cached.
     */
    private final HashSet<String> nonCacheableCollection = new HashSet();
    private final String myFSCId;
    /**
     * Filled on the first call to getLocalFSCGroupId and kept afterwards.
     */
    private String myFSCGroupId;
    private int state = -1;
    public int masterState = 0;
    public String fmsMasterConfigPath = null;
    public String fscLocalConfigPath = null;
    /**
     * These per-id caches of FSC priority lists are filled on the first lookup and never emptied.
     * Once an id has been asked for, later edits to the model do not change its cached list.
     */
    private final Map<String, PriorityList<String>> fscsForVolumeAndLogVolumes = new HashMap();
    private final Map<String, PriorityList<String>> fscsForTransientVolume = new HashMap();
    private final Map<String, PriorityList<String>> fscsForAccessOn = new HashMap();
    /**
     * Caches group lookups by FSC id. Only hits are stored, not misses.
     */
    private final Map<String, FSCGroup> fscGroupForFSC = new HashMap();
    /**
     * Built only in the COMPLETE state and null otherwise. Site-wide defaults use keys like
     * site^fsc, and group-specific ones use group|site^fsc.
     */
    private final Map<String, DefaultFSC> defaultFscs;
    /**
     * Built at construction from all FSC groups. Every lookup that starts from an FCC address
     * consults it.
     */
    private ClientMapTable clientMapTable = null;
    /**
     * Caches filestore groups gathered from every FSC group. It is filled by getAllFileStoreGroups
     * whenever it is still empty.
     */
    private final Map<String, FileStoreGroup> getAllFileStoreGroups = new HashMap();
    /**
     * The multisite caches are keyed siteId_volumeId or siteId_accessonId. The default-FSC cache
     * is keyed by site id alone.
     */
    private Map<String, PriorityList<String>> multiSiteFSCImportsForVolumeAndLogVolumes = new HashMap();
    private Map<String, PriorityList<String>> multiSiteFSCImportsForTransientVolume = new HashMap();
    private Map<String, PriorityList<String>> multiSiteFSCImportsForAccessOn = new HashMap();
    private Map<String, PriorityList<String>> multiSiteDefaultFSCImportsForAccessOn = new HashMap();
    /**
     * Keyed groupId_destGroupId and filled by getTopPriorityExitFSCIDsToGroup.
     */
    private Map<String, ArrayList<String>> topPriorityExitFSCIDsToGroup = new HashMap();
    /**
     * Maps keys of the form enterprise-or-site id, underscore, FSC id to connection addresses. It
     * is null outside the COMPLETE state, and then getFSCAddress returns null for every pair.
     */
    private final Map<String, String> fscAddressMap;
    private HashMap<String, ArrayList<String>> allFSCIDsForGroup = null;
    private HashMap<String, LinkParameters> linkParameters = null;
    /**
     * Extension-to-MIME maps, one per ticket version. They are filled once by
     * generateContentTypeMaps when a master config is present, and Z100 reuses the v100 map.
     */
    private HashMap<String, String> contentTypesV100 = null;
    private HashMap<String, String> contentTypesF100 = null;
    private HashMap<String, String> contentTypesM050 = null;
    private HashMap<String, String> contentTypesTcEng = null;
    private HashMap<String, String> contentTypesTcEnt = null;
    /**
     * Lazy caches keyed by load balancer id, filestore group id and admin command. The first two
     * also store empty results, so a miss is computed only once.
     */
    private HashMap<String, ArrayList<String>> getFSCIDsForLoadBalancer = null;
    private HashMap<String, ArrayList<String>> getFSCIDsForFilestoreGroups = null;
    private HashMap<String, ArrayList<String>> allKeystoreAliasesForCommand = new HashMap();
    /**
     * Key material keyed by keystore alias, filled through KeyUtil by loadKeystore. These maps
     * stay empty until that call.
     */
    private final Map<String, PrivateKey> privateKeys = new HashMap();
    private final Map<String, SecretKey> secretKeys = new HashMap();
    private final Map<String, Certificate> certs = new HashMap();
    /**
     * Digest string of the master file on disk. It is null when no readable master file path
     * remains.
     */
    private final String configMD5;
    /**
     * The digest as UTF-8 bytes and the raw file bytes. They are set only when the master is
     * complete and a local fscmasters entry has serves set; otherwise both are null.
     */
    private final byte[] masterConfigMD5Bytes;
    private final byte[] masterConfigBytes;
    /**
     * Serialized master document, rebuilt by each update method. It is null until the first
     * update.
     */
    private byte[] updatedMasterConfigBytes;
    /**
     * These three are read from the merged defaults at the end of construction.
     */
    private boolean isUploadValidationEnabled = false;
    private boolean isDownloadValidationEnabled = false;
    private String transferDigestAlgoritm = "none";

    /**
     * A ConfigurationException aborts construction in any of these cases: parse errors, a missing
     * local file, a master/slave mismatch, a client map failure, or an unknown local address. Both
     * paths are expanded with ConfigValueParser.parseEnvString, and the expanded forms are kept in
     * the public path fields.
     */
    protected FSCConfiguration(String masterPath, String localPath, FMSLogger logger) throws ConfigurationException {
        FMSConfigParser parser = null;
        FMSWorld masterConfig = null;
        FSCConfig localFSCConfig = null;
        parser = new FMSConfigParser();
        if (masterPath != null && masterPath.length() > 0) {
            this.fmsMasterConfigPath = ConfigValueParser.parseEnvString(masterPath);

            try {
                masterConfig = parser.parseMasterConfig(this.fmsMasterConfigPath);
            } catch (FileNotFoundException e) {
                // A missing master file is not fatal. The path is cleared so the later digest and
                // byte reads are skipped, and the object ends up in SHELL or BOOTSTRAP.
                this.fmsMasterConfigPath = null;
            }
        }

        if (localPath != null && localPath.length() > 0) {
            this.fscLocalConfigPath = ConfigValueParser.parseEnvString(localPath);

            try {
                // The env-expanded fscLocalConfigPath stored just above is parsed here.
                localFSCConfig = parser.parseLocalFSCConfig(this.fscLocalConfigPath);
            } catch (FileNotFoundException e) {
                // Unlike the master file, a named local config that does not exist aborts
                // construction.
                throw new ConfigurationFileException("COULD_NOT_FIND_FSC_CONFIG_1", e.getMessage(), null);
            }
        }

        if (localFSCConfig != null) {
            this.myFSCId = localFSCConfig.getLocalFscId();
        } else {
            this.myFSCId = null;
        }

        // Defaults are merged before the model fields are assigned, so generateFSCDefaults works
        // from the parsed objects passed in and not from fmsworld.
        this.fscdefaults = this.generateFSCDefaults(masterConfig, localFSCConfig);
        if (masterConfig != null) {
            this.fmsworld = masterConfig;
            this.fmsenterprise = this.fmsworld.getEnterprise();
            this.multisiteimports = this.fmsworld.getMultisiteImports();
            // Runs only when a master is present, because the maps read tickets from
            // fmsenterprise. Without a master every content type map stays null, and
            // getMimeTypeForFileExtension then throws for any version.
            this.generateContentTypeMaps();
        }

        if (localFSCConfig != null) {
            this.fscconfig = localFSCConfig;
            this.fscmasters = this.fscconfig.getFscMasters();
        }

        // This branch covers both files parsed while the master lacks the local FSC id. getFSC
        // works here because fmsworld was assigned above. masterConfig is cleared so masterState
        // later becomes NONE, while fmsworld and fmsenterprise keep the master model.
        if (masterConfig != null && localFSCConfig != null && this.getFSC(this.myFSCId) == null) {
            this.fscAddressMap = null;
            this.defaultFscs = null;
            masterConfig = null;
            this.state = 1;
        } else if (localFSCConfig == null) {
            this.state = 0;
            this.fscAddressMap = null;
            this.defaultFscs = null;
        } else if (masterConfig == null) {
            this.state = 1;
            this.fscAddressMap = null;
            this.defaultFscs = null;
        } else {
            this.state = 2;
            this.fscAddressMap = this.buildFSCAddressMap();
            this.defaultFscs = this.buildDefaultFscsMap();
        }

        // In COMPLETE the local id is known to exist in the master, so this get finds it. The
        // master flag in the local file must equal the flag the master records for that FSC, or
        // construction fails.
        if (this.state == 2 && localFSCConfig.isMaster() != this.fmsworld.getAllFSCs().get(this.myFSCId).isMaster()) {
            String errMsg;
            if (localFSCConfig.isMaster()) {
                errMsg = "Local FSC (fscid=" + this.myFSCId + ") is configured as a master, but the master configuration has it as a slave";
            } else {
                errMsg = "Local FSC (fscid=" + this.myFSCId + ") is configured as a slave, but the master configuration has it as a master";
            }

            throw new ConfigurationIsMasterException("fscconfig", errMsg, null);
        }

        // The client map table is built in every state. getAllFSCGroups returns null when fmsworld
        // is null, and any exception from the table is rethrown as a ConfigurationFileException
        // carrying its message.
        try {
            this.clientMapTable = new ClientMapTable(this.getAllFSCGroups(), logger);
        } catch (Exception e) {
            throw new ConfigurationFileException(e.getMessage(), e.getMessage(), null);
        }

        // masterState follows masterConfig, which the first BOOTSTRAP branch above has already set
        // to null.
        if (masterConfig != null) {
            this.masterState = 2;
        } else {
            this.masterState = 0;
        }

        String tempConfigMD5 = null;
        byte[] tempConfigBytes = null;
        // Raw bytes and their digest are kept only when the master passed every check and the
        // local fscmasters list has an entry with serves set.
        if (this.masterState == 2 && this.doesFSCServeMaster()) {
            tempConfigMD5 = this.getConfigFileMD5(this.fmsMasterConfigPath, logger);
            tempConfigBytes = this.getConfigFileBytes(this.fmsMasterConfigPath, logger);
        }

        if (tempConfigMD5 != null && tempConfigBytes != null) {
            byte[] temp = null;

            try {
                temp = tempConfigMD5.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            this.masterConfigMD5Bytes = temp;
            this.masterConfigBytes = tempConfigBytes;
        } else {
            this.masterConfigMD5Bytes = null;
            this.masterConfigBytes = null;
        }

        // configMD5 is filled even when this FSC does not serve the master, by hashing the file
        // again. It is null when the master path was cleared or the file cannot be read.
        if (tempConfigMD5 != null) {
            this.configMD5 = tempConfigMD5;
        } else {
            this.configMD5 = this.getConfigFileMD5(this.fmsMasterConfigPath, logger);
        }

        // These reads need fscdefaults, which is why they come after generateFSCDefaults.
        // FSC_TransferDigestAlgorithm replaces the field's initial none with the merged value.
        this.isUploadValidationEnabled = ConfigValueParser.parseBoolean(this.getDefaultsValue("FSC_EnableUploadValidation"));
        this.isDownloadValidationEnabled = ConfigValueParser.parseBoolean(this.getDefaultsValue("FSC_EnableDownloadValidation"));
        this.transferDigestAlgoritm = this.getDefaultsValue("FSC_TransferDigestAlgorithm");
        // Publishing the address needs a master path and a local id. In the first BOOTSTRAP branch
        // both are still set while fscAddressMap is null, so getFSCAddress returns null and
        // construction fails with LOCAL_FSCID_NOT_FOUND_1.
        if (this.fmsMasterConfigPath != null && this.myFSCId != null) {
            if (logger.isInfo()) {
                logger.info("********************************************************************");
                logger.info("Master FSC Path = " + masterPath);
                logger.info("Local FSCId = " + this.myFSCId);
                logger.info("Local enterpriseId = " + this.fmsenterprise.getId());
                logger.info("********************************************************************");
            }

            // The local enterprise id is the site part of the key. For example, enterprise E1 and
            // FSC f1 look up E1_f1.
            String address = this.getFSCAddress(this.fmsenterprise.getId(), this.myFSCId);
            if (address == null) {
                throw new ConfigurationFileException("LOCAL_FSCID_NOT_FOUND_1", this.myFSCId, null);
            }

            // publish the local FSC address in <FMS_HOME>/<fscid>.address for the lifetime of the process
            String fmsHomeDirStr = FMSConfigManager.getFMSHOMELocation();
            String addressLocation = fmsHomeDirStr + File.separator + this.myFSCId + ".address";

            try {
                File addLoc = new File(addressLocation);
                // deleteOnExit is registered before the write, so the file is scheduled for
                // removal at normal JVM exit whatever happens to the write.
                addLoc.deleteOnExit();
                FileOutputStream fos = new FileOutputStream(addLoc);
                DataOutputStream dos = new DataOutputStream(fos);
                // writeBytes keeps only the low eight bits of each char, which is exact for ASCII
                // address text.
                dos.writeBytes(address);
                dos.close();
            } catch (IOException e) {
                // A failure to write the address file is only printed, and construction still
                // succeeds.
                System.out.println("IOException : " + e);
            }
        } else {
            // Reached when the master path or the local id is missing: SHELL, BOOTSTRAP without a
            // master, or a master parsed without any local config.
            System.out.println("Slave Configuration takes over");
        }

    }

    /**
     * Walks every imported site, first through its FSC group imports and then through its
     * site-wide default FSCs from originalIterator. Keys look like S2^f3 for site-wide entries and
     * G1|S2^f3 for group entries, so getDefaultFSC can try the local group's entry before the
     * site-wide one. It calls getMultisiteImports without a null check, so the master must supply
     * an import map.
     */
    private Map<String, DefaultFSC> buildDefaultFscsMap() {
        Map<String, DefaultFSC> temp = new HashMap();
        Iterator<MultiSiteImport> msi = this.getMultisiteImports().values().iterator();

        while(msi.hasNext()) {
            MultiSiteImport tmsi = msi.next();
            Iterator<FSCGroupImport> fgis = tmsi.getFSCGroupImports().values().iterator();

            while(fgis.hasNext()) {
                FSCGroupImport fgi = fgis.next();
                Iterator<DefaultFSC> dfscs = fgi.getPrioritizedFSCs().iterator();

                while(dfscs.hasNext()) {
                    DefaultFSC dfsc = dfscs.next();
                    // group specific entries are keyed "<groupId>|<siteId>^<fscId>"
                    temp.put(fgi.getGroupID() + "|" + tmsi.getSiteId() + "^" + dfsc.getId(), dfsc);
                }
            }

            // A later entry for the same site and FSC id replaces an earlier one in the map.
            Iterator<DefaultFSC> dfscs = tmsi.getDefaultFSCs().originalIterator();

            while(dfscs.hasNext()) {
                DefaultFSC dfsc = dfscs.next();
                temp.put(tmsi.getSiteId() + "^" + dfsc.getId(), dfsc);
            }
        }

        return temp;
    }

    /**
     * Returns the SunMD5.genMD5 string for the file's contents. It returns null when the path is
     * null, names no regular file, cannot be opened, or no digest is produced; read and digest
     * failures are logged through the supplied logger.
     */
    public String getConfigFileMD5(String fmsMasterPath, FMSLogger logger) {
        if (fmsMasterPath == null) {
            return null;
        } else {
            File localMasterFile = new File(fmsMasterPath);
            if (!localMasterFile.isFile()) {
                return null;
            } else {
                try {
                    String tempMD5 = SunMD5.genMD5(new FileInputStream(localMasterFile));
                    if (tempMD5 != null) {
                        return tempMD5;
                    } else {
                        if (logger.isWarn()) {
                            String logmsg = "Could not generate FMS Master MD5.";
                            logger.warn("Could not generate FMS Master MD5.");
                        }

                        return null;
                    }
                } catch (FileNotFoundException e) {
                    if (logger.isError()) {
                        String logmsg = "Could not read the local FMS Master configuration file at " + fmsMasterPath;
                        logger.error(logmsg);
                    }

                    return null;
                }
            }
        }
    }

    /**
     * Reads the whole master file into memory in 16384-byte chunks, with the output buffer sized
     * to the file length cast to int. The loop only checks that totalToTransfer is above zero and
     * never lowers it. So a zero-length file returns an empty array, and any other file is read
     * until end of stream.
     */
    private byte[] getConfigFileBytes(String fmsMasterPath, FMSLogger logger) {
        if (fmsMasterPath == null) {
            return null;
        } else {
            File localMasterFile = new File(fmsMasterPath);
            if (!localMasterFile.isFile()) {
                return null;
            } else {
                FileInputStream fis = null;
                ByteArrayOutputStream baos = null;
                int buffSize = 16384;
                byte[] data = new byte[16384];

                byte[] result;
                try {
                    long totalToTransfer = localMasterFile.length();
                    fis = new FileInputStream(localMasterFile);
                    baos = new ByteArrayOutputStream((int)totalToTransfer);

                    int bytesRead = 0;

                    while(totalToTransfer > 0L && (bytesRead = fis.read(data)) != -1) {
                        baos.write(data, 0, bytesRead);
                    }

                    // result is assigned before the finally block runs, so a failure to close a
                    // stream only logs a warning and the bytes are still returned.
                    result = baos.toByteArray();
                } catch (FileNotFoundException e) {
                    if (logger.isError()) {
                        String logmsg = "Could not read the local FMS Master configuration file at " + fmsMasterPath;
                        logger.error(logmsg);
                    }

                    return null;
                } catch (IOException e) {
                    if (logger.isWarn()) {
                        String logmsg = "Unexpected error during FMS Master file buffering. " + e.getMessage();
                        logger.warn(logmsg);
                    }

                    return null;
                } finally {
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            if (logger.isWarn()) {
                                logger.warn("Error flushing response OutputStream: " + e.toString());
                            }
                        }
                    }

                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            if (logger.isWarn()) {
                                logger.warn("Error flushing response FileInputStream: " + e.toString());
                            }
                        }
                    }

                }

                return result;
            }
        }
    }

    /**
     * Starts from FSCDefaults.getConfigFromDefaults and folds the other sources into that same
     * object with combine, so the returned instance is the code-defaults object after merging.
     * Master-side defaults for this FSC are added only when a master and a local FSC id are both
     * known. With no local config, only code, command-line and environment values remain.
     */
    private FSCDefaults generateFSCDefaults(FMSWorld masterConfig, FSCConfig localConfig) throws ConfigurationAttributeValueException {
        FSCDefaults fscDefaultsCL = null;
        FSCDefaults fscDefaultsEnv = null;
        FSCDefaults fscDefaultsCode = null;
        FSCDefaults defaults = null;
        String thisFSCId = null;
        fscDefaultsCode = FSCDefaults.getConfigFromDefaults();
        fscDefaultsCL = FSCDefaults.getConfigFromCommandLine();
        fscDefaultsEnv = FSCDefaults.getConfigFromEnvironment();
        if (localConfig != null) {
            thisFSCId = localConfig.getLocalFscId();
        }

        // later sources override earlier ones: code, master, local, command line, environment
        defaults = fscDefaultsCode;
        if (masterConfig != null && thisFSCId != null) {
            defaults.combine(masterConfig.getFSCDefaultsForFSC(thisFSCId));
        }

        if (localConfig != null && localConfig.getFscdefaults() != null) {
            defaults.combine(localConfig.getFscdefaults());
        }

        defaults.combine(fscDefaultsCL);
        defaults.combine(fscDefaultsEnv);
        return defaults;
    }

    /**
     * Holds per-FSC FCC defaults generated from fmsworld and sealed with makeUnmodifiable. It is a
     * ConcurrentHashMap, so concurrent callers can read and fill it without further locking.
     */
    private final Map<String, FCCDefaults> fccdefaultsCache = new ConcurrentHashMap();
    private static final FCCDefaults EMPTY_FCCDEFAULTS = new FCCDefaults();
    private static final ArrayList<String> EMPTY_ARRAYLIST;

    /**
     * Returns the shared EMPTY_FCCDEFAULTS when fscid or fmsworld is null. Two first calls for the
     * same fscid may both generate defaults; the later put replaces the earlier, and both copies
     * are unmodifiable.
     */
    public FCCDefaults getFCCDefaults(String fscid) {
        if (fscid != null && this.fmsworld != null) {
            FCCDefaults cached = this.fccdefaultsCache.get(fscid);
            if (cached != null) {
                return cached;
            } else {
                FCCDefaults defaults = this.fmsworld.generateFCCDefaults(fscid);
                defaults.makeUnmodifiable();
                this.fccdefaultsCache.put(fscid, defaults);
                return defaults;
            }
        } else {
            return EMPTY_FCCDEFAULTS;
        }
    }

    /**
     * Returns null when no master was parsed. Otherwise the root element from fmsworld gets a
     * DocType naming fmsworld and the master DTD.
     */
    public Document generateDocumentForMasterConfig() {
        Document document = null;
        if (this.fmsworld != null) {
            document = new Document();
            Element childElem = this.fmsworld.generateElement(document);
            document.setDocType(new DocType("fmsworld", "fmsmasterconfig.dtd"));
            document.setRootElement(childElem);
        }

        return document;
    }

    /**
     * Returns null when no local config was parsed. Otherwise the root from fscconfig gets a
     * DocType naming fscconfig and its DTD.
     */
    public Document generateDocumentForLocalFSCConfig() {
        Document document = null;
        if (this.fscconfig != null) {
            document = new Document();
            Element childElem = this.fscconfig.generateElement(document);
            document.setDocType(new DocType("fscconfig", "fscconfig.dtd"));
            document.setRootElement(childElem);
        }

        return document;
    }

    /**
     * A null or empty fccIP gives null rather than an error. A name that cannot be resolved, or a
     * lookup refused by a SecurityException, becomes a ConfigurationException with code -4019 and
     * the CLIENT_FCC_IP_RESOLUTION_FAILED_1 message key.
     */
    private InetAddress getFCCAddress(String fccIP) throws ConfigurationException {
        InetAddress fccAddress = null;
        if (fccIP != null && fccIP.length() != 0) {
            try {
                fccAddress = InetAddress.getByName(fccIP);
                return fccAddress;
            } catch (UnknownHostException e) {
                String errorMsg = "Unable to resolve FCC client IP " + fccIP + " to determine assigned FSC.";
                throw new ConfigurationException(LocalizableMessage.placeMsgParams("CLIENT_FCC_IP_RESOLUTION_FAILED_1", fccIP), errorMsg, -4019);
            } catch (SecurityException e) {
                String errorMsg = "Unable to resolve FCC client IP " + fccIP + " to determine assigned FSC.";
                throw new ConfigurationException(LocalizableMessage.placeMsgParams("CLIENT_FCC_IP_RESOLUTION_FAILED_1", fccIP), errorMsg, -4019);
            }
        } else {
            return null;
        }
    }

    /**
     * Builds the configuration document sent to one FCC. The client map table picks the assigned
     * FSC, whose FCC defaults are adapted to the client version. Each member of its group adds
     * direct routes for its resources over the first connection matching the assigned one. Clients
     * without load balancing get renumbered route priorities, site-aware ones get site lists, and
     * all get the available FSC list. Only a null or empty fccIP returns null.
     */
    protected Document generateDocumentForChildFCCConfig(String fccIP, FCCConfigVersionManagementTool version) throws ConfigurationException {
        HashMap<String, DirectFSCRoute> directFSCRoutes = new HashMap();
        FCCDefaults newdefaults = null;
        boolean balanced = version.supportsLoadBalancing();
        List<RemoteSite> remotesites = null;
        List<LocalSite> localsites = null;
        InetAddress fccAddress = this.getFCCAddress(fccIP);
        if (fccAddress == null) {
            return null;
        } else {
            // With no assigned FSC, the routes stay empty and the defaults and site lists stay
            // null, but a document is still produced.
            AssignedFSC assignedFSC = this.clientMapTable.getAssignedFSC(fccAddress);
            if (assignedFSC != null) {
                newdefaults = this.getFCCDefaults(assignedFSC.getFscId());
                if (newdefaults != null) {
                    newdefaults = newdefaults.applyMultiSite(version);
                }

                FSC fsc = this.getFSC(assignedFSC.getFscId());
                String assignedConnId = assignedFSC.getConnectionId();
                // The assigned connection is looked up by id on the assigned FSC. Its matches test
                // then selects the equivalent connection on each group member.
                Connection assignedConn = fsc.connections.get(assignedConnId);
                FSCGroup fscGroup = this.getFSCGroupForFSC(fsc.id);
                if (fscGroup != null) {
                    // Member ids come back in sorted order, so routes are collected member by
                    // member in id order.
                    ArrayList<String> fscsInGroup = this.getAllFSCIDsForGroup(fscGroup.getId());
                    if (fscsInGroup != null && fscsInGroup.size() > 0) {
                        for(int k = 0; k < fscsInGroup.size(); ++k) {
                            String fscID = fscsInGroup.get(k);
                            FSC groupFsc = this.getFSC(fscID);
                            String groupLBID = groupFsc.getLoadBalancerID();
                            Map<String, InterfaceFileStoreInfo> groupLBResources = null;
                            // Load-balancer resources are read only for the local FSC. So only the
                            // local FSC's resources that its load balancer serves are left out of
                            // the direct routes; other members contribute all their resources.
                            if (fscID.equals(this.myFSCId)) {
                                LoadBalancer groupLB = fscGroup.loadbalancers.get(groupLBID);
                                if (groupLB != null) {
                                    groupLBResources = groupLB.resources;
                                }
                            }

                            Iterator<Map.Entry<String, Connection>> connIt = groupFsc.connections.entrySet().iterator();

                            while(connIt.hasNext()) {
                                Connection conn = connIt.next().getValue();
                                if (assignedConn.matches(conn)) {
                                    ArrayList<String> resourceIDs = groupFsc.getResourceIDs();

                                    for(int l = 0; l < resourceIDs.size(); ++l) {
                                        String resourceID = resourceIDs.get(l);
                                        InterfaceFileStoreInfo thisVol = groupFsc.resources.get(resourceID);
                                        if (groupLBResources == null || !groupLBResources.containsKey(resourceID)) {
                                            // thisVol is null when a listed resource id has no
                                            // entry in the resources map, and
                                            // throwUnknownElementException is called to report
                                            // that element.
                                            if (thisVol == null) {
                                                FMSConfigParser.throwUnknownElementException("resource " + resourceID, "FSC " + fscID);
                                            }

                                            String priority = String.valueOf(thisVol.getPriority());

                                            try {
                                                String uri = conn.getAddress();
                                                DirectFSCRoute route = new DirectFSCRoute(thisVol.getEnterpriseId(), thisVol.getId(), uri, priority);
                                                // Routes are keyed by volume id, enterprise id and
                                                // URI. The same volume reached through the same
                                                // address from two members is stored once, and the
                                                // later member's route wins.
                                                directFSCRoutes.put(DirectFSCRoute.getDupCheckKey(thisVol.getId(), thisVol.getEnterpriseId(), uri), route);
                                            } catch (ConfigurationAttributeValueException e) {
                                                // routes with invalid attributes are skipped
                                            }
                                        }
                                    }
                                    // Only the first matching connection of each member is used.
                                    break;
                                }
                            }
                        }

                        if (!balanced) {
                            // without load balancing support the routes get consecutive priorities
                            PriorityList<DirectFSCRoute> tempList = new PriorityList();
                            int prio = 0;

                            Iterator<DirectFSCRoute> directIter = directFSCRoutes.values().iterator();
                            while(directIter.hasNext()) {
                                DirectFSCRoute route = directIter.next();
                                tempList.add(route.priority, route);
                            }

                            // tempList holds the same route objects as directFSCRoutes, so
                            // renumbering here changes the routes in the map. For example, three
                            // routes yielded in the order A, B, C get priorities 0, 1 and 2
                            // whatever their configured values.
                            directIter = tempList.reorderedIterator();
                            while(directIter.hasNext()) {
                                DirectFSCRoute route = directIter.next();
                                route.priority = String.valueOf(prio++);
                            }
                        }

                        // Site lists are built only when the assigned FSC has a group with
                        // members. remotesites lists the imported site ids, and localsites lists
                        // every enterprise id known to fmsenterprise.
                        if (version.supportsSiteId() && this.fmsenterprise != null) {
                            remotesites = new LinkedList();
                            localsites = new LinkedList();

                            for (MultiSiteImport msi : this.getMultisiteImports().values()) {
                                remotesites.add(new RemoteSite(msi.getSiteId()));
                            }

                            for (FMSEnterprise fme : this.fmsenterprise.getAllEnterprises().values()) {
                                localsites.add(new LocalSite(fme.getId()));
                            }
                        }
                    }
                }
            }

            // Computed even without an assigned FSC, from the client map alone.
            PriorityList<AvailableFSC> availableFSCs = this.generateAvailableFSCs(fccAddress, balanced);
            FCCConfiguration config = new FCCConfiguration(newdefaults, directFSCRoutes, availableFSCs, remotesites, localsites);
            return config.generateDocumentForFSCFCCConfig();
        }
    }

    /**
     * Builds a document that holds only the available FSC list. It returns null when fccIP is null
     * or empty.
     */
    protected Document generateDocumentForAvailableFSCsConfig(String fccIP, boolean balanced) throws ConfigurationException {
        FCCConfiguration config = null;
        Document document = null;
        PriorityList<AvailableFSC> availableFSCs = null;
        InetAddress fccAddress = this.getFCCAddress(fccIP);
        if (fccAddress == null) {
            return null;
        } else {
            availableFSCs = this.generateAvailableFSCs(fccAddress, balanced);
            config = new FCCConfiguration(availableFSCs);
            document = config.generateDocumentForFSCFCCConfig();
            return document;
        }
    }

    /**
     * Turns the FCC's client map into AvailableFSC entries carrying the connection address,
     * transport and compression. Balancing clients keep the configured priorities in original
     * order. Other clients get priorities equal to their position in reorderedIterator order; for
     * example, FSCs yielded as B then A get 0 and 1. With no client map the result is an empty
     * list, not null.
     */
    protected PriorityList<AvailableFSC> generateAvailableFSCs(InetAddress fccAddress, boolean balanced) throws ConfigurationException {
        if (fccAddress == null) {
            return null;
        } else {
            PriorityList<AvailableFSC> availableFSCs = new PriorityList();
            ClientMap map = this.clientMapTable.getClientMap(fccAddress);
            if (map != null) {
                Iterator<AssignedFSC> assignIter;
                if (balanced) {
                    assignIter = map.getAssignedFscs().originalIterator();
                } else {
                    assignIter = map.getAssignedFscs().reorderedIterator();
                }

                while(assignIter.hasNext()) {
                    AssignedFSC assignedFSC = assignIter.next();
                    FSC fsc = this.getFSC(assignedFSC.getFscId());
                    int clientPriority;
                    if (balanced) {
                        clientPriority = assignedFSC.getPriority();
                    } else {
                        clientPriority = availableFSCs.size();
                    }

                    // The assigned FSC id and connection id must exist in the master model, since
                    // both are dereferenced directly.
                    Connection conn = fsc.connections.get(assignedFSC.getConnectionId());
                    AvailableFSC availableFSC = new AvailableFSC(conn.getAddress(), assignedFSC.getTransport(), Integer.toString(clientPriority), assignedFSC.compression);
                    availableFSCs.add(clientPriority, availableFSC);
                }
            }

            return availableFSCs;
        }
    }

    /**
     * Serializes the child FCC document. It returns null, after a console message, when no
     * document is produced or the text comes out empty.
     */
    public String generateStringForChildFCCConfig(String fccIP, FCCConfigVersionManagementTool version) throws ConfigurationException {
        String defaults = null;
        Document document = this.generateDocumentForChildFCCConfig(fccIP, version);
        if (document == null) {
            System.out.println("Could not generate document object for configuration.");
            return null;
        } else {
            defaults = FMSConfigParser.dumpToString(document);
            if (defaults != null && defaults.length() != 0) {
                return defaults;
            } else {
                System.out.println("Could not generate a String version of the FCC Defaults.");
                return null;
            }
        }
    }

    /**
     * Same null-and-message handling as generateStringForChildFCCConfig, for the document that
     * holds only the available FSCs.
     */
    public String generateStringForAvailableFSCsConfig(String fccIP, boolean balanced) throws ConfigurationException {
        String defaults = null;
        Document document = this.generateDocumentForAvailableFSCsConfig(fccIP, balanced);
        if (document == null) {
            System.out.println("Could not generate document object for configuration.");
            return null;
        } else {
            defaults = FMSConfigParser.dumpToString(document);
            if (defaults != null && defaults.length() != 0) {
                return defaults;
            } else {
                System.out.println("Could not generate a String version of the available FSCs configuration.");
                return null;
            }
        }
    }

    /**
     * Returns null when fmsworld is null or serialization yields nothing. The update methods call
     * getBytes on this result, so they need a loaded master.
     */
    public String generateStringForFMSMaster() {
        String config = null;
        if (this.fmsworld != null) {
            Document document = this.generateDocumentForMasterConfig();
            if (document == null) {
                System.out.println("Could not generate document object for FMS Master configuration.");
                return null;
            }

            config = FMSConfigParser.dumpToString(document);
            if (config == null || config.length() == 0) {
                System.out.println("Could not generate a String version of the FMS Master configuration.");
                return null;
            }
        } else {
            System.out.println("No fmsworld?!");
        }

        return config;
    }

    /**
     * Hashes the regenerated master XML text rather than the file bytes, so the result need not
     * equal configMD5.
     */
    protected String getHashForMasterConfig() {
        if (this.fmsworld == null) {
            return null;
        } else {
            String md5String = null;
            md5String = SunMD5.genMD5(FMSConfigParser.dumpToString(this.generateDocumentForMasterConfig()));
            return md5String;
        }
    }

    /**
     * Same digest for the local config document. It relies on fscconfig being set.
     */
    protected String getHashForLocalFSCConfig() {
        String md5String = null;
        md5String = SunMD5.genMD5(FMSConfigParser.dumpToString(this.generateDocumentForLocalFSCConfig()));
        return md5String;
    }

    /**
     * On a miss, searches all groups in order and returns the first one that lists the id. Hits
     * are cached but misses are not, so an unknown id rescans every group on each call.
     */
    public FSCGroup getFSCGroupForFSC(String fscId) {
        if (this.fmsworld == null) {
            return null;
        } else {
            FSCGroup cachedGroup = this.fscGroupForFSC.get(fscId);
            if (cachedGroup != null) {
                return cachedGroup;
            } else {
                Iterator<Map.Entry<String, FSCGroup>> entries = this.getAllFSCGroups().entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry<String, FSCGroup> entry = entries.next();
                    FSCGroup group = entry.getValue();
                    if (group.getFscs().containsKey(fscId)) {
                        this.fscGroupForFSC.put(fscId, group);
                        return group;
                    }
                }

                return null;
            }
        }
    }

    /**
     * Collects every FSC that hosts the id as a volume, cloud volume or log volume, each at its
     * own configured priority. An FSC holding the id in more than one of those maps is added once
     * per map. The PriorityList is cached under the id even when empty, and getReorderedList is
     * taken from it on every call.
     */
    public ArrayList<String> getFSCsForVolumeAndLogVolume(String volumeId) {
        if (this.fmsworld == null) {
            return null;
        } else {
            PriorityList<String> cached = this.fscsForVolumeAndLogVolumes.get(volumeId);
            if (cached != null) {
                return cached.getReorderedList();
            } else {
                cached = new PriorityList();
                Iterator<Map.Entry<String, FSC>> fscIter = this.getAllFSCs().entrySet().iterator();

                while(fscIter.hasNext()) {
                    FSC thisFSC = fscIter.next().getValue();
                    Volume volume = thisFSC.volumes.get(volumeId);
                    if (volume != null) {
                        cached.add(volume.getPriority(), thisFSC.id);
                    }

                    CloudVolume cloudVolume = thisFSC.cloudvolumes.get(volumeId);
                    if (cloudVolume != null) {
                        cached.add(cloudVolume.getPriority(), thisFSC.id);
                    }

                    LogVolume logvolume = thisFSC.logvolumes.get(volumeId);
                    if (logvolume != null) {
                        cached.add(logvolume.getPriority(), thisFSC.id);
                    }
                }

                this.fscsForVolumeAndLogVolumes.put(volumeId, cached);
                return cached.getReorderedList();
            }
        }
    }

    /**
     * Same caching pattern as the volume lookup, matching transient volumes only.
     */
    public ArrayList<String> getFSCsForTransientVolume(String transientVolumeId) {
        if (this.fmsworld == null) {
            return null;
        } else {
            PriorityList<String> cached = this.fscsForTransientVolume.get(transientVolumeId);
            if (cached != null) {
                return cached.getReorderedList();
            } else {
                cached = new PriorityList();
                Iterator<Map.Entry<String, FSC>> fscIter = this.getAllFSCs().entrySet().iterator();

                while(fscIter.hasNext()) {
                    FSC thisFSC = fscIter.next().getValue();
                    TransientVolume transientVolume = thisFSC.transientvolumes.get(transientVolumeId);
                    if (transientVolume != null) {
                        cached.add(transientVolume.getPriority(), thisFSC.id);
                    }
                }

                this.fscsForTransientVolume.put(transientVolumeId, cached);
                return cached.getReorderedList();
            }
        }
    }

    /**
     * getFSCPriorityListForAccessOn already stores the list in the same cache, so the put here
     * writes the same entry again.
     */
    public ArrayList<String> getFSCsForAccessOn(String accessonId) {
        if (this.fmsworld == null) {
            return null;
        } else {
            PriorityList<String> cached = this.fscsForAccessOn.get(accessonId);
            if (cached != null) {
                return cached.getReorderedList();
            } else {
                cached = this.getFSCPriorityListForAccessOn(accessonId);
                this.fscsForAccessOn.put(accessonId, cached);
                return cached.getReorderedList();
            }
        }
    }

    /**
     * Returns the cached PriorityList itself, so getFSCsForAccessOnList and any other caller share
     * that instance.
     */
    public PriorityList<String> getFSCPriorityListForAccessOn(String accessonId) {
        if (this.fmsworld == null) {
            return null;
        } else {
            PriorityList<String> cached = this.fscsForAccessOn.get(accessonId);
            if (cached != null) {
                return cached;
            } else {
                cached = new PriorityList();
                Iterator<Map.Entry<String, FSC>> fscIter = this.getAllFSCs().entrySet().iterator();

                while(fscIter.hasNext()) {
                    FSC thisFSC = fscIter.next().getValue();
                    AccessOn accessOn = thisFSC.accessons.get(accessonId);
                    if (accessOn != null) {
                        cached.add(accessOn.getPriority(), thisFSC.id);
                    }
                }

                this.fscsForAccessOn.put(accessonId, cached);
                return cached;
            }
        }
    }

    /**
     * Merges the FSC lists of several access ons, keeping each FSC once; a negative getPriority
     * result counts as not yet present. Example: access on a gives f1 at 3 and b gives f1 at 1, so
     * f1 ends up at 1. Returns null when there is no fmsworld, the array is empty, or no access on
     * matches any FSC.
     */
    public ArrayList<String> getFSCsForAccessOnList(String[] accessOns) {
        if (this.fmsworld != null && accessOns.length != 0) {
            PriorityList<String> priorityList = new PriorityList();

            for(int i = 0; i < accessOns.length; ++i) {
                PriorityList<String> fscs = this.getFSCPriorityListForAccessOn(accessOns[i]);
                if (fscs != null) {
                    Iterator<PriorityList<String>.PriorityPair> fscIterator = fscs.prioritizedIterator();

                    while(fscIterator.hasNext()) {
                        PriorityList<String>.PriorityPair fscEntry = fscIterator.next();
                        String fscId = fscEntry.getEntry();
                        int prio = priorityList.getPriority(fscId);
                        if (prio >= 0) {
                            // keep the best (lowest) priority seen for an FSC
                            if (prio > fscEntry.getPriority()) {
                                priorityList.remove(fscId);
                                priorityList.add(fscEntry.getPriority(), fscId);
                            }
                        } else {
                            priorityList.add(fscEntry.getPriority(), fscId);
                        }
                    }
                }
            }

            if (priorityList.size() > 0) {
                return priorityList.getReorderedList();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public Map<String, FSC> getAllFSCs() {
        return this.fmsworld == null ? null : this.fmsworld.getAllFSCs();
    }

    /**
     * The cache is reused only while it is non-empty, so a master with no filestore groups rescans
     * all FSC groups on every call. putAll lets a later group replace an earlier entry with the
     * same filestore group id.
     */
    public Map<String, FileStoreGroup> getAllFileStoreGroups() {
        if (this.fmsworld == null) {
            return null;
        } else if (this.getAllFileStoreGroups.size() > 0) {
            return this.getAllFileStoreGroups;
        } else {
            Iterator<Map.Entry<String, FSCGroup>> entries = this.getAllFSCGroups().entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry<String, FSCGroup> entry = entries.next();
                FSCGroup grp = entry.getValue();
                this.getAllFileStoreGroups.putAll(grp.getAllFileStoreGroups());
            }

            return this.getAllFileStoreGroups;
        }
    }

    /**
     * Checks fmsworld but reads fmsenterprise, which the constructor assigns together with
     * fmsworld.
     */
    public HashMap<String, FSCGroup> getAllFSCGroups() {
        return this.fmsworld == null ? null : this.fmsenterprise.getFscGroups();
    }

    /**
     * getFSC, getFileStoreGroup and getFSCGroup index the maps directly, so they require a loaded
     * master.
     */
    public FSC getFSC(String fscId) {
        return this.getAllFSCs().get(fscId);
    }

    public FileStoreGroup getFileStoreGroup(String filestoregroupId) {
        return this.getAllFileStoreGroups().get(filestoregroupId);
    }

    public FSCGroup getFSCGroup(String fscGroupId) {
        return this.getAllFSCGroups().get(fscGroupId);
    }

    /**
     * Example: enterprise E1 and FSC f2 give the key E1_f2.
     */
    private static String fscAddressCacheKey(String enterprise, String fscid) {
        return enterprise + "_" + fscid;
    }

    /**
     * Builds one address for each pair of local enterprise id and FSC id, then one for each pair
     * of imported site and FSC. Members of the local group use their first http connection or
     * their default. Members of other groups use the connection their group's entry list names for
     * them, or their default. Imported sites add FSC imports, default FSCs and group-import FSCs
     * in that order, later puts replacing earlier ones.
     */
    private Map<String, String> buildFSCAddressMap() {
        Map<String, String> fscAddressCache = new HashMap();
        Map<String, FSC> fscMap = this.getAllFSCs();
        if (fscMap != null) {
            for (String entid : this.fmsenterprise.getAllEnterprises().keySet()) {
                // myGroup is looked up again for each enterprise but comes from the fscGroupForFSC
                // cache after the first time. The group comparison below requires every FSC, local
                // or not, to belong to a group.
                FSCGroup myGroup = this.getFSCGroupForFSC(this.myFSCId);
                Iterator<Map.Entry<String, FSC>> fscIt = fscMap.entrySet().iterator();

                while(fscIt.hasNext()) {
                    Map.Entry<String, FSC> fscEntry = fscIt.next();
                    String currentFscId = fscEntry.getKey();
                    FSC currentFsc = fscEntry.getValue();
                    String cacheKey = fscAddressCacheKey(entid, currentFscId);
                    FSCGroup currentGroup = this.getFSCGroupForFSC(currentFscId);
                    Connection foundConn = null;
                    // The chosen address depends only on groups and connections, so every
                    // enterprise id maps a given FSC to the same address.
                    if (myGroup.getId().equals(currentGroup.getId())) {
                        // within the local group prefer a plain http connection
                        Iterator<Map.Entry<String, Connection>> connIt = currentFsc.connections.entrySet().iterator();

                        while(connIt.hasNext()) {
                            Map.Entry<String, Connection> connEntry = connIt.next();
                            Connection conn = connEntry.getValue();
                            if ("http".equals(conn.getProtocol())) {
                                foundConn = conn;
                                break;
                            }
                        }

                        if (foundConn == null) {
                            foundConn = currentFsc.getDefaultConnection();
                        }

                        fscAddressCache.put(cacheKey, foundConn.getAddress());
                        continue;
                    }

                    // other groups are reached through their entry FSC connection
                    Iterator<EntryFSC> enterIter = currentGroup.getEntryFscs().originalIterator();

                    while(enterIter.hasNext()) {
                        EntryFSC currentEntryFsc = enterIter.next();
                        // Only an entry whose fscid is this FSC counts, and the first such entry
                        // decides the connection.
                        if (currentFscId.equals(currentEntryFsc.fscid)) {
                            foundConn = currentFsc.connections.get(currentEntryFsc.connectionid);
                            break;
                        }
                    }

                    if (foundConn == null) {
                        foundConn = currentFsc.getDefaultConnection();
                    }

                    fscAddressCache.put(cacheKey, foundConn.getAddress());
                }
            }
        }

        if (this.multisiteimports != null) {
            Iterator<Map.Entry<String, MultiSiteImport>> msIt = this.multisiteimports.entrySet().iterator();

            while(msIt.hasNext()) {
                Map.Entry<String, MultiSiteImport> msEntry = msIt.next();
                String currentSite = msEntry.getKey();
                MultiSiteImport msImport = msEntry.getValue();
                Iterator<Map.Entry<String, FSCImport>> fscIt = msImport.getFSCs().entrySet().iterator();

                while(fscIt.hasNext()) {
                    Map.Entry<String, FSCImport> fscEntry = fscIt.next();
                    FSCImport fscImport = fscEntry.getValue();
                    // Imported FSCs use their single configured connection, stored under the
                    // imported site id.
                    fscAddressCache.put(fscAddressCacheKey(currentSite, fscImport.getFSCID()), fscImport.getConnection().getAddress());
                }

                Iterator<DefaultFSC> defaultFscImportIter = msImport.getDefaultFSCs().originalIterator();

                while(defaultFscImportIter.hasNext()) {
                    DefaultFSC defaultImport = defaultFscImportIter.next();
                    fscAddressCache.put(fscAddressCacheKey(currentSite, defaultImport.getId()), defaultImport.getConnection().getAddress());
                }

                Iterator<Map.Entry<String, FSCGroupImport>> defaultFscIter = msImport.getFSCGroupImports().entrySet().iterator();

                while(defaultFscIter.hasNext()) {
                    Map.Entry<String, FSCGroupImport> fscEntry = defaultFscIter.next();
                    FSCGroupImport fscGroupImport = fscEntry.getValue();
                    Iterator<DefaultFSC> dfscsIter = fscGroupImport.getPrioritizedFSCs().iterator();

                    while(dfscsIter.hasNext()) {
                        DefaultFSC defaultFsc = dfscsIter.next();
                        // Group-import FSCs take DefaultFSC.getAddress, while the site defaults
                        // above take the address of getConnection.
                        fscAddressCache.put(fscAddressCacheKey(currentSite, defaultFsc.getId()), defaultFsc.getAddress());
                    }
                }
            }
        }

        return fscAddressCache;
    }

    /**
     * Returns null when either id is null, and for every pair outside the COMPLETE state, where
     * the map does not exist.
     */
    public String getFSCAddress(String siteId, String fscId) {
        return siteId != null && fscId != null && this.fscAddressMap != null ? this.fscAddressMap.get(fscAddressCacheKey(siteId, fscId)) : null;
    }

    public String getLocalFSCID() {
        return this.myFSCId;
    }

    /**
     * Resolved once and kept afterwards. The local FSC must belong to a group.
     */
    public String getLocalFSCGroupId() {
        if (this.myFSCGroupId == null && this.myFSCId != null) {
            this.myFSCGroupId = this.getFSCGroupForFSC(this.myFSCId).getId();
        }

        return this.myFSCGroupId;
    }

    /**
     * getRawDefaultsValue returns the merged value as stored. getDefaultsValue first passes it
     * through ConfigValueParser.parsePlatformString. Both return null when fscdefaults is null.
     */
    public String getRawDefaultsValue(String propertyName) {
        return this.fscdefaults != null ? this.fscdefaults.getDefaultsValue(propertyName) : null;
    }

    public String getDefaultsValue(String propertyName) {
        return this.fscdefaults != null ? ConfigValueParser.parsePlatformString(this.fscdefaults.getDefaultsValue(propertyName)) : null;
    }

    /**
     * Builds <FSC_LocalTempLocation>/<local FSC id>/<subdir> with forward slashes, which
     * java.io.File accepts on every platform. For example, /tmp/fsc, FSC1 and up give
     * /tmp/fsc/FSC1/up. A null or empty subdir drops the last part.
     */
    public String getLocalTempDirName(String subdir) {
        String tempdirname;
        if (subdir != null && subdir.length() != 0) {
            tempdirname = this.getDefaultsValue("FSC_LocalTempLocation") + "/" + this.getLocalFSCID() + "/" + subdir;
        } else {
            tempdirname = this.getDefaultsValue("FSC_LocalTempLocation") + "/" + this.getLocalFSCID();
        }

        return tempdirname;
    }

    /**
     * Creates the directory if needed, asks FmsFilePermission to restrict it to the owner, then
     * checks that it is writable by creating a probe file there. Returns null when creation fails
     * or the probe is missing or throws. A permission failure only logs a warning, and the finally
     * block deletes the probe on every path.
     */
    public File getLocalTempDir(String subdir, FMSLogger logger) {
        String tempdirname = this.getLocalTempDirName(subdir);
        File tempdir = new File(tempdirname);
        if (!tempdir.exists() && !tempdir.mkdirs()) {
            if (logger.isError()) {
                logger.error("FSC_LocalTempLocation location can not be created: " + tempdir.getAbsolutePath());
            }

            return null;
        } else {
            if (!FmsFilePermission.setDirUserOnly(tempdirname) && logger.isWarn()) {
                logger.warn("Unable to set user only permissions on directory: " + tempdirname);
            }

            // verify the directory is writable by creating and removing a probe file
            File writeTestFile = null;

            File result;
            try {
                writeTestFile = File.createTempFile("writetest", "tmp", tempdir);
                if (!writeTestFile.exists()) {
                    if (logger.isError()) {
                        logger.error("Unable to write to + FSC_LocalTempLocation: " + tempdir.getAbsolutePath());
                    }

                    result = null;
                    return result;
                }
            } catch (IOException e) {
                // An IOException from the probe returns null without logging anything.
                result = null;
                return result;
            } finally {
                if (writeTestFile != null && !writeTestFile.delete() && logger.isWarn()) {
                    logger.warn("Unable to delete + " + writeTestFile.getPath());
                }

            }

            return tempdir;
        }
    }

    /**
     * Same layout as getLocalTempDirName, rooted at FSC_ReadCacheLocation instead.
     */
    public String getLocalMetaDirName(String subdir) {
        String tempdirname;
        if (subdir != null && subdir.length() != 0) {
            tempdirname = this.getDefaultsValue("FSC_ReadCacheLocation") + "/" + this.getLocalFSCID() + "/" + subdir;
        } else {
            tempdirname = this.getDefaultsValue("FSC_ReadCacheLocation") + "/" + this.getLocalFSCID();
        }

        return tempdirname;
    }

    /**
     * Same creation, permission and write-probe steps as getLocalTempDir, applied to the read
     * cache directory.
     */
    public File getLocalMetaDir(String subdir, FMSLogger logger) {
        String tempdirname = this.getLocalMetaDirName(subdir);
        File tempdir = new File(tempdirname);
        if (!tempdir.exists() && !tempdir.mkdirs()) {
            if (logger.isError()) {
                logger.error("FSC_ReadCacheLocation location can not be created: " + tempdir.getAbsolutePath());
            }

            return null;
        } else {
            if (!FmsFilePermission.setDirUserOnly(tempdirname) && logger.isWarn()) {
                logger.warn("Unable to set user only permissions on directory: " + tempdirname);
            }

            // verify the directory is writable by creating and removing a probe file
            File writeTestFile = null;

            File result;
            try {
                writeTestFile = File.createTempFile("writetest", "tmp", tempdir);
                if (!writeTestFile.exists()) {
                    if (logger.isError()) {
                        logger.error("Unable to write to + FSC_ReadCacheLocation: " + tempdir.getAbsolutePath());
                    }

                    result = null;
                    return result;
                }
            } catch (IOException e) {
                result = null;
                return result;
            } finally {
                if (writeTestFile != null && !writeTestFile.delete() && logger.isWarn()) {
                    logger.warn("Unable to delete + " + writeTestFile.getPath());
                }

            }

            return tempdir;
        }
    }

    /**
     * Ranks imported FSCs of a remote site for a volume or log volume. If the site has an FSC
     * group import for the local group, its prioritized FSCs are used whatever the volume.
     * Otherwise hosting FSCs come first at priority 0, and site defaults follow at their priority
     * plus one; a default at 0 moves to 1. Results are cached per siteId_volumeId, and an unknown
     * site caches an empty list.
     */
    public ArrayList<String> getMultiSiteFSCImportsForVolumeAndLogVolume(String siteId, String volumeId) {
        if (this.fmsworld != null && siteId != null && volumeId != null) {
            if (this.multisiteimports != null && this.multisiteimports.size() >= 1) {
                String cacheKey = siteId + "_" + volumeId;
                PriorityList<String> cachedFscs = this.multiSiteFSCImportsForVolumeAndLogVolumes.get(cacheKey);
                if (cachedFscs != null) {
                    return cachedFscs.getReorderedList();
                } else {
                    PriorityList<String> fscs = new PriorityList();
                    MultiSiteImport msImport = this.multisiteimports.get(siteId);
                    if (msImport != null) {
                        FSCGroupImport fgi = msImport.getFSCGroupImportForGroupId(this.getLocalFSCGroupId());
                        if (fgi != null) {
                            ArrayList<DefaultFSC> fgiFscs = fgi.getPrioritizedFSCs();
                            Iterator<DefaultFSC> fgiIter = fgiFscs.iterator();

                            while(fgiIter.hasNext()) {
                                DefaultFSC df = fgiIter.next();
                                fscs.add(df.getPriority(), df.getId());
                            }
                        } else {
                            Iterator<FSCImport> valuesIterator = msImport.getFSCs().values().iterator();

                            while(valuesIterator.hasNext()) {
                                FSCImport fscImport = valuesIterator.next();
                                if (fscImport.getVolumes().containsKey(volumeId)) {
                                    fscs.add(0, fscImport.getFSCID());
                                } else if (fscImport.getLogVolumes().containsKey(volumeId)) {
                                    fscs.add(0, fscImport.getFSCID());
                                }
                            }

                            // default FSCs rank behind the FSCs that host the volume
                            Iterator<DefaultFSC> defaultfscIter = msImport.getDefaultFSCs().originalIterator();

                            while(defaultfscIter.hasNext()) {
                                DefaultFSC defaultFSC = defaultfscIter.next();
                                fscs.add(defaultFSC.getPriority() + 1, defaultFSC.getId());
                            }
                        }
                    }

                    this.multiSiteFSCImportsForVolumeAndLogVolumes.put(cacheKey, fscs);
                    return fscs.getReorderedList();
                }
            } else {
                // Returned uncached when no site is imported. Callers with no result all receive
                // the one shared EMPTY_ARRAYLIST.
                return EMPTY_ARRAYLIST;
            }
        } else {
            return EMPTY_ARRAYLIST;
        }
    }

    /**
     * Same rules and caching as the volume variant, matching transient volumes only and using its
     * own cache.
     */
    public ArrayList<String> getMultiSiteFSCImportsForTransientVolume(String siteId, String volumeId) {
        if (this.fmsworld != null && siteId != null && volumeId != null) {
            if (this.multisiteimports != null && this.multisiteimports.size() >= 1) {
                String cacheKey = siteId + "_" + volumeId;
                PriorityList<String> cachedFscs = this.multiSiteFSCImportsForTransientVolume.get(cacheKey);
                if (cachedFscs != null) {
                    return cachedFscs.getReorderedList();
                } else {
                    PriorityList<String> fscs = new PriorityList();
                    MultiSiteImport msImport = this.multisiteimports.get(siteId);
                    if (msImport != null) {
                        FSCGroupImport fgi = msImport.getFSCGroupImportForGroupId(this.getLocalFSCGroupId());
                        if (fgi != null) {
                            ArrayList<DefaultFSC> fgiFscs = fgi.getPrioritizedFSCs();
                            Iterator<DefaultFSC> fgiIter = fgiFscs.iterator();

                            while(fgiIter.hasNext()) {
                                DefaultFSC df = fgiIter.next();
                                fscs.add(df.getPriority(), df.getId());
                            }
                        } else {
                            Iterator<FSCImport> valueIterator = msImport.getFSCs().values().iterator();

                            while(valueIterator.hasNext()) {
                                FSCImport fscImport = valueIterator.next();
                                if (fscImport.getTransientVolumes().containsKey(volumeId)) {
                                    fscs.add(0, fscImport.getFSCID());
                                }
                            }

                            Iterator<DefaultFSC> defaultfscIter = msImport.getDefaultFSCs().originalIterator();

                            while(defaultfscIter.hasNext()) {
                                DefaultFSC defaultFSC = defaultfscIter.next();
                                fscs.add(defaultFSC.getPriority() + 1, defaultFSC.getId());
                            }
                        }
                    }

                    this.multiSiteFSCImportsForTransientVolume.put(cacheKey, fscs);
                    return fscs.getReorderedList();
                }
            } else {
                return EMPTY_ARRAYLIST;
            }
        } else {
            return EMPTY_ARRAYLIST;
        }
    }

    /**
     * Ranks imported FSCs for a list of access ons. A group import for the local group wins
     * outright and is returned without caching or looking at the ids. Otherwise each id's hosting
     * FSCs, at priority 0 and cached per siteId_accessonId, are appended in id order, followed by
     * the site's default FSCs cached per site id. noDupes keeps each FSC at its first position,
     * and an unknown site yields an empty list.
     */
    public ArrayList<String> getMultiSiteFSCImportsForAccessOnList(String siteId, String[] accessonIds) {
        if (this.fmsworld != null && siteId != null && accessonIds != null && accessonIds.length != 0) {
            if (this.multisiteimports != null && this.multisiteimports.size() >= 1) {
                MultiSiteImport msImport = this.multisiteimports.get(siteId);
                ArrayList<String> result = new ArrayList();
                if (msImport != null) {
                    FSCGroupImport fgi = msImport.getFSCGroupImportForGroupId(this.getLocalFSCGroupId());
                    if (fgi != null) {
                        ArrayList<DefaultFSC> fgiFscs = fgi.getPrioritizedFSCs();
                        PriorityList<String> fscs = new PriorityList();
                        Iterator<DefaultFSC> fgiIter = fgiFscs.iterator();

                        while(fgiIter.hasNext()) {
                            DefaultFSC df = fgiIter.next();
                            fscs.add(df.getPriority(), df.getId());
                        }

                        return fscs.getReorderedList();
                    }

                    Set<String> noDupes = new LinkedHashSet();

                    for(int i = 0; i < accessonIds.length; ++i) {
                        String cacheKey = siteId + "_" + accessonIds[i];
                        PriorityList<String> fscs = this.multiSiteFSCImportsForAccessOn.get(cacheKey);
                        if (fscs == null) {
                            fscs = new PriorityList();
                            Iterator<Map.Entry<String, FSCImport>> entryIterator = msImport.getFSCs().entrySet().iterator();

                            while(entryIterator.hasNext()) {
                                Map.Entry<String, FSCImport> entry = entryIterator.next();
                                FSCImport fscImport = entry.getValue();
                                if (fscImport.getAccessons().containsKey(accessonIds[i])) {
                                    // Removing before adding keeps only one entry per FSC id in
                                    // the list.
                                    fscs.remove(fscImport.getFSCID());
                                    fscs.add(0, fscImport.getFSCID());
                                }
                            }

                            this.multiSiteFSCImportsForAccessOn.put(cacheKey, fscs);
                        }

                        this.addNoDupes(noDupes, result, fscs.getReorderedList());
                    }

                    // Default FSCs keep their configured priorities, and this cache is shared by
                    // every access on asked about for the site.
                    PriorityList<String> defaultfscs = this.multiSiteDefaultFSCImportsForAccessOn.get(siteId);
                    if (defaultfscs == null && msImport != null) {
                        defaultfscs = new PriorityList();
                        Iterator<PriorityList<DefaultFSC>.PriorityPair> fscIter = msImport.getDefaultFSCs().prioritizedIterator();

                        while(fscIter.hasNext()) {
                            PriorityList<DefaultFSC>.PriorityPair pair = fscIter.next();
                            int prio = pair.getPriority();
                            DefaultFSC defaultFsc = pair.getEntry();
                            defaultfscs.add(prio, defaultFsc.getId());
                        }

                        this.multiSiteDefaultFSCImportsForAccessOn.put(siteId, defaultfscs);
                    }

                    if (defaultfscs != null) {
                        this.addNoDupes(noDupes, result, defaultfscs.getReorderedList());
                    }
                }

                return result;
            } else {
                return EMPTY_ARRAYLIST;
            }
        } else {
            return EMPTY_ARRAYLIST;
        }
    }

    /**
     * Returns true as soon as any entry in the local fscmasters list has serves set, and false
     * with no local config.
     */
    private boolean doesFSCServeMaster() {
        if (this.fscmasters == null) {
            return false;
        } else {
            Iterator<FSCMaster> masterIter = this.fscmasters.originalIterator();

            FSCMaster aMaster;
            do {
                if (!masterIter.hasNext()) {
                    return false;
                }

                aMaster = masterIter.next();
            } while(!aMaster.getServes());

            return true;
        }
    }

    /**
     * Returns false for a null or empty fccIP; otherwise the client map table decides.
     */
    public boolean doesFCCIPMapToFSC(String fccIP, String fscID) throws ConfigurationException {
        InetAddress fccAddress = this.getFCCAddress(fccIP);
        if (fccAddress == null) {
            return false;
        } else {
            return this.clientMapTable.doesFCCIPMapToFSC(fccAddress, fscID);
        }
    }

    /**
     * Unlike doesFCCIPMapToFSC, a null or empty fccIP is an error here, reported with the same
     * message key and code.
     */
    public AssignedFSC getAssignedFSC(String fccIP) throws ConfigurationException {
        InetAddress fccAddress = this.getFCCAddress(fccIP);
        if (fccAddress == null) {
            String errorMsg = "FCC client IP  is null.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams("CLIENT_FCC_IP_RESOLUTION_FAILED_1", fccIP), errorMsg, -4019);
        } else {
            return this.clientMapTable.getAssignedFSC(fccAddress);
        }
    }

    /**
     * Returns connection addresses, not FSC ids, taken from getReorderedList over the assigned
     * priorities. It resolves the host itself: an unknown host gives null, and
     * InetAddress.getByName treats an empty string as the loopback address. A host with no client
     * map also gives null.
     */
    public List<String> calculateAssignedFSCs(String fccIP) {
        if (fccIP == null) {
            return null;
        } else {
            InetAddress fccAddr;
            try {
                fccAddr = InetAddress.getByName(fccIP);
            } catch (UnknownHostException e) {
                return null;
            }

            if (fccAddr == null) {
                return null;
            } else {
                PriorityList<String> availableFSCs = new PriorityList();
                ClientMap map = this.clientMapTable.getClientMap(fccAddr);
                if (map == null) {
                    return null;
                } else {
                    Iterator<AssignedFSC> assignIter = map.getAssignedFscs().originalIterator();

                    while(assignIter.hasNext()) {
                        AssignedFSC assignedFSC = assignIter.next();
                        FSC fsc = this.getFSC(assignedFSC.getFscId());
                        Connection conn = fsc.connections.get(assignedFSC.getConnectionId());
                        availableFSCs.add(assignedFSC.getPriority(), conn.getAddress());
                    }

                    return availableFSCs.getReorderedList();
                }
            }
        }
    }

    /**
     * Returns a group's member ids in TreeSet natural string order; for example, fsc2 and fsc10
     * come back as fsc10, fsc2. The stored ArrayList is returned as is. Unknown groups and groups
     * without an FSC map give null and are not cached.
     */
    public ArrayList<String> getAllFSCIDsForGroup(String groupId) {
        ArrayList<String> ids = null;
        if (this.fmsworld != null && groupId != null) {
            if (this.allFSCIDsForGroup != null) {
                ids = this.allFSCIDsForGroup.get(groupId);
                if (ids != null) {
                    return ids;
                }
            } else {
                this.allFSCIDsForGroup = new HashMap();
            }

            FSCGroup aGroup = this.getFSCGroup(groupId);
            if (aGroup == null) {
                return null;
            } else {
                HashMap<String, FSC> groupFSCs = aGroup.getAllFSCs();
                if (groupFSCs == null) {
                    return null;
                } else {
                    TreeSet<String> tree = new TreeSet<>(groupFSCs.keySet());
                    ids = new ArrayList<>(tree);
                    this.allFSCIDsForGroup.put(groupId, ids);
                    return ids;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * With preferred entries, returns a new list of those entries in the given order, followed by
     * the group's other members in sorted order. Preferred ids are kept even when they are not in
     * the group. Without preferred entries, the cached group list itself is returned.
     */
    public List<String> getAllFSCIDsForResource(String groupId, List<String> preferredEntries) {
        if (this.fmsworld != null && groupId != null) {
            List<String> cached = this.getAllFSCIDsForGroup(groupId);
            if (cached == null) {
                return null;
            } else if (preferredEntries != null && preferredEntries.size() != 0) {
                List<String> fscIdList = new ArrayList();
                fscIdList.addAll(preferredEntries);

                for (String fscId : cached) {
                    if (!preferredEntries.contains(fscId)) {
                        fscIdList.add(fscId);
                    }
                }

                return fscIdList;
            } else {
                return cached;
            }
        } else {
            return null;
        }
    }

    /**
     * Collects the keystore aliases of every policy named by the command's admin policies, in
     * first-seen order without duplicates. Unknown policy ids are skipped. A command with no admin
     * policy returns EMPTY_ARRAYLIST and is not cached.
     */
    public ArrayList<String> getAllKeystoreAliasesForCommand(String cmd) {
        if (this.fmsenterprise != null && this.fmsworld != null && cmd != null) {
            ArrayList<String> aliases = null;
            if (this.allKeystoreAliasesForCommand != null) {
                aliases = this.allKeystoreAliasesForCommand.get(cmd);
                if (aliases != null) {
                    return aliases;
                }
            } else {
                this.allKeystoreAliasesForCommand = new HashMap();
            }

            aliases = new ArrayList();
            FSCAdminPolicies adminPolicy = this.fmsenterprise.getFSCAdminPolicies(cmd);
            if (adminPolicy == null) {
                return EMPTY_ARRAYLIST;
            } else {
                ArrayList<String> policies = adminPolicy.getPolicies();

                for (String policyId : policies) {
                    Policy policy = this.fmsenterprise.getPolicy(policyId);
                    if (policy != null) {
                        for (String alias : policy.getKeystoreAliases()) {
                            if (!aliases.contains(alias)) {
                                aliases.add(alias);
                            }
                        }
                    }
                }

                this.allKeystoreAliasesForCommand.put(cmd, aliases);
                return aliases;
            }
        } else {
            return EMPTY_ARRAYLIST;
        }
    }

    /**
     * Lists FSC ids whose load balancer id equals the argument, in getAllFSCs iteration order. An
     * empty result is cached like any other.
     */
    public ArrayList<String> getFSCIDsForLoadBalancer(String loadBalancerID) {
        if (this.fmsworld != null && loadBalancerID != null) {
            ArrayList<String> ids = null;
            if (this.getFSCIDsForLoadBalancer != null) {
                ids = this.getFSCIDsForLoadBalancer.get(loadBalancerID);
                if (ids != null) {
                    return ids;
                }
            } else {
                this.getFSCIDsForLoadBalancer = new HashMap();
            }

            ids = new ArrayList();
            Iterator<Map.Entry<String, FSC>> fscIter = this.getAllFSCs().entrySet().iterator();

            while(fscIter.hasNext()) {
                FSC thisFSC = fscIter.next().getValue();
                String thisLBID = thisFSC.getLoadBalancerID();
                if (loadBalancerID.equals(thisLBID)) {
                    ids.add(thisFSC.id);
                }
            }

            this.getFSCIDsForLoadBalancer.put(loadBalancerID, ids);
            return ids;
        } else {
            return EMPTY_ARRAYLIST;
        }
    }

    /**
     * Returns the exits of the source group toward the destination group, or null when the source
     * group is unknown.
     */
    public ArrayList<String> getExitFSCIDsForGroup(String groupId, String destGroupId) {
        ArrayList<String> exits = null;
        if (this.fmsworld != null && groupId != null && destGroupId != null) {
            FSCGroup aGroup = this.getFSCGroup(groupId);
            if (aGroup != null) {
                exits = aGroup.getExitFSCIDs(destGroupId);
            }

            return exits;
        } else {
            return null;
        }
    }

    public ArrayList<ExitFSC> getExitFSCsForGroup(String groupId, String destGroupId) {
        if (this.fmsworld != null && groupId != null && destGroupId != null) {
            FSCGroup aGroup = this.getFSCGroup(groupId);
            return aGroup != null ? aGroup.getExitFSCs(destGroupId) : null;
        } else {
            return null;
        }
    }

    /**
     * Entries are asked of the destination group, keyed by the source group, which is the reverse
     * of getExitFSCIDsForGroup.
     */
    public ArrayList<String> getEntryFSCIDsForGroup(String groupId, String destGroupId) {
        ArrayList<String> entries = null;
        if (this.fmsworld != null && groupId != null && destGroupId != null) {
            FSCGroup aGroup = this.getFSCGroup(destGroupId);
            if (aGroup != null) {
                entries = aGroup.getEntryFSCIDs(groupId);
            }

            return entries;
        } else {
            return null;
        }
    }

    /**
     * Like getEntryFSCIDsForGroup, but also passes targetServers to the destination group's
     * getEntryFSCIDsForRequest.
     */
    public List<String> getPreferredEntryFSCIDs(String groupId, String destGroupId, List<String> targetServers) {
        List<String> entries = null;
        if (this.fmsworld != null && groupId != null && destGroupId != null) {
            FSCGroup aGroup = this.getFSCGroup(destGroupId);
            if (aGroup != null) {
                entries = aGroup.getEntryFSCIDsForRequest(groupId, targetServers);
            }

            return entries;
        } else {
            return null;
        }
    }

    /**
     * Returns the leading exits of the original exit list that share the first exit's priority;
     * for example, priorities 1, 1, 2 give the first two. Results are cached per
     * groupId_destGroupId. A null from getExitFSCIDsForGroup returns null uncached, and null
     * arguments return EMPTY_ARRAYLIST.
     */
    public ArrayList<String> getTopPriorityExitFSCIDsToGroup(String groupId, String destGroupId) {
        if (this.fmsworld != null && groupId != null && destGroupId != null) {
            String cacheKey = groupId + "_" + destGroupId;
            ArrayList<String> topExits = this.topPriorityExitFSCIDsToGroup.get(cacheKey);
            if (topExits != null) {
                return topExits;
            } else {
                ArrayList<String> allExits = this.getExitFSCIDsForGroup(groupId, destGroupId);
                if (allExits == null) {
                    return null;
                } else {
                    FSCGroup aGroup = this.getFSCGroup(groupId);
                    topExits = new ArrayList();
                    if (aGroup != null) {
                        PriorityList<String> exits = aGroup.getExitFSCIDsPriorityList(destGroupId);
                        ArrayList<String> exitsList = exits.getOriginalList();
                        int topPriority = -1;

                        // collect the leading exits that share the first exit's priority
                        for(int i = 0; exitsList != null && i < exitsList.size(); ++i) {
                            String anExit = exitsList.get(i);
                            int priority = exits.getPriority(anExit);
                            if (i == 0) {
                                topPriority = priority;
                            }

                            if (priority != topPriority) {
                                break;
                            }

                            topExits.add(anExit);
                        }
                    }

                    this.topPriorityExitFSCIDsToGroup.put(cacheKey, topExits);
                    return topExits;
                }
            }
        } else {
            return EMPTY_ARRAYLIST;
        }
    }

    /**
     * Delegates to the enterprise, so a master must be loaded.
     */
    public String getKeyFilePathForTicketVersion(String ticketVersion) {
        return this.fmsenterprise.getKeyFilePathForTicketVersion(ticketVersion);
    }

    /**
     * Called only from the constructor, so later edits to tickets do not refresh these maps.
     */
    private void generateContentTypeMaps() {
        this.contentTypesV100 = this.getContentTypeMapForVersion("v100");
        this.contentTypesF100 = this.getContentTypeMapForVersion("F100");
        this.contentTypesM050 = this.getContentTypeMapForVersion("M050");
        this.contentTypesTcEng = this.getContentTypeMapForVersion("TcEng");
        this.contentTypesTcEnt = this.getContentTypeMapForVersion("TcEnt");
    }

    /**
     * Returns null for a version not in Ticket.VALID_VERSIONS. A configured ticket of that version
     * supplies the map; without one, TcEng and TcEnt use their DefaultContentTypes tables. Any
     * other version borrows the TcEng or TcEnt ticket map, or default table, of the family list
     * that contains it, with TcEng checked first. A valid version in neither list and without a
     * ticket gives null.
     */
    private HashMap<String, String> getContentTypeMapForVersion(String ticketVersion) {
        HashMap<String, String> contentTypes = null;
        boolean found = false;

        for(int i = 0; !found && i < Ticket.VALID_VERSIONS.length; ++i) {
            if (Ticket.VALID_VERSIONS[i].equals(ticketVersion)) {
                found = true;
            }
        }

        if (!found) {
            return null;
        } else {
            Ticket t = this.fmsenterprise.getTickets().get(ticketVersion);
            if (t != null) {
                contentTypes = t.getContentTypeMap();
            } else if (ticketVersion.equals("TcEng")) {
                contentTypes = DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES;
            } else if (ticketVersion.equals("TcEnt")) {
                contentTypes = DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES;
            } else {
                // fall back to the TcEng or TcEnt family the version belongs to
                int j;
                for(j = 0; contentTypes == null && j < Ticket.TCENG_VERSIONS.length; ++j) {
                    if (Ticket.TCENG_VERSIONS[j].equals(ticketVersion)) {
                        t = this.fmsenterprise.getTickets().get("TcEng");
                        if (t != null) {
                            contentTypes = t.getContentTypeMap();
                        }

                        if (contentTypes == null) {
                            contentTypes = DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES;
                        }
                    }
                }

                for(j = 0; contentTypes == null && j < Ticket.TCENT_VERSIONS.length; ++j) {
                    if (Ticket.TCENT_VERSIONS[j].equals(ticketVersion)) {
                        t = this.fmsenterprise.getTickets().get("TcEnt");
                        if (t != null) {
                            contentTypes = t.getContentTypeMap();
                        }

                        if (contentTypes == null) {
                            contentTypes = DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES;
                        }
                    }
                }
            }

            return contentTypes;
        }
    }

    /**
     * Z100 shares the v100 map, and any unlisted version gives null.
     */
    public HashMap<String, String> getContentTypeMap(String ticketVersion) {
        if ("v100".equals(ticketVersion)) {
            return this.contentTypesV100;
        } else if ("Z100".equals(ticketVersion)) {
            return this.contentTypesV100;
        } else if ("F100".equals(ticketVersion)) {
            return this.contentTypesF100;
        } else if ("M050".equals(ticketVersion)) {
            return this.contentTypesM050;
        } else if ("TcEng".equals(ticketVersion)) {
            return this.contentTypesTcEng;
        } else {
            return "TcEnt".equals(ticketVersion) ? this.contentTypesTcEnt : null;
        }
    }

    /**
     * The extension lookup is an exact, case-sensitive HashMap match, and unmatched extensions
     * fall back to application/octet-stream. A version with no map throws
     * IllegalArgumentException, which covers every version when no master was parsed.
     */
    public String getMimeTypeForFileExtension(String fileExtension, String ticketVersion) {
        HashMap<String, String> contentTypes = this.getContentTypeMap(ticketVersion);
        if (contentTypes == null) {
            throw new IllegalArgumentException("getMimeTypeForFileExtension(): Invalid ticket version '" + ticketVersion + "' passed.");
        } else {
            return contentTypes.containsKey(fileExtension) ? contentTypes.get(fileExtension) : "application/octet-stream";
        }
    }

    /**
     * Returns -1 when the enterprise has no IManFS object.
     */
    public int getIManFSMode() {
        IManFS imanfs = this.fmsenterprise.getImanfs();
        return imanfs != null ? imanfs.mode : -1;
    }

    public boolean isLocalSite(String siteId) {
        return this.fmsenterprise.isLocalSite(siteId);
    }

    /**
     * A site is remote when it is listed among the multisite imports. Local sites are answered by
     * fmsenterprise instead.
     */
    public boolean isRemoteSite(String siteId) {
        return siteId != null && this.multisiteimports != null ? this.multisiteimports.containsKey(siteId) : false;
    }

    /**
     * Accepts a local enterprise id or an imported site id. Unlike isLocalSite, it also answers
     * when no master is loaded.
     */
    public boolean isSite(String siteId) {
        if (siteId == null) {
            return false;
        } else if (this.fmsenterprise != null && this.fmsenterprise.isLocalSite(siteId)) {
            return true;
        } else {
            return this.multisiteimports != null && this.multisiteimports.containsKey(siteId);
        }
    }

    public boolean isGroup(String groupId) {
        HashMap<String, FSCGroup> groups = this.getAllFSCGroups();
        return groupId != null && groups != null ? groups.containsKey(groupId) : false;
    }

    /**
     * The cache key comes from the two FSC ids, but the value is looked up between their groups,
     * so all FSC pairs across the same two groups share one LinkParameters. A missing group-level
     * entry is cached as null, which containsKey then finds. An FSC with no group returns null
     * uncached.
     */
    public LinkParameters getLinkParameters(String sourceFSC, String destFSC) {
        if (this.fmsenterprise != null && sourceFSC != null && destFSC != null) {
            String linkId = LinkParameters.getLinkId(sourceFSC, destFSC);
            if (this.linkParameters != null) {
                if (this.linkParameters.containsKey(linkId)) {
                    return this.linkParameters.get(linkId);
                }
            } else {
                this.linkParameters = new HashMap();
            }

            // link parameters are configured between FSC groups
            FSCGroup sourceGroup = this.getFSCGroupForFSC(sourceFSC);
            FSCGroup destGroup = this.getFSCGroupForFSC(destFSC);
            if (sourceGroup != null && destGroup != null) {
                LinkParameters linkParams = this.fmsenterprise.getLinkParameters().get(LinkParameters.getLinkId(sourceGroup.getId(), destGroup.getId()));
                this.linkParameters.put(linkId, linkParams);
                return linkParams;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Tries the local group's entry first; for example, group G1 and target S2^f3 look up G1|S2^f3
     * and then S2^f3. Needs the COMPLETE state, where defaultFscs exists.
     */
    public DefaultFSC getDefaultFSC(String targetNodeID) {
        DefaultFSC groupBasedDefaultFSC = this.defaultFscs.get(this.getLocalFSCGroupId() + "|" + targetNodeID);
        return groupBasedDefaultFSC != null ? groupBasedDefaultFSC : this.defaultFscs.get(targetNodeID);
    }

    /**
     * Reads the properties for the local FSC id through FMSConfigManager.
     */
    public void loadFSCPropertyFiles() {
        FMSConfigManager.readFSCProperties(this.myFSCId);
    }

    /**
     * Gathers the keystore aliases named by tickets and by policies and has KeyUtil load them into
     * the three key maps. A policy alias without a certificate only logs a warning, while a ticket
     * alias without a secret key is fatal. FMSException passes through and other exceptions are
     * wrapped. Nothing is read when no alias is named or no master exists.
     */
    public void loadKeystore(FMSLogger logger) throws FMSException {
        if (this.fmsenterprise != null) {
            Set<String> ticketAliases = new HashSet();

            for (Ticket ticket : this.fmsenterprise.getTickets().values()) {
                String keyalias = ticket.getKeystorealias();
                if (keyalias != null && keyalias.length() > 0) {
                    ticketAliases.add(keyalias);
                }
            }

            Set<String> policyAliases = new HashSet();

            for (Policy policy : this.fmsenterprise.getPolicies().values()) {
                policyAliases.addAll(policy.getKeystoreAliases());
            }

            Set<String> allAliases = new HashSet();
            allAliases.addAll(ticketAliases);
            allAliases.addAll(policyAliases);
            if (!allAliases.isEmpty()) {
                try {
                    KeyUtil.readKeystoreFromProperties(allAliases, this.secretKeys, this.privateKeys, this.certs);
                } catch (FMSException e) {
                    throw e;
                } catch (Exception e) {
                    String logMsg = "Exception loading keystore: " + e.getMessage();
                    throw new FMSException(logMsg);
                }

                if (logger.isInfo()) {
                    logger.info(this.getKeystoreInfo());
                }

                if (logger.isWarn() && !this.certs.keySet().containsAll(policyAliases)) {
                    for (String alias : policyAliases) {
                        if (!this.certs.keySet().contains(alias)) {
                            logger.warn("Missing Certificate for keystorealias: " + alias);
                        }
                    }
                }

                // every ticket alias must resolve to a secret key
                ticketAliases.removeAll(this.secretKeys.keySet());
                if (!ticketAliases.isEmpty()) {
                    throw new FMSException("The following ticket keystorealiases were not retrieved from the keystore: " + ticketAliases);
                }
            }
        }

    }

    /**
     * Reports the counts and alias sets of the loaded key material; loadKeystore logs it at info
     * level.
     */
    public String getKeystoreInfo() {
        return "Keystore info:\n# of private keys: " + this.privateKeys.size() + ", aliases: " + this.privateKeys.keySet() + "\n# of secret keys: " + this.secretKeys.size() + ", aliases: " + this.secretKeys.keySet() + "\n# of certificates: " + this.certs.size() + ", aliases: " + this.certs.keySet() + "\n";
    }

    /**
     * Null unless the master is complete and this FSC serves it.
     */
    public byte[] getMasterConfigMD5Bytes() {
        return this.masterConfigMD5Bytes;
    }

    public byte[] getMasterConfigBytes() {
        return this.masterConfigBytes;
    }

    /**
     * Null until one of the update methods has regenerated the master document.
     */
    public byte[] getUpdatedMasterConfigBytes() {
        return this.updatedMasterConfigBytes;
    }

    public String getConfigMD5() {
        return this.configMD5;
    }

    public Map<String, MultiSiteImport> getMultisiteImports() {
        return this.multisiteimports;
    }

    /**
     * Appends each source item not yet in noDupes. Reusing one set across calls keeps every id at
     * its first position.
     */
    private void addNoDupes(Set<String> noDupes, ArrayList<String> dest, ArrayList<String> source) {
        Iterator<String> sourceIter = source.iterator();

        while(sourceIter.hasNext()) {
            String candidate = sourceIter.next();
            if (!noDupes.contains(candidate)) {
                noDupes.add(candidate);
                dest.add(candidate);
            }
        }

    }

    public List<ClientMap> getAllClientMaps() {
        return this.clientMapTable.getAllClientMaps();
    }

    /**
     * No range check is made, so any int is stored.
     */
    public void setState(int aState) {
        this.state = aState;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Validates the request, then adds the volume to one owner, with the load balancer taking
     * precedence, then the filestore group, then the FSC. With all three ids null, validation
     * passes and nothing is added, but the master bytes are still regenerated. Any exception from
     * validation leaves the model unchanged.
     */
    public void updateConfigWithNewVolume(String siteid, String fscid, String filestoregroupid, String loadbalancerid, String volid, String volroot) throws ConfigurationException {
        this.validateNewVolume(siteid, fscid, filestoregroupid, loadbalancerid, volid);
        Volume newVolume = new Volume(this.fmsenterprise, volid, siteid, volroot, null, null);
        if (loadbalancerid != null) {
            this.fmsenterprise.getOnlyLoadBalancers().get(loadbalancerid).originalvolumes.put(volid, newVolume);
        } else if (filestoregroupid != null) {
            this.getFileStoreGroup(filestoregroupid).getVolumes().put(volid, newVolume);
        } else if (fscid != null) {
            this.fmsenterprise.getOnlyFSCs().get(fscid).originalvolumes.put(volid, newVolume);
        }

        try {
            this.updatedMasterConfigBytes = this.generateStringForFMSMaster().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

    }

    /**
     * Same flow as updateConfigWithNewVolume, for a CloudVolume that also carries storage and
     * service ids.
     */
    public void updateConfigWithNewCloudVolume(String siteid, String fscid, String filestoregroupid, String loadbalancerid, String volid, String volroot, String storageid, String serviceid) throws ConfigurationException {
        this.validateNewVolume(siteid, fscid, filestoregroupid, loadbalancerid, volid);
        CloudVolume newCloudVolume = new CloudVolume(this.fmsenterprise, volid, siteid, volroot, serviceid, storageid, null, null);
        if (loadbalancerid != null) {
            this.fmsenterprise.getOnlyLoadBalancers().get(loadbalancerid).originalcloudvolumes.put(volid, newCloudVolume);
        } else if (filestoregroupid != null) {
            this.getFileStoreGroup(filestoregroupid).getCloudVolumes().put(volid, newCloudVolume);
        } else if (fscid != null) {
            this.fmsenterprise.getOnlyFSCs().get(fscid).originalcloudvolumes.put(volid, newCloudVolume);
        }

        try {
            this.updatedMasterConfigBytes = this.generateStringForFMSMaster().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

    }

    /**
     * Checks that the site is local and the volume id is unused. Then it validates the first given
     * id among fscid, filestore group id and load balancer id, and returns an FSC id that would
     * host the volume. That is the fscid itself, the first FSC listing the filestore group, or the
     * first FSC behind a matching load balancer. It can return null, for example when all three
     * ids are null.
     */
    public String validateNewVolume(String siteid, String fscid, String filestoregrpid, String loadbalancerid, String volid) throws ConfigurationException {
        if (!this.isLocalSite(siteid)) {
            String errorMsg = "The specified enterpriseid is not found:" + siteid;
            throw new ConfigurationAttributeValueException("volume", "enterpriseid", siteid, errorMsg);
        } else {
            // Any volume, cloud volume or log volume with this id on any FSC counts as a
            // duplicate.
            List<String> fscs = this.getFSCsForVolumeAndLogVolume(volid);
            if (fscs != null && fscs.size() > 0) {
                String errorMsg = "The specified volumeid is already defined: " + volid;
                throw new DuplicateConfigurationElementException("volume", "id", volid, errorMsg);
            } else {
                String targetFSCId = null;
                if (fscid != null) {
                    if (!this.fmsenterprise.getOnlyFSCs().containsKey(fscid)) {
                        String errorMsg = "The fsc element which the new volume is to be added to is invalid. fscid '" + fscid + "'.";
                        throw new ConfigurationAttributeValueException("fsc", "id", fscid, errorMsg);
                    }

                    targetFSCId = fscid;
                } else if (filestoregrpid != null) {
                    if (this.getFileStoreGroup(filestoregrpid) == null) {
                        String errorMsg = "The filestoregroup element which the new volume is to be added to is invalid. filestoregroupid '" + filestoregrpid + "'.";
                        throw new ConfigurationAttributeValueException("filestore", "groupid", filestoregrpid, errorMsg);
                    }

                    Iterator<FSC> fscit = this.fmsenterprise.getOnlyFSCs().values().iterator();

                    while(fscit.hasNext()) {
                        FSC fsc = fscit.next();
                        if (fsc.filestores.containsKey(filestoregrpid)) {
                            targetFSCId = fsc.id;
                            break;
                        }
                    }

                    if (targetFSCId == null) {
                        // the filestore group may belong to a load balancer; pick an FSC behind it
                        Iterator<LoadBalancer> lbit = this.fmsenterprise.getOnlyLoadBalancers().values().iterator();

                        while(lbit.hasNext()) {
                            LoadBalancer lb = lbit.next();
                            if (lb.filestores.containsKey(filestoregrpid)) {
                                Iterator<FSC> fsclbit = this.fmsenterprise.getOnlyFSCs().values().iterator();

                                while(fsclbit.hasNext()) {
                                    FSC fsc = fsclbit.next();
                                    if (lb.id.equals(fsc.getLoadBalancerID())) {
                                        targetFSCId = fsc.id;
                                        return targetFSCId;
                                    }
                                }
                            }
                        }
                    }
                } else if (loadbalancerid != null) {
                    if (!this.fmsenterprise.getOnlyLoadBalancers().containsKey(loadbalancerid)) {
                        String errorMsg = "The loadbalancer element which the new volume is to be added to is invalid. loadbalancerid '" + loadbalancerid + "'.";
                        throw new ConfigurationAttributeValueException("fsc", "loadbalancerid", loadbalancerid, errorMsg);
                    }

                    Iterator<FSC> fscit = this.fmsenterprise.getOnlyFSCs().values().iterator();

                    while(fscit.hasNext()) {
                        FSC fsc = fscit.next();
                        if (loadbalancerid.equals(fsc.getLoadBalancerID())) {
                            targetFSCId = fsc.id;
                            return targetFSCId;
                        }
                    }
                }

                return targetFSCId;
            }
        }
    }

    /**
     * volumestate is always applied, while a null backup location leaves the current value in
     * place. The master bytes are regenerated afterwards.
     */
    public void updateConfigWithNewFMSEnterpriseAttrs(String enterpriseId, String volumestate, String backuplocwin, String backuplocunx) {
        try {
            FMSEnterprise fmsent = this.fmsenterprise.getEnterpriseByID(enterpriseId);
            fmsent.setVolumeState(volumestate);
            if (backuplocwin != null) {
                fmsent.setBackupLocWin(backuplocwin);
            }

            if (backuplocunx != null) {
                fmsent.setBackupLocUnx(backuplocunx);
            }

            this.updatedMasterConfigBytes = this.generateStringForFMSMaster().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

    }

    public FMSEnterprise getEnterpriseByID(String enterpriseId) {
        return this.fmsenterprise.getEnterpriseByID(enterpriseId);
    }

    /**
     * Runs on the local FSC's model and passes the delayed-volume-validation setting from the
     * merged defaults.
     */
    public void validateFilestoreLocations(FMSLogger logwrapper, FSCGenericEvent eventHandler) throws FMSException {
        this.getFSC(this.getLocalFSCID()).validateFilestoreLocations(this.fscdefaults.delayedVolumeValidation(), logwrapper, eventHandler);
    }

    /**
     * Acts on the local FSC's model, so a loaded master that lists the local FSC id is required.
     */
    public void stopDiskProbeThread() {
        this.getFSC(this.getLocalFSCID()).stopDiskProbeThread();
    }

    /**
     * FSC ids hosting the requested filestore group, directly or through a load balancer, cached
     * under the requested id.
     */
    public ArrayList<String> getFSCIDsForFilestoreGroup(String filestoreGroupId) {
        ArrayList<String> ids = null;
        if (this.getFSCIDsForFilestoreGroups != null) {
            ids = this.getFSCIDsForFilestoreGroups.get(filestoreGroupId);
            if (ids != null) {
                return ids;
            }
        } else {
            // The map is created on first use; after that every result, including an empty list,
            // is stored under the requested id.
            this.getFSCIDsForFilestoreGroups = new HashMap();
        }

        ids = new ArrayList();
        Iterator<FileStoreGroup> fsgIter = this.getAllFileStoreGroups().values().iterator();

        while(fsgIter.hasNext()) {
            FileStoreGroup nextFSG = fsgIter.next();
            String filestoregrpid = nextFSG.getId();
            // Only the group whose id equals the argument is expanded. For an unknown id nothing
            // is added and an empty list is cached.
            if (!filestoregrpid.equals(filestoreGroupId)) {
                continue;
            }
            Iterator<FSC> fscit = this.fmsenterprise.getOnlyFSCs().values().iterator();

            while(fscit.hasNext()) {
                FSC fsc = fscit.next();
                // The contains checks keep an FSC listed once, even when it hosts the group both
                // directly and through its load balancer.
                if (fsc.filestores.containsKey(filestoregrpid) && !ids.contains(fsc.id)) {
                    ids.add(fsc.id);
                }
            }

            Iterator<LoadBalancer> lbit = this.fmsenterprise.getOnlyLoadBalancers().values().iterator();

            while(lbit.hasNext()) {
                LoadBalancer lb = lbit.next();
                if (lb.filestores.containsKey(filestoregrpid)) {
                    Iterator<FSC> fsclbit = this.fmsenterprise.getOnlyFSCs().values().iterator();

                    while(fsclbit.hasNext()) {
                        FSC fsc = fsclbit.next();
                        if (lb.id.equals(fsc.getLoadBalancerID()) && !ids.contains(fsc.id)) {
                            ids.add(fsc.id);
                        }
                    }
                }
            }
        }

        this.getFSCIDsForFilestoreGroups.put(filestoreGroupId, ids);
        return ids;
    }

    /**
     * Succeeds as soon as any FSC group reports the volume and site pair as found. If no group
     * does, the method throws.
     */
    public void validateVolumeInConfig(String volid, String siteid) throws ConfigurationException {
        if (!this.isLocalSite(siteid)) {
            String errorMsg = "The specified enterpriseid is not found:" + siteid;
            throw new ConfigurationAttributeValueException("volume", "enterpriseid", siteid, errorMsg);
        } else {
            Iterator<FSCGroup> fscGroupIter = this.fmsenterprise.getFscGroups().values().iterator();

            FSCGroup nextGroup;
            do {
                if (!fscGroupIter.hasNext()) {
                    String errorMsg = "The specified volid/enterpriseid combination is not found: (" + volid + "/" + siteid + ")";
                    throw new ConfigurationAttributeValueException("volume", "id", volid, errorMsg);
                }

                nextGroup = fscGroupIter.next();
            } while(!nextGroup.isVolumeFound(volid, siteid));

        }
    }

    /**
     * Every group is asked to remove the volume, so copies held by several groups all go. The
     * master bytes are regenerated afterwards.
     */
    public void removeVolume(String volid, String siteid) {
        Iterator<FSCGroup> fscGroupIter = this.fmsenterprise.getFscGroups().values().iterator();

        while(fscGroupIter.hasNext()) {
            FSCGroup nextGroup = fscGroupIter.next();
            nextGroup.removeVolume(volid, siteid);
        }

        try {
            this.updatedMasterConfigBytes = this.generateStringForFMSMaster().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

    }

    /**
     * Renames an enterprise id in the model, then regenerates the bytes. A ConfigurationException
     * from the rename propagates before any regeneration.
     */
    public void updateConfigWithModifiedEnterprise(String oldId, String newId) throws ConfigurationException {
        try {
            this.fmsenterprise.modifyEnterpriseId(oldId, newId);
            this.updatedMasterConfigBytes = this.generateStringForFMSMaster().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

    }

    /**
     * Adds another enterprise id to the model, then regenerates the bytes. A
     * ConfigurationException from the add propagates before any regeneration.
     */
    public void updateConfigWithNewEnterprise(String newId) throws ConfigurationException {
        try {
            this.fmsenterprise.addOtherFMSEnterprise(newId);
            this.updatedMasterConfigBytes = this.generateStringForFMSMaster().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

    }

    /**
     * Returns null for any alias that loadKeystore did not load.
     */
    public Certificate getCertificate(String alias) {
        return this.certs.get(alias);
    }

    public PrivateKey getPrivateKey(String alias) {
        return this.privateKeys.get(alias);
    }

    public SecretKey getSecretKey(String alias) {
        return this.secretKeys.get(alias);
    }

    /**
     * For example, E1 and vol7 give E1^vol7. The result is null when either part is null.
     */
    private String getNonCacheableKey(String enterpriseID, String volumeID) {
        return enterpriseID != null && volumeID != null ? (enterpriseID + "^" + volumeID).intern() : null;
    }

    /**
     * Marks every filestore of the FSC, using its enterprise id and filestore id as the key.
     */
    private synchronized void addToNonCacheableCollection(FSC fsc) {
        Collection<InterfaceFileStoreInfo> fstores = fsc.getAllFilestores();
        Iterator<InterfaceFileStoreInfo> fsIterator = fstores.iterator();

        while(fsIterator.hasNext()) {
            InterfaceFileStoreInfo fs = fsIterator.next();
            this.nonCacheableCollection.add(this.getNonCacheableKey(fs.getEnterpriseId(), fs.getId()));
        }

    }

    /**
     * The body runs once per object, and later calls return at once. An FSC_CachePolicy other than
     * the two names, compared ignoring case, is logged and treated as CacheIfNotMounted.
     * CacheIfNotMounted marks only the local FSC's filestores, and CacheIfNotInLocalFSCGroup marks
     * those of every FSC in the local group.
     */
    private synchronized void buildNonCacheableCollection(FMSLogger logger) {
        if (!this.nonCacheableCollectionExists) {
            String cachePolicy = this.getDefaultsValue("FSC_CachePolicy");
            if (!cachePolicy.equalsIgnoreCase("CacheIfNotMounted") && !cachePolicy.equalsIgnoreCase("CacheIfNotInLocalFSCGroup")) {
                String logmsg = "Unexpected value in the FSCDefault: FSC_CachePolicy";
                logger.error("Unexpected value in the FSCDefault: FSC_CachePolicy");
                cachePolicy = "CacheIfNotMounted";
            }

            FSC fsc;
            if (cachePolicy.equalsIgnoreCase("CacheIfNotMounted")) {
                fsc = this.getFSC(this.myFSCId);
                if (fsc != null) {
                    this.addToNonCacheableCollection(fsc);
                }
            } else if (cachePolicy.equalsIgnoreCase("CacheIfNotInLocalFSCGroup")) {
                // Resolves the local group id through getLocalFSCGroupId; a local FSC in no group
                // gives no FSCs.
                List<String> myGroupFSCs = this.getAllFSCIDsForGroup(this.getFSCGroupForFSC(this.myFSCId) != null ? this.getLocalFSCGroupId() : null);
                if (myGroupFSCs != null && myGroupFSCs.size() > 0) {
                    Iterator<String> iter = myGroupFSCs.iterator();

                    while(iter.hasNext()) {
                        String fscID = iter.next();
                        fsc = this.getFSC(fscID);
                        if (fsc != null) {
                            this.addToNonCacheableCollection(fsc);
                        }
                    }
                }
            }

            this.nonCacheableCollectionExists = true;
        }

    }

    /**
     * Returns true when the file may be cached. Only the first entry of fileStoreIds is checked,
     * so the array must not be empty. Example: under CacheIfNotMounted with local filestore vol1
     * in enterprise E1, a file from E1 on vol1 gives false and one from E2 on vol1 gives true.
     */
    public boolean isFSCCachePolicyAllowsFileToBeCached(String enterpriseID, String[] fileStoreIds, FMSLogger logger) {
        this.buildNonCacheableCollection(logger);
        return !this.nonCacheableCollection.contains(this.getNonCacheableKey(enterpriseID, fileStoreIds[0]));
    }

    /**
     * These flags are fixed at construction from FSC_EnableUploadValidation and
     * FSC_EnableDownloadValidation.
     */
    public boolean isUploadValidationEnabled() {
        return this.isUploadValidationEnabled;
    }

    public boolean isDownloadValidationEnabled() {
        return this.isDownloadValidationEnabled;
    }

    /**
     * Holds the FSC_TransferDigestAlgorithm value read at construction.
     */
    public String getDigestAlgorithm() {
        return this.transferDigestAlgoritm;
    }

    static {
        // EMPTY_ARRAYLIST is assigned here because it is declared final without an initializer.
        // That one instance is handed to every caller that gets an empty answer.
        EMPTY_FCCDEFAULTS.makeUnmodifiable();
        EMPTY_ARRAYLIST = new ArrayList();
    }
}
