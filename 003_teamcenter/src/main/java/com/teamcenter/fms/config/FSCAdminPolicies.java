package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;

/**
 * An fscadminpolicies element: the fscadmin commands (cmds) that may only run when signed by a
 * keystore alias of one of the named policies (policies). Both attributes are comma separated
 * lists.
 */
public class FSCAdminPolicies {
    public static final String ELEMENT_NAME = "fscadminpolicies";
    public static final String ATTR_CMDS = "cmds";
    public static final String ATTR_POLICIES = "policies";
    public static final String SEPARATOR_STR = ",";

    private final String cmdAttributeStr;
    private final ArrayList<String> commands;
    private final ArrayList<String> policies;

    private FSCAdminPolicies() {
        // Both lists are required, so construction without them is refused.
        throw new UnsupportedOperationException("No FSCAdminPolicies default construction allowed");
    }

    public FSCAdminPolicies(String aCmds, String aPolicies) throws ConfigurationAttributeValueException {
        this.cmdAttributeStr = aCmds;
        this.commands = parse(aCmds);
        // parse returns null for a missing, empty or malformed list, so each attribute is
        // required.
        if (this.commands == null) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_CMDS, null);
        }
        this.policies = parse(aPolicies);
        if (this.policies == null) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_POLICIES, null);
        }
    }

    protected static FSCAdminPolicies processElement(Element elem, Element parent, FMSEnterprise enterprise)
            throws ConfigurationAttributeValueException {
        String aCmds = elem.getAttributeValue(ATTR_CMDS);
        String aPolicies = elem.getAttributeValue(ATTR_POLICIES);
        return new FSCAdminPolicies(aCmds, aPolicies);
    }

    protected Element generateElement(Document document) {
        Element newElem = new Element(ELEMENT_NAME);
        // Written from the parsed lists, so the output is trimmed and has no repeats: " a, b,a" is
        // written as "a,b".
        newElem.setAttribute(ATTR_CMDS, join(this.commands));
        newElem.setAttribute(ATTR_POLICIES, join(this.policies));
        return newElem;
    }

    /**
     * @return the cmds attribute as it was given
     */
    public String getCmdAttributeStr() {
        // Unlike getCommands, this keeps spaces and repeats as they were given.
        return cmdAttributeStr;
    }

    /**
     * @return the commands, in the order given, each once
     */
    public ArrayList<String> getCommands() {
        return commands;
    }

    /**
     * @return the policy ids, in the order given, each once
     */
    public ArrayList<String> getPolicies() {
        return policies;
    }

    private static String join(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(SEPARATOR_STR);
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /*
     * The trimmed, distinct tokens of a comma separated list, or null for a missing or empty list
     * or one with an empty entry.
     */
    private static ArrayList<String> parse(String strList) {
        if (strList == null) return null;
        String processedStrList = strList.trim();
        // StringTokenizer silently skips empty entries, so "a,,b" would otherwise read as a,b.
        // Only adjacent commas are caught here. An entry of blanks, as in "a, ,b", passes and is
        // dropped below.
        if (processedStrList.length() == 0 ||
            processedStrList.startsWith(SEPARATOR_STR) ||
            processedStrList.endsWith(SEPARATOR_STR) ||
            processedStrList.indexOf(SEPARATOR_STR + SEPARATOR_STR) >= 0) return null;
        ArrayList<String> processedStrs = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(processedStrList, SEPARATOR_STR);
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            // Keeps the first occurrence of a repeated token, so the given order is preserved.
            if (token.length() > 0 && !processedStrs.contains(token)) {
                processedStrs.add(token);
            }
        }
        return (processedStrs.size() > 0) ? processedStrs : null;
    }
}
