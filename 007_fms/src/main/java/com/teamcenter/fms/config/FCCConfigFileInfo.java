/*
 * Pairs an FCC configuration file name with its hash, and prefixes a non-empty name with the test
 * environment's complex-config path.
 */
package com.teamcenter.fms.config;

class FCCConfigFileInfo
{
    private final String fccFile;
    private final String fccHash;

    FCCConfigFileInfo(String fccfile, String fcchash)
    {
        fccFile = fccfile;
        fccHash = fcchash;
    }
    
    // prepend path if necessary
    public String getFccFilePath()
    {
        if(fccFile != null && !fccFile.equals(""))
            return FMSConfigTest.getEnvComplexConfigPath() + fccFile;
        else
            return fccFile;
    }
}
