package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Sequence definition; all getters need their properties loaded, or they throw NotLoadedException.
 */
public  class Fnd0Sequence extends POM_dd 
{

    public Fnd0Sequence( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0SequenceName 
	* 
	*/
    public String get_fnd0SequenceName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0SequenceName").getStringValue();
    }
			
    /**
	*
	* @return the value of fnd0UpperBound 
	* 
	*/
    public String get_fnd0UpperBound()
    
      throws NotLoadedException
    {
      // Both bounds and the initial value are strings while the increment is an int, so a caller
      // must parse the strings before doing any arithmetic.
      return getPropertyObject("fnd0UpperBound").getStringValue();
    }
			
    /**
	*
	* @return the value of fnd0LowerBound 
	* 
	*/
    public String get_fnd0LowerBound()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0LowerBound").getStringValue();
    }
			
    /**
	*
	* @return the value of fnd0Increment 
	* 
	*/
    public int get_fnd0Increment()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0Increment").getIntValue();
    }
			
    /**
	*
	* @return the value of fnd0InitialValue 
	* 
	*/
    public String get_fnd0InitialValue()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0InitialValue").getStringValue();
    }
			
    /**
	*
	* @return the value of fnd0Cycle 
	* 
	*/
    public boolean get_fnd0Cycle()
    
      throws NotLoadedException
    {
      // Boolean cycle flag, read as a property like the others.
      return getPropertyObject("fnd0Cycle").getBoolValue();
    }
			
}
