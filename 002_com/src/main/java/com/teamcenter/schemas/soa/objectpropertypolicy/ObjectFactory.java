package com.teamcenter.schemas.soa.objectpropertypolicy;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry to learn which classes make up the object property policy schema; each
 * create method returns a fresh, empty instance.
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Stateless, so any number of factories can be created.
	 */
	public ObjectFactory()
	{
	}

	/**
	 * 
	 * Create an instance of {@link ObjectPropertyPolicy }
	 * 
	 * @return 
	 * 		returns ObjectPropertyPolicy
	 */ 
	public ObjectPropertyPolicy createObjectPropertyPolicy()
	{
		return new ObjectPropertyPolicy();
	}

	/**
	 * 
	 * Create an instance of {@link ObjectType }
	 * 
	 * @return 
	 * 		returns ObjectType
	 */ 
	public ObjectType createObjectType()
	{
		return new ObjectType();
	}

	/**
	 * 
	 * Create an instance of {@link Property }
	 * 
	 * @return 
	 * 		returns Property
	 */ 
	public Property createProperty()
	{
		return new Property();
	}

}
