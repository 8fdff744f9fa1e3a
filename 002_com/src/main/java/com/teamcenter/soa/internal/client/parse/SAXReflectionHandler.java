package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;
import com.teamcenter.schemas.soa._2006_03.base.Preferences;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetType;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX content handler that builds an object graph from a SOA document, using reflection on the
 * root class passed to the constructor.
 */
public class SAXReflectionHandler extends DefaultHandler
{
	private static final String ATTRIBUTE_KEY_OUT = "out";
	private static final String ATTRIBUTE_KEY_UID = "uid";
	private static final String ATTRIBUTE_KEY_TYPE = "type";
	private static final String XML_NAMESPACE_PREFIX = "xmlns:";
	private static final String XSI_DATASETTYPE = "xsi:type";
	private static final String DATASETTYPE = "DatasetType";
	private static final String QNAME_DELIMETER = "::";

	private static final String EMPTY = ""; //$NON-NLS-1$

	/**
	 * Root class definition set at instantiation. This is used to instantiate the root object when an
	 * event is received in the startElement() method.
	 */
	private Class<?> mRootClass = null;

	/**
	 * The instance of the root class created when startElement() receives a root message.
	 */
	private Object mRootObj = null;
	private Stack<SAXElement> mParents = new Stack<SAXElement>();

	private ModelManagerImpl mModelManager = null;

	/**
	 * The map of reserved words to their alternates.
	 * in java, 'abstract' is a reserved keyword, so it is changed to '_abstract'
	 */
	private static final Map<String, String> sReservedWords = new HashMap<String, String>();
	static
	{
		sReservedWords.put("abstract", "_abstract");
		sReservedWords.put("jbt_addition", "jbtAddition");
	}

	// Extra node data used for processing certain complex features
	private StringBuilder mCurrentText = null;
	private Map<String, SAXMetaData> mElementCache = new HashMap<String, SAXMetaData>();

	private ModelObjectStubs mMOStubs = new ModelObjectStubs();

	/**
	 * Initializes the handler for parsing a SOA document. For parsing requests, use
	 * SAXReflectionHandler(Class) to perform a dynamic parsing. The response parsing requires the
	 * CDM to resolve all IDs to ModelObjects.
	 *
	 * @param rootClass
	 *            the root class type expected when starting parsing.
	 */
	public SAXReflectionHandler(Class<?> rootClass)
	{
		mRootClass = rootClass;
	}

	/**
	 * Constructor for parsing response with SOAModels.
	 * @param rootClass
	 * @param modelManager
	 */
	public SAXReflectionHandler(Class<?> rootClass, ModelManagerImpl modelManager)
	{
		mRootClass = rootClass;

		mModelManager = modelManager;
	}

	/**
	 * Returns the root object
	 *
	 * @return
	 */
	public Object getRootObject()
	{
		return mRootObj;
	}

