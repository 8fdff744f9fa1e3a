/*
 * Declares getLicenseBundles, which takes license server names and returns, per server, its
 * license bundles with ServiceData. Each bundle has a name, a base feature key, a purchased count
 * and an expiry date.
 */
package com.teamcenter.services.internal.loose.core._2013_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2013-05/Licensing")
public interface Licensing
{

    @InputParam(names={"licenseServerNames",})
    public Licensing.GetLicenseBundlesResponse getLicenseBundles(String[] licenseServerNames);





    public static class LicenseBundleInfo
    {
        public String licenseBundleName = "";
        public String baseFeatureKey = "";
        /**
         * numberPurchased defaults to 0 and expirationDate to null, so a zero count alone does not
         * show that a value was sent.
         */
        public int numberPurchased;
        public Calendar expirationDate;
    }
    public static class LicenseServerInfo
    {
        public String licenseServerName = "";
        public Licensing.LicenseBundleInfo[] licenseBundles = new Licensing.LicenseBundleInfo[0];
    }
    public static class GetLicenseBundlesResponse
    {
        public Licensing.LicenseServerInfo[] licServerInfo = new Licensing.LicenseServerInfo[0];
        public ServiceData serviceData;
    }
}
