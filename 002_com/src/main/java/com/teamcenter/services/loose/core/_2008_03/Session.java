/*
 * Declares the 2008-03 session operations: a connect call, and the reading and writing of
 * favorites. Favorites travel as a FavoritesList of containers and objects, each with a clientId,
 * a display name and a parentId string. setFavorites sends the current and the new list together
 * in FavoritesInfo. getShortcuts of release 2010-04 answers with this FavoritesList form.
 */
package com.teamcenter.services.loose.core._2008_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2008-03: licenses and favorites.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-03/Session")
public interface Session
{
    /**
     * The Java parameters clntId and clntType are sent under the names featureKey and action, in
     * that order.
     */
    @InputParam(names = { "featureKey", "action" })
    public ConnectResponse connect(String clntId, String clntType);

    @InputParam(names = {  })
    public FavoritesResponse getFavorites() throws ServiceException;

    @InputParam(names = { "input" })
    public ServiceData setFavorites(FavoritesInfo clnFavorites) throws ServiceException;

    public class ConnectResponse
    {
        public ServiceData serviceData;
        public int outputVal;
    }

    public class FavoritesContainer
    {
        public String clientId = "";
        public String displayName = "";
        public String parentId = "";
    }

    public class FavoritesObject
    {
        public ModelObject objectTag;
        public String clientId = "";
        public String displayName = "";
        public String parentId = "";
    }

    public class FavoritesList
    {
        public FavoritesContainer[] containers = new FavoritesContainer[0];
        /**
         * Objects, unlike containers, also carry an objectTag that refers to a model object.
         */
        public FavoritesObject[] objects = new FavoritesObject[0];
    }

    public class FavoritesInfo
    {
        public FavoritesList curFavorites;
        public FavoritesList newFavorites;
    }

    public class FavoritesResponse
    {
        public FavoritesList output;
        public ServiceData serviceData;
    }
}
