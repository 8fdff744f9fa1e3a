/*
 * Copies selected environment variables into Java system properties when the class is first
 * initialized, and lets property files override them later. The static block maps a fixed list of
 * variables to property names and adds any extra variables named in the comma list held by
 * FMS_IMPORT_VARS. It sets only properties not already defined and registers each one with
 * ConfigValueParser. loadSystemProperties reads a file, expands its variables and merges its
 * values over the system set, using getFSCHome to check the path.
 */
package com.teamcenter.fms.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public final class FMSEnvVarsManager
{
    private static final boolean VERBOSE = false;

    /* System properties */
    public static final String FMS_CONFIG_PROPERTY = "fms.config";
    public static final String FMS_HOME_PROPERTY = "fms.home";
    public static final String FSC_HOME_PROPERTY = "fsc.home";
    public static final String ALLOW_USER_INTERACTION_PROPERTY = "com.teamcenter.fms.allowUserInteraction";
    public static final String FSC_CONFIG_PROPERTY = "fsc.config";
    public static final String FCC_CONFIG_PROPERTY = "fcc.config";
    public static final String TSS_PROXY_HOME_PROPERTY = "tss.proxy.home";
    public static final String TCSSO_LOGIN_SERVICE_URL_PROPERTY = "com.teamcenter.sso.loginServiceURL";

    /* Environment variables */
    public static final String FMS_HOME_ENV_VAR = "FMS_HOME";
    /**
     * Listed in both arrays below under the same name, so its value is copied unchanged and read
     * back by the static block to find extra variables to import.
     */
    private static final String FMS_IMPORT_VARS = "FMS_IMPORT_VARS";

    /* Environment variables and the property names they map to (same index) */
    private static final String[]ENVIRONMENT_VARS =
    {
        FMS_HOME_ENV_VAR, "FSC_HOME", "FMS_CONFIG", "FSC_CONFIG", "FCC_CONFIG", "TSS_PROXY_HOME", "TCSSO_LOGIN_SERVICE_URL", FMS_IMPORT_VARS
    };
    private static final String[]ENVIRONMENT_PROPS =
    {
        FMS_HOME_PROPERTY, FSC_HOME_PROPERTY, FMS_CONFIG_PROPERTY, FSC_CONFIG_PROPERTY, FCC_CONFIG_PROPERTY, TSS_PROXY_HOME_PROPERTY, TCSSO_LOGIN_SERVICE_URL_PROPERTY, FMS_IMPORT_VARS
    };


    private FMSEnvVarsManager()
    {
    }
    
    // Calling this causes the static initializer to be executed.
    public static void init()
    {
    }

    /*
     * Use the System.getenv() call to get the specified
     * environment variables and place them in a Properties class.
     */
    protected static Properties getPropertiesFromEnvironment(String[]envVarNames,String[]propNames)
    {
        final Map<String, String>env = System.getenv();
        Properties filteredProps = new Properties();

        // Search for the specified environment variables
        for (int i=0, len=envVarNames.length; i < len; i++)
        {
            String envStr = env.get(envVarNames[i]);
            // Only variables present in the environment are copied; a missing one is skipped
            // rather than stored, since Properties cannot hold a null value.
            if (envStr != null)
            {
                // propNames is read at the same index as envVarNames, so it must be at least as
                // long; a null array or null entry keeps the variable's own name as the key, which
                // is how imported variables are stored.
                if (propNames != null && propNames[i] != null)
                {
                    filteredProps.setProperty(propNames[i], envStr);
                }
                else
                {
                    filteredProps.setProperty(envVarNames[i], envStr);
                }
            }
        }
        return filteredProps;
    }

    // Take a comma-delimited list of env vars and return the array of variable names
    private static String[] parseImportVars(String varList)
    {
        if (varList == null)
        {
            return null;
        }

        // Empty tokens between adjacent commas are skipped by StringTokenizer, but a
        // whitespace-only entry survives as an empty name after trim; for example "A, B,," yields
        // {"A", "B"}.
        StringTokenizer st = new StringTokenizer(varList, ",", false);
        ArrayList<String> results = new ArrayList<String>();
        while (st.hasMoreElements())
        {
            String var = st.nextToken().trim();
            results.add(var);
        }

        // Null, not an empty array, signals that nothing was listed, which the static block checks
        // before importing.
        if (results.size() > 0)
        {
            return results.toArray(new String[results.size()]);
        }

        return null;
    }

    /* Dump the keys and values to the console */
    private static void dumpProperties(String source, Properties props)
    {
        System.out.println("Properties from " + source + ":");
        if (!props.isEmpty())
        {
            Iterator<Map.Entry<Object, Object>> i = props.entrySet().iterator();

            while (i.hasNext())
            {
                Map.Entry<Object, Object> entry = i.next();
                String key   = (String)entry.getKey();
                String value = (String)entry.getValue();
                if (value == null)
                {
                    System.out.println("  " + key + "=<null>");
                }
                else
                {
                    // Hide any passwords
                    String maskedValue;
                    // The match ignores case, so keys such as db.Password are masked too; the mask
                    // has the same length as the value, so the length is still printed.
                    if (key.toLowerCase().indexOf("password") >= 0)
                    {
                        maskedValue = "************************************************************************************".substring(0, value.length());
                    }
                    else
                    {
                        maskedValue = value;
                    }
                    System.out.println("  " + key + "=" + maskedValue);
                }
            }
        } 
        else 
        {
            System.out.println("  No properties present.");
        }
    }
    
    // Keep paths that start with the FMS or FSC home. Otherwise return the FSC home
    private static String sanitizeString(String javaString)
    {
		// An unset fms.home or FSC home matches nothing; a null javaString throws
		// NullPointerException.
		String strFmsHome = System.getProperty(FMS_HOME_PROPERTY);
		String strFscHome = getFSCHome();
		// Plain prefix test: with fms.home /opt/fms, /opt/fms/fsc.properties is kept, while
		// /tmp/x.properties is replaced by the FSC home, and the caller's isFile check then fails
		// unless that home names a file.
		if ((strFmsHome != null && javaString.startsWith(strFmsHome)) || (strFscHome != null && javaString.startsWith(strFscHome)))
			return (javaString);
		else
			return strFscHome != null ? strFscHome : "";
    }
    
    public static void loadSystemProperties(String propertyFilePath, boolean dump)
    {
        FileInputStream in = null;
        try
        {
        		// The check runs on the path before opening, but the error message and the dump
        		// still show the caller's unsanitized path.
        		String santizedOutput = sanitizeString(propertyFilePath);
        		File file = new File(santizedOutput);
            // A missing path or a directory loads nothing and reports nothing; an empty file also
            // leaves system properties untouched.
            if (file.isFile())
            {
                in = new FileInputStream(file);
                Properties fileprops = new Properties();
                fileprops.load(in);
                if (!fileprops.isEmpty())
                {
                    // Perform variable replacement on the string-type properties
                    ConfigValueParser.expandConfigVars(fileprops);

                    // Add the fileprops into the System properties... the fileprops
                    // take precedence over properties already in the system.
                    Properties merged = new Properties();
                    // Building a merged copy and installing it with setProperties swaps the whole
                    // set in one call instead of setting keys one by one.
                    merged.putAll(System.getProperties());
                    merged.putAll(fileprops);
                    System.setProperties(merged);

                    if (dump)
                    {
                        dumpProperties(propertyFilePath, fileprops);
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // ignore
        }
        catch (IOException e)
        {
            // Read errors are printed and swallowed, so callers cannot tell a failed load from an
            // absent file.
            System.out.println("Unexpected IOException reading " + propertyFilePath + " - " + e.getMessage());
        }
        finally
        {
            // in stays null when the file check failed, so only an opened stream is closed.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }
    }
    
    // Code for initializing this class
    static
    {
        // Load the environment properties
        Properties props = getPropertiesFromEnvironment(ENVIRONMENT_VARS, ENVIRONMENT_PROPS);
        String[] importVars = parseImportVars(props.getProperty(FMS_IMPORT_VARS));
        if (importVars != null)
        {
        	// Imported variables keep their own names as keys; putAll then writes the fixed
        	// mappings over them, so for a shared key the mapped value wins.
        	Properties newProps = getPropertiesFromEnvironment(importVars, importVars);
        	newProps.putAll(props);
        	props = newProps;
        }

		// Add these properties to the ones already set. Properties that are
        // already defined are not overridden.
        for (Enumeration<Object> enumeration = props.keys(); enumeration.hasMoreElements(); )
        {
            String key = (String)enumeration.nextElement();
            if (key == null)
            {
                continue;
            }
            String value = props.getProperty(key);
            if (value != null)
            {
                // A property already set, for example by -D on the command line, is left alone and
                // also not registered with ConfigValueParser.
                if (System.getProperty(key) == null)
                {
                    System.setProperty(key, value);
                    ConfigValueParser.addSubstitutionString(key, value, value);
                }
            }
        }
	}

	public static String getFSCHome()
    {
        // fsc.home is preferred and fms.home is the fallback; null is returned when neither is
        // set, which sanitizeString treats as matching no path.
        String home = System.getProperty(FSC_HOME_PROPERTY);
        if (home == null)
        {
            home = System.getProperty(FMS_HOME_PROPERTY);
        }
        return home;
    }

}
