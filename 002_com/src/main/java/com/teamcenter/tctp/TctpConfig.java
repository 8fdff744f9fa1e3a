package com.teamcenter.tctp;

import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class reads in and provides runtime access to tctp configuration information.
 * 
 * tctp configuration is specified with a number of parameters expressed in a configuration xml file.
 * The name of the file is defined with the <em>TctpConfigurationFile</em> system property.
 * The file may be placed in the current class path or the system property value may be set to a filesystem resource.
 * If the <em>TctpConfigurationFile</em> property is not provided a default file of TctpConfig.xml is looked for
 * in the file system and then in the class path.
 * 
 * This class reads in the configuration file and parses it with the XML DOM parser.
 * It then provides access to the TctpClient and TctpServer configuration attributes
 * through getTctpClientParams and getTctpServerParams.
 *
 */
public class TctpConfig {

	/**
	 * Lazily created on the first getInstance call and held for the life of the class loader, so
	 * the configuration file is read at most once per loader.
	 */
	private static TctpConfig instance = null;
	private Document dom = null;
	private Element docElement = null;
	
	Log logger = null;

	/**
	 * The whole check-and-create runs under the class lock, so concurrent first callers all
	 * receive the same instance and the file is parsed only once.
	 */
	public static TctpConfig getInstance() {
		synchronized (TctpConfig.class) {
			if (instance == null)
				instance = new TctpConfig();
	
			return (instance);
		}
	}

	private TctpConfig() {
		this.logger = LogFactory.getLog(TctpConfig.class);
		loadConfigFile();
	}

