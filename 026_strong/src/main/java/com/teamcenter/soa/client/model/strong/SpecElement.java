package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds two string getters to Item.
 */
public class SpecElement extends Item
{
          public SpecElement(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_Fnd0SourceDocument() throws NotLoadedException
        {
            // The source is a string, not a reference to a document object.
            return getPropertyObject( "Fnd0SourceDocument" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_Fnd0SourceParagraph() throws NotLoadedException
        {
            return getPropertyObject( "Fnd0SourceParagraph" ).getStringValue();
        }
}