	/**
	 * Receive notification of the start of an element.
	 * <ul>
	 * <li>Upon encountering the first element, the root object is constructed from the class passed
	 * into the constructor</li>
	 * <li>For an element inside a map, the key or value of the map entry is populated</li>
	 * <li>For a field holding primitive text content, the value is populated at the end of the
	 * element processing</li>
	 * <li>For other fields, the field value is populated from the element and its attributes</li>
	 * </ul>
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	throws SAXException
	{
		// The root object is always created here.
		if (mParents.isEmpty())
		{
			populateRootNode(qName, attributes);
		}
		// Non-root elements go here
		else
		{
			// Always pull the top of the parent stack to determine the current node context
			SAXElement parentElement = mParents.peek();
			// Determine if the current node is a map
			if(Map.class.isAssignableFrom(parentElement.getNodeClass()))
			{
				populateMapNode(parentElement, qName, attributes);
			}
			// Determine if the current node is a list, set, or object type
			else
			{
				SAXElement currentElement = getCachedElement(qName, parentElement);
				// The element is pushed before its field is populated, so getFullyQualifiedName
				// for deeper children includes it.
				mParents.push(currentElement);

				// Retrieve the field for the current node in the parent
				Field field = parentElement.getChildField(currentElement.getLocalName());
				// A small collection of model class contain only primitive values
				if(hasTextContent(parentElement, field))
				{
					// The new StringBuilder is used in processTextContent to enable variable length values
					mCurrentText = new StringBuilder();
				}
				// This for standard model objects
				else
				{
					populateField(parentElement, currentElement, field, attributes);
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException
	{
		// Proceeding the startElement() for a small collection of model classes, this method
		// will receive the graph's raw text content.
		if (mCurrentText != null)
		{
			String text = new String(ch, start, length);
			mCurrentText.append(text);
		}
	}

	/**
	 * Receive notification of the end of an element.
	 * <ul>
	 * <li>Pulls the value from the top of the parent elements list</li>
	 * <li>Completes any open map entry of the element</li>
	 * <li>Converts ServiceData, Preferences and PartialErrors into the client data model</li>
	 * </ul>
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException
	{
		// Must run before the pop below, because processTextContent expects the ending element
		// still on top of the stack.
		processTextContent();

		SAXElement currentElement = mParents.pop();
		String elementLocalName = currentElement.getLocalName();

		// Lists collected while the element was open become arrays before the element's value is
		// handed to a map entry or parent field.
		currentElement.convertListsToArrays(mMOStubs);

		// Complete the map entry that was started for this element
		SAXMapEntry mapEntry = currentElement.getMapEntry();
		if (mapEntry != null)
		{
			mapEntry.endMapElement(mMOStubs, currentElement.getParentElement(),
				currentElement.getParentElement().getChildField(elementLocalName));
		}

		// A null parent marks the root element. The conversion then replaces the root object
		// instead of setting a field.
		SAXElement parentElement = mParents.size() > 0 ? mParents.peek() : null;
		convertJAXBToClientDataModel(parentElement, currentElement.getNodeObject(), elementLocalName);

		// The end of the nodes, resolve all ModelObjectStubs
		if (mParents.size() == 0)
		{
			mMOStubs.resolve(mModelManager);
		}
	}

	/**
	 * Constructs primitive field or list of primitive type and set the value is set into it.
	 *
	 * @throws SAXException
	 */
	private void processTextContent()
	throws SAXException
	{
		// Exit if no current text
		if (mCurrentText == null) {
			return;
		}
		Object fieldObj = null;

		// The current element is popped only so the parent can be peeked. It is pushed back at the
		// end, so the pop in endElement still removes this element.
		SAXElement currentElement = mParents.pop();
		String localName = currentElement.getLocalName();

		String str = mCurrentText.toString();
		// Cleared before parsing, so characters() ignores any text until the next element starts
		// capture again.
		mCurrentText = null;

		// Determines if the current element represents a value in a map entry
		SAXMapEntry mapEntry = mParents.size() > 0 ? mParents.peek().getMapEntry() : null;
		if( mapEntry != null && mapEntry.isOpen())
		{
			// Only the map values are converted here
			if( localName.equals("value"))
			{
				// Retrieve the expected type of the map value
				Class<?> valueType = (Class<?>)mapEntry.getKeyOrValueType(localName);
				// For an array value type the component type is what gets parsed.
				if( valueType.isArray())
				{
					valueType = valueType.getComponentType();
				}
				if( SAXPrimitives.isPrimitiveType(valueType))
				{
					fieldObj = SAXPrimitives.parse(valueType, str);
					mapEntry.setKeyOrValue(localName, fieldObj);
				}
			}
		}
		// Determines if the current element represents a value in a list
		else
		{
			SAXElement parentElement = mParents.peek();
			// A list or array field parses each text value as its element type. A plain field such
			// as a String has no element type, so its own declared type is used.
			Class<?> e_type = getListElementClass(parentElement.getChildField(localName));
			if( e_type == null)
			{
				e_type = parentElement.getChildField(localName).getType();
			}
			fieldObj = SAXPrimitives.parse(e_type, str);
			parentElement.setFieldValue(parentElement.getChildField(localName), fieldObj);
		}

		mParents.push(currentElement);
	}

	/**
	 * This method determines if the field is a list or array whose element type is a standard XML
	 * primitive represented by a Java class.
	 * @param parentElement
	 * @param field
	 * @return
	 */
	private boolean hasTextContent(SAXElement parentElement, Field field)
	{
		// Only a List or non-generic array whose elements are primitive types counts as text
		// content. A plain String field returns false here and is handled in createObjectInstance.
		Class<?> fieldType = getListElementClass(field);
		if( fieldType == null)
		{
			return false;
		}

		return SAXPrimitives.isPrimitiveType(fieldType);
	}

