package com.teamcenter.fms.config;

import com.teamcenter.fms.util.DescendingStringSizeComparator;
import com.teamcenter.fms.util.RuntimeChecker;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * ConfigValueParser is used to deal with string substitution in configuration
 * values and convert String config values to custom config types
 *
 * - string substitution is done for "windows" and UNIX style variable notation.
 *
 * Properties are substituted in config values by surrounding a registered
 * variable name with %...%, or by writing it as ${...} or $...
 * i.e. a config file with the following values:
 *      fmsMasterDir=%FMS_HOME%/config/fmsmaster.xml
 *      and the system property:
 *      fms.home=/usr/local/fms/config
 * would be translated
 * to fmsMasterDir=/usr/local/fms/config/config/fmsmaster.xml
 *
 */
public final class ConfigValueParser {
	/**
	 * Binary multiples: "2K" parses to 2048 and "1G" to 1073741824.
	 */
	private static final long K = 1024L;
	private static final long M = K * K;
	private static final long G = M * K;

	/**
	 * Access to the configuration/environment variable map for config values
	 * <br>
	 * NOTE: A TreeMap is used to have a descending ordered set of keys.
	 * This allows us to do string substitution in the proper order
	 * so keys with embedded keys will not be substituted incorrectly.
	 */
	private static final Map SUBSTITUTION_PROPERTIES = new TreeMap(new DescendingStringSizeComparator());
	private static final Map SUBSTITUTION_DEFAULTS = new TreeMap(new DescendingStringSizeComparator());

	/*
	 * Registers the variable names that may be used in configuration values,
	 * together with the system property supplying each value and its default.
	 */
	static {
		addSubstitutionString("HOMEDRIVE", "user.home", "");  // Windows
		addSubstitutionString("HOMEPATH", "user.home", "");   // Windows
		addSubstitutionString("HOME", "user.home", "");       // GNU Bash shell

		// Bash shell and/or system properties
		addSubstitutionString("USER", "user.name", "");
		// PWD and FMS_HOME default to "." when the property is unset; the others become empty
		// strings.
		addSubstitutionString("PWD", "user.dir", ".");

		// FMS environment variable / system properties from command-line
		// System properties as '-Dpropname=value'
		addSubstitutionString("FMS_HOME", "fms.home", ".");
		addSubstitutionString("FCC_CONFIG", "fcc.config", "");
		addSubstitutionString("FSC_CONFIG", "fsc.config", "");
		addSubstitutionString("FMS_CONFIG", "fms.config", "");
		addSubstitutionString("FSC_ID", "fsc.id", "");
		addSubstitutionString("JAVA_HOME", "java.home", "");
	}
	/**
	 * Only these property keys are rewritten by expandConfigVars; other properties keep their
	 * variables unexpanded.
	 */
	private static final String[] EXPANDABLE_PROPERTIES = {
		"javax.net.ssl.keyStore",
		"javax.net.ssl.trustStore",
		"com.teamcenter.fms.servercache.keystore.file"
	};

	/**
	 * True when running on Windows; selects the part of a "windows|unix" value to use.
	 */
	private static final boolean IS_WINDOWS = RuntimeChecker.isWindows();

	/**
	 * Default Constructor
	 * This is to prevent instantiation of this class.
	 */
	private ConfigValueParser() {
		// no-op
	}

	/**
	 * Set the System Property 'fsc.id' to the given value, or to an empty
	 * string if the given fscid value is null
	 *
	 * @param fscid The FSC ID value to set and use.  May be empty string
	 */
	public static void setCurrentFSCId(String fscid) {
		if (fscid != null) {
			System.setProperty("fsc.id", fscid);
		}
		else {
			System.setProperty("fsc.id", "");
		}
	}

