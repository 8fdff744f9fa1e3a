package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Represents an <b>Policy</b> configuration node processed by the FMS Configuration system. A policy specifies
 * the keystore aliases that are associated with the policy.
 * <p>
 * The following configuration attributes are defined.
 * <TABLE BORDER="1" "CELLSPACING="0">
 * <TR><TH> ATTRIBUTE </TH><TH> OBJECT PROPERTY</TH><TH> REQUIRED </TH><TH> DESCRIPTION </TH></TR>
 * <TR><TD>      id </TD>           <TD> id </TD>            <TD> YES </TD><TD> The id of the policy </TD></TR>
 * <TR><TD>      keystorealiases </TD>  <TD> keystorealiases </TD>    <TD> YES </TD><TD> Keystore aliases the policy
 *                                                                                       is associated with </TD></TR>
 * </TABLE>
 */
public class Policy
{
    /** Configuration element name of policy definitions */
    public static final String ELEMENT_NAME = "policy";

    /** Configuration attribute id for the id attribute */
    public static final String ATTR_ID = "id";

    /** Configuration attribute id for the keystorealiases attribute */
    public static final String ATTR_KEYSTOREALIASES = "keystorealiases";

    /** Separator string for multiple keystore aliases */
    public static final String SEPARATOR_STR = ",";

    /** Id of the policy */
    public final String id;

    /** keystore aliases that this policy is associated with */
    private ArrayList<String> keystorealiases = new ArrayList<String>();

    /**
     * Not a valid constructor
     */
    private Policy()
    {
        super();
        throw new UnsupportedOperationException("No FSC default construction allowed");
    }

    /**
     * Constructor
     *
     * @param aId                       Policy id
     * @param aKeystorealiases Keystore aliases associated to the policy
     *
     * @throws ConfigurationAttributeValueException     Thrown on an invalid value for a required attribute
     */
    public Policy(
       String   aId,
       String   aKeystorealiases)
    throws
        ConfigurationAttributeValueException
    {
        this.id = aId;
        // parse returns null for missing or malformed alias lists, and null is turned into an
        // attribute error.
        this.keystorealiases = parse(aKeystorealiases);
        if (this.keystorealiases == null)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_KEYSTOREALIASES, null);
        }
    }

    /**
     * Processes a policy configuration element.
     *
     * @param elem                                      Policy configuration element
     * @param parent                                Parent of the configuration element
     * @param enterprise                            Enterprise for which the configuration element is being parsed for
     *
     * @return  Parsed policy object
     *
     * @throws ConfigurationAttributeValueException     Thrown when an invalid configuration is encountered
     */
    protected static Policy processElement(
            Element         elem,
            Element         parent,
            FMSEnterprise   enterprise)
    throws
        ConfigurationAttributeValueException
    {
        String aId              = elem.getAttributeValue(ATTR_ID);
        String aKeystorealiases = elem.getAttributeValue(ATTR_KEYSTOREALIASES);

        Policy policy = new Policy(aId, aKeystorealiases);

        return policy;
    }

    /**
     * Generates an XML element object within the provided document instance for the policy specified by this object.
     *
     * @param document      Document to generate the XML element within
     *
     * @return generated XML element
     */
    protected Element generateElement(
        Document    document)
    {
        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_ID, this.id);

        StringBuffer sb = new StringBuffer();

        // Aliases are re-joined with bare commas, so "a , b" is written back as "a,b".
        for (int i=0; i<keystorealiases.size(); i++)
        {
            if (i > 0)
                sb.append(SEPARATOR_STR);

            sb.append(keystorealiases.get(i));
        }

        String aliasesStr = sb.toString();
        newElem.setAttribute(ATTR_KEYSTOREALIASES, aliasesStr);

        return newElem;
    }

    /**
     * Returns the keystore aliases that make up this policy.
     *
     * @return  Keystore aliases associated to the policy
     */
    public ArrayList<String> getKeystoreAliases()
    {
        return this.keystorealiases;
    }


    /**
     * Parses the provided list of keystore aliases by splitting the set of strings by a comma.
     *
     * @param strList   List of keystore aliases to parse
     *
     * @return List of keystore aliases broken down into a list, null if there are no valid keystore aliases
     */
    private ArrayList<String> parse(
        String strList)
    {
        if (strList == null)
            return null;

        // Check if list is empty
        String processedStrList = strList.trim();

        // A blank or whitespace-only list counts as no aliases.
        if (processedStrList.length() == 0)
            return null;

        // No leading or trailing comma's allowed
        if (processedStrList.startsWith(SEPARATOR_STR) || processedStrList.endsWith(SEPARATOR_STR)
        || processedStrList.indexOf(SEPARATOR_STR + SEPARATOR_STR) >= 0)
            return null;

        ArrayList<String> processedStrs = new ArrayList<String>();

        StringTokenizer st = new StringTokenizer(processedStrList, SEPARATOR_STR);
        while(st.hasMoreTokens())
        {
            String token = st.nextToken();
            // Tokens are trimmed, and blank or repeated tokens are skipped. For example "a, ,b,a"
            // gives [a, b], in first-seen order.
            if (token.trim().length() > 0 && !processedStrs.contains(token.trim()))
                processedStrs.add(token.trim());
        }

        if (processedStrs.size() > 0)
            return processedStrs;
        else
            return null;
    }
}
