/*
 * Carries the master and FSC configuration file names with their hashes, and prefixes each
 * non-empty name with the test environment's complex-config path.
 */
package com.teamcenter.fms.config;

class FSCConfigFileInfo
{
    private final String masterFile;
    private final String masterHash;
    private final String fscFile;
    private final String fscHash;
    
    FSCConfigFileInfo(String masterfile, String masterhash, String fscfile, String fschash)
    {
        masterFile = masterfile;
        masterHash = masterhash;
        fscFile = fscfile;
        fscHash = fschash;
    }
    
    // prepend path if necessary
    public String getFscFilePath()
    {
        // Null or empty names come back unchanged rather than as the bare directory prefix; the
        // master getter below follows the same rule.
        if(fscFile != null && !fscFile.equals(""))
            return FMSConfigTest.getEnvComplexConfigPath() + fscFile;
        else
            return fscFile;
    }
    
    // prepend path if necessary
    public String getMasterFilePath()
    {
        if(masterFile != null && !masterFile.equals(""))
            return FMSConfigTest.getEnvComplexConfigPath() + masterFile;
        else
            return masterFile;
    }

}
