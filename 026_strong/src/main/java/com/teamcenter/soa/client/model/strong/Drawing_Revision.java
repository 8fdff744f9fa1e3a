package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type Drawing_Revision are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Drawing_Revision extends ItemRevision
{
    public Drawing_Revision( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Author name (string, single)
     *
     * Java Type: String
     */
    public String get_author() throws NotLoadedException
    {
        // The property name is lowercase "author", unlike DocumentAuthor on DocumentRevision, and
        // the name must match exactly.
        return getPropertyObject("author").getStringValue();    
    }

	/**
         * Get the TC_DrawingOf property:
         * (ModelObject, list)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_TC_DrawingOf() throws NotLoadedException
        {
            // Objects this drawing is of are returned untyped as a ModelObject array.
            return getPropertyObject("TC_DrawingOf").getModelObjectArrayValue();    
        }

	/**
         * Get the TC_DrawingUsing property:
         * (ModelObject, list)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_TC_DrawingUsing() throws NotLoadedException
        {
            // Objects used by the drawing are returned untyped as a ModelObject array.
            return getPropertyObject("TC_DrawingUsing").getModelObjectArrayValue();    
        }
}