	/**
	 * Returns the element class of a field that is a list or a non-generic array, otherwise null.
	 * @param field
	 * @return
	 */
	private Class<?> getListElementClass(Field field)
	{
		// Arrays and lists store the values types of their field in different locations
		Type type = field.getGenericType();
		// Arrays of generic types, such as Map[], are not treated as lists and return null. Any
		// parameterized type other than List also returns null.
		if( type instanceof GenericArrayType)
		{
			return null;
		}
		else if( type instanceof ParameterizedType)
		{
			ParameterizedType ptype = (ParameterizedType)type;
			Type[] types = ptype.getActualTypeArguments();
			if( ptype.getRawType().equals(List.class))
			{
				return (Class<?>)types[0];
			}
		}
		else
		{
			Class<?> fieldType = (Class<?>)type;
			if( fieldType.isArray() == false)
			{
				return null;
			}
			else
			{
				return fieldType.getComponentType();
			}
		}
		return null;
	}

	/**
	 * Initializes the current field type based on the following possible types of encountered in the
	 * request/response document:
	 * <ul>
	 * <li>Field is one of the special policy maps. This entry will handle this before checking for
	 * a map update. (ex. modifiers)</li>
	 * <li>Field is an array of maps (map entry will be filled in endElement)</li>
	 * <li>Field is a map (map entry will be filled in endElement)</li>
	 * <li>Field is a set</li>
	 * <li>One of the standard single type objects</li>
	 * </ul>
	 *
	 * @param parentElement
	 * @param currentElement
	 * @param field
	 * @param attributes
	 * @throws SAXException
	 */
	void populateField(SAXElement parentElement, SAXElement currentElement, Field field, Attributes attributes)
	throws SAXException
	{
		// Retrieve the field's type.
		Type fieldType = field.getGenericType();

		// Policy modifier maps are handled before the other map types
		if( populatePolicyModifiers(parentElement, currentElement, field, attributes))
		{
			return;
		}

		// Arrays of maps use the first map of the array
		if( populateArrayOfMaps(parentElement, currentElement, field, attributes))
		{
			return;
		}

		// Maps and sets are handled here; other generic types except lists are rejected
		if( fieldType instanceof ParameterizedType)
		{
			ParameterizedType ptype = (ParameterizedType)fieldType;
			if( ptype.getRawType().equals(Map.class))
			{
				Type[] types = ptype.getActualTypeArguments();
				final Type keyType = types[0];
				final Type valueType = types[1];
				// The map is taken from the parent's field, not created, so entries are added to
				// the map already held there.
				currentElement.setNodeObject((Map<?, ?>)parentElement.getFieldValue(field));
				populateMap(field.getName(), currentElement, keyType, valueType, attributes);
				return;
			}
			else if( ptype.getRawType().equals(Set.class))
			{
				Type[] types = ptype.getActualTypeArguments();
				final Type elemType = types[0];
				populateSet(parentElement, field.getName(), currentElement, elemType, attributes);
				return;
			}
			else if( ptype.getRawType().equals(List.class) == false)
			{
				throw new SAXException("The field "
					 + parentElement.getNodeClass().getName()
					 + "/"
					 + field.getName()
					 + " is of type "
					 + ptype.getRawType().toString()
					 + ", and is not a supported at this time.");
			}
		}

		// here we process the standard types, including lists
		populateObject(currentElement, fieldType, attributes);
		// Add a stub for any ModelObject classes
		Class<?> eleClass = currentElement.getNodeClass();

		// These three types are not stubbed or set here. endElement converts them and stores the
		// converted object in the parent field.
		if(eleClass != null && (eleClass.equals(Preferences.class) ||
			eleClass.equals(ServiceData.class) ||
			eleClass.equals(PartialErrors.class)))
		{
			// Not a ModelObject
			return;
		}

		// Adding stub for modelObject
		mMOStubs.addStub(parentElement, field);
		parentElement.setFieldValue(field, currentElement.getNodeObject());
	}

