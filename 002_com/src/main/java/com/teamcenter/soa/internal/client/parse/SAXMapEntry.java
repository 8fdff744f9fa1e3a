package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.ModelObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * This class has the information for holding a map entry.
 * @see java.util.Map.Entry
 *
 */
public class SAXMapEntry
{
	/*
	 * Member variables
	 */

	private Type mKeyType = null; // The key type.
	private Type mValueType = null; // The value type.
	private Object mKey = null; // The key object.
	private Object mValue = null; // The value object.

	private boolean mKeySet = false; // true if mKey is set, false if not.
	private boolean mValueSet = false; // true if mValue is set, false if not.

	private Map mMap = null;    // A reference to a java Map
	private List<Object> mValueList = null;
	
	/*
	 * Constants
	 */
	public static final String KEY = "key";
	public static final String VALUE = "value";
	
	// ====================================================================================
	//
	// Constructor.
	//
	//
	public SAXMapEntry (String methodName, Map<?, ?> theMap, Type type1, Type type2)
	{
		mMap = theMap;
		mKeyType = type1;
		mValueType = type2;
		mKey = null;
		mValue = null;
		// type2 must be a Class. Array-valued entries collect their values in mValueList and leave
		// mValueSet false, so endMapElement builds the array.
		if( ((Class<?>)mValueType).isArray() )
		{
			this.mValueList = new ArrayList<Object>();
		}
	}//SAXMapEntry


	public List<Object> getValueList()
	{
		return mValueList;
	}


	public Object getKey()
	{
		return mKey;
	}

	// ====================================================================================
	//
	// Set this entry on the base Map if we have both key and value.
	//
	//
	public void endMapElement() throws SAXException
	{
		// Nothing happens until the key is set. After the put, every field is cleared, so the
		// entry is used once: isOpen then returns false and later calls do nothing.
		if( (this.mMap != null) && (this.mKeySet == true) )
		{
			if( this.mValueSet )
			{
				this.mMap.put( this.mKey, this.mValue );
			}
			else if( this.mValueList != null )
			{
				// An empty list still puts an empty array.
				Object value = SAXPrimitives.listToArray( (Class<?>)mValueType, this.mValueList );
				this.mMap.put( this.mKey, value );
			}
			else
			{
				//We don't have both key and value sets yet, so nothing to do.
				return;
			}
			//Clear out
			this.mMap = null;
			this.mKeyType = null;
			this.mValueType = null;
			this.mKey = null;
			this.mValue = null;
			this.mKeySet = false;
			this.mValueSet = false;
			this.mValueList = null;
		}

		return;
	}//endMapElement



	/**
	 * Set the key and value in the Map if we have a complete key and value.
	 * @param stubs
	 * @param element
	 * @param field
	 * @throws SAXException 
	 */
	public void endMapElement(ModelObjectStubs stubs, SAXElement element, Field field) throws SAXException
	{
		if( (this.mMap != null) && (this.mKeySet == true) )
		{
			if( this.mValueSet )
			{
				this.mMap.put( this.mKey, this.mValue );
			}
			else if( this.mValueList != null )
			{
				Object value = SAXPrimitives.listToArray( (Class<?>)mValueType, this.mValueList );
				// Registers the array under the element, field and key so the ArrayStubs for its
				// elements can find it when resolve runs.
				stubs.addListArrayMapping( value, element, field, this.mKey );
				this.mMap.put( this.mKey, value );
			}
			else
			{
				//We don't have both key and value sets yet, so nothing to do.
				return;
			}
			//Clear out
			this.mMap = null;
			this.mKeyType = null;
			this.mValueType = null;
			this.mKey = null;
			this.mValue = null;
			this.mKeySet = false;
			this.mValueSet = false;
			this.mValueList = null;
		}

		return;
	}


	/**
	 * Return true of the Map associated with the entry is open, false if not.
	 * @return True when Map is open.
	 */
	public boolean isOpen()
	{
		return ( this.mMap == null )? false : true;
	}


	/**
	 * Return the type of the key or value for the current entry.
	 * @param keyOrValue "key" to return key datatype, "value" to return value type
	 * @return Type of key or value
	 */
	public Type getKeyOrValueType( String keyOrValue )
		throws SAXException
	{
		if( keyOrValue.compareTo( KEY ) == 0 )
		{
			return this.mKeyType;
		}
		if( keyOrValue.compareTo( VALUE ) == 0 )
		{
			return this.mValueType;
		}
		throw new SAXException( keyOrValue + " is not key or value.\n" );
	}//getKeyOrValueType


	/**
	 * Set the key or value in the Map.
	 * @param keyOrValue Either the key string or the value string
	 * @param myObject The value
	 */
	public void setKeyOrValue( String keyOrValue, Object myObject )
		throws SAXException
	{
		if( keyOrValue.equals( KEY ))
		{
			// A null key is kept only when the key type is a model object. Otherwise null is
			// ignored and the key stays unset.
			if( myObject != null || ModelObject.class.isAssignableFrom((Class<?>)mKeyType) )
			{
				this.mKey = myObject;
				mKeySet = true;
			}
		}
		else  // value
		{
			if( myObject != null || ModelObject.class.isAssignableFrom((Class<?>)mValueType) || ModelObject[].class.isAssignableFrom((Class<?>)mValueType))
			{
				// List values never set mValueSet, so the check below never ends an array-valued
				// entry; endMapElement must be called for it.
				if( this.mValueList != null )
					this.mValueList.add( myObject );
				else
				{
					this.mValue = myObject;
					mValueSet = true;
				}
			}
		}
		
		// Only put the entry into the Map once both key and value are set.
		if( this.mKeySet && this.mValueSet )
			endMapElement();
	}
}
