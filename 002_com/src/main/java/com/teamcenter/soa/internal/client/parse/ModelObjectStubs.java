package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * ModelObjectStubs is used to manage associations between objects being parsed for which the target UID and
 * Type names are known but for which the final objects have not yet been constructed.
 * <P>
 * Stubs are used so that back references can be resolved.
 * <BR>
 */
public class ModelObjectStubs
{
    /**
     * Builds the lookup key that links an ArrayStub to the array later registered through
     * addListArrayMapping, so both calls must pass the same element and field. Example: element
     * hash 2 and field hash 5 give 31 * (31 * 1 + 2) + 5 = 1028.
     */
    public Integer SaxElementFieldHash( SAXElement element, Field field )
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + element.hashCode();
        result = prime * result + field.hashCode();
        return result;
    }

    /**
     * Same key with the map key folded in, so each map key gets its own array. A null key throws
     * NullPointerException.
     */
    public Integer SaxElementFieldHash( SAXElement element, Field field, Object key )
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + element.hashCode();
        result = prime * result + field.hashCode();
        result = prime * result + key.hashCode();
        return result;
    }

    /**
     * Remembers one reference for the next addStub call to consume. A second call before addStub
     * replaces the first.
     */
    public void reserveStub( String uid, String type )
    {
        mPendingUid = uid;
        mPendingType = type;
    }

    public void addStub( SAXElement element, Field field )
    {
        if( mPendingUid == null )
        {
            // All valid field sets to a model object should be preceded by an
            // object reference through the reserveStub method.
            return;
        }

        // A list for this field name means the reference is an element of an array field;
        // otherwise it is assigned straight to the field.
        List<Object> arrayList = element.getFieldList( field.getName() );
        AnyStub stub;
        if( arrayList == null )
        {
            stub = new FieldStub( mPendingUid, mPendingType, element.getNodeObject(), field );
            mStubs.add( stub );
        }
        else
        {
            // The stub records the list's current size, so it fills the slot of the next item
            // appended to that list.
            stub = new ArrayStub( mPendingUid, mPendingType, arrayList, element, field );
            mStubs.add( stub );
        }

        // Clearing here makes each reservation produce at most one stub.
        mPendingUid = null;
        mPendingType = null;
    }

    /**
     * Add a stub for a Map value.
     * @param aMap a Map object
     * @return true if a stub was added, else false
     */
    public boolean addStub( SAXMapEntry aMap, SAXElement element, List<Object> arrayList, Field field, Object key )
    {
        // Returns false when nothing is reserved.
        if( mPendingUid == null )
        {
            // All valid field sets to a model object should be preceded by an
            // object reference through the reserveStub method.
            return false;
        }

        ArrayStub stub = new ArrayStub( mPendingUid, mPendingType, arrayList, element, field, key );
        mStubs.add( stub );

        mPendingUid = null;
        mPendingType = null;
        return true;
    }

    /**
     * Add a stub for a Map value.
     */
    public boolean addStub( SAXMapEntry entry, String keyOrValue )
    {
    	// mPendingMap holds an entry whose key was stubbed and that still waits for its value.
    	// Only a key leaves an entry pending.
    	if( mPendingUid == null && mPendingMap == null)
    	{
    		// All valid field sets to a model object should be preceded by an
    		// object reference through the reserveStub method.
    		return false;
    	}

    	if( mPendingMap == null )
    	{
    		// If we haven't seen a Map before 
    		MapStub stub = new MapStub( mPendingUid, mPendingType, entry, keyOrValue );
    		mStubs.add( stub );

    		// This is not the end of the entry because we haven't found the matching key or value
    		if( keyOrValue.equals( SAXMapEntry.KEY )) // entry is a SAXMapEntry. 
    		{
    			mPendingMap = entry;
    		}
    	}
    	else
    	{
    		// We've seen a Map before
    		
    		// If the current field is the value
    		if( keyOrValue.equals( SAXMapEntry.VALUE ))  
    		{
    			// The value is not a reference, so no new stub is needed. The last stub added must
    			// be the MapStub for this entry's key, or the cast fails.
    			if( mPendingUid == null)
    			{
    				// No UID for the value, so point the prior MapStub at this entry
    				MapStub stub;
    				stub = (MapStub)mStubs.get(mStubs.size() - 1);
    				stub.mTargetMap = entry;
    				mPendingMap = null;
    				return false;
    			}

    			// The value is attached to the pending entry that holds the key, not to the entry
    			// passed in.
    			MapStub stub = new MapStub( mPendingUid, mPendingType, mPendingMap, keyOrValue );
    			mStubs.add( stub );
    			mPendingMap = null;
    		}
    		else
    		{
    			// The current field is the key.  This is a problem!
    			//
    			// If we go here, we're missing a value in our XML.  We processed a key, and we're on
    			// another key, so we don't have a value for the previous key.  We need to handle this
    			// error gracefully.
    			
				MapStub stub = new MapStub( mPendingUid, mPendingType, entry, keyOrValue );
				mStubs.add( stub );
				
    			// This is not the end of the entry because we haven't found the matching key or value
    			mPendingMap = entry;
    		}
    	}
    	
    	mPendingUid = null;
    	mPendingType = null;
    	return true;
    }

    /**
     * obj must be an array. Arrays of value types are skipped because no stub writes into them. A
     * later call with the same element and field replaces the earlier array.
     */
    public void addListArrayMapping( Object obj, SAXElement element, Field field )
    {
        // Don't add anything that isn't a model object type.
        if( SAXPrimitives.isPrimitiveType( obj.getClass().getComponentType() ) ) return;

        Integer hash = SaxElementFieldHash( element, field );
        mListArrayMap.put( hash, (Object[])obj );
    }

    public void addListArrayMapping( Object obj, SAXElement element, Field field, Object key )
    {
        // Don't add anything that isn't a model object type.
        if( SAXPrimitives.isPrimitiveType( obj.getClass().getComponentType() ) ) return;

        Integer hash = SaxElementFieldHash( element, field, key );
        mListArrayMap.put( hash, (Object[])obj );
    }

    /**
     * Every stub is resolved before any map entry is ended, so an entry whose key and value are
     * both references has both halves set before it is put into its Map. The stubs and the lookup
     * table are cleared only when every stub succeeds.
     */
    public void resolve( ModelManagerImpl modelManagerImpl ) throws SAXException
    {
        for (AnyStub stub : mStubs )
        {
            stub.resolve( modelManagerImpl, mListArrayMap );
        }
        for (AnyStub stub : mStubs )
        {
        	if( stub instanceof ModelObjectStubs.MapStub )
        	{
        		MapStub mStub = (ModelObjectStubs.MapStub)stub;
        		// Puts the entry into its Map only if the key is set. mTargetMap may have been
        		// pointed at a later entry by addStub.
        		mStub.mTargetMap.endMapElement();
        	}
        }

        mStubs.clear();
        mListArrayMap.clear();
    }

    /*
     * Types
     */

    public abstract class AnyStub
    {
        private String mTypeName;
        private String mUID;

        public AnyStub( String uid, String typeName )
        {
            mUID = uid;
            mTypeName = typeName;
        }

        public ModelObject resolveModelObject( ModelManagerImpl modelManagerImpl )
        {
            return modelManagerImpl.constructObject( mTypeName, mUID );
        }

        public abstract void resolve( ModelManagerImpl modelManagerImpl, Map<Integer,Object[]> mListArrayMap )
            throws SAXException;
    }

    public class FieldStub extends AnyStub
    {
        private Object mParentObj;
        private Field mTargetField;

        public FieldStub( String uid, String typeName, Object parentObj, Field targetField )
        {
            super( uid, typeName );
            mParentObj = parentObj;
            mTargetField = targetField;
        }

        public void resolve( ModelManagerImpl modelManagerImpl, Map<Integer,Object[]> mListArrayMap  )
            throws SAXException
        {
            ModelObject mo = resolveModelObject( modelManagerImpl );
            try
            {
                // Fails with IllegalAccessException unless the field is accessible, and with
                // IllegalArgumentException if it cannot hold the constructed object.
                mTargetField.set( mParentObj, mo );
            }
            catch( IllegalArgumentException | IllegalAccessException | SecurityException e )
            {
                throw new SAXException( "Failed to set the " + mTargetField.getName() + 
                                        " field on the parent " + mParentObj.getClass().getName() +
                                        " object. " + e.getMessage() );
            }
        }
    }

    public class MapStub extends AnyStub
    {
        private SAXMapEntry mTargetMap;
        private String mKeyOrValue;

        public MapStub( String uid, String typeName, SAXMapEntry targetMap, String keyOrValue )
        {
            super( uid, typeName );
            mTargetMap = targetMap;
            mKeyOrValue = keyOrValue;
        }

        @Override
        public void resolve( ModelManagerImpl modelManagerImpl, Map<Integer, Object[]> mListArrayMap )
            throws SAXException
        {
            ModelObject mo = resolveModelObject( modelManagerImpl );
            mTargetMap.setKeyOrValue( mKeyOrValue, mo );
        }
    }

    public class ArrayStub extends AnyStub
    {
        Integer mListHash;
        private int mListIndex;

        public ArrayStub( String uid, String typeName, List<Object> arrayList, SAXElement element, Field field )
        {
            super( uid, typeName );
            mListHash = SaxElementFieldHash( element, field );
            mListIndex = arrayList.size();
        }

        public ArrayStub( String uid, String typeName, List<Object> arrayList, SAXElement element, Field field, Object key )
        {
            super( uid, typeName );
            mListHash = SaxElementFieldHash( element, field, key );
            mListIndex = arrayList.size();
        }

        @Override
        public void resolve( ModelManagerImpl modelManagerImpl, Map<Integer, Object[]> mListArrayMap )
            throws SAXException
        {
            ModelObject mo = resolveModelObject( modelManagerImpl );
            // Null when no array was registered for the same element, field and key, including
            // arrays skipped as value types.
            Object[] objectArray = mListArrayMap.get( mListHash );

            if( objectArray == null )
            {
                throw new SAXException( "Failed to add a ModelObject to an array." );
            }

            try
            {
                // ArrayStoreException is thrown when the array's component type cannot hold the
                // constructed object's class.
                objectArray[mListIndex] = mo;
            }
            catch( ArrayStoreException ae )
            {
                String msg = "Attempt to add an object of type "+mo.getTypeObject().getName()+ 
                			 " to an array of type "+objectArray.getClass().getComponentType().getSimpleName()+".\n"+
                             "This is most likely the result of the Client Data Model for the "+
                			 objectArray.getClass().getComponentType().getSimpleName() + 
                			 " type not being registered.\nStrongObjectFactory<template>.init();";
                throw new SAXException( msg );
            }
        }
    }

    private Map<Integer, Object[]> mListArrayMap = new HashMap<>();
    private List<AnyStub> mStubs = new ArrayList<>();

    /*
     * The current reference
     */
    private String mPendingUid = null;
    private String mPendingType = null;
    private SAXMapEntry mPendingMap = null;
}
