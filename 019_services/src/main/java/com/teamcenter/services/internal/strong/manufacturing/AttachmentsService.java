package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2015_03.Attachments;
import com.teamcenter.soa.client.Connection;

/**
 * Factory base for the Attachments service; only the REST stub is handed out.
 */
public abstract class AttachmentsService implements Attachments
{
	/**
   * Gets the service object of this type. Only the REST binding is
   * supported.
   * 
   * @param connection
   *          A valid <code>Connection</code> object whose binding must be REST
   * 
   * @return A REST binding stub for the host referred to by connection.
   * @throws IllegalArgumentException if the binding is not REST
   */
	public static AttachmentsService getService(Connection connection)
	{
		// The binding name is compared ignoring case, so "rest" also yields the REST stub.
		if (connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new AttachmentsRestBindingStub(connection);
		}
		else
		{
			// Any other binding fails here rather than returning null.
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
		}
	}
}
