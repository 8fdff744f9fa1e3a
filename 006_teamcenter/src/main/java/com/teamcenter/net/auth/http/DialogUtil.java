package com.teamcenter.net.auth.http;

import com.teamcenter.net.auth.CanceledLoginException;
import com.teamcenter.net.auth.ErrorDialog;
import com.teamcenter.net.auth.TCKerberosCredentials31;
import com.teamcenter.net.commservice.KerberosConfig;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;

import java.util.Locale;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.InvalidCredentialsException;

/**
 * This class is responsible for the displaying the dialog to get the credentials.
 */
public class DialogUtil
{
    private static LocaleMessageHandler localizer = new LocaleMessageHandler(
            "com.teamcenter.net.proxy.i18n.TextBundle");

    private static final String SERVER_USERNAME = "username";

    private static final String SERVER_PASSWORD = "password";

    private static final String SERVER_DOMAIN = "domain";

    private static final String KRB_USERNAME = "username";

    private static final String KRB_LABEL = "krb_login_dialog_msg";

    private static final String AT_SIGN = "@";
    
    /**
     * Gets the kerberos prompted credentials.
     * 
     * @param Locale
     *            locale
     * 
     * @return Credentials
     *         Credentials with the entered user name, realm in upper case.
     *         
     * @throws UnsupportedCallbackException
     * @throws CredentialsNotAvailableException
     *             Exception
     */
    public static Credentials getKerberosPromptedCredentials(final Locale locale)
            throws UnsupportedCallbackException,
            CredentialsNotAvailableException
    {
        final DialogCallbackHandler handler = new DialogCallbackHandler();
        final Callback[] callbacks = new Callback[2];
        // The label callback comes first so the message appears above the name field.
        callbacks[0] = new LabelCallback(localizer.getMessage(KRB_LABEL,
                locale));
        callbacks[1] = new NameCallback(localizer.getMessage(KRB_USERNAME, locale));
        handler.handle(callbacks);

        String krb5UserName = null;
        final String name = ((NameCallback) callbacks[1]).getName();
        krb5UserName = name;
        // Name is null when the dialog was cancelled, closed or failed; the null is passed on to
        // the credential.
        if (name != null) {
            final int atSignPos = name.indexOf(AT_SIGN);
            if (atSignPos > 0) {
                final String username = name.substring(0, atSignPos);
                // The split is at the first "@", so any later "@" stays in the realm.
                final String realm = name.substring(atSignPos + 1).toUpperCase(
                        Locale.ENGLISH);
                final StringBuffer temp = new StringBuffer();
                temp.append(username).append(AT_SIGN).append(realm);
                krb5UserName = temp.toString();
            }
        }

        return new TCKerberosCredentials31(krb5UserName);
    }

    /**
     * Gets the prompted credentials.
     * 
     * @param String labelKey
     *            key for dialog label.
     * @param String[] labelSubsts
     *            substitution for dialog label.
     * @param Locale
     *            locale.
     * @return LoginCredentials
     *         the entered user name, password and domain.
     * @throws UnsupportedCallbackException
     * @throws CredentialsNotAvailableException
     *             Exception
     */
    public static LoginCredentials displayLoginDialog(String labelKey, 
            final String[] labelSubsts, final Locale locale)
            throws UnsupportedCallbackException,
            CredentialsNotAvailableException
    {
        final DialogCallbackHandler handler = new DialogCallbackHandler();
        // Index order fixes the dialog rows: label, user name, password, domain; the reads below
        // depend on these indexes.
        final Callback[] callbacks = new Callback[4];
        callbacks[0] = new LabelCallback(localizer.getMessage(labelKey,
                labelSubsts, locale));
        callbacks[1] = new NameCallback(
                localizer.getMessage(SERVER_USERNAME, locale));
        // Echo off, so the password field masks its input.
        callbacks[2] = new PasswordCallback(localizer.getMessage(
                SERVER_PASSWORD, locale), false);
        callbacks[3] = new NameCallback(
                localizer.getMessage(SERVER_DOMAIN, locale));

        handler.handle(callbacks);

        final String user = ((NameCallback) callbacks[1]).getName();
        final String password = String
                .valueOf(((PasswordCallback) callbacks[2]).getPassword());
        final String domain = ((NameCallback) callbacks[3]).getName();

        // LoginCredentials is an inner class, so an enclosing DialogUtil instance is needed to
        // create it.
        final LoginCredentials loginCreds = (new DialogUtil()).new LoginCredentials(user, password, domain);
        
        return loginCreds;
    }

    /**
     * Returns the always-prompt-for-username setting of the Kerberos configuration.
     * 
     * @return boolean 
     */
    public static boolean isAlwaysPromptForUserName()
    {
        KerberosConfig krbConfig = TCCSConfiguration.getInstance().getKerberosConfig();
        return krbConfig.getAlwaysPromptForUsername();
    }

    /**
     * Displays the error dialog to the user, if there is any error while
     * authentication process.
     * 
     * @param title
     * @param errorMessage
     * @param helpText
     * @param exception
     * 
     * @throws InvalidCredentialsException
     */
    public static void displayErrorDialog(final String title,
            final String errorMessage, final String helpText,
            final Throwable exception) throws InvalidCredentialsException
    {
        final ErrorDialog dialog = new ErrorDialog(title, errorMessage,
                helpText, exception);
        // Returns normally only when neither close nor retry was chosen.
        dialog.showError(dialog);
        if (dialog.isClose()) {
            // Close and retry are reported through distinct exceptions so callers can stop or
            // prompt again.
            throw new CanceledLoginException("Login Canceled");
        } else if (dialog.isRetry()) {
            throw new InvalidCredentialsException("Invalid Credentials");
        }
    }
    
    /**
     * This class LoginCredentials obtains the username,password and 
     * the domain obtained from the display dialog
     */
    public class LoginCredentials
    {
        /**
         * Login Username.
         */
        private String user;

        /**
         * Login Password.
         */
        private String password;

        /**
         * Login Domain name.
         */
        private String domain;

        /**
         * 
         * @param username
         * @param password
         * @param domain
         */
        public LoginCredentials(final String username, final String password, final String domain)
        {
            this.user = username;
            this.password = password;
            this.domain = domain;
        }

        /**
         * Gets the Login Username
         * @return String  user name
         */
        public String getUsername()
        {
            return this.user;
        }

        /**
         * Gets the Login Password
         * @return String password
         */
        public String getPassword()
        {
            return this.password;
        }

        /**
         * Gets the Login Domain name
         * @return String 
         */
        public String getDomain()
        {
            return this.domain;
        }
    }
}
