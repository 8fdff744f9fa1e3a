package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class SourceObj extends POM_object
{
        public SourceObj(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the model object corresponding to the DatasetType property
         * @return the DatasetType reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public DatasetType get_src_dataset_type_name() throws NotLoadedException
        {
            // The value is cast to DatasetType even though the key ends in name.
            return (DatasetType)getPropertyObject( "src_dataset_type_name" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_defining_irdc() throws NotLoadedException
        {
            return getPropertyObject( "defining_irdc" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the ImanType property
         * @return the ImanType reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ImanType get_item_revision_relation() throws NotLoadedException
        {
            // The value is cast to ImanType. Any other class fails at this line.
            return (ImanType)getPropertyObject( "item_revision_relation" ).getModelObjectValue();
        }
}
