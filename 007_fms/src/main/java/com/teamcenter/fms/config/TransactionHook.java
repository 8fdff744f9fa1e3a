package com.teamcenter.fms.config;

import com.teamcenter.fms.external.hook.HookManager;
import com.teamcenter.fms.external.hook.JavaHookDefinition;

import java.io.FileNotFoundException;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Java form of one transactionhook node naming a jar, a class inside it and the event that
 * triggers it; the hook definition is built lazily and cached.
 */
public class TransactionHook {

	/** The name of this type of node in the xml file */
	public static final String ELEMENT_NAME = "transactionhook";

	/** The name of the attribute whcih defines the location (path) of the JAR
	 * file in which the java transaction hook class can be found. */
	public static final String ATTR_JARLOCATION = "jarlocation";

	/** The name of the attribute whcih defines the Class path of the java
	 * transaction hook class. */
	public static final String ATTR_CLASSPATH = "classpath";

	/** The name of the attribute which defines the type of transaction
	 * event that triggers this java transaction hook method.
	 */
	public static final String ATTR_EVENT_TYPE = "event";

	/** Event type for triggering an upload of data to Teamcenter */
	public static final String UPLOAD_EVENT_TYPE = "upload";
	
	/** The location (path) of the jar file in which the java transaction
	 * hook resides.
	 */
	private final String jarLocation;

	/** The jar location with its platform substitutions resolved */
	private String resolvedJARLocation;

	/**
	 * The class path to use to instantiate the java transaction hook.
	 * This provides the name of the Java class to be instantiated.
	 */
	private final String classPath;

	/** The type of event to which the Java Transaction Hook is triggered */
	private final String eventType;

	private JavaHookDefinition transactionHookDefinition = null;

	/**
	 * Constructor to convert a set of strings representing a java transaction hook 
	 * config node into a Java representation of that same transaction hook 
	 * config value.
	 * 
	 * @param aJARLocation The jar location where the hook can be found
	 * @param aClassPath The Class Path of the hook
	 * @param anEventType The transaction event type that will trigger this
	 *                    java transaction hook.
	 * @throws ConfigurationAttributeValueException If the jar location or the class path
	 *             is missing or empty
	 */
	public TransactionHook(String aJARLocation, String aClassPath,
						   String anEventType)
			throws ConfigurationAttributeValueException {

		// Jar location and class path are required, checked in that order, so a node missing both
		// reports the jar location.
		if (aJARLocation == null || aJARLocation.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME,
														   ATTR_JARLOCATION,
														   null);
		}
		this.jarLocation = aJARLocation;
		// Resolved once here as well as in generateHookDefinition, so a bad platform string fails
		// while the configuration is being parsed.
		this.resolvedJARLocation = ConfigValueParser.parsePlatformString( aJARLocation );

		if (aClassPath == null || aClassPath.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME,
														   ATTR_CLASSPATH,
														   null);
		}
		this.classPath = aClassPath;

		// Event type is not validated and may be null; generateElement omits it when null.
		this.eventType = anEventType;
	}

	/**
	 * Generate a new instance of this class based on the XML element and it's
	 * parent
	 * 
	 * @param elem The xml document element node representing this class
	 * @param parent The xml document element node representing the parent of
	 *            this node
	 * @return The configuration value object
	 * @throws ConfigurationAttributeValueException If a required attribute is missing or empty
	 */
	protected static TransactionHook processElement(Element elem, Element parent)
	throws ConfigurationAttributeValueException {

		String aJARLocation = elem.getAttributeValue(ATTR_JARLOCATION);
		String aClassPath = elem.getAttributeValue(ATTR_CLASSPATH);
		String anEventType = elem.getAttributeValue(ATTR_EVENT_TYPE);

		TransactionHook newHook
			= new TransactionHook(aJARLocation, aClassPath, anEventType);

		return newHook;
	}

	/**
	 * Generate an XML element based on the current values of this
	 * object.
	 * 
	 * @param document The JDOM document which constains all of the config values
	 * 
	 * @return a JDOM element representing this java transaction hook definition
	 */
	protected Element generateElement(Document document) {

		Element newElem = new Element(ELEMENT_NAME);
		newElem.setAttribute(ATTR_JARLOCATION, jarLocation);
		newElem.setAttribute(ATTR_CLASSPATH, classPath);
		if (eventType != null) {
			newElem.setAttribute(ATTR_EVENT_TYPE, eventType);
		}

		return newElem;
	}

	/**
	 * Generates a JavaTransactionHook definition for this TransactionHook and
	 * returns that resulting definition.
	 * 
	 * @return The JavaHookDefinition for this hook definition.
	 * @throws TransactionHookConfigurationException If an error occurs generating the definition for this
	 *                             TransactionHook configuration.
	 */
	public JavaHookDefinition generateHookDefinition()
	throws TransactionHookConfigurationException, FileNotFoundException {
		
		// Built only on the first call; later calls return the cached definition and do not
		// register it with HookManager again.
		if ( transactionHookDefinition == null ) {
			// The path supports substitutions so it needs to be resolved before
			// the definition is created.
			resolvedJARLocation = ConfigValueParser.parsePlatformString( jarLocation );
			
			transactionHookDefinition = new JavaHookDefinition( resolvedJARLocation, classPath, "TransactionHook" );
			
			// Registered under the fixed name TransactionHook, the same name given to the
			// definition itself.
			HookManager.defineInstance("TransactionHook", transactionHookDefinition);
		}

		return transactionHookDefinition;
	}

	/**
	 * Return the Java Transaction Hook Definition (needs to have been generated). 
	 * 
	 * @return The JavaHookDefinition for this hook definition.
	 */
	public JavaHookDefinition getHookDefinition() {
		
		return transactionHookDefinition;
	}
}
