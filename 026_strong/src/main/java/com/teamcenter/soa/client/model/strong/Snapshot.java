package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Snapshot extends Folder
{
          public Snapshot(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the model object corresponding to the ItemRevision property
         * @return the ItemRevision reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ItemRevision get_topLine() throws NotLoadedException
        {
            // The value is cast to ItemRevision. Any other class throws ClassCastException, while
            // null is returned as null.
            return (ItemRevision)getPropertyObject( "topLine" ).getModelObjectValue();
        }
}