	/**
	 * Uses java reflection to create an instance of a standard single typed object and sets the
	 * value of each requested attribute. ModelObject types are constructed from their uid and type
	 * attributes instead.
	 *
	 * @param element
	 * @param parentClass
	 * @param attributes
	 * @throws SAXException
	 */
	private void populateObject(SAXElement element, Type parentClass, Attributes attributes)
	throws SAXException
	{
		// The ModelObject check is limited to non-generic types, because a ParameterizedType
		// cannot be cast to Class.
		if (!(parentClass instanceof ParameterizedType) &&
			(ModelObject.class.isAssignableFrom((Class<?>) parentClass) ||
			ModelObject[].class.isAssignableFrom((Class<?>) parentClass)))
		{
			Object mo = populateModelObject(attributes);
			element.setNodeObject(mo);
			return;
		}

		Object objInst = createObjectInstance(parentClass, attributes);
		element.setNodeObject(objInst);
		if (objInst == null) {
			return;
		}

		// Enumerate the attributes of this node and set the values in the object instance
		// Because int, bool, and short are primitive Java types and not individual classes,
		// it is necessary to use a special parsing method. Fields of the String type are handled
		// the same as other object types.
		for (int i = 0; i < attributes.getLength(); i++)
		{
			String attrName = attributes.getQName(i);
			String attrValue = attributes.getValue(i);
			// Skip the namespace declarations
			if (attrName.startsWith(XML_NAMESPACE_PREFIX) ||
				attrName.startsWith(XSI_DATASETTYPE))
			{
				continue;
			}

			// Map reserved words to valid java field names
			String fieldName = attrName;
			// An attribute named after a Java keyword maps to its renamed field, for example
			// "abstract" to "_abstract".
			String tempString = sReservedWords.get(fieldName);
			if (tempString != null) {
				fieldName = tempString;
			}

			Field field = element.getChildField(fieldName);
			Class<?> fieldClass = field.getType();
			Object fieldObj = SAXPrimitives.parse(fieldClass, attrValue);
			element.setFieldValue(field, fieldObj);
		}
	}

	/**
	 * For the purpose of restoring properties to be restored to a correct policy object, the special
	 * modifiers maps inside the policy are detected and handled.
	 * @param parentElement
	 * @param currentElement
	 * @param field
	 * @param attributes
	 * @return
	 * @throws SAXException
	 */
	private boolean populatePolicyModifiers(SAXElement parentElement, SAXElement currentElement, Field field, Attributes attributes)
	throws SAXException
	{
		Class<?> parentClass = parentElement.getNodeClass();
		// Only classes in the com.teamcenter.soa.common. package, with a field named "modifiers",
		// take this path. The map is read through getPrivateFieldValue.
		if( !parentClass.getName().startsWith("com.teamcenter.soa.common."))
		{
			return false;
		}

		if( !field.getName().equals("modifiers"))
		{
			return false;
		}

		currentElement.setNodeObject((Map<?, ?>)parentElement.getPrivateFieldValue(field));
		populatePolicyMap(field.getName(), currentElement, attributes);

		return true;
	}

	/**
	 * This method handles the special case of populating a Map type within a field that is an
	 * array type.
	 * @param parentElement
	 * @param currentElement
	 * @param field
	 * @param attributes
	 * @throws SAXException
	 */
	private boolean populateArrayOfMaps(SAXElement parentElement, SAXElement currentElement, Field field, Attributes attributes)
	throws SAXException
	{
		Type fieldType = field.getGenericType();
		if( fieldType instanceof GenericArrayType)
		{
			GenericArrayType gatype = (GenericArrayType)fieldType;
			ParameterizedType ptype = (ParameterizedType)gatype.getGenericComponentType();
			if( ptype.getRawType().equals(Map.class))
			{
				Type[] types = ptype.getActualTypeArguments();
				final Type keyType = types[0];
				final Type valueType = types[1];
				Map map = null;
				// Only the first map of the array is ever filled. When the array is null or empty,
				// a one-element array holding a new HashMap is stored in the field first.
				Map[] mapArray = (Map[])parentElement.getFieldValue(field);
				// Only a single map is supported at this time
				if( mapArray == null || mapArray.length == 0)
				{
					map = new HashMap();
					Map[] maps = (Map[])Array.newInstance(Map.class, 1);
					maps[0] = map;
					parentElement.setFieldValue(field, maps);
				}
				else
				{
					map = mapArray[0];
				}
				currentElement.setNodeObject(map);
				populateMap(field.getName(), currentElement, keyType, valueType, attributes);

				return true;
			}
		}
		return false;
	}

