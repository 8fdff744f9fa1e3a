package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Typed view over a POM_object. Each getter is a direct read of one named property.
 */
public class SingleFileRecovery extends POM_object
{
        /**
         * Adds no state. All values come from the parent's property lookup.
         */
        public SingleFileRecovery(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_name() throws NotLoadedException
        {
            return getPropertyObject( "object_name" ).getStringValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_revision_number() throws NotLoadedException
        {
            // The revision number is a primitive int, so it can never be null.
            return getPropertyObject( "revision_number" ).getIntValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_type() throws NotLoadedException
        {
            return getPropertyObject( "object_type" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_owning_user() throws NotLoadedException
        {
            // The owning user is a string, not a User object.
            return getPropertyObject( "object_owning_user" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_object_owning_group() throws NotLoadedException
        {
            // The owning group is likewise a string, not a group object.
            return getPropertyObject( "object_owning_group" ).getStringValue();
        }

        /**
         * Get the date corresponding to the DATE property
         * @return the Calendar property
         * @exception NotLoadedException If the property was not loaded.
         */
        public Calendar get_last_mod_date() throws NotLoadedException
        {
            // The date is returned as a Calendar without conversion.
            return getPropertyObject( "last_mod_date" ).getCalendarValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_revision_anchor_uid() throws NotLoadedException
        {
            // A uid held as a plain string. It is not resolved to a model object here.
            return getPropertyObject( "revision_anchor_uid" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_primary_filename() throws NotLoadedException
        {
            return getPropertyObject( "primary_filename" ).getStringValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_object_form_types() throws NotLoadedException
        {
            return getPropertyObject( "object_form_types" ).getStringArrayValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_volume_paths() throws NotLoadedException
        {
            // The value is a string array, and an empty array is a possible result.
            return getPropertyObject( "volume_paths" ).getStringArrayValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_ref_list() throws NotLoadedException
        {
            // ref_list and ref_names are read as separate arrays. This class does not pair their
            // entries by index.
            return getPropertyObject( "ref_list" ).getStringArrayValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_ref_names() throws NotLoadedException
        {
            return getPropertyObject( "ref_names" ).getStringArrayValue();
        }

        /**
         * Get the model object corresponding to the SFRInfo property
         * @return the SFRInfo reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public SFRInfo get_sfr_info() throws NotLoadedException
        {
            // The value is cast to SFRInfo. Any other class throws ClassCastException, while null
            // is returned as null.
            return (SFRInfo)getPropertyObject( "sfr_info" ).getModelObjectValue();
        }

        /**
         * Get the date corresponding to the DATE property
         * @return the Calendar property
         * @exception NotLoadedException If the property was not loaded.
         */
        public Calendar get_sfr_info_backup_time_stamp() throws NotLoadedException
        {
            // The key is the whole dotted name, looked up as one string, separately from
            // get_sfr_info.
            return getPropertyObject( "sfr_info.backup_time_stamp" ).getCalendarValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_sfr_info_backup_label() throws NotLoadedException
        {
            // This also uses the full dotted key, so it must be loaded under exactly that name.
            return getPropertyObject( "sfr_info.backup_label" ).getStringValue();
        }
}
