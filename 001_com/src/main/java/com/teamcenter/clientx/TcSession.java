package com.teamcenter.clientx;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.CredentialManager;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.exceptions.CanceledOperationException;

import java.util.Locale;

/**
 * The one server session of the com.jalrero.tcsoa utilities. The first call to getConnection()
 * builds the connection and logs in; later calls hand back the same connection.
 * <p>
 * The server address and the credentials are read from pdmserver.properties (SERVER_HOST,
 * SERVER_USER, SERVER_PASSWORD, SERVER_GROUP, SERVER_ROLE); a system property of the same name
 * takes the place of the file's value.
 */
public class TcSession
{
    public static final String SERVER_HOST     = "SERVER_HOST";
    public static final String SERVER_USER     = "SERVER_USER";
    public static final String SERVER_PASSWORD = "SERVER_PASSWORD";
    public static final String SERVER_GROUP    = "SERVER_GROUP";
    public static final String SERVER_ROLE     = "SERVER_ROLE";

    private static Connection connection;
    private static User user;

    /**
     * The connection of the session, logged in on first use.
     */
    public static synchronized Connection getConnection()
    {
        // Synchronized, so concurrent first callers log in once; after a failed login connection
        // stays null and the next call tries again.
        if (connection == null)
        {
            login();
        }
        return connection;
    }

    /**
     * The user the session is logged in as.
     */
    public static synchronized User getUser()
    {
        // Called for its side effect: it logs in first when no session exists yet.
        getConnection();
        return user;
    }

    /**
     * Builds the connection and logs in with the configured credentials. Objects that arrive
     * are built as their strong model classes, and they stay in the client data model so
     * that properties loaded later land on the same objects.
     */
    public static synchronized User login()
    {
        String host = setting(SERVER_HOST);
        ConfiguredCredentials credentials = new ConfiguredCredentials(setting(SERVER_USER),
                setting(SERVER_PASSWORD), setting(SERVER_GROUP), setting(SERVER_ROLE));

        // Must run before the first response arrives, or objects are not built as strong classes
        // and the cast to User below fails.
        StrongObjectFactory.init();
        Connection conn = new Connection(host, credentials, "REST", "HTTP");
        conn.setOption(Connection.OPT_CACHE_MODEL_OBJECTS, "true");
        conn.setExceptionHandler(new AppXExceptionHandler());

        SessionService sessionService = SessionService.getService(conn);
        try
        {
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse out = sessionService.login(
                    credentials.user, credentials.password, credentials.group, credentials.role,
                    Locale.getDefault().toString(), credentials.discriminator);
            // Assigned only after the server accepted the login, so a refused login never leaves a
            // half-set session.
            connection = conn;
            user = (User) out.user;
            return user;
        }
        catch (InvalidCredentialsException e)
        {
            // The message names host and user but not the password.
            throw new RuntimeException("Login to " + host + " as " + credentials.user + " failed: " + e.getMessage());
        }
    }

    /**
     * Ends the session on the server and forgets the connection, so the next getConnection()
     * logs in again.
     */
    public static synchronized void logout()
    {
        if (connection == null)
        {
            return;
        }
        // The finally block forgets the session even when the server call fails, so the next
        // getConnection() always logs in anew.
        try
        {
            SessionService.getService(connection).logout();
        }
        catch (ServiceException e)
        {
            System.out.println("Logout: " + e.getMessage());
        }
        finally
        {
            connection = null;
            user = null;
        }
    }

    private static String setting(String name)
    {
        String value = System.getProperty(name);
        if (value == null)
        {
            value = new PropertiesUtil().getProperyValue(name);
        }
        // A missing setting becomes "", not null, so login sends empty values instead of failing
        // here.
        return value == null ? "" : value;
    }

    /**
     * Hands the configured credentials to the connection, which asks for them again when the
     * server's session has gone; there is no one to prompt, so a refused login is not retried.
     */
    private static class ConfiguredCredentials implements CredentialManager
    {
        private String user;
        private String password;
        private String group;
        private String role;
        /**
         * Sent with the login and handed back on re-login; setUserPassword may replace it.
         */
        private String discriminator = "TcSession";

        ConfiguredCredentials(String user, String password, String group, String role)
        {
            this.user = user;
            this.password = password;
            this.group = group;
            this.role = role;
        }

        @Override
        public int getCredentialType()
        {
            return CredentialManager.CLIENT_CREDENTIAL_TYPE_STD;
        }

        @Override
        public String[] getCredentials(InvalidCredentialsException e) throws CanceledOperationException
        {
            // Throwing the cancel stops the connection from retrying with credentials the server
            // already refused.
            throw new CanceledOperationException("Login refused: " + e.getMessage());
        }

        @Override
        public String[] getCredentials(InvalidUserException e) throws CanceledOperationException
        {
            // Re-login after a lost session reuses the last stored values, in the order user,
            // password, group, role, discriminator.
            return new String[] { user, password, group, role, discriminator };
        }

        @Override
        public void setGroupRole(String group, String role)
        {
            // Keeping these current means a later re-login uses the changed group and role, not
            // the configured ones.
            this.group = group;
            this.role = role;
        }

        @Override
        public void setUserPassword(String user, String password, String discriminator)
        {
            this.user = user;
            this.password = password;
            this.discriminator = discriminator;
        }
    }
}
