package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds a single string getter. EndItem is read as a string, not as a reference.
 */
public class SnapShotClass extends POM_application_object
{
        public SnapShotClass(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_EndItem() throws NotLoadedException
        {
            return getPropertyObject( "EndItem" ).getStringValue();
        }
}