	/**
	 * Looks for the file on the filesystem first, relative to the working directory unless the
	 * name is absolute, and only then on the class path. On any failure docElement stays null and
	 * both param getters return empty TctpParams.
	 */
	void loadConfigFile() {
		InputStream fileStream = null;
		
		Properties sys_properties = System.getProperties();
		String cfgfileName = sys_properties.getProperty("TctpConfigurationFile", "TctpConfig.xml");
		try {
			File configFile = new File(cfgfileName);
			fileStream = new FileInputStream(configFile);
			if (logger.isInfo()) { 
				logger.info("Found tctp configuration file: " + configFile.getAbsolutePath());
			}
		} catch (FileNotFoundException fnf) {
			// Class.getResourceAsStream resolves a name without a leading slash relative to this
			// class's package, so the slash makes the lookup start at the class path root. For
			// example "TctpConfig.xml" becomes "/TctpConfig.xml".
			if (!cfgfileName.startsWith("/")) { // require a "/" in the classpath search
				cfgfileName = "/" + cfgfileName;
			}
			fileStream = this.getClass().getResourceAsStream(cfgfileName);
			if (fileStream == null) {
				if (logger.isError()) {
					logger.error("Cannot find tctp Configuration file: " + cfgfileName);
				}	
				// A missing file is not an error for callers; they simply get default parameters.
				return;
			} else {
				if (logger.isInfo()) { 
					logger.info("Found tctp configuration file " + cfgfileName + " in classpath");
				}	
			}
		}
		// parse the XML file
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			dom = builder.parse(fileStream);
			// The finally block closes the stream again, so this early close only releases it
			// sooner; a second close is harmless.
			fileStream.close();
			docElement = dom.getDocumentElement();
			// A wrong root element is only logged, and the document is still used. Lookups then
			// search whatever children the root has.
			if (!docElement.getNodeName().equals("TctpConfiguration")) {
				logger.error("Unrecognized TctpConfig document element name:" + docElement.getNodeName());
			}
		} catch (ParserConfigurationException pce) {
			logger.error("Problem parsing Tctp configuration file.", pce);
		} catch (SAXException se) {
			logger.error("Problem parsing Tctp configuration file.", se);
		} catch (IOException ioe) {
			logger.error("Problem parsing Tctp configuration file.", ioe);
		}
		finally {
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException ignore) {}
			}
		}
	}
	
	/**
	 * getTctpClientParams obtains the "function" specific TctpClient attributes from the loaded configuration file.
	 * The configuration file <em>function</em> attribute is matched to this function parameter
	 * and the <em>component</em> attribute is matched to the component parameter.
	 * 
	 * Supported configuration parameters include: connect_timeout, read_timeout and stale_timeout.
	 * 
	 * @param function  the TctpClient invocation function name
	 * @param component  the TctpClient invocation component name
	 * @return parameter object with configuration data
	 */
	public TctpParams getTctpClientParams(String function, String component) {
		
		// Always non-null: callers get an empty TctpParams when nothing matches or the file is
		// unavailable.
		TctpParams result = new TctpParams();
		
		// if there is no document element, then load/parse of the configuration file failed
		if (this.docElement == null) {
			if (logger.isDebug()) {
				logger.debug("TctpConfiguration not available for TctpClient function=" + function
						+" component=" + component);
			}
			return result;
		}

		if (logger.isDebug()) {
			logger.debug("Finding TctpClient params for function=" + function +" component=" + component);
		}
		// get a list of all the child nodes of the document element, the configuration entries
		NodeList childNodes = docElement.getChildNodes();

		// Every matching TctpClient element is applied in document order, so a later duplicate
		// entry overwrites values set by an earlier one.
		for (int index=0; index < childNodes.getLength(); index++) {
			Node childNode = childNodes.item(index);
			// quick check to skip any whitespace characters
			if (childNode.getNodeType() == Node.ELEMENT_NODE
					&& childNode.getNodeName().equals("TctpClient")) {
				Element tctpClientEleemnt = (Element)childNode;
				String funcAttr = tctpClientEleemnt.getAttribute("function");
				String compAttr = tctpClientEleemnt.getAttribute("component");
				// getAttribute returns an empty string for an absent attribute, so an entry
				// without function or component matches only a caller passing "". A null argument
				// never matches.
				if (!funcAttr.equals(function) || !compAttr.equals(component)) {
					//skip: this config attribute is for a different function or component
					continue; // skip decoding this TctpClient
				}

				NamedNodeMap attributes = tctpClientEleemnt.getAttributes();
				for (int i=0; i < attributes.getLength(); i++) {
					Node attribute = attributes.item(i);
					// Attribute names map to the tctp.pipe.* keys; for example
					// connect_timeout="5000" is stored as tctp.pipe.connect.timeout = 5000.
					if (attribute.getNodeType() == Node.ATTRIBUTE_NODE) {
						String attrName = attribute.getNodeName();
						String attrVal = attribute.getNodeValue();
						if (logger.isDebug()) {
							logger.debug("TctpConfig attribute:" +attrName +"=" +attrVal);
						}
						try {
							switch(attrName) {
							case "function":
							// These are the lookup keys, not parameters, so they are skipped.
							case "component":
								break;
							case "connect_timeout":
								result.setIntParameter("tctp.pipe.connect.timeout", Integer.parseInt(attrVal));
								break;
							case "read_timeout":
								result.setIntParameter("tctp.pipe.read.timeout", Integer.parseInt(attrVal));
								break;
							case "stale_timeout":
								result.setIntParameter("tctp.pipe.stale.timeout", Integer.parseInt(attrVal));
								break;
							case "buffer_size":
								logger.warn("Unsupported Java TctpClient configuration attribute: buffer_size");
								break;
							default:
								logger.error("Unrecognised TctpClient configuration attribute " + attrName);
								break;
							}
						} catch (NumberFormatException nfe) {
							// this is a handled error case - invalid parameter values - keep going
							logger.error("Invalid integer value for TctpClient attribute " + attrName);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * getTctpServerParams obtains the "function" specific TctpServer attributes from the loaded configuration file.
	 * The configuration file <em>function</em> attribute is matched to this function parameter
	 * and the <em>component</em> attribute is matched to the component parameter.
	 * 
	 * Supported configuration parameters include: receive_timeout, accept_timeout, idle_timeout and max_request_processors.
	 * 
	 * @param function  the TctpServer invocation function name
	 * @param component  the TctpServer invocation component name
	 * @return parameter object with configuration data
	 */
	public TctpParams getTctpServerParams(String function, String component) {
		
		// Always non-null, following the same fallback rules as getTctpClientParams.
		TctpParams result = new TctpParams();
		
		// if there is no document element, then load/parse of the configuration file failed
		if (this.docElement == null) {
			if (logger.isDebug()) {
				logger.debug("TctpConfiguration not available for TctpServer function=" + function
						+" component=" + component);
			}
			return result;
		}

		if (logger.isDebug()) {
			logger.debug("Finding TctpServer params for function=" + function +" component=" + component);
		}
		// get a list of all the child nodes of the document element, the configuration entries
		NodeList childNodes = docElement.getChildNodes();

		// As on the client side, duplicate matching TctpServer entries are all applied and the
		// last one wins.
		for (int index=0; index < childNodes.getLength(); index++) {
			Node childNode = childNodes.item(index);
			// quick check to skip any whitespace characters
			if (childNode.getNodeType() == Node.ELEMENT_NODE
					&& childNode.getNodeName().equals("TctpServer")) {
				Element tctpClientEleemnt = (Element)childNode;
				String funcAttr = tctpClientEleemnt.getAttribute("function");
				String compAttr = tctpClientEleemnt.getAttribute("component");
				if (!funcAttr.equals(function) || !compAttr.equals(component)) {
					//skip: this config attribute is for a different function or component
					continue; // skip decoding this TctpServer
				}

				NamedNodeMap attributes = tctpClientEleemnt.getAttributes();
				for (int i=0; i < attributes.getLength(); i++) {
					Node attribute = attributes.item(i);
					if (attribute.getNodeType() == Node.ATTRIBUTE_NODE) {
						String attrName = attribute.getNodeName();
						String attrVal = attribute.getNodeValue();
						if (logger.isDebug()) {
							logger.debug("TctpConfig function=" + function + " component=" + component
									+ " attribute:" +attrName +"=" +attrVal);
						}
						try {
							switch(attrName) {
							case "function":
							case "component":
								break;
							case "receive_timeout":
								result.setIntParameter("tctp.server.receive.timeout", Integer.parseInt(attrVal));
								break;
							case "accept_timeout":
								result.setIntParameter("tctp.pipe.accept.timeout", Integer.parseInt(attrVal));
								break;
							case "idle_timeout":
								result.setIntParameter("tctp.pipe.idle.timeout", Integer.parseInt(attrVal));
								break;
							case "max_request_processors":
								result.setIntParameter("tctp.max.request.processors", Integer.parseInt(attrVal));
								break;
							// On the server side buffer_size is accepted silently rather than
							// warned about.
							case "buffer_size":
								break;
							default:
								logger.error("Unrecognised TctpServer configuration attribute " + attrName);
								break;
							}
						} catch (NumberFormatException nfe) {
							// this is a handled error case - invalid parameter values - keep going
							logger.error("Invalid integer value for TctpServer attribute " + attrName +":" + attrVal);
						}						
					}
				}
			}
		}
		return result;
	}

}
