/*
 * Reads the parts of a condition expression stored on a persistent object. The parts are the
 * argument name and type, the target object type, the unary and binary operators, three left and
 * three right level strings, and the full condition text. Every property is read as a String, so
 * the caller must assemble or parse any structure among these parts. The class holds no state, and
 * each getter does a fresh lookup that may throw NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0OARConditionExpression extends POM_object 
{
	/**
	 * Constructs a Fnd0OARConditionExpression object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0OARConditionExpression(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0ArgumentName() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ArgumentName");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ArgumentType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ArgumentType");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0TargetObjectType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0TargetObjectType");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprBinaryOperator() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprBinaryOperator");
	     // The operator is returned as stored text, with no check against a set of allowed
	     // operators.
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprLeftLevel1() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprLeftLevel1");
	     // Each side has three level getters, Level1 to Level3, read independently, so a caller
	     // needing all three makes three separate lookups.
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprLeftLevel2() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprLeftLevel2");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprLeftLevel3() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprLeftLevel3");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprRightLevel1() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprRightLevel1");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprRightLevel2() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprRightLevel2");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprRightLevel3() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprRightLevel3");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ExprUnaryOperator() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ExprUnaryOperator");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0Condition() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Condition");
	     // The whole condition is a separate property, so this getter does not rebuild it from the
	     // operator and level values.
	     return prop.getStringValue();
	}
	
}