	/**
	 * This method sets initializes the map entry container and set the values of the for 'key' and
	 * 'value' attributes if they exist.
	 *
	 * @param fieldName
	 * @param currentElement
	 * @param keyType
	 * @param valueType
	 * @param attributes
	 * @throws SAXException
	 */
	private void populateMap(String fieldName, SAXElement currentElement, Type keyType, Type valueType, Attributes attributes)
	throws SAXException
	{
		Map parentMap = (Map)currentElement.getNodeObject();
		SAXMapEntry mapEntry = new SAXMapEntry(fieldName, parentMap, keyType, valueType);
		currentElement.setMapEntry(mapEntry);

		// Keys and values given as attributes are parsed immediately. The key and value types must
		// therefore be plain classes, not generic types.
		String key = attributes.getValue("key");
		if (key != null)
		{
			mapEntry.setKeyOrValue("key", SAXPrimitives.parse((Class<?>) keyType, key));
		}

		String value = attributes.getValue("value");
		if (value != null)
		{
			mapEntry.setKeyOrValue("value", SAXPrimitives.parse((Class<?>) valueType, value));
		}
	}

	/**
	 * When creating policies from the raw response, the map keys and values need to be explicitly
	 * restore to their pre-transmitted keys and values. This routine just populates the map entry
	 * data attributes for later construction.
	 *
	 * @param fieldName
	 * @param currentElement
	 * @param attributes
	 * @throws SAXException
	 */
	private void populatePolicyMap(String fieldName, SAXElement currentElement, Attributes attributes)
	throws SAXException
	{
		Map parentMap = (Map)currentElement.getNodeObject();
		SAXMapEntry mapEntry = new SAXMapEntry(fieldName, parentMap, String.class, String.class);
		currentElement.setMapEntry(mapEntry);

		// Policy entries take the key from "name" and the value from "Value", with a capital V,
		// and both are read as String.
		String key = attributes.getValue("name");
		if (key != null)
		{
			mapEntry.setKeyOrValue("key", SAXPrimitives.parse(String.class, key));
		}

		String value = attributes.getValue("Value");
		if (value != null)
		{
			mapEntry.setKeyOrValue("value", SAXPrimitives.parse(String.class, value));
		}
	}

	/**
	 * Populate each of the fields in an object that represents an element in a set.
	 * @param parentElement
	 * @param fieldName
	 * @param currentElement
	 * @param elemType
	 * @param attributes
	 * @throws SAXException
	 */
	private void populateSet(SAXElement parentElement, String fieldName, SAXElement currentElement, Type elemType, Attributes attributes)
	throws SAXException
	{
		populateObject(currentElement, elemType, attributes);
		parentElement.addFieldSetValue(fieldName, currentElement.getNodeObject());
	}

	/**
	 * This method instantiates the root object using the parent class type passed into the
	 * constructor.
	 * @param qname
	 * @param attributes
	 * @throws SAXException
	 */
	private void populateRootNode(String qname, Attributes attributes)
	throws SAXException
	{
		SAXElement currentElement = getCachedElement(qname, null);
		mParents.push(currentElement);
		// A few very simple objects have stand-alone primitive values and will be consumed in this method
		if (SAXPrimitives.isPrimitiveType(mRootClass))
		{
			String resultStr = attributes.getValue(ATTRIBUTE_KEY_OUT);
			if( resultStr == null)
			{
				throw new SAXException("The root element did not have the expected 'out' attribute.");
			}
			Object obj = SAXPrimitives.parse(mRootClass, resultStr);
			mRootObj = obj;
		}
		else
		{
			populateObject(currentElement, mRootClass, attributes);
			mRootObj = currentElement.getNodeObject();
		}
	}

