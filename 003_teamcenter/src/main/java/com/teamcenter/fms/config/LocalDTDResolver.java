package com.teamcenter.fms.config;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves the DTDs of the FMS configuration files (fmsmasterconfig.dtd, fccconfig.dtd) to the
 * copies on the class path, whatever path the DOCTYPE names, so a configuration file validates
 * without the DTD beside it. A local FSC configuration written by the FSC names fscconfig.dtd;
 * its elements are declared in fmsmasterconfig.dtd.
 */
public class LocalDTDResolver implements EntityResolver
{
    private static final String DTD_PACKAGE = "com/teamcenter/fms/config/";
    private static final String[][] LOCAL_DTDS = {
        { "fmsmasterconfig.dtd", "fmsmasterconfig.dtd" },
        { "fscconfig.dtd", "fmsmasterconfig.dtd" },
        { "fccconfig.dtd", "fccconfig.dtd" } };

    public InputSource resolveEntity(String publicId, String systemId)
    {
        if (systemId == null)
        {
            return null;
        }
        // Backslashes become slashes, so a Windows path yields the bare name too:
        // C:\fms\fccconfig.dtd gives fccconfig.dtd.
        String name = systemId.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1);
        for (String[] dtd : LOCAL_DTDS)
        {
            // File names are compared without regard to case.
            if (dtd[0].equalsIgnoreCase(name))
            {
                InputStream is = LocalDTDResolver.class.getClassLoader().getResourceAsStream(DTD_PACKAGE + dtd[1]);
                // A DTD that is not on the class path falls back to the parser's own lookup.
                if (is != null)
                {
                    InputSource source = new InputSource(is);
                    // Keeping the declared system id lets the parser resolve relative references
                    // and report errors against the declared location.
                    source.setSystemId(systemId);
                    return source;
                }
            }
        }
        // not one of ours: the parser opens it itself
        return null;
    }
}
