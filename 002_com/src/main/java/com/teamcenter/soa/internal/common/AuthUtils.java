package com.teamcenter.soa.internal.common;

import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Utility class to get/set authorization informations to and from different sessions
 * operation inputs.
 */
public class AuthUtils
{
    // services for which login inputs are exposed
    private static final String SESSION_0603_SERVICE = "Core-2006-03-Session";
    private static final String SESSION_0806_SERVICE = "Core-2008-06-Session";
    private static final String SESSION_1106_SERVICE = "Core-2011-06-Session";
    private static final String SESSION_1510_SERVICE = "Core-2015-10-Session";

    // list of Login/SSO operations for which inputs/args are exposed
    private static final String LOGIN_METHOD_NAME = "login";
    private static final String SSOLOGIN_METHOD_NAME = "loginSSO";
    private static final String SPONSORED_LOGIN_METHOD_NAME = "sponsoredLogin";
    private static final String SPONSORED_SSOLOGIN_METHOD_NAME = "sponsoredLoginSSO";

    // Login/SSO inputArgs fields that represent different user credentials
    //
    // for 2015 version these are current user etc, and sponsored etc
    public static final String ARG_USER = "user";
    public static final String ARG_USERNAME = "username";
    public static final String ARG_SPONSER = "sponsoringUser";
    public static final String ARG_SPONSERED = "sponsoredUser";

    // password and SSO password
    public static final String ARG_PASSWORD = "password";
    public static final String ARG_SSO_PASSWORD = "ssoCredentials";

    // Group, role and locale
    public static final String ARG_GROUP = "group";
    public static final String ARG_SPONSERED_GROUP = "sponsoredGroup";
    public static final String ARG_ROLE = "role";
    public static final String ARG_SPONSERED_ROLE = "sponsoredRole";
    public static final String ARG_LOCALE = "locale";

    // sessionDiscriminator
    public static final String ARG_SESSION_DISCRIMINATOR = "sessionDiscriminator";
    public static final String ARG_DESCRIMATOR = "descrimator";

    // Login/SSO XML fields names
    public static final String FIELD_USER = "user";
    public static final String FIELD_PASSWORD = "password";
    public static final String FIELD_GROUP = "group";
    public static final String FIELD_ROLE = "role";
    public static final String FIELD_LOCALE = "locale";
    public static final String FIELD_DESCRIMATOR = "descrimator";