	/**
	 * Populates the key or value of the map entry for the opening tag of an element belonging to
	 * the map.
	 *
	 * @param parentElement
	 * @param qname
	 * @param attributes
	 * @throws SAXException
	 */
	private void populateMapNode(SAXElement parentElement, String qname, Attributes attributes)
	throws SAXException
	{
		// Map children are named with the map element's own qualified name and "/" in front. The
		// cache key therefore differs from a non-map child with the same tag.
		SAXElement currentElement = getCachedElement(parentElement.getQualifiedName() + "/" + qname, parentElement);
		String localName = currentElement.getLocalName();
		SAXMapEntry mapEntry = parentElement.getMapEntry();
		Type valueType = mapEntry.getKeyOrValueType(localName);
		populateObject(currentElement, valueType, attributes);

		// Here we add stubs for any ModelObject instances found inside a map
		if(ModelObject.class.isAssignableFrom((Class<?>) valueType))
		{
			if (mMOStubs.addStub(mapEntry, localName) == false)
			{
				mapEntry.setKeyOrValue(localName, currentElement.getNodeObject());
			}
		}
		else if(ModelObject[].class.isAssignableFrom((Class<?>) valueType))
		{
			// A ModelObject array value is registered against the field holding the map on the
			// grandparent, together with the entry's value list and key.
			SAXElement granParentElement = parentElement.getParentElement();
			Field field = granParentElement.getChildField(parentElement.getLocalName());
			mMOStubs.addStub(mapEntry, granParentElement, mapEntry.getValueList(), field, mapEntry.getKey() );
			mapEntry.setKeyOrValue(localName, currentElement.getNodeObject());
		}
		else
		{
			mapEntry.setKeyOrValue(localName, currentElement.getNodeObject());
		}

		// Pushed last, so the matching endElement pops this element and completes the entry.
		mParents.push(currentElement);
	}

	/**
	 * Replaces the current JAXB class instance for a PartialError, Preference, or ServiceData
	 * <ul>
	 * <li>Loads the object into the model manager and replaces it with the client data model
	 * instance
	 * <li>If the element is not the root, set the value in the element
	 * <li>If the element is the root object, sets the root object as the new object instance
	 * </ul>
	 *
	 * @param element
	 *            the parent node, or null for the root node.
	 * @param obj
	 *            the current JAXB object instance
	 * @param localName
	 *            the local name of the element
	 * @throws SAXException
	 */
	private void convertJAXBToClientDataModel(SAXElement element, Object obj, String localName)
	throws SAXException
	{
		if (obj == null) {
            return;
        }

		final Class<?> clazz = obj.getClass();
		// Only ServiceData, Preferences and PartialErrors are converted
		if( clazz.equals(ServiceData.class) == false
			&& clazz.equals(Preferences.class) == false
			&& clazz.equals(PartialErrors.class) == false)
		{
			return;
		}

		try
		{
			// Obtain the model lock. All objects are loaded while holding the lock
			mModelManager.lockModel();
			Object modelObj = null;
			if (clazz.equals(ServiceData.class))
			{
				// Convert JAXB model returned from call to get ServiceData model.
				ServiceData sdata = (ServiceData) obj;
				modelObj = mModelManager.loadServiceData(sdata);
			}
			if (clazz.equals(Preferences.class))
			{
				Preferences sdata = (Preferences) obj;
				modelObj = mModelManager.loadPreferences(sdata);
			}
			if (clazz.equals(PartialErrors.class))
			{
				PartialErrors sdata = (PartialErrors) obj;
				modelObj = mModelManager.loadPartialErrors(sdata);
			}

			// If the parent element was found, set the field value
			if (element != null)
			{
				element.setFieldValue(element.getChildField(localName), modelObj);
			}
			// Otherwise, this is the root
			else
			{
				mRootObj = modelObj;
			}
		}
		finally
		{
			mModelManager.unlockModel();
		}
	}

	// Constructs the ModelObject for the uid and type attributes, or reserves a stub when the
	// type is not yet known to the client meta model
	private Object populateModelObject(Attributes attributes)
	{
		ModelObject mo = null;
		String uid = attributes.getValue(ATTRIBUTE_KEY_UID);

		// For this one fixed uid, no object is built and no stub is reserved, and null is
		// returned.
		if (uid.equals("AAAAAAAAAAAAAA")) {
            return mo;
        }

		String type = attributes.getValue(ATTRIBUTE_KEY_TYPE);

		ClientMetaModel metaModel = mModelManager.getClientMetaModel();
		// When the meta model has no cache and does not know the type, only a stub is reserved and
		// null is returned. The ModelObjectStubs resolve step fills it in after the document ends.
		if (!metaModel.isCacheAvailable() && !metaModel.containsType(type)) {
            mMOStubs.reserveStub(uid, type);
        }
        else {
            mo = mModelManager.constructObject(type, uid);
        }

		return mo;
	}