	/**
	 * Parse a text line of the form "windowsValue|unixValue", choosing the part
	 * for the underlying OS, then expand variables in it
	 *
	 * @param strValue The string to parse
	 * @return The parsed string, or null if the string is null or empty.
	 * @see com.teamcenter.fms.config.ConfigValueParser#parseEnvString(java.lang.String)
	 */
	public static String parsePlatformString(String strValue) {
		String platformValue = null;
		if (strValue != null && strValue.length() != 0) {

			// Splits at the first "|": "C:\\fms|/opt/fms" yields "C:\\fms" on Windows and
			// "/opt/fms" elsewhere; a value without "|" is used on both.
			int div = strValue.indexOf("|");
			if (div > -1) {
				if (IS_WINDOWS) {
					platformValue = strValue.substring(0,div);
				} else {
					platformValue = strValue.substring(div+1);
				}
			} else {
				platformValue = strValue;
			}
			platformValue = platformValue.trim();
			if (platformValue.length() > 0) {
				platformValue = ConfigValueParser.parseEnvString(platformValue);
			}
			// Interned so repeated config strings share one instance.
			platformValue = platformValue.intern();
		}
		return platformValue;
	}

	/**
	 * Parse a text line as a boolean value
	 *
	 * @param strValue The string to parse
	 * @return The converted value as a boolean, false if string is not "true" (ignoring case)
	 */
	public static boolean parseBoolean(String strValue) {
		boolean value = false;	// default
		value = Boolean.valueOf(strValue);
		return value;
	}

	/**
	 *
	 * Parse a text line as a long value, with an optional K, M or G suffix
	 *
	 * @param strValue The string to parse
	 * @return The converted value as a Java long, 0 if string could not be parsed
	 */
	public static long parseLong(String strValue) {
		long value = 0;	// default
		long multiplier = 1;
		String numValue = null;

		if (strValue == null) {
			return 0;
		}

		String trimStr = strValue.trim();
		if (trimStr.length() == 0) {
			return 0;
		}
		char size = trimStr.charAt(trimStr.length() - 1);

		numValue = trimStr;
		switch (size) {
			// Suffixes are case-sensitive; a lowercase "k" stays in the number and makes the parse
			// fail, returning 0.
			case 'K':
				multiplier = K;
				numValue = trimStr.substring(0, trimStr.length() - 1);
				break;
			case 'M':
				multiplier = M;
				numValue = trimStr.substring(0, trimStr.length() - 1);
				break;
			case 'G':
				multiplier = G;
				numValue = trimStr.substring(0, trimStr.length() - 1);
				break;
		}
		try {
			// The product is not overflow-checked, so a large number with G can wrap to a wrong
			// value.
			value = Long.parseLong(numValue) * multiplier;
		} catch (java.lang.NumberFormatException nfe) {	// a warning is printed and a constant value returned
			System.err.println("WARNING: '" + strValue + "' does not parse to a valid long integer.");
			value = 0;
		}

		return value;
	}

	/**
	 * Parse a text line as an int.
	 *
	 * @param strValue The string to parse
	 * @return The converted value as a Java int, 0 if string could not be parsed.
	 */
	public static int parseInt(String strValue) {

		long longValue = parseLong(strValue);

		int intValue = 0;

		// An unparseable string already became 0 in parseLong, so 0 cannot tell a real zero from a
		// bad value.
		if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE) {
			System.err.println("WARNING: '" + longValue + "' is out of range for a valid integer.");
		}
		else {
			intValue = (int) longValue;
		}