    /**
     * Check if a service/operation is a session service login/SSO operation
     *
     * @param service name of the service
     * @param operationName name of the method
     * @return true if the service/operation is a session service Login/SSO operation.
     */
    public static boolean isLoginOperation(String service, String operationName)
    {
        // check if this is a login service
        if (service.equals(SESSION_0603_SERVICE)
                || service.equals(SESSION_0806_SERVICE)
                || service.equals(SESSION_1106_SERVICE)
                || service.equals(SESSION_1510_SERVICE))
        {
            // check if this is a login operation
            if (operationName.equals(LOGIN_METHOD_NAME)
                    || operationName.equals(SSOLOGIN_METHOD_NAME)
                    || operationName.equals(SPONSORED_LOGIN_METHOD_NAME)
                    || operationName.equals(SPONSORED_SSOLOGIN_METHOD_NAME))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Get UserCredentials from an XML document, based on the service/session login operation.
     *
     * @param service service of the operation
     * @param operationName login operation name
     * @param loginXML login operation input Args
     * @return UserCredentials
     */
    public static AnyCredentials getUserCredentials(String service, String operationName, String loginXML) throws XmlMarshalException
    {
        // Fields that the matched branch does not set stay null. An unmatched service or operation
        // returns an object with every field null.
        AnyCredentials anyCredentials = new AnyCredentials();

        // parse xml to get DOM document
        Document document = parseXMLToDom(loginXML);

        // A required attribute that is absent makes getNamedItem return null. The resulting
        // NullPointerException is caught below and rethrown as XmlMarshalException.
        try
        {
            // 2006 Sessions Service
            if (service.equals(SESSION_0603_SERVICE))
            {
                // The 2006 inputs carry the credentials as attributes of the root element. There
                // is no locale, so Locale stays null.
                if (operationName.equals(LOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = document.getFirstChild().getAttributes();

                    anyCredentials.User = map.getNamedItem(ARG_USERNAME).getNodeValue();
                    anyCredentials.Password = map.getNamedItem(ARG_PASSWORD).getNodeValue();
                    anyCredentials.Group = map.getNamedItem(ARG_GROUP).getNodeValue();
                    anyCredentials.Role = map.getNamedItem(ARG_ROLE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(ARG_SESSION_DISCRIMINATOR).getNodeValue();
                }
                // SSO login reads the SSO credential attribute into Password in place of the plain
                // password.
                if (operationName.equals(SSOLOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = document.getFirstChild().getAttributes();

                    anyCredentials.User = map.getNamedItem(ARG_USERNAME).getNodeValue();
                    anyCredentials.Password = map.getNamedItem(ARG_SSO_PASSWORD).getNodeValue();
                    anyCredentials.Group = map.getNamedItem(ARG_GROUP).getNodeValue();
                    anyCredentials.Role = map.getNamedItem(ARG_ROLE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(ARG_SESSION_DISCRIMINATOR).getNodeValue();
                }
            }

            // 2008 Sessions Service
            if (service.equals(SESSION_0806_SERVICE))
            {
                if (operationName.equals(LOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = document.getFirstChild().getAttributes();

                    anyCredentials.User = map.getNamedItem(ARG_USERNAME).getNodeValue();
                    anyCredentials.Password = map.getNamedItem(ARG_PASSWORD).getNodeValue();
                    // In the 2008 service, group, role and locale are optional. A missing
                    // attribute leaves the field null rather than failing, while username,
                    // password and discriminator stay required.
                    anyCredentials.Group = (map.getNamedItem(ARG_GROUP) == null) ? null : map.getNamedItem(ARG_GROUP).getNodeValue();
                    anyCredentials.Role = (map.getNamedItem(ARG_ROLE) == null) ? null : map.getNamedItem(ARG_ROLE).getNodeValue();
                    anyCredentials.Locale = (map.getNamedItem(ARG_LOCALE) == null) ? null : map.getNamedItem(ARG_LOCALE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(ARG_SESSION_DISCRIMINATOR).getNodeValue();
                }
                if (operationName.equals(SSOLOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = document.getFirstChild().getAttributes();

                    anyCredentials.User = map.getNamedItem(ARG_USERNAME).getNodeValue();
                    anyCredentials.Password = map.getNamedItem(ARG_SSO_PASSWORD).getNodeValue();
                    anyCredentials.Group = (map.getNamedItem(ARG_GROUP) == null) ? null : map.getNamedItem(ARG_GROUP).getNodeValue();
                    anyCredentials.Role = (map.getNamedItem(ARG_ROLE) == null) ? null : map.getNamedItem(ARG_ROLE).getNodeValue();
                    anyCredentials.Locale = (map.getNamedItem(ARG_LOCALE) == null) ? null : map.getNamedItem(ARG_LOCALE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(ARG_SESSION_DISCRIMINATOR).getNodeValue();
                }
            }

            // 2011 Sessions Service
            if (service.equals(SESSION_1106_SERVICE))
            {
                if (operationName.equals(LOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = XmlUtils.getFirstChildElement(document.getFirstChild()).getAttributes();

                    anyCredentials.User = map.getNamedItem(FIELD_USER).getNodeValue();
                    anyCredentials.Password = map.getNamedItem(FIELD_PASSWORD).getNodeValue();
                    anyCredentials.Group = map.getNamedItem(FIELD_GROUP).getNodeValue();
                    anyCredentials.Role = map.getNamedItem(FIELD_ROLE).getNodeValue();
                    anyCredentials.Locale = map.getNamedItem(FIELD_LOCALE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(FIELD_DESCRIMATOR).getNodeValue();
                }
                // The SSO variant reads the same attributes as plain login here, including the
                // password field.
                if (operationName.equals(SSOLOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = XmlUtils.getFirstChildElement(document.getFirstChild()).getAttributes();

                    anyCredentials.User = map.getNamedItem(FIELD_USER).getNodeValue();
                    anyCredentials.Password = map.getNamedItem(FIELD_PASSWORD).getNodeValue();
                    anyCredentials.Group = map.getNamedItem(FIELD_GROUP).getNodeValue();
                    anyCredentials.Role = map.getNamedItem(FIELD_ROLE).getNodeValue();
                    anyCredentials.Locale = map.getNamedItem(FIELD_LOCALE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(FIELD_DESCRIMATOR).getNodeValue();
                }
            }

            // 2015 Sessions Service
            if (service.equals(SESSION_1510_SERVICE))
            {
                // Only the sponsored operations are read for the 2015 service. A plain login or
                // loginSSO on it returns empty credentials.
                if (operationName.equals(SPONSORED_LOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = document.getFirstChild().getAttributes();

                    String sponsoringUser = map.getNamedItem(ARG_SPONSER).getNodeValue();
                    String sponseringUser = map.getNamedItem(ARG_SPONSERED).getNodeValue();

                    // username is sponsering user tag followed by colon and the sponsored user
                    // (ex: current:sponsored)
                    anyCredentials.User = sponsoringUser + ":" + sponseringUser;

                    anyCredentials.Password = map.getNamedItem(ARG_PASSWORD).getNodeValue();
                    // Group and role come from the sponsored user's attributes, not from the
                    // sponsoring user.
                    anyCredentials.Group = map.getNamedItem(ARG_SPONSERED_GROUP).getNodeValue();
                    anyCredentials.Role = map.getNamedItem(ARG_SPONSERED_ROLE).getNodeValue();
                    anyCredentials.Locale = map.getNamedItem(ARG_LOCALE).getNodeValue();
                    anyCredentials.Descrimator = map.getNamedItem(ARG_SESSION_DISCRIMINATOR).getNodeValue();
                }

                if (operationName.equals(SPONSORED_SSOLOGIN_METHOD_NAME))
                {
                    // get user credentials from XML
                    NamedNodeMap map = document.getFirstChild().getAttributes();

                    String sponsoringUser = map.getNamedItem(ARG_SPONSER).getNodeValue();
                    String sponseringUser = map.getNamedItem(ARG_SPONSERED).getNodeValue();

                    // username is sponsering user tag followed by colon and the sponsored user
                    // (ex: current:sponsored)
                    anyCredentials.User = sponsoringUser + ":" + sponseringUser;

                    anyCredentials.Password = map.getNamedItem(ARG_SSO_PASSWORD).getNodeValue();
                    anyCredentials.Group = map.getNamedItem(ARG_SPONSERED_GROUP).getNodeValue();
                    anyCredentials.Role = map.getNamedItem(ARG_SPONSERED_ROLE).getNodeValue();
                    anyCredentials.Locale = map.getNamedItem(ARG_LOCALE).getNodeValue();

                    anyCredentials.Descrimator = map.getNamedItem(ARG_SESSION_DISCRIMINATOR).getNodeValue();
                }
            }
        }
        catch (Exception e)
        {
            // Every failure while reading the attributes, including a missing attribute or an
            // unexpected document shape, surfaces as XmlMarshalException carrying the cause's
            // message.
            throw new XmlMarshalException("Failed to parse the login inputArgs XML. \n" + e.getMessage());
        }

        return anyCredentials;
    }

    /**
     * Get UserCredentials from an object array.
     *
     * @param inputArgs input args for Session Login/SSO operation methods
     * Note: this method assume that the args are provided in accepted format, any other case should be
     * handled by calling method
     *
     * @return UserCredentials
     */
    public static AnyCredentials getUserCredentials(Object[] inputArgs)
    {
        // The argument count selects the layout: 1 for a single input object, 5, 6 or 7 for
        // positional args. Any other count returns credentials with all fields null.
        AnyCredentials anyCredentials = new AnyCredentials();

        // XML object
        if (inputArgs.length == 1)
        {
            // The single input object is read through its public fields by reflection, so each
            // field name must match exactly and be a String.
            Class objectType = inputArgs[0].getClass();

            try
            {
                // If a field is missing, the fields assigned before it keep their values and the
                // later ones stay null.
                anyCredentials.User = (String) objectType.getField(FIELD_USER).get(inputArgs[0]);
                anyCredentials.Password = (String) objectType.getField(FIELD_PASSWORD).get(inputArgs[0]);
                anyCredentials.Group = (String) objectType.getField(FIELD_GROUP).get(inputArgs[0]);
                anyCredentials.Role = (String) objectType.getField(FIELD_ROLE).get(inputArgs[0]);
                anyCredentials.Locale = (String) objectType.getField(FIELD_LOCALE).get(inputArgs[0]);
                anyCredentials.Descrimator = (String) objectType.getField(FIELD_DESCRIMATOR).get(inputArgs[0]);
            }
            catch (Exception e)
            {
                //ignore this exception.
            }
        }
        // old format, same order as older sessions service
        else if (inputArgs.length == 5)
        {
            // A non-String element here throws ClassCastException to the caller. Nothing catches
            // it.
            anyCredentials.User = (String) inputArgs[0];
            anyCredentials.Password = (String) inputArgs[1];
            anyCredentials.Group = (String) inputArgs[2];
            anyCredentials.Role = (String) inputArgs[3];
            // this format has no local
            anyCredentials.Locale = "";
            anyCredentials.Descrimator = (String) inputArgs[4];
        }
        else if (inputArgs.length == 6)
        {
            anyCredentials.User = (String) inputArgs[0];
            anyCredentials.Password = (String) inputArgs[1];
            anyCredentials.Group = (String) inputArgs[2];
            anyCredentials.Role = (String) inputArgs[3];
            anyCredentials.Locale = (String) inputArgs[4];
            anyCredentials.Descrimator = (String) inputArgs[5];
        }
        else if (inputArgs.length == 7)
        {
            // The 7-arg order is sponsoring user, password, sponsored user, group, role, locale,
            // discriminator. The password sits between the two user names.
            String sponsoringUser = (String) inputArgs[0];
            String sponseringUser = (String) inputArgs[2];

            // username is sponsering user tag followed by colon and the sponsored user
            // (ex: current:sponsored)
            anyCredentials.User = sponsoringUser + ":" + sponseringUser;

            anyCredentials.Password = (String) inputArgs[1];
            anyCredentials.Group = (String) inputArgs[3];
            anyCredentials.Role = (String) inputArgs[4];
            anyCredentials.Locale = (String) inputArgs[5];
            anyCredentials.Descrimator = (String) inputArgs[6];
        }

        return anyCredentials;
    }

    /**
     * Sets/updates the session discriminator for the login operation, assuming it's given in the method
     * inputs.
     *
     * @param service
     *            service name.
     * @param operationName
     *            operation name.
     * @param inputArgs
     *            session service Login operation input Args.
     * @param discrimator
     *            session discriminator.
     * @return the given inputArgs, with the discriminator updated if this is a login operation.
     */
    public static Object[] updateSessionDiscriminator(String service, String operationName, Object[] inputArgs,
            String discrimator)
    {
        // get current session discrimator, if provided in login/SSO operations
        if (!isLoginOperation(service, operationName))
        {
            // this is not a login/sso operation, do nothing
            return inputArgs;
        }

        // XML object
        if (inputArgs.length == 1)
        {
            Class objectType = inputArgs[0].getClass();

            try
            {
                Field field = objectType.getField(FIELD_DESCRIMATOR);
                field.set(inputArgs[0], discrimator);
            }
            catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e)
            {
                //ignore this exception.
            }
        }
        // old format, same order as older sessions service, discriminator is the last one
        else if (inputArgs.length == 5)
        {
            // The discriminator is always the last positional arg, so the index is length minus
            // one.
            inputArgs[4] = discrimator;
        }
        else if (inputArgs.length == 6)
        {
            inputArgs[5] = discrimator;
        }
        else if (inputArgs.length == 7)
        {
            inputArgs[6] = discrimator;
        }

        return inputArgs;
    }

    /**
     * Sets group and role to default values for the login operation.
     *
     * @param inputArgs input args for login operation method.
     * @return the given inputArgs, with group and role set to empty values.
     */
    public static Object[] setGroupRoleToDefault(Object[] inputArgs)
    {
        // Group and role are reset to an empty string, not null.
        String noneVlaue = "";

        // XML object
        if (inputArgs.length == 1)
        {
            try
            {
                Class objectType = inputArgs[0].getClass();

                // If the group field is set but the role field is missing, group stays cleared and
                // role is left as it was.
                Field field = objectType.getField(FIELD_GROUP);
                field.set(inputArgs[0], noneVlaue);

                field = objectType.getField(FIELD_ROLE);
                field.set(inputArgs[0], noneVlaue);
            }
            catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e)
            {
                //ignore this exception.
            }
        }
        // default
        else if (inputArgs.length == 5)
        {
            inputArgs[2] = noneVlaue;
            inputArgs[3] = noneVlaue;
        }
        else if (inputArgs.length == 6) // group / role / locale
        {
            inputArgs[2] = noneVlaue;
            inputArgs[3] = noneVlaue;
        }
        else if (inputArgs.length == 7) // group / role / locale
        {
            // In the 7-arg layout the sponsored user at index 2 shifts group and role to 3 and 4.
            inputArgs[3] = noneVlaue;
            inputArgs[4] = noneVlaue;
        }

        return inputArgs;
    }

    /**
     * Generic UserCredentials class, contains user authentication information.
     */
    public static class AnyCredentials
    {
        /** User */
        public String User;
        /** Password */
        public String Password;
        /** Group */
        public String Group;
        /** Role */
        public String Role;
        /** Locale */
        public String Locale;
        /** Discriminator */
        public String Descrimator;
    }

    /**
     * Utility method to parse XML text to DOM object.
     *
     * @param xmlData the string representing an XML data.
     * @return a document which represents the given XML data.
     */
    private static Document parseXMLToDom(String xmlData) throws XmlMarshalException
    {
        try
        {
            // scan login xml document for DTD definition and fail if found
            JaxBUtilities.scanForDTD(xmlData);

            // The bytes are encoded as UTF-8 so they match the parser's default decoding when no
            // encoding is declared.
            ByteArrayInputStream bins = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            dbFactory.setNamespaceAware(true);

            // Disable XML Schema file verification and validation
            dbFactory.setFeature("http://xml.org/sax/features/namespaces", false);
            dbFactory.setFeature("http://xml.org/sax/features/validation", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            // Parse the document
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            // Disable DTD resolver by returning an empty resolver data
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId)
                        throws SAXException, IOException
                {
                    return new InputSource(new StringReader(""));
                }
            });

            return builder.parse(new InputSource(bins));
        }
        catch (IOException | ParserConfigurationException | SAXException e)
        {
            throw new XmlMarshalException("Failed to parse the login inputArgs XML document to a DOM object. \n" + e.getMessage());
        }
    }
}