	/**
	 * Builds the Java instance for a non-ModelObject element. For a List type the instance is the
	 * list's element class, not a list. Returns null when the value will come from text content
	 * instead.
	 */
	private Object createObjectInstance(Type fieldType, Attributes attributes)
	throws SAXException
	{
		if (fieldType instanceof ParameterizedType)
		{
			ParameterizedType ptype = (ParameterizedType) fieldType;
			Type[] types = ptype.getActualTypeArguments();
			if( ptype.getRawType().equals(List.class))
			{
				final Class<?> type = (Class<?>) types[0];
				Class<?> objType = type;
				// Any list element whose xsi:type contains "DatasetType" is built as DatasetType,
				// whatever element class the list declares.
				if(attributes.getValue(XSI_DATASETTYPE) != null && attributes.getValue(XSI_DATASETTYPE).contains(DATASETTYPE)) {
                    objType = DatasetType.class;
                }
				try
				{
					return objType.newInstance();
				}
				catch (InstantiationException | IllegalAccessException e)
				{
					throw new SAXException("Class type: " + objType.getName() + " is not supported. " + e.getMessage());
				}
			}
			else
			{
				throw new SAXException("Class type: " + ptype.getRawType().getClass().getName() + " is not supported parameterized type.");
			}
		}
		else
		{
			Class<?> type = (Class<?>) fieldType;

			// Arrays of primitives are read as text content; other arrays use their component type
			if (type.isArray())
			{
				final Class<?> elementType = type.getComponentType();

                // A primitive array gets no instance. Its value is collected as text and parsed in
                // processTextContent, so populateObject sees null and sets no attributes.
                if (SAXPrimitives.isPrimitiveType(elementType))
                {
                    mCurrentText = new StringBuilder();
                    return null;
                }
                else {
                    type = elementType;
                }
			}

			try
			{
				// The client model ServiceData, Preferences and PartialErrors types are built as
				// their schema classes. endElement later swaps these for the client model objects
				// through convertJAXBToClientDataModel.
				if (com.teamcenter.soa.client.model.ServiceData.class.isAssignableFrom(type)) {
                    return  ServiceData.class.newInstance();
                }

				if (com.teamcenter.soa.client.model.Preferences.class.isAssignableFrom(type)) {
                    return Preferences.class.newInstance();
                }

				if (com.teamcenter.soa.client.model.PartialErrors.class.isAssignableFrom(type)) {
                    return PartialErrors.class.newInstance();
                }

				// A String is immutable, so the empty instance returned here only stands in. The
				// real value is the element text that processTextContent parses.
				if( type.equals(String.class))
				{
					mCurrentText = new StringBuilder();
				}
				return type.newInstance();
			}
			catch (InstantiationException | IllegalAccessException e)
			{
				throw new SAXException("Class type: " + type.getName() + " is not supported. " + e.getMessage());
			}
		}
	}

	private String getFullyQualifiedName(String qname)
	{
		String fqname = EMPTY;
		String path = EMPTY;
		for( SAXElement element : mParents)
		{
			if( path.length() == 0)
			{
				path = element.getQualifiedName();
			}
			else
			{
				 path = path + QNAME_DELIMETER + element.getQualifiedName();
			}
		}
		if( path.length() == 0)
		{
			fqname = qname;
		}
		else
		{
			fqname = path + QNAME_DELIMETER + qname;
		}
		return fqname;
	}

	/**
	 * Metadata is shared per full path, so repeated siblings reuse one SAXMetaData. Each call
	 * still returns a new SAXElement tied to the given parent.
	 */
	private SAXElement getCachedElement(String qName, SAXElement parentElement)
	{
		String fqname = getFullyQualifiedName( qName);

		SAXMetaData oldEDecoratr = mElementCache.get(fqname);
		if( oldEDecoratr == null)
		{
			oldEDecoratr = new SAXMetaData( qName);
			mElementCache.put(fqname, oldEDecoratr);
		}

		return new SAXElement(oldEDecoratr, parentElement);
	}

}
