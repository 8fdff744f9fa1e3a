package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Both getters return related objects as plain ModelObject arrays, so callers must check the type
 * before casting.
 */
public class TCPublishingPage extends Dataset {

    public TCPublishingPage(Type type, String uid) {
        super(type, uid);
    }



	/**
     * 
     * @return The "IMAN_PublishingPageAssetContext" property value.
     * @throws NotLoadedException
     *             If the "IMAN_PublishingPageAssetContext" property has not been loaded.
     */
    public ModelObject[] get_IMAN_PublishingPageAssetContext() throws NotLoadedException {
        // Throws NotLoadedException unless this relation property was loaded beforehand.
        return getPropertyObject("IMAN_PublishingPageAssetContext").getModelObjectArrayValue();
    }


    /**
     * Asset that is populated by the rendered images on the page which is displayed in the tile on
     * portfolio
     * 
     * @return The "VisAssetPopulatedByEndobj" property value.
     * @throws NotLoadedException
     *             If the "VisAssetPopulatedByEndobj" property has not been loaded.
     */
    public ModelObject[] get_VisAssetPopulatedByEndobj() throws NotLoadedException {
        // Elements are untyped ModelObjects; no cast is made to an asset type.
        return getPropertyObject("VisAssetPopulatedByEndobj").getModelObjectArrayValue();
    }

}
