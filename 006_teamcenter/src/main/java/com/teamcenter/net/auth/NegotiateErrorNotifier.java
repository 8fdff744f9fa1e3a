/*
 * Turns Kerberos login and configuration failures into localized error dialogs, with every title,
 * message and help text read from one resource bundle. The fixed notifiers each show one dialog
 * through DialogUtil with a chosen pair of keys. notify() classifies a LoginException by walking
 * its cause chain for a KrbException from either of two runtimes. When one is found, its reflected
 * return code becomes the message key, and "<code>.help" becomes an optional help key. Without
 * one, a direct SocketTimeoutException cause counts as the KDC being down, and anything else falls
 * back to the generic unknown-error text.
 */
package com.teamcenter.net.auth;

import com.teamcenter.net.auth.http.DialogUtil;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;

import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.security.auth.login.LoginException;

import org.apache.commons.httpclient.auth.InvalidCredentialsException;

public class NegotiateErrorNotifier
{
	private static final LocaleMessageHandler BUNDLE = new LocaleMessageHandler(
			"com.teamcenter.net.auth.i18n.NegotiateErrors");
	/**
	 * Read once when the class loads, so a later change to the default locale does not change
	 * these messages.
	 */
	private static final Locale LOCALE = Locale.getDefault();

	public static void notifyLoginConfiguratioMissing(Throwable e) throws InvalidCredentialsException
	{
		DialogUtil.displayErrorDialog(BUNDLE.getMessage("krb.config.err.window.title", LOCALE), BUNDLE.getMessage(
			"krb.login.config.file.missing.err", LOCALE), null, e);
	}
	public static void notifyKerberosConfigurationMissing(Throwable e)
			throws InvalidCredentialsException
	{
		String propName = "krb.krb5.config.file.missing.err";

		String help = BUNDLE.getMessage(propName + ".help", LOCALE);
		DialogUtil.displayErrorDialog(BUNDLE.getMessage("krb.config.err.window.title", LOCALE), BUNDLE
				.getMessage(propName, LOCALE), help, e);
	}

	public static void notifyKDCDown(Throwable e) throws InvalidCredentialsException
	{
		DialogUtil.displayErrorDialog(BUNDLE.getMessage("krb.auth.err.window.title", LOCALE), BUNDLE.getMessage(
			"krb.kdc.down.err", LOCALE), null, e);
	}

	public static void notifyRealmMismatch(Throwable e) throws InvalidCredentialsException
	{
		DialogUtil.displayErrorDialog(BUNDLE.getMessage("krb.auth.err.window.title", LOCALE), BUNDLE.getMessage(
			"krb.realm.mismatch.err", LOCALE), BUNDLE.getMessage("krb.realm.mismatch.err.help", LOCALE), e);
	}

	public static void notifyUnknownError(Throwable e) throws InvalidCredentialsException
	{
		DialogUtil.displayErrorDialog(BUNDLE.getMessage("krb.auth.err.window.title", LOCALE), BUNDLE.getMessage(
			"krb.unknown.err", LOCALE), null, e);
	}

	/**
	 * Every path shows exactly one dialog and returns false.
	 */
	public static boolean notify(LoginException e) throws InvalidCredentialsException
	{
		Exception krbException = getKrbException(e);
		int errorCode;
		String msgToUser = null;
		String help = null;

		if (krbException == null)
		{
			// check KDC timeout
			if (isKDCDown(e))
			{
				notifyKDCDown(e);

				return false;
			}
			else
			{
				msgToUser = BUNDLE.getMessage("krb.unknown.err", LOCALE);
			}
		}
		else
		{
			errorCode = -1;

			try
			{
				// Reflection reaches returnCode on either vendor's class; any failure, such as a
				// missing method or a non-Integer result, is swallowed and leaves errorCode at -1.
				Method method = krbException.getClass().getMethod("returnCode");
				if (method != null)
				{
					errorCode = (Integer) method.invoke(krbException);
				}
			}
			catch (Throwable ex)
			{
			}

			// For example, a return code of 6 looks up key "6" and help key "6.help". A missing
			// message falls back to the unknown-error text, and a missing help entry leaves help
			// null, so the dialog shows no help.
			if (errorCode > 0)
			{
				try
				{
					msgToUser = BUNDLE.getMessage(new Integer(errorCode).toString(), LOCALE);
				}
				catch (MissingResourceException e1)
				{
					msgToUser = BUNDLE.getMessage("krb.unknown.err", LOCALE);
				}

				try
				{
					help = BUNDLE.getMessage(String.format("%d.help", errorCode), LOCALE);
				}
				catch (MissingResourceException e1)
				{
				}
			}
			else
			{
				msgToUser = BUNDLE.getMessage("krb.unknown.err", LOCALE);
			}
		}

		DialogUtil.displayErrorDialog(BUNDLE.getMessage("krb.auth.err.window.title", LOCALE), msgToUser, help, e);

		return false;
	}

	/**
	 * The match is by exact class name, so a subclass of either KrbException is not matched; the
	 * recursion ends with null once getCause runs out.
	 */
	private static Exception getKrbException(Throwable e)
	{
		if (e == null)
		{
			return null;
		}

		if (e.getClass().getName().equals("sun.security.krb5.KrbException")
				|| e.getClass().getName().equals("com.ibm.security.krb5.KrbException"))
		{
			return (Exception) e;
		}
		else
		{
			Throwable tmp = e.getCause();
			return getKrbException(tmp);
		}
	}

	private static boolean isKDCDown(LoginException e)
	{
		if (e == null)
		{
			return false;
		}

		Throwable cause = e.getCause();
		if (cause instanceof SocketTimeoutException)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Get the root cause of a wrapped exception. Differs from
	 * Throwable.getCause() in that it recursively retrieves the root cause.
	 * 
	 * @param e
	 *            the throwable to get the root cause for
	 * @return the root cause of the <code>Throwable</code>, <code>null</code> if
	 *         none can be found
	 */
	public static Throwable getRootCause(Throwable e)
	{
		// For example, A caused by B, where B has no cause, returns B; an exception with no cause
		// returns itself.
		if (e == null)
		{
			return null;
		}

		Throwable tmp = e.getCause();

		if (tmp == null)
		{
			return e;
		}

		return getRootCause(tmp);
	}
}
