/*
 * Models the root XML element of a session-information reply. Seven ModelObject child elements,
 * two lists and a ServiceData element appear in the fixed propOrder sequence, while the scalar
 * values, two strings, a BigInteger and nine booleans, are written as attributes. Field access
 * lets JAXB fill and read the fields directly, and each accessor either returns the stored value
 * or, for the lists, creates it on demand.
 */
package com.teamcenter.schemas.core._2007_01.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * The propOrder lists every element field in the order they must appear; attribute fields are left
 * out because attributes have no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "group", "role", "tcVolume", "project", "workContext", "site", "textInfos",
        "extraInfo", "serviceData" })
@XmlRootElement(name = "GetTCSessionInfoResponse", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class GetTCSessionInfoResponse implements Serializable {

    // Each of the seven ModelObject elements is marked required in the schema, but the Java field
    // starts null and stays so until set or unmarshalled; isSetUser and its siblings report that
    // by a null check.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject user;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject group;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject role;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject tcVolume;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject project;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject workContext;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", required = true)
    protected ModelObject site;
    // Not required, so the schema allows zero occurrences; textInfos and extraInfo are the only
    // repeatable elements here.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
    protected List<TextInfo> textInfos;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
    protected List<ExtraInfo> extraInfo;
    // Unlike the other elements, this one is named ServiceData with a capital S and lives in the
    // base schema namespace, matching the ServiceData element in the other responses.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;
    // Both string attributes run through Adapter1 during marshalling and unmarshalling, so values
    // seen here are what that adapter produced.
    @XmlAttribute(name = "serverVersion", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String serverVersion;
    @XmlAttribute(name = "transientVolRootDir", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String transientVolRootDir;
    // The nine boolean attributes are primitives: they default to false, and an absent attribute
    // in unmarshalled XML leaves false in place.
    @XmlAttribute(name = "isInV7Mode", required = true)
    protected boolean isInV7Mode;
    // The one numeric attribute is an arbitrary-precision BigInteger, so no range limit applies on
    // the Java side; being an object, it can be null, which isSetModuleNumber reports.
    @XmlAttribute(name = "moduleNumber", required = true)
    protected BigInteger moduleNumber;
    @XmlAttribute(name = "bypass", required = true)
    protected boolean bypass;
    @XmlAttribute(name = "journaling", required = true)
    protected boolean journaling;
    @XmlAttribute(name = "appJournaling", required = true)
    protected boolean appJournaling;
    @XmlAttribute(name = "secJournaling", required = true)
    protected boolean secJournaling;
    @XmlAttribute(name = "admJournaling", required = true)
    protected boolean admJournaling;
    @XmlAttribute(name = "privileged", required = true)
    protected boolean privileged;
    @XmlAttribute(name = "isPartBOMUsageEnabled", required = true)
    protected boolean isPartBOMUsageEnabled;
    @XmlAttribute(name = "isSubscriptionMgrEnabled", required = true)
    protected boolean isSubscriptionMgrEnabled;

    public GetTCSessionInfoResponse() {
    }

    // Returns the stored reference as is; the setter likewise keeps the caller's object without
    // copying, and the same holds for the other six ModelObject accessors.
    public ModelObject getUser() {
        return user;
    }

    public void setUser(ModelObject value) {
        user = value;
    }

    public boolean isSetUser() {
        return user != null;
    }

    public ModelObject getGroup() {
        return group;
    }

    public void setGroup(ModelObject value) {
        group = value;
    }

    public boolean isSetGroup() {
        return group != null;
    }

    public ModelObject getRole() {
        return role;
    }

    public void setRole(ModelObject value) {
        role = value;
    }

    public boolean isSetRole() {
        return role != null;
    }

    public ModelObject getTcVolume() {
        return tcVolume;
    }

    public void setTcVolume(ModelObject value) {
        tcVolume = value;
    }

    public boolean isSetTcVolume() {
        return tcVolume != null;
    }

    public ModelObject getProject() {
        return project;
    }

    public void setProject(ModelObject value) {
        project = value;
    }

    public boolean isSetProject() {
        return project != null;
    }

    public ModelObject getWorkContext() {
        return workContext;
    }

    public void setWorkContext(ModelObject value) {
        workContext = value;
    }

    public boolean isSetWorkContext() {
        return workContext != null;
    }

    public ModelObject getSite() {
        return site;
    }

    public void setSite(ModelObject value) {
        site = value;
    }

    public boolean isSetSite() {
        return site != null;
    }

    // Lazily creates an empty ArrayList and returns it live, so callers add TextInfo entries
    // directly; unsetTextInfos nulls the field and a later call starts a new list, cutting off
    // references taken before.
    public List<TextInfo> getTextInfos() {
        if (textInfos == null)
            textInfos = new ArrayList<TextInfo>();
        return textInfos;
    }

    // False for both a null and an empty list, so calling getTextInfos alone, which creates an
    // empty list, does not make this report true.
    public boolean isSetTextInfos() {
        if (textInfos == null || textInfos.isEmpty())
            return false;
        return true;
    }

    public void unsetTextInfos() {
        textInfos = null;
    }

    // Same lazy, live-list pattern as getTextInfos, for ExtraInfo entries.
    public List<ExtraInfo> getExtraInfo() {
        if (extraInfo == null)
            extraInfo = new ArrayList<ExtraInfo>();
        return extraInfo;
    }

    public boolean isSetExtraInfo() {
        if (extraInfo == null || extraInfo.isEmpty())
            return false;
        return true;
    }

    public void unsetExtraInfo() {
        extraInfo = null;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceData value) {
        serviceData = value;
    }

    public boolean isSetServiceData() {
        return serviceData != null;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String value) {
        serverVersion = value;
    }

    public boolean isSetServerVersion() {
        return serverVersion != null;
    }

    public String getTransientVolRootDir() {
        return transientVolRootDir;
    }

    public void setTransientVolRootDir(String value) {
        transientVolRootDir = value;
    }

    public boolean isSetTransientVolRootDir() {
        return transientVolRootDir != null;
    }

    // The doubled Is comes from prefixing is to a field already named isInV7Mode; the same applies
    // to isIsPartBOMUsageEnabled and isIsSubscriptionMgrEnabled.
    public boolean isIsInV7Mode() {
        return isInV7Mode;
    }

    public void setIsInV7Mode(boolean value) {
        isInV7Mode = value;
    }

    // Always true, as for every boolean attribute here: a primitive has no unset state, so false
    // and never-set cannot be told apart.
    public boolean isSetIsInV7Mode() {
        return true;
    }

    public BigInteger getModuleNumber() {
        return moduleNumber;
    }

    public void setModuleNumber(BigInteger value) {
        moduleNumber = value;
    }

    // Unlike the boolean checks, this one can return false, since moduleNumber is an object
    // reference.
    public boolean isSetModuleNumber() {
        return moduleNumber != null;
    }

    public boolean isBypass() {
        return bypass;
    }

    public void setBypass(boolean value) {
        bypass = value;
    }

    public boolean isSetBypass() {
        return true;
    }

    // The four journaling flags, journaling, appJournaling, secJournaling and admJournaling, are
    // independent attributes; setting one does not touch the others.
    public boolean isJournaling() {
        return journaling;
    }

    public void setJournaling(boolean value) {
        journaling = value;
    }

    public boolean isSetJournaling() {
        return true;
    }

    public boolean isAppJournaling() {
        return appJournaling;
    }

    public void setAppJournaling(boolean value) {
        appJournaling = value;
    }

    public boolean isSetAppJournaling() {
        return true;
    }

    public boolean isSecJournaling() {
        return secJournaling;
    }

    public void setSecJournaling(boolean value) {
        secJournaling = value;
    }

    public boolean isSetSecJournaling() {
        return true;
    }

    public boolean isAdmJournaling() {
        return admJournaling;
    }

    public void setAdmJournaling(boolean value) {
        admJournaling = value;
    }

    public boolean isSetAdmJournaling() {
        return true;
    }

    public boolean isPrivileged() {
        return privileged;
    }

    public void setPrivileged(boolean value) {
        privileged = value;
    }

    public boolean isSetPrivileged() {
        return true;
    }

    public boolean isIsPartBOMUsageEnabled() {
        return isPartBOMUsageEnabled;
    }

    public void setIsPartBOMUsageEnabled(boolean value) {
        isPartBOMUsageEnabled = value;
    }

    public boolean isSetIsPartBOMUsageEnabled() {
        return true;
    }

    public boolean isIsSubscriptionMgrEnabled() {
        return isSubscriptionMgrEnabled;
    }

    public void setIsSubscriptionMgrEnabled(boolean value) {
        isSubscriptionMgrEnabled = value;
    }

    public boolean isSetIsSubscriptionMgrEnabled() {
        return true;
    }
}
