/*
 * Declares a license administration operation that takes pairs of feature key and licensing action
 * and returns service data.
 */
package com.teamcenter.services.loose.core._2019_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2019-06/Session")
public interface Session {

    @InputParam(names = { "licAdminInput" })
    public ServiceData licenseAdmin(LicAdminInput[] inputData);

    public class LicAdminInput {

        /**
         * Both fields default to empty strings rather than null.
         */
        public String featureKey = "";
        public String licensingAction = "";
    }
}
