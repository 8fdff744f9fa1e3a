package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;

/**
 * Provides a summary of the keystore keys contained in the local
 * configuration file.
 * <p>
 * The command is "keystoreinfo" (no arguments are supported).
 */
public class KeystoreInfoCommand extends StringCommand {
    /**
     * Takes no arguments.
     */
    public KeystoreInfoCommand() {
        super("keystoreinfo",0,0);
    }

    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq)
    {
        sb.append(fscReq.getFSCConfig().getKeystoreInfo());
    }
}
