package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.List;

/**
 * Loads the model data of a parsed response (in its wire form) into the client model.
 */
public interface PopulateModel
{
    /**
     * The wire types carry their full package because client types of the same simple names are
     * imported. Each method turns a wire type into its client type.
     */
    ServiceData loadServiceData(com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData);

    PartialErrors loadPartialErrors(com.teamcenter.schemas.soa._2006_03.base.PartialErrors partialErrors);

    Preferences loadPreferences(com.teamcenter.schemas.soa._2006_03.base.Preferences preferences);

    ModelObject loadObjectData(com.teamcenter.schemas.soa._2006_03.base.ModelObject modelObject);

    ModelObject[] loadObjectData(List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> modelObjects);

    /** Builds (or finds) the object of the uid, loading its type when needed. */
    ModelObject constructObject(String type, String uid);

    ClientMetaModel getClientMetaModel();

    void lockModel();

    void unlockModel();
}
