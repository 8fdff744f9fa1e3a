package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds getters to ItemRevision. Each one reads one named property.
 */
public class SpecElementRevision extends ItemRevision
{
        public SpecElementRevision(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_fnd0IsNumbered() throws NotLoadedException
        {
            return getPropertyObject( "fnd0IsNumbered" ).getBoolValue();
        }

        /**
         * Get the model object corresponding to the Dataset property
         * @return the Dataset reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public Dataset get_fnd0FFObj() throws NotLoadedException
        {
            // The value is cast to Dataset. Any other class throws ClassCastException, while null
            // is returned as null.
            return (Dataset)getPropertyObject( "fnd0FFObj" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_body_text() throws NotLoadedException
        {
            // body_text and body_cleartext are separate properties, and neither is derived from
            // the other here.
            return getPropertyObject( "body_text" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_body_cleartext() throws NotLoadedException
        {
            return getPropertyObject( "body_cleartext" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0_body_text_url() throws NotLoadedException
        {
            // The URL is a plain string. It is not parsed or checked here.
            return getPropertyObject( "fnd0_body_text_url" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the fnd0ParentObject property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_fnd0ParentObject() throws NotLoadedException
        {
            // This reference is uncast. Callers check its class themselves.
            return getPropertyObject( "fnd0ParentObject" ).getModelObjectValue();
        }

        /**
         * Get the string corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0ContentType() throws NotLoadedException
        {
            return getPropertyObject( "fnd0ContentType" ).getStringValue();
        }
}
