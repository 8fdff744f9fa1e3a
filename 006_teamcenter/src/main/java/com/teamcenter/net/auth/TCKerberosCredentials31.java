package com.teamcenter.net.auth;

import com.teamcenter.net.commservice.util.LocaleMessageHandler;

import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;

/**
 * TCKerberosCredentials31 class is extension of the KerberosCredentials31
 * and is responsible for obtaining the valid kerberos credentials.
 * It prompts the user for the user name if the current credentials
 * are not valid.
 * @see KerberosCredentials31
 */
public class TCKerberosCredentials31 extends KerberosCredentials31
{
    /**
     * Every prompted credential is appended here; only the last element is ever checked or
     * returned.
     */
    private List<KerberosCredentials31> promptedCredentials;

    /** Default locale. **/
    private static final Locale LOCALE = Locale.getDefault();

    private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");

    /**
     * Constructor calls super class constructor with the given user name
     * @param userName
     */
    public TCKerberosCredentials31(String userName)
    {
        super(userName);
        // The list is synchronized, although getCredentials already holds the instance lock for
        // every access shown.
        this.promptedCredentials = Collections.synchronizedList(new ArrayList<KerberosCredentials31>());
    }

    /**
     * Constructor calls super class constructor with the kerberos user name 
     * from the kerberos credentials passed in. 
     * @param credential Kerberos Credentials
     */
    public TCKerberosCredentials31(KerberosCredentials31 credential)
    {
        // Only the principal name is taken from the given credential; its validity is checked
        // again through this object's own state.
        super(credential.getUserPrincipal().toString());
        this.promptedCredentials = Collections.synchronizedList(new ArrayList<KerberosCredentials31>());
    }

    /**
     * Display the dialog box to prompt for valid username,
     * using the default callback handler from the security properties.
     * 
     * @param oldUserName
     * @return KerberosCredentials31
     * @throws IOException
     */
    private synchronized KerberosCredentials31 promptForCredentials(String oldUserName) throws IOException
    {
        // Display the dialog box prompting user for the user name
        String username = "";
        Callback[] callbacks = new Callback[1];
        callbacks[0] = new NameCallback(localizer.getMessage("username",LOCALE), oldUserName);
        CallbackHandler callbackHandler = null;
        try {
            // The handler class comes from the "auth.login.defaultCallbackHandler" security
            // property and needs a public no-arg constructor; a missing property or failed handle
            // surfaces as IOException.
            callbackHandler = (CallbackHandler) (Class.forName(Security.getProperty("auth.login.defaultCallbackHandler")).newInstance());
            callbackHandler.handle(callbacks);
        }
        catch (Exception e) {
            throw new IOException(e);
        }

        // Get the user name from the callback data.
        username = ((NameCallback) callbacks[0]).getName();
        // A fresh credential is built even if the user keeps the default name, and the name may be
        // null if the handler never set it.
        return new KerberosCredentials31(username);
    }

    /**
     * Returns a valid Kerberos credential, prompting for the user name if needed. 
     *  
     * @return KerberosCredentials31 
     * @throws IOException
     */
    public synchronized KerberosCredentials31 getCredentials() throws IOException
    {
        // use this credential if it is still valid
        if (super.isValid())
            return this;

        KerberosCredentials31 latestPromptedCredential = null;
        if (promptedCredentials.isEmpty()) {
            // The first prompt offers this credential's own principal as the default name.
            latestPromptedCredential = promptForCredentials(super.getUserPrincipal().toString());
            // every time it creates a new credential instance and store it in list.
            promptedCredentials.add(latestPromptedCredential);
        }
        else {
            // Later prompts start from the most recent prompted credential, reusing it while valid
            // so the user is not asked again.
            latestPromptedCredential = promptedCredentials.get(promptedCredentials.size() - 1);
            if (!latestPromptedCredential.isValid()) {
                // The default name offered is the last prompted one, not the original principal.
                latestPromptedCredential = promptForCredentials(latestPromptedCredential.getUserPrincipal().toString());
                // every time it creates a new credential instance and store it in list.
                promptedCredentials.add(latestPromptedCredential);
            }
        }

        return latestPromptedCredential;
    }
}
