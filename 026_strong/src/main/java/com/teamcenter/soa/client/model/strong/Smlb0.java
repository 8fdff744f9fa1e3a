package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view over a POM_object. Every getter reads one property by its exact key.
 */
public class Smlb0 extends POM_object
{
        /**
         * Adds no state. The type and uid go to the parent unchanged.
         */
        public Smlb0(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_cid() throws NotLoadedException
        {
            return getPropertyObject( "cid" ).getStringValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_parent() throws NotLoadedException
        {
            // Parents are held as strings, not as references to other Smlb0 objects. Zero or
            // several entries are possible.
            return getPropertyObject( "parent" ).getStringArrayValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_type() throws NotLoadedException
        {
            // This string is unrelated to the Type passed to the constructor.
            return getPropertyObject( "type" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_name() throws NotLoadedException
        {
            return getPropertyObject( "name" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_sname() throws NotLoadedException
        {
            return getPropertyObject( "sname" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_klassi() throws NotLoadedException
        {
            return getPropertyObject( "klassi" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_gfile() throws NotLoadedException
        {
            return getPropertyObject( "gfile" ).getStringValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_cflags() throws NotLoadedException
        {
            // The value is returned as one raw int and is not interpreted here.
            return getPropertyObject( "cflags" ).getIntValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_multiinst() throws NotLoadedException
        {
            // This is a primitive int, so it cannot be null.
            return getPropertyObject( "multiinst" ).getIntValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_ext_1() throws NotLoadedException
        {
            // ext_1 and ext_2 are independent string properties.
            return getPropertyObject( "ext_1" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_ext_2() throws NotLoadedException
        {
            return getPropertyObject( "ext_2" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_descr() throws NotLoadedException
        {
            return getPropertyObject( "descr" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_comment() throws NotLoadedException
        {
            return getPropertyObject( "comment" ).getStringValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_shared_sites() throws NotLoadedException
        {
            // The value is a string array, and an empty array is a possible result.
            return getPropertyObject( "shared_sites" ).getStringArrayValue();
        }

        /**
         * Get the model object corresponding to the default_template property
         * @return the ModelObject reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject get_default_template() throws NotLoadedException
        {
            // This reference is uncast. Callers check its class themselves.
            return getPropertyObject( "default_template" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_cr_uid() throws NotLoadedException
        {
            // The creator id is a string, not a User object.
            return getPropertyObject( "cr_uid" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_cr_gid() throws NotLoadedException
        {
            // The group id is also a string, not a resolved object.
            return getPropertyObject( "cr_gid" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_cr_date() throws NotLoadedException
        {
            // The date is a plain string, not a Calendar as date getters are in other classes, so
            // callers must parse it themselves.
            return getPropertyObject( "cr_date" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_mod_uid() throws NotLoadedException
        {
            return getPropertyObject( "mod_uid" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_mod_date() throws NotLoadedException
        {
            // The same string form as cr_date. Comparing it with cr_date needs parsing first.
            return getPropertyObject( "mod_date" ).getStringValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_gac() throws NotLoadedException
        {
            // This is a primitive int, so it has no null case.
            return getPropertyObject( "gac" ).getIntValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_wac() throws NotLoadedException
        {
            // This is read independently of gac.
            return getPropertyObject( "wac" ).getIntValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_conceptID() throws NotLoadedException
        {
            return getPropertyObject( "conceptID" ).getStringValue();
        }

        /**
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_fnd0library() throws NotLoadedException
        {
            // The value is a string array and may be empty.
            return getPropertyObject( "fnd0library" ).getStringArrayValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0DependsOnConfig() throws NotLoadedException
        {
            return getPropertyObject( "fnd0DependsOnConfig" ).getStringValue();
        }

        /**
         * Get the model objects corresponding to the Fnd0LibraryForProject property
         * @return the ModelObject array
         * @exception NotLoadedException If the property was not loaded.
         */
        public ModelObject[] get_Fnd0LibraryForProject() throws NotLoadedException
        {
            // The key starts with an upper-case F. Lookup is by exact name, so that case must be
            // kept.
            return getPropertyObject( "Fnd0LibraryForProject" ).getModelObjectArrayValue();
        }
}