		return intValue;
	}

	/**
	 * Convert embedded environment variable references such as
	 * %VAR%, ${VAR}, or $VAR to its evaluated form, using the mapped
	 * system properties.
	 *
	 * <strong>NOTE: variable names must be declared in
	 * the SUBSTITUTION_PROPERTIES static map</strong> to be substituted; the
	 * SUBSTITUTION_DEFAULTS value is used if the system property is not set
	 *
	 * @param strValue The string with embedded environment variables
	 * @see ConfigValueParser#addSubstitutionString(java.lang.String, java.lang.String, java.lang.String)
	 * @return String with environment variable references substituted with their values
	 */
	public static String parseEnvString(String strValue) {
		// Shortcut for string without the possibility of environment variables
		boolean hasPercentChar = strValue.indexOf('%') != -1;
		boolean hasDollarChar = strValue.indexOf('$') != -1;

		if (!hasPercentChar && !hasDollarChar) {
			return strValue.intern();
		}

		// Shortcut to detect if the ${VAR} notation may be present
		boolean hasParenStr = strValue.indexOf("${") != -1;


		String value = strValue;
		Iterator it = SUBSTITUTION_PROPERTIES.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();

			// If this key isn't in the string, abort this round of substitution
			if (value.indexOf(key) == -1) {
				// Keys are skipped only when absent; a present key is replaced in all three
				// notations that the shortcut flags allow.
				continue;
			}

			String newValue = System.getProperty((String) SUBSTITUTION_PROPERTIES.get(key), (String) SUBSTITUTION_DEFAULTS.get(key));
			if (newValue == null) {
				newValue = "";
			}

			// microsoft convention: %VAR%
			if (hasPercentChar) {
				value = value.replace("%" + key + "%", newValue);
			}

			// braced convention: ${VAR}
			if (hasParenStr) {
				value = value.replace("${" + key + "}", newValue);
			}
			// bash convention: $VAR
			if (hasDollarChar) {
				// Runs after the braced form; the bare $VAR form has no terminator, so "$HOMEX"
				// becomes the home value followed by "X".
				value = value.replace("$" + key, newValue);
			}
		}

		return value.intern();
	}

	/**
	 * Add a system property key and value pair to the SUBSTITUTION_PROPERTIES map.
	 *
	 * If a config key is surrounded with % chars, i.e. %MY_HOME%
	 * then use the given system property key and default value for substitution
	 *
	 * @param configKey The Config variable key that IS surrounded by % chars
	 * @param propertyName The Java system property key
	 * @param defaultValue The default value to use if the key is not set in the system properties
	 */
	public static void addSubstitutionString(String configKey, String propertyName, String defaultValue) {
		// Entries added later also affect parsing done afterwards, since both maps are shared
		// static state without synchronization.
		SUBSTITUTION_PROPERTIES.put(configKey, propertyName);
		SUBSTITUTION_DEFAULTS.put(configKey, defaultValue);
	}

	/**
	 * Replace each key of the map, written as a variable in the text (%KEY%, ${KEY} or $KEY, the
	 * forms parseEnvString knows), by the value of that key.
	 * The keys are applied in the iteration order of the map.
	 *
	 * @param text The text to substitute in, may be null
	 * @param replacements The variable names to replace and their values
	 * @return The substituted text, or null if the text is null
	 */
	public static String replaceStringsFromMap(String text, Map<String, String> replacements) {
		if (text == null || replacements == null) {
			return text;
		}
		String value = text;
		for (Map.Entry<String, String> entry : replacements.entrySet()) {
			String key = entry.getKey();
			String newValue = entry.getValue();
			if (key != null && key.length() != 0 && newValue != null) {
				value = value.replace("%" + key + "%", newValue);
				value = value.replace("${" + key + "}", newValue);
				value = value.replace("$" + key, newValue);
			}
		}
		return value;
	}

	/**
	 * Iterate over the known variable properties and parse each value to see
	 * if it refers to an environment variable or a property that was defined
	 * prior to loading these values into the given Properties object.
	 *
	 * @param properties The set of configuration properties
	 * @see ConfigValueParser#parseEnvString(java.lang.String)
	 */
	public static void expandConfigVars(Properties properties) {
		if (properties.isEmpty()){
			return;
		}

		for (int i = 0; i < EXPANDABLE_PROPERTIES.length; i++) {
			String key = EXPANDABLE_PROPERTIES[i];
			String value = (String) properties.get(key);
			if ( value != null && value.length() != 0) {
				String expandedValue = parsePlatformString(value);
				// Writes back only when expansion changed the value, leaving untouched entries as
				// they were.
				if ( !value.equals(expandedValue)) {
					properties.put(key, expandedValue);
				}
			}
		}
	}
}
