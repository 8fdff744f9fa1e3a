package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.model.ModelObject;

/**
 * Told when the user session (user, group, role, project, ...) changes, by this client or by
 * another client sharing the server session, and of errors of the session sharing.
 */
public interface SessionHandler
{
    /**
     * The change was made by this client.
     */
    void localSessionChange(ModelObject userSession);

    /**
     * The change came from another client sharing the server session.
     */
    void sharedSessionChange(ModelObject userSession);

    /** An error reaching the other clients of the session. */
    void handleException(InternalServerException ise);
}
