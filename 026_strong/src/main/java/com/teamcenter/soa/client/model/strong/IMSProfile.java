/*
 * POM_application_object subtype that reads four properties by name through getPropertyObject:
 * Title, Author and Subject as strings and Keywords as a string array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IMSProfile extends POM_application_object {

    public IMSProfile(Type condition, String uid) {
        super(condition, uid);
    }
    public String get_Title() throws NotLoadedException {
        return getPropertyObject("Title").getStringValue();
    }
    public String get_Author() throws NotLoadedException {
        return getPropertyObject("Author").getStringValue();
    }
    public String get_Subject() throws NotLoadedException {
        return getPropertyObject("Subject").getStringValue();
    }
    /**
     * Keywords is multi-valued, so it is read with getStringArrayValue rather than getStringValue,
     * and the caller receives every entry at once.
     */
    public String[] get_Keywords() throws NotLoadedException {
        return getPropertyObject("Keywords").getStringArrayValue();
    }
}
