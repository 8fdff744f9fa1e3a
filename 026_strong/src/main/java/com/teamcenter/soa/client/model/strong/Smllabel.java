package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view over a POM_object. Every getter reads one property by exact key.
 */
public class Smllabel extends POM_object
{
        public Smllabel(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the model object corresponding to the objuid property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_objuid() throws NotLoadedException
        {
            // The value is read as a model object reference, not as a uid string.
            return getPropertyObject( "objuid" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_attributeid() throws NotLoadedException
        {
            return getPropertyObject( "attributeid" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_lang() throws NotLoadedException
        {
            // The value is a plain string with no format check here.
            return getPropertyObject( "lang" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_type() throws NotLoadedException
        {
            return getPropertyObject( "type" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_subtype() throws NotLoadedException
        {
            return getPropertyObject( "subtype" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_label() throws NotLoadedException
        {
            // The label text is returned as is.
            return getPropertyObject( "label" ).getStringValue();
        }
}
