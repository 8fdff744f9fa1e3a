package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view over a POM_object. Each getter reads one named property.
 */
public class Smlb1 extends POM_object
{
        /**
         * Adds no state. The type and uid go straight to the parent.
         */
        public Smlb1(final Type type, final String uid)
        {
            super(type, uid);
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_attr_index() throws NotLoadedException
        {
            // This is a primitive int, so it cannot be null.
            return getPropertyObject( "attr_index" ).getIntValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_dbindex() throws NotLoadedException
        {
            // This is read independently of attr_index.
            return getPropertyObject( "dbindex" ).getIntValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_attr_id() throws NotLoadedException
        {
            return getPropertyObject( "attr_id" ).getStringValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_unct() throws NotLoadedException
        {
            // The value is returned as a raw int.
            return getPropertyObject( "unct" ).getIntValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_min_value() throws NotLoadedException
        {
            // The bounds are strings, so a numeric comparison needs parsing first. min_value is
            // not checked against max_value here.
            return getPropertyObject( "min_value" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_max_value() throws NotLoadedException
        {
            // This is read separately from min_value, and the two are not checked against each
            // other here.
            return getPropertyObject( "max_value" ).getStringValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_aflags() throws NotLoadedException
        {
            // The value is returned as one raw int and is not interpreted here.
            return getPropertyObject( "aflags" ).getIntValue();
        }

        /**
         * Get the int value corresponding to the INTEGER property
         * @return the int property
         * @exception NotLoadedException If the property was not loaded.
         */
        public int get_arraySize() throws NotLoadedException
        {
            // This is a primitive int. It is not checked against the length of any array this
            // class returns.
            return getPropertyObject( "arraySize" ).getIntValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_ext_1() throws NotLoadedException
        {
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
         * Get the string value array corresponding to the STRINGARRAY property
         * @return the String array
         * @exception NotLoadedException If the property was not loaded.
         */
        public String [] get_groups() throws NotLoadedException
        {
            // The value is a string array and may be empty.
            return getPropertyObject( "groups" ).getStringArrayValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_ref_type() throws NotLoadedException
        {
            return getPropertyObject( "ref_type" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_ref_objType() throws NotLoadedException
        {
            return getPropertyObject( "ref_objType" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_ref_options() throws NotLoadedException
        {
            return getPropertyObject( "ref_options" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_defaultValue() throws NotLoadedException
        {
            // The default is a string and is not checked against min_value or max_value here.
            return getPropertyObject( "defaultValue" ).getStringValue();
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
        public String get_userfcn() throws NotLoadedException
        {
            return getPropertyObject( "userfcn" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_userfcnparam() throws NotLoadedException
        {
            return getPropertyObject( "userfcnparam" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_defaultValue2() throws NotLoadedException
        {
            // This is read independently of defaultValue.
            return getPropertyObject( "defaultValue2" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_max_value2() throws NotLoadedException
        {
            // This is a second bound, separate from max_value.
            return getPropertyObject( "max_value2" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_min_value2() throws NotLoadedException
        {
            // This is a second bound, separate from min_value and not compared with max_value2.
            return getPropertyObject( "min_value2" ).getStringValue();
        }

        /**
         * Get the model object corresponding to the Smlb0 property
         * @return the Smlb0 reference
         * @exception NotLoadedException If the property was not loaded.
         */
        public Smlb0 get_tag_to_header() throws NotLoadedException
        {
            // The value is cast to Smlb0. Any other class throws ClassCastException, while null is
            // returned as null.
            return (Smlb0)getPropertyObject( "tag_to_header" ).getModelObjectValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0DependencyAttribute() throws NotLoadedException
        {
            return getPropertyObject( "fnd0DependencyAttribute" ).getStringValue();
        }

        /**
         * Get the string value corresponding to the STRING property
         * @return the String property
         * @exception NotLoadedException If the property was not loaded.
         */
        public String get_fnd0DependencyConfiguration() throws NotLoadedException
        {
            return getPropertyObject( "fnd0DependencyConfiguration" ).getStringValue();
        }
}
