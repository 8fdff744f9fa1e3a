package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.Property;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Parse primitive types to and from strings.
 *
 */
public class SAXPrimitives
{
    /**
     * valueType must be an array class. The four primitive array types are unboxed one element at
     * a time, so a null element throws NullPointerException and an element of another box type
     * throws ClassCastException.
     */
    public static Object listToArray( Class<?> valueType, List<Object> valueList )
        throws SAXException
    {
        Object value = null;
        if( valueType.equals( boolean[].class ))
        {
            boolean[] booleanArray = new boolean[valueList.size()];
            for( int i = 0; i < valueList.size(); ++i )
            {
                booleanArray[i] = (boolean)valueList.get(i);
            }
            value = booleanArray;
        }
        else if( valueType.equals( double[].class ))
        {
            double[] doubleArray = new double[valueList.size()];
                for( int i = 0; i < valueList.size(); ++i )
                {
                    doubleArray[i] = (double)valueList.get(i);
                }
                value = doubleArray;            	
        }
        else if( valueType.equals( float[].class ))
        {
        	float[] floatArray = new float[valueList.size()];
            for( int i = 0; i < valueList.size(); ++i )
            {
            	floatArray[i] = (float)valueList.get(i);
            }
            value = floatArray;            	
        }
        else if( valueType.equals( int[].class ))
        {
        	int[] intArray = new int[valueList.size()];
            for( int i = 0; i < valueList.size(); ++i )
            {
                intArray[i] = (int)valueList.get(i);
            }
            value = intArray;            	
        }        else
        {
            // Every other array type is treated as an array of references.
            Object array[] = (Object[]) Array.newInstance( valueType.getComponentType(),
                                                           valueList.size() );
            try
            {
                // The array already has the list's size, so toArray fills it and returns that same
                // array.
                value = valueList.toArray( array );
            }
            catch( ArrayStoreException ae )
            {
                // Find the first non-null value in the list
                Class<? extends Object> clazz = Object.class;
                // The message names the class of the first non-null element, which need not be the
                // element that failed.
                for( Object curValue : valueList )
                {
                    if( curValue != null )
                    {
                        clazz = curValue.getClass();
                        break;
                    }
                }
                
                String msg = "Attempt to add an object of type "+clazz.getSimpleName()+ 
                		     " to an array of type "+valueType.getComponentType().getSimpleName()+".\n"+
                		     "This is most likely the result of the Client Data Model for the "+
                		     valueType.getComponentType().getSimpleName() + 
                		     " type not being registered.\nStrongObjectFactory<template>.init();";
                throw new SAXException( msg );
            }
        }
        return value;
    }

    /** Map the wrapper object (e.g. Integer) to the related primitive object (e.g. int) */
    private static Map<Class<?>, Class<?>> BOXABLE_TYPES = new HashMap<Class<?>, Class<?>>();

    /**
     * Void is included, so getUnboxedClass maps Void.class to void.
     */
    static
    {
        BOXABLE_TYPES.put( Boolean.class, Boolean.TYPE );
        BOXABLE_TYPES.put( Character.class, Character.TYPE );
        BOXABLE_TYPES.put( Byte.class, Byte.TYPE );
        BOXABLE_TYPES.put( Short.class, Short.TYPE );
        BOXABLE_TYPES.put( Integer.class, Integer.TYPE );
        BOXABLE_TYPES.put( Long.class, Long.TYPE );
        BOXABLE_TYPES.put( Float.class, Float.TYPE );
        BOXABLE_TYPES.put( Double.class, Double.TYPE );
        BOXABLE_TYPES.put( Void.class, Void.TYPE );
    }

    /**
     * Identifies the basic types that are parsed as values rather than model objects.
     * 
     * @param primType the type that needs to be identified
     * @return true if the given type is a String, Calendar, boolean, int, float or double type (boxed or not); otherwise false.
     * 
     */
    public static boolean isPrimitiveType( Class<?> primType )
    {
        // Primitives are matched by name. Only String, Calendar, and boolean, int, float, double
        // with their boxes count, so long, short, char, byte and BigInteger all return false even
        // though parse accepts BigInteger.
        String name = primType.getName();
        if( primType.equals( String.class ) || primType.equals( Boolean.class ) || primType.equals( Integer.class )
            || primType.equals( java.lang.Float.class ) || primType.equals( java.lang.Double.class )
            || primType.equals( Calendar.class ) || name.equals( "boolean" ) || name.equals( "int" )
            || name.equals( "float" ) || name.equals( "double" ) )
        {
            return true;
        }

        return false;
    }

    /**
     * Parse based on the type of data. Note the breadth of its scope is limited only to parsing basic
     * data types.
     * 
     * @param clazz
     *            The class associated with the basic data type
     * @param value
     *            The statement that needs to be parsed
     * @return The parsed value as an object
     * @throws SAXException 
     */
    public static Object parse( Class<?> clazz, String value )
        throws SAXException
    {
        Object valueParsed;

        // Array classes are accepted so that each element of an array field is parsed with the
        // field's type. A single parsed element is returned, never an array.
        if( clazz.equals( String.class ) || clazz.equals( String[].class ) )
        {
            valueParsed = value;
        }
        else if( clazz.equals( Integer.class ) || clazz.equals( int.class ) || clazz.equals( Integer[].class )
                 || clazz.equals( int[].class ) )
        {
            valueParsed = Property.parseInt( value );
        }
        else if( clazz.equals( BigInteger.class ) || clazz.equals( BigInteger[].class ) )
        {
            // Malformed text throws NumberFormatException, not SAXException.
            valueParsed = new BigInteger( value );
        }
        else if( clazz.equals( Boolean.class ) || clazz.equals( boolean.class ) || clazz.equals( Boolean[].class )
                 || clazz.equals( boolean[].class ) )
        {
            valueParsed = Property.parseBoolean( value );
        }
        else if( clazz.equals( Double.class ) || clazz.equals( double.class ) || clazz.equals( Double[].class )
                 || clazz.equals( double[].class ) )
        {
            valueParsed = Property.parseDouble( value );
        }
        else if( clazz.equals( Calendar.class ) || clazz.equals( Calendar[].class ) )
        {
            valueParsed = Property.parseDate( value );
        }
        else if( clazz.equals( Float.class ) || clazz.equals( float.class ) || clazz.equals( Float[].class )
                 || clazz.equals( float[].class ) )
        {
            valueParsed = Property.parseFloat( value );
        }
        else
        {
            throw new SAXException( "Unexpected data type: " + clazz.getName() +
                                " is not a basic data type." );
        }
        return valueParsed;
    }

    /**
     * Get the {@link Class} for the un-boxed type that corresponds to the incoming boxed type.
     * 
     * @param boxed the boxed type to check
     * @return the corresponding un-boxed type if the incoming type can be boxed; otherwise the same incoming type is returned
     * 
     */
    public static Class<?> getUnboxedClass( Class<?> boxed )
    {
        // Any class that is not a box, primitives included, comes back unchanged. For example,
        // Integer.class gives int.class and String.class gives String.class.
        Class<?> unboxed = BOXABLE_TYPES.get( boxed );
        if( unboxed == null )
            unboxed = boxed;
        return unboxed;
    }

}
