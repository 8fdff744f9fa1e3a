package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type DrawingSheet are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 * Subclass of Dataset,
 */
public class DrawingSheet extends Dataset
{
    public DrawingSheet( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
         * Get the Session property:
         *
         *
         * Cardinality list (0-n)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_Session() throws NotLoadedException
        {
            // Session objects are returned untyped as a list of zero or more, so callers must
            // check each element's type.
            return getPropertyObject("Session").getModelObjectArrayValue();    
        }

	/**
         * Get the DMI_markup property:
         *
         *
         * Cardinality list (0-n)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_DMI_markup() throws NotLoadedException
        {
            // Markup objects are returned untyped as well, and a property that was not fetched
            // throws NotLoadedException.
            return getPropertyObject("DMI_markup").getModelObjectArrayValue();    
        }
}
