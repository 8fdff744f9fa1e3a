package com.teamcenter.crypto;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Workaround for JRE bug 6483657: the Windows certificate store ("Windows-MY") of older JREs lists
 * two certificates with the same friendly name under one alias, so that only one of them can be
 * reached. The workaround gives every entry of such a store a unique alias ("name", "name (1)",
 * ...). JREs whose store keeps its entries in a map keyed by a unique alias don't have the bug,
 * and the key store is left as it is; so is any other key store.
 * <p>
 * It reaches into the JRE's key store classes, which on Java 9 and later needs
 * <code>--add-opens java.base/java.security=ALL-UNNAMED</code> and
 * <code>--add-opens jdk.crypto.mscapi/sun.security.mscapi=ALL-UNNAMED</code>.
 */
public final class JREBug6483657
{
	private static final TCCSMLDLog LOG = TCCSLogFactory.getLog(JREBug6483657.class);

	private JREBug6483657()
	{
	}

	public static void workaround(KeyStore keyStore)
	{
		// Only the Windows-MY store is touched; null or any other type returns at once.
		if (keyStore == null || !"Windows-MY".equals(keyStore.getType()))
			return;

		try
		{
			// On Java 9 and later without the add-opens, setAccessible throws
			// InaccessibleObjectException, a RuntimeException, which the catch below logs at debug
			// level.
			Field spiField = KeyStore.class.getDeclaredField("keyStoreSpi");
			spiField.setAccessible(true);
			Object spi = spiField.get(keyStore);

			// Searched up the class chain, since the field may be declared in a superclass of the
			// SPI class.
			Field entriesField = findField(spi.getClass(), "entries");
			if (entriesField == null)
				return;
			entriesField.setAccessible(true);
			Object entries = entriesField.get(spi);
			if (!(entries instanceof Collection))
				return;     // entries keyed by a unique alias: no duplicates possible

			Set<String> seen = new HashSet<String>();
			for (Object entry : (Collection<?>) entries)
			{
				Method getAlias = entry.getClass().getDeclaredMethod("getAlias");
				Method setAlias = entry.getClass().getDeclaredMethod("setAlias", String.class);
				getAlias.setAccessible(true);
				setAlias.setAccessible(true);
				String alias = (String) getAlias.invoke(entry);
				String unique = alias;
				// Aliases a, a, a become a, a (1), a (2); a later entry already named "a (1)" then
				// becomes "a (1) (1)".
				for (int i = 1; seen.contains(unique); i++)
					unique = alias + " (" + i + ")";
				if (!unique.equals(alias))
					setAlias.invoke(entry, unique);
				seen.add(unique);
			}
		}
		catch (Exception e)
		{
			// Renames made before a failure stay, so the store can be left partly renamed.
			if (LOG.isDebug())
				LOG.debug("JRE bug 6483657 workaround not applied: " + e);
		}
	}

	private static Field findField(Class<?> c, String name)
	{
		// getDeclaredField sees only the class's own fields, hence the walk through the
		// superclasses.
		for (; c != null; c = c.getSuperclass())
		{
			try
			{
				return c.getDeclaredField(name);
			}
			catch (NoSuchFieldException e)
			{
				// look in the super class
			}
		}
		return null;
	}
}
