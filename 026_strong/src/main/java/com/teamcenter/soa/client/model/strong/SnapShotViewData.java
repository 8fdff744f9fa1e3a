package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds array and flag getters to Dataset. Every key must match the loaded property name exactly.
 */
public class SnapShotViewData extends Dataset
{
          /**
           * Adds no state. The type and uid go to the parent.
           */
          public SnapShotViewData(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the model objects corresponding to the dr_FormData property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_dr_FormData() throws NotLoadedException
        {
            // The value is an array, so callers should handle zero or several entries.
            return getPropertyObject( "dr_FormData" ).getModelObjectArrayValue();
        }

        /**
         * Get the model objects corresponding to the dr_RootContext property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_dr_RootContext() throws NotLoadedException
        {
            return getPropertyObject( "dr_RootContext" ).getModelObjectArrayValue();
        }

        /**
         * Get the model objects corresponding to the dr_TopLevel property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_dr_TopLevel() throws NotLoadedException
        {
            return getPropertyObject( "dr_TopLevel" ).getModelObjectArrayValue();
        }

        /**
         * Get the model objects corresponding to the VISTopLevelRef property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_VISTopLevelRef() throws NotLoadedException
        {
            // The key is upper-case. Lookup is by exact name, so that case must be kept.
            return getPropertyObject( "VISTopLevelRef" ).getModelObjectArrayValue();
        }

        /**
         * Get the Boolean property corresponding to the BOOLEAN property
         * @return the Boolean property
         * @exception NotLoadedException If the property was not loaded.
         */
        public boolean get_fnd0HasMarkupData() throws NotLoadedException
        {
            // This is a primitive boolean with no null case. It is read independently of the array
            // getters.
            return getPropertyObject( "fnd0HasMarkupData" ).getBoolValue();
        }

        /**
         * Get the model objects corresponding to the fnd0ContextObjects property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_fnd0ContextObjects() throws NotLoadedException
        {
            return getPropertyObject( "fnd0ContextObjects" ).getModelObjectArrayValue();
        }
}
