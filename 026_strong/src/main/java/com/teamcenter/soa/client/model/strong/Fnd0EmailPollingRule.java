package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Rule matching incoming mail by subject and routing it between inbox and archive folders.
 */
public class Fnd0EmailPollingRule extends WorkspaceObject
{




    
    public Fnd0EmailPollingRule(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Subject text to be present in the mail subject for this rule.
     */
    public String get_fnd0PollingSubject() throws NotLoadedException
    {
        return getPropertyObject("fnd0PollingSubject").getStringValue();
    }
    
    /**
     * The folder where the mails corresponding to this rule will be placed in the dedicated 
     * mailbox.
     */
    public String get_fnd0PollingInboxFolder() throws NotLoadedException
    {
        return getPropertyObject("fnd0PollingInboxFolder").getStringValue();
    }
    
    /**
     * The folder where the mails corresponding to this rule will be archived in the dedicated 
     * mailbox.
     */
    public String get_fnd0PollingArchiveFolder() throws NotLoadedException
    {
        return getPropertyObject("fnd0PollingArchiveFolder").getStringValue();
    }
    
    /**
     * The token file names that will be matched for each attachment.
     */
    public String[] get_fnd0PollingTokenFileNames() throws NotLoadedException
    {
        // May be an empty array when no token file names are configured.
        return getPropertyObject("fnd0PollingTokenFileNames").getStringArrayValue();
    }
    
    /**
     * The kind of response the rule will try to parse.
     */
    public String get_fnd0ResponseType() throws NotLoadedException
    {
        // Same property name as on the response record, so the two can be matched.
        return getPropertyObject("fnd0ResponseType").getStringValue();
    }
    
    /**
     * Unique Identifier assigned to the rule.
     */
    public String get_fnd0RuleID() throws NotLoadedException
    {
        return getPropertyObject("fnd0RuleID").getStringValue();
    }
}
