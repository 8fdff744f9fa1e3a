package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type DocumentRevision are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class DocumentRevision extends ItemRevision
{
    public DocumentRevision( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
         * Get the DocumentTitle property:
         * (string, single)
         *
         * Java Type: String
         */
        public String get_DocumentTitle() throws NotLoadedException
        {
            // Title, author and subject are stored on the revision itself, which is separate from
            // the same fields on the master forms.
            return getPropertyObject("DocumentTitle").getStringValue();    
        }

	/**
         * Get the DocumentAuthor property:
         * (string, single)
         *
         * Java Type: String
         */
        public String get_DocumentAuthor() throws NotLoadedException
        {
            return getPropertyObject("DocumentAuthor").getStringValue();    
        }

	/**
         * Get the DocumentSubject property:
         * (string, single)
         *
         * Java Type: String
         */
        public String get_DocumentSubject() throws NotLoadedException
        {
            return getPropertyObject("DocumentSubject").getStringValue();    
        }

	/**
         * Get the Fnd0RelatesToDocuments property:
         * Related documents. (ModelObject, list)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_Fnd0RelatesToDocuments() throws NotLoadedException
        {
            // Related documents come back as an untyped ModelObject array, so callers must check
            // types before casting.
            return getPropertyObject("Fnd0RelatesToDocuments").getModelObjectArrayValue();    
        }

	/**
         * Get the Fnd0DrawingSource property:
         * Source objects of the drawing. (ModelObject, list)
         *
         * Java Type: ModelObject
         */
        public ModelObject[] get_Fnd0DrawingSource() throws NotLoadedException
        {
            // Drawing sources are untyped as well; a property that was not fetched throws
            // NotLoadedException.
            return getPropertyObject("Fnd0DrawingSource").getModelObjectArrayValue();    
        }
}
