package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Snapshot visibility record; each getter needs its property loaded beforehand.
 */
public  class Fnd0Snapshot3DVisibleLInfo extends POM_object 
{

    public Fnd0Snapshot3DVisibleLInfo( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0SnapshotViewData 
	* 
	*/
    public Dataset get_fnd0SnapshotViewData()
    
      throws NotLoadedException
    {
      // The cast to Dataset throws ClassCastException if the server returns some other object
      // type; a null reference passes through the cast unchanged.
      return (Dataset)getPropertyObject("fnd0SnapshotViewData").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of fnd0CloneStableOccIDChain 
	* 
	*/
    public String get_fnd0CloneStableOccIDChain()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0CloneStableOccIDChain").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0ItemRevision 
	* 
	*/
    public ItemRevision get_fnd0ItemRevision()
    
      throws NotLoadedException
    {
      // The cast to ItemRevision fails the same way on any other object type, while null passes
      // through.
      return (ItemRevision)getPropertyObject("fnd0ItemRevision").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of fnd0JTFileInfo 
	* 
	*/
    public String get_fnd0JTFileInfo()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0JTFileInfo").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0IDInContext 
	* 
	*/
    public String get_fnd0IDInContext()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0IDInContext").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0AbsOccID 
	* 
	*/
    public String get_fnd0AbsOccID()
    
      throws NotLoadedException
    {
      // The occurrence IDs and ID chains are plain strings, and no format is checked here.
      return getPropertyObject("fnd0AbsOccID").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0NewAbsOccID 
	* 
	*/
    public String get_fnd0NewAbsOccID()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0NewAbsOccID").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0PartialCSIDChain 
	* 
	*/
    public String get_fnd0PartialCSIDChain()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0PartialCSIDChain").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0NewOGCSIDChain 
	* 
	*/
    public String get_fnd0NewOGCSIDChain()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0NewOGCSIDChain").getStringValue();
    }

    
}
