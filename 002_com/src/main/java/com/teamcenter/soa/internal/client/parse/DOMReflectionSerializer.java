package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.schemas.core._2008_06.session.ObjectFactory;
import com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput;
import com.teamcenter.soa.client.model.CreateInput;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.soa.internal.common.PolicyMarshaller;

import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DOMReflectionSerializer {
	
	private static Logger logger = Logger.getLogger(DOMReflectionSerializer.class);
	/**
	 * Built once when the class loads and only read afterwards.
	 */
	private static final Map<Class<?>, Class<?>> WRAPPER_TYPES = getWrapperTypes();
	private Class<?> serviceInterface;
	private Method serviceOperation;
	private Document xmlDocument = null;
	private static String SESSION_200806_CONTEXT_PATH = 
		"com.teamcenter.schemas.core._2006_03.session" +
		":com.teamcenter.schemas.core._2007_01.session" +
		":com.teamcenter.schemas.core._2007_06.session" +
		":com.teamcenter.schemas.core._2007_12.session" +
		":com.teamcenter.schemas.core._2008_03.session" +
		":com.teamcenter.schemas.core._2008_06.session" +
		":com.teamcenter.schemas.core._2009_04.session" +
		":com.teamcenter.schemas.core._2010_04.session" +
		":com.teamcenter.schemas.core._2011_06.session" +
		":com.teamcenter.schemas.core._2012_02.session" +
		":com.teamcenter.schemas.core._2015_10.session" +
		":com.teamcenter.schemas.soa._2006_03.base";
	
	/**
	 * This method will return a HashMap of classes that handles all the java primitive types and their wrapper class
	 * @return A HashMap of all the java primitive types and wrapper classes
	 */
	private static Map<Class<?>, Class<?>> getWrapperTypes() {
        Map<Class<?>, Class<?>> ret = new HashMap<Class<?>, Class<?>>();
        ret.put(boolean.class, Boolean.class);
        ret.put(byte.class, Byte.class);
        ret.put(char.class, Character.class);
        ret.put(short.class, Short.class);
        ret.put(int.class, Integer.class);
        ret.put(long.class, Long.class);
        ret.put(float.class, Float.class);
        ret.put(double.class, Double.class);
        ret.put(void.class, Void.class);
        return ret;
    }
	
	/**
	 * This constructor will initialize all the member variables
	 * @param serviceInterface The service interface
	 * @param methodname The name of the operation
	 * @throws XmlMarshalException 
	 */
	public DOMReflectionSerializer(Class<?> serviceInterface, String methodname) throws XmlMarshalException {
		this.serviceInterface = serviceInterface;
		findMethod(methodname);
	}
	
	//----------------private helper methods-----------------
	
	/**
	 * Loops through the declaredMethods of the serviceInterface and finds a match for the specified method name
	 * If the method is not found it throws an exception 
	 * @param methodname The name of the method
	 * @throws XmlMarshalException 
	 */
	private void findMethod( String methodname) throws XmlMarshalException 
	{
		Method[] declaredMethods = this.serviceInterface.getDeclaredMethods();
		
		for (int i = 0; i < declaredMethods.length; i++) 
		{
			if (declaredMethods[i].getName().equals(methodname))
			{
				// The first method with a matching name wins, and parameter types are not
				// compared. getDeclaredMethods returns methods in no fixed order, so overloaded
				// names can bind to either method.
				this.serviceOperation = declaredMethods[i];
				return;
			}
		}
		
		throw new XmlMarshalException("Can't find the target method in the specified service interface");
	}
	
	//----------------public serialization methods-----------------
	
	/**
	 * This method takes in an array of input parameters, and serializes them into an XML string.\n
	 * The names of the input parameters are taken from the @InputParam annotation of the operation.
	 * Input objects may be any of the following objects:
	 * <ul>
	 * <li> A primitive type or equivalent wrapper type i.e. int or Integer
	 * <li> A ModelObject
	 * <li> An Array of one of the above types
	 * <li> A Map of one of the above types
	 * <li> A CreateInput
	 * <li> A PolicyType
	 * <li> A PolicyProperty
	 * <li> A Struct of one of the above types
	 * </ul> 
	 * An ObjectPropertyPolicy parameter is serialized on its own and its xml string is returned.
	 * @param inputArgs
	 * @return Xml string of the input arguments
	 * @throws XmlMarshalException
	 */
	public String serializeInputArguments(Object[] inputArgs) throws XmlMarshalException 
	{
		Element rootElement = null;
		
		// Each call replaces the shared document. Two serializations on the same instance at the
		// same time would therefore write into one tree.
		createDomObject(); 
		rootElement = setRootElement();
		
		Type[] arrayParamTypes = serviceOperation.getGenericParameterTypes();
		Class[] targetClass = new Class[arrayParamTypes.length];
		Class actualClass;
		
		//there must be a one to one match up with the paramTypes and the supplied inputArgs
		if (arrayParamTypes.length != inputArgs.length)
		{
			throw new XmlMarshalException("Input arguments length does not match number of expected parameters");
		}
		
		//loop through each parameter and send it to addAttributeOrElement
		for (int i = 0; i < inputArgs.length; i++)
		{
			if (arrayParamTypes[i] instanceof ParameterizedType)
			{
				// For a generic parameter such as Map<String, Integer>, only the raw type can be
				// tested with isInstance. The full generic type is still passed on, so processMap
				// can read the key and value types.
				actualClass = (Class) ((ParameterizedType)arrayParamTypes[i]).getRawType();
				targetClass[i] = actualClass;
			}
			else
			{
				actualClass = (Class) arrayParamTypes[i];
				targetClass[i] = actualClass;
				// The check runs backwards: it is true when the declared parameter type is
				// ObjectPropertyPolicy or any supertype of it, Object included. Such a parameter
				// makes the method return the policy's own XML at once, so the DOM built so far
				// and any other arguments are discarded.
				if (actualClass.isAssignableFrom(ObjectPropertyPolicy.class))
				{
					//serialize this a very different way 
					return processObjectProperty(inputArgs[i]);
				}
			}
			
			//convert a primitive type to a wrapper if it's a primitive
			targetClass[i] = convertPrimitive(targetClass[i]);
			
			logger.debug(targetClass[i].getClass());
			
			// A null non-array argument is skipped and leaves no element or attribute behind. Only
			// a null array is rejected.
			if (inputArgs[i] != null)
			{
				if (targetClass[i].isInstance(inputArgs[i]))
				{
					//get the input parameter name from the @InputParam annotation
					String inputParameterName = getInputParameterName(i);
					addAttributeOrElement(arrayParamTypes[i], inputArgs[i], rootElement, inputParameterName);
				}
				else
				{
					throw new XmlMarshalException("Input argument was not an instance of the parameter type");
				}
			}
			else
			{
				if (targetClass[i].isArray())
				{
					//can't have a null array
					throw new XmlMarshalException("Input array argument may not be null");
				}
			}
		}
		//return an xml string of the document
		return toXMLString();
	}

	/**
	 * This method takes in an Object and serializes it into an XML string. The root
	 * element is named as described in setReturnRootElement. The return object 
	 * may be a local struct or a basic type, i.e. a primitive type, its wrapper type,
	 * a BigInteger, a Calendar or a String.
	 * @param returnType
	 * @return Xml string of a return object
	 * @throws XmlMarshalException
	 */
	public String serializeReturnObject(Object returnType) throws XmlMarshalException 
	{
		Element rootElement = null;
		
		createDomObject();
		rootElement = setReturnRootElement();
		
		Class currType = serviceOperation.getReturnType();
		logger.debug(currType.getClass());
		// A primitive return type is checked as its wrapper. void maps to Void, and
		// isInstance(null) is false, so a void operation ends in the "type does not match object"
		// exception.
		Class actualClass = convertPrimitive(currType);
		String currObjectType = getObjectType(currType);
		String returnObjectName = null;
		
		if (currObjectType.equals(DataType.LOCALSTRUCT.name()))
		{
			returnObjectName = currType.getSimpleName();
			logger.debug(returnObjectName);
			if (actualClass.isInstance(returnType))
			{
				// A null parent makes processLocalStruct write the struct's fields straight onto
				// the root element created above. No extra wrapper element is added.
				processLocalStruct(currType, returnType, null, returnObjectName);
			}
			else
			{
				throw new XmlMarshalException("type does not match object");
			}
		}
		else if (currObjectType.equals(DataType.BASIC.name()))
		{
			// A basic return value becomes a single attribute named "out" on the root element.
			returnObjectName = "out";
			if (actualClass.isInstance(returnType))
			{
				addAttributeOrElement(currType, returnType, rootElement, returnObjectName);
			}
			else
			{
				throw new XmlMarshalException("type does not match object");
			}
		}
		else
		{
			throw new XmlMarshalException("not basic or local struct");
		}

		//return an xml string of the document
		return toXMLString();
	}

		
	
	//----------------private helper methods part 1-----------------
	
	/**
	 * Create a new Document to work with and return it. If unsuccessful it throws an XmlMarshalException.
	 * @return The Document object that was created
	 * @throws XmlMarshalException 
	 */
	private Document createDomObject() throws XmlMarshalException {
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
			this.xmlDocument = documentBuilder.newDocument();
			return this.xmlDocument;
		} catch (ParserConfigurationException e) {
			throw new XmlMarshalException("Problem configuring the DOM Object");
		}
	}
	
	/**
	 * This method will append the first element to the xml document. <br>
	 * The root element is just the name of the operation + "Input" and the first character capitalized. <br>
	 * Example: If the operation name is "foo" then the root element will be named "FooInput". <br><br>
	 * The root element is created in the namespace of the service interface
	 * @return Element The root element
	 * @throws XmlMarshalException 
	 */
	private Element setRootElement() throws XmlMarshalException {
		Element rootElement = null;
		
		String temp =  serviceOperation.getName() + "Input";
		// Example: operation "getItems" gives root element "GetItemsInput". The suffix keeps the
		// string non-empty, so charAt(0) cannot fail.
		char charAt0 = Character.toUpperCase(temp.charAt(0));
		temp = charAt0 + temp.substring(1);
		//get the root element name
		String rootElementName =  temp;
		
		//get the namespace of the target class and set namespaceURI attribute (xmlns)
		String namespaceURI = getNamespace(this.serviceInterface);
		
		//create root element
		rootElement = xmlDocument.createElementNS(namespaceURI, rootElementName);
		
		//add root node to document
		xmlDocument.appendChild(rootElement);

		return rootElement;
	}
	
	/**
	 * This method will append the first element to the xml document. <br>
	 * If the return type is a nested class, the root element is its simple name. <br>
	 * Otherwise it is the name of the operation + "Response" and the first character capitalized. <br>
	 * Example: If the operation name is "foo" then the root element will be named "FooResponse". <br><br>
	 * The root element is created in the namespace of the service interface
	 * @return the root element
	 * @throws XmlMarshalException 
	 */
	private Element setReturnRootElement() throws XmlMarshalException {
		Element rootElement = null;
		String rootElementName = null;
		String temp = null;
		String INDICATOR = "$";
		Class<?> returnClass = null;
		
		returnClass = serviceOperation.getReturnType();
		
		//nested return classes use their own simple name
		if (returnClass.getName().contains(INDICATOR))
		{
			rootElementName = returnClass.getSimpleName();	
		}
		else 
		{
			temp =  serviceOperation.getName() + "Response";
			char charAt0 = Character.toUpperCase(temp.charAt(0));
			rootElementName = charAt0 + temp.substring(1);
		}
		
		//get the namespace of the target class and set namespaceURI attribute (xmlns)
		String namespaceURI = getNamespace(this.serviceInterface);
		
		//create root element
		rootElement = xmlDocument.createElementNS(namespaceURI, rootElementName);
		
		//add root node to document
		xmlDocument.appendChild(rootElement);

		return rootElement;
	}
	
	/**
	 * This method will convert a Document object into an xml string .
	 * 
	 * @return final processed xml string
	 * @throws XmlMarshalException 
	 */
	private String toXMLString() throws XmlMarshalException 
	{
		DOMSource domSource = new DOMSource(this.xmlDocument);

		// Java Object to XML representation as String
		StringWriter stringWriter = new StringWriter();
		StreamResult streamResult = new StreamResult(stringWriter);
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer serializer = null;
		try {
			serializer = tf.newTransformer();
			serializer.transform(domSource, streamResult);
		} catch (TransformerConfigurationException e1) {
			throw new XmlMarshalException("Transformer configuration exception");
		} catch (TransformerException e1) {
			throw new XmlMarshalException("Transformer exception");
		}
		return stringWriter.toString();
	}
	
	/**
	 * This method converts a primitive to a wrapper type according to the HashMap - WRAPPER_TYPES
	 * @param primitive
	 * @return wrapper type of primitive
	 */
	private Class<?> convertPrimitive(Class<?> primitive) 
	{
		// A non-primitive class is returned unchanged.
		return WRAPPER_TYPES.containsKey(primitive) ? WRAPPER_TYPES.get(primitive) : primitive;
	}

	/**
	 * This method will get the actual label of @InputParam - "names"
	 * @param paramIndex
	 * @return The name of the @InputParam above the specified param in the service interface
	 * @throws XmlMarshalException
	 */
	private String getInputParameterName(int paramIndex) throws XmlMarshalException 
	{
		InputParam inputParam = null;
		Annotation[] adecl = null;
		
		//get the annotations for this operation
		adecl = serviceOperation.getDeclaredAnnotations();
		
		//get the parameter name label from the annotation
		for (int i = 0; i < adecl.length; i++) 
		{
			if (adecl[i] instanceof InputParam) 
			{
				inputParam = (InputParam) adecl[i];
				logger.debug("name of annotation: " + inputParam.names()[paramIndex]);
				// Names are matched to parameters by position. If the annotation lists fewer names
				// than the operation has parameters, the array index is out of bounds.
				return inputParam.names()[paramIndex];
			}
		}

		throw new XmlMarshalException("Input Parameter Annotation not found");
	}
	
	/**
	 * This method will find the @XMLNamespace annotation of the target class or the target's enclosing class 
	 * and will return the namespace for the class
	 * @param target
	 * @return The namespace of the target class
	 * @throws XmlMarshalException if target's namespace is not found
	 */
	private String getNamespace(Class<?> target) throws XmlMarshalException 
	{
		
		Annotation[] adecl = null;
		
		//If the target class does not have a @XMLNamespace annotation, then find the enclosing class and get its annotation
		if (!target.isAnnotationPresent(XMLNamespace.class) && (target.getEnclosingClass() != null))
		{	
			target = target.getEnclosingClass();
		}
		
		//look up the namespace only if the annotation is present
		if (target.isAnnotationPresent(XMLNamespace.class))
		{
			//get the annotations that are on the class
			adecl = target.getDeclaredAnnotations();
			
			//get the namespace from the annotation
			for (int i = 0; i < adecl.length; i++) 
			{
				if (adecl[i] instanceof XMLNamespace) 
				{
					XMLNamespace namespace = (XMLNamespace) adecl[i];
					return namespace.value();
				}
			}
		}
		
		//if at this point, there is no @XMLNamespace, throw exception
		throw new XmlMarshalException("Namespace Parameter Annotation not found");
	}	
	
	/**
	 * This method makes a judgment on the data type and sends the object to it's corresponding method
	 * to create a new element and append it as a child to the specified parent node.
	 * @param paramClass
	 * @param paramObject
	 * @param parent the parent node that this new element will be appended to
	 * @param currElementName
	 * @throws XmlMarshalException 
	 */
	private void addAttributeOrElement(Type paramClass, Object paramObject, Element parent, String currElementName) throws XmlMarshalException {
		String currObjectType = null;
		
		logger.debug(paramClass);
		currObjectType = getObjectType(paramClass);
		
		// getObjectType returns an enum name, so valueOf always finds a constant. The default
		// branch is reached only if a constant is added without a case here.
		switch (Enum.valueOf(DataType.class, currObjectType)) {
		case BASIC:
			processBasicDataType((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		case ARRAY:
			processArray((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		case LOCALSTRUCT:
			processLocalStruct((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		case CREATEINPUT:
			processCreateInput((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		case MAP:
			processMap((ParameterizedType) paramClass, paramObject, parent, currElementName);
			break;
		case POLICYPROPERTY:
			processPolicyProperty((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		case POLICYTYPE:
			processPolicyType((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		case MODELOBJECT:
			processModelObject((Class<?>) paramClass, paramObject, parent, currElementName);
			break;
		default:
			throw new XmlMarshalException("Could not serialize DataType: " + currObjectType);
		}
	}

	/**
	 * This method will take a type class and check to see if the type is a certain object as defined
	 *  in the enum DataType
	 * @param paramClass
	 * @return A string value that indicates what type the object is
	 * @throws XmlMarshalException 
	 */
	private String getObjectType(Type paramClass) throws XmlMarshalException {
		String currClassName = null;
		String INDICATOR = "$";
		String currObjectType = null;
		
		// The order of these tests matters. Arrays are caught before the "$" test, so an array of
		// nested structs is an ARRAY. A nested class is a LOCALSTRUCT even when it implements
		// ModelObject or PolicyType. Anything not matched falls through to BASIC.
		if (paramClass instanceof Class)
		{
			//get the class name
			currClassName = ((Class<?>)paramClass).getName();
			if (((Class<?>)paramClass).isArray())
			{
				//all arrays need this
				currObjectType = DataType.ARRAY.name();
			}
			else if (currClassName.contains(INDICATOR))
			{
				// nested classes are local structs
				currObjectType = DataType.LOCALSTRUCT.name();
			}
			else if (ModelObject.class.isAssignableFrom((Class<?>) paramClass))
			{
				currObjectType = DataType.MODELOBJECT.name();
			}
			else if (PolicyType.class.isAssignableFrom((Class<?>) paramClass))
			{
				currObjectType = DataType.POLICYTYPE.name();
			}
			else if (PolicyProperty.class.isAssignableFrom((Class<?>) paramClass))
			{
				currObjectType = DataType.POLICYPROPERTY.name();
			}
			else if(CreateInput.class.isAssignableFrom((Class<?>) paramClass))
			{
				currObjectType = DataType.CREATEINPUT.name();
			}
			else
			{
				currObjectType = DataType.BASIC.name();
			}
		}
		else if (paramClass instanceof ParameterizedType)
		{
			// Every ParameterizedType is routed as a MAP, whatever its raw type is.
			currObjectType = DataType.MAP.name();
		}
		else
		{
			throw new XmlMarshalException("Class type: " + paramClass + " is not supported");
		}
		return currObjectType;
	}
	
	/**
	 * This method takes in an array and it will add as many child elements as needed to the parent node for each object in the array
	 * @param paramClass is the class of the array (ie, int[] to get the component type Integer)
	 * @param paramObj is the parameter Object
	 * @param parent is the parent node
	 * @param named is the name of the element
	 * @throws XmlMarshalException 
	 */
	private void processArray(Class<?> paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		//return if the object is null
		if (paramObj == null)
		{
			return;
		}

		else if ((paramClass.equals(int[].class)) || (paramClass.equals(Integer[].class))){
			handleIntegerArray(paramObj, parent, named);
		}
		
		else if ((paramClass.equals(boolean[].class)) || (paramClass.equals(Boolean[].class))){
			handleBooleanArray(paramObj, parent, named);
		}
		
		else if ((paramClass.equals(float[].class)) || (paramClass.equals(Float[].class))){
			handleFloatArray(paramObj, parent, named);
		}
		
		else if ((paramClass.equals(double[].class)) || (paramClass.equals(Double[].class))){
			handleDoubleArray(paramObj, parent, named);
		}
		
		else if (paramClass.equals(String[].class)){
			handleStringArray(paramObj, parent, named);
		}
		
		else if ((paramClass.equals(Calendar[].class)) || (paramClass.equals(GregorianCalendar[].class))){
			handleCalendarArray(paramObj, parent, named);
		}
		
		else if ((ModelObject.class.isAssignableFrom(paramClass.getComponentType()))){
			handleModelObjectArray(paramObj, parent, named);
		}
		
		else{
			// Every other array type ends here. Each element is dispatched by its own runtime
			// class, not by the declared component type.
			handleLocalStructArray(paramObj, parent, named);
		}
	}

	/**
	 * This method receives an object and it's class and will add it as a new attribute
	 *  to the specified parent node
	 * @param paramClass is the class of the basic object
	 * @param paramObj is the parameter Object 
	 * @param parent is the parent node
	 * @param named is the name of the attribute
	 * @throws XmlMarshalException
	 */
	private void processBasicDataType(Class<?> paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		
		//return if the object is null
		if (paramObj == null)
		{
			return;
		}
		
		//Calendar is written as a date string
		if (paramClass.equals(Calendar.class) || paramClass.equals(GregorianCalendar.class)) 
		{
			// A Calendar or GregorianCalendar value is written as one attribute in the date string
			// form.
			addNewAttribute(named,Property.toDateString((Calendar) paramObj), parent);
		}
		
		else if ((paramClass.equals(int.class)) || (paramClass.equals(Integer.class))){
			addNewAttribute(named,Property.toIntString((Integer) paramObj), parent);
		}
		
		else if (paramClass.equals(BigInteger.class)){
			addNewAttribute(named, ((BigInteger)(paramObj)).toString(), parent);
		}
		
		else if ((paramClass.equals(boolean.class)) || (paramClass.equals(Boolean.class))){
			addNewAttribute(named,Property.toBooleanString((Boolean) paramObj), parent);
		}
		
		else if ((paramClass.equals(float.class)) || (paramClass.equals(Float.class))){
			addNewAttribute(named,Property.toFloatString((Float) paramObj), parent);
		}
		
		else if ((paramClass.equals(double.class)) || (paramClass.equals(Double.class))){
			addNewAttribute(named,Property.toDoubleString((Double) paramObj), parent);
		}
		
		else if (paramClass.equals(String.class)){
			addNewAttribute(named, ((String)paramObj), parent);
		}
		
		//none of the above, then throw an exception
		else{
			throw new XmlMarshalException("Target class: " + paramClass.getName() + " is not a supported type");
		}
	}
	
	/**
	 * This method serializes each field of a local struct. Without a parent node the fields
	 * are added to the root element of the document.
	 * @param paramClass is the class of the struct
	 * @param paramObj is the parameter Object
	 * @param parent is the parent node, or null
	 * @param named is the name of the element
	 * @throws XmlMarshalException
	 */
	private void processLocalStruct (Class<?> paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		Element indivElement = null;
		
		if (parent == null)
		{
			indivElement = (Element) xmlDocument.getFirstChild();
		}
		else
		{
			//create the new node in the namespace of the struct
			indivElement = addChildElementNS(named, parent, paramObj.getClass());
		}
		
		//cleanFieldList will group and order the fields top down for serialization
		Field[] cleanedFieldList = DOMReflectionParser.cleanFieldList(paramClass.getDeclaredFields());
		
		Object fieldObj = null;
		
		//create a child element for each field and add it to the current element
		try {
			for (Field field: cleanedFieldList) 
			{
				// No setAccessible call is made here. A field that cannot be read by reflection
				// surfaces as the IllegalAccessException wrapped below.
				fieldObj = field.get(paramObj);
				addAttributeOrElement(field.getGenericType(), fieldObj, indivElement, field.getName());
			}
		} catch (IllegalArgumentException e) {
			throw new XmlMarshalException("Illegal Argument Exception when processing local struct");
		} catch (IllegalAccessException e) {
			throw new XmlMarshalException("IllegalAccessException when processing local struct");
		}
	}
	
	/**
	 * This method receives a Map object and it will add a child element with the given name to the 
	 * parent node for each key/value pair in the Map, holding the key as "key" and the value as "value"
	 * @param paramClass is the generic class of the Map
	 * @param paramObj is the parameter Object
	 * @param parent is the parent node
	 * @param named is the name of the element
	 * @throws XmlMarshalException
	 */
	private void processMap(ParameterizedType paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		// Both type arguments must be plain classes. A nested generic such as Map<String,
		// List<String>> would fail this cast.
		Class<?> keyType = (Class<?>) paramClass.getActualTypeArguments()[0];
		Class<?> valueType = (Class<?>) paramClass.getActualTypeArguments()[1];
		Map<?, ?> map = (Map<?, ?>) paramObj;
		Set<?> keySet = map.keySet();
		Element child = null;
		Object key = null;
		Object value = null;
		
		// One child element is written per entry, in the map's own iteration order. An empty map
		// writes nothing.
		for (Object object : keySet) 
		{
			child = addChildElement(named, parent);
			key = object;
			value = map.get(object);
			addAttributeOrElement(keyType, key, child, "key");
			addAttributeOrElement(valueType, value, child, "value");
		}
	}
	
	/**
	 * This method receives a ModelObject and it's class, and it will create a new element
	 *  and add it as a child to the specified parent node
	 * @param paramClass is the class of the ModelObject
	 * @param paramObj is the parameter Object 
	 * @param parent is the parent node
	 * @param named is the name of the element
	 */
	private void processModelObject(Class<?> paramClass, Object paramObj, Element parent, String named)
	{
		Element child = addChildElement(named, parent);	
		
		String uid = null;
		
		// A null ModelObject still produces an element, carrying the fixed uid string below.
		if (paramObj == null)
		{
			//null object gets the null uid
			uid = "AAAAAAAAAAAAAA";
		}
		else
		{
			uid = ((ModelObject) paramObj).getUid();
		}
		
		addNewAttribute("uid", uid, child);
	}
	
	/**
	 * This method takes in an ObjectPropertyPolicy and will serialize the 
	 * ObjectPropertyPolicy into an xml string
	 * @param paramObj is the policy we send to the marshaller to get serialized
	 * @return The Xml string of the ObjectPropertyPolicy
	 * @throws XmlMarshalException 
	 */
	private String processObjectProperty(Object paramObj) throws XmlMarshalException
	{
		ObjectPropertyPolicy currPolicy = (ObjectPropertyPolicy) paramObj;
		//<SetObjectPropertyPolicyInput>
		ObjectFactory sessionService2008Factory = new ObjectFactory();
		SetObjectPropertyPolicyInput setObjectPropertyPolicyInput = 
			sessionService2008Factory.createSetObjectPropertyPolicyInput();
		
		//convert from the internal ObjectPropertyPolicy to external ObjectPropertyPolicy
		setObjectPropertyPolicyInput.setObjectPropertyPolicy(PolicyMarshaller.toWire(currPolicy));
		
		try {
			// The JAXB context is built from the colon-separated package list above.
			// SetObjectPropertyPolicyInput's package must stay in that list.
			return JaxBUtilities.serialize(setObjectPropertyPolicyInput, SESSION_200806_CONTEXT_PATH);
		} catch (XmlMarshalException e) {
			// Only the message of the inner exception is kept.
			throw new XmlMarshalException("XmlMarshalException occured when serializing the ObjectPropertyPolicy: " + e.getMessage());
		}
	}
	
	/**
	 * This method takes in an PolicyType and will add it as a child element
	 * to the specified parent node
	 * @param paramClass is the class of the PolicyType
	 * @param paramObj is the parameter Object
	 * @param parent is the parent node
	 * @param named is the name of the element
	 * @throws XmlMarshalException
	 */
	private void processPolicyType(Class<?> paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		PolicyType policy = (PolicyType) paramObj;
		Element child = addChildElement(named, parent);
		// Each property is written as its own "properties" child under the type's element.
		addNewAttribute("name", policy.getName(), child);
		
		//loop through each PolicyProperty in the PolicyType
		for (String policyPropName : policy.getPropertyNames()) {
			addAttributeOrElement(PolicyProperty.class, policy.getProperty(policyPropName), child, "properties");
		}
	}
	
	/**
	 * This method takes in an PolicyProperty and will add it as a child element
	 * to the specified parent node
	 * @param paramClass is the class of the PolicyProperty
	 * @param paramObj is the parameter Object
	 * @param parent is the parent node
	 * @param named is the name of the element
	 * @throws XmlMarshalException
	 */
	private void processPolicyProperty(Class<?> paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		PolicyProperty policyProperty = (PolicyProperty) paramObj;
		Element child = addChildElement(named, parent);
		addNewAttribute("name", policyProperty.getName(), child);
		
		//loop through each PolicyProperty mod in the PolicyProperty
		for (String modName : policyProperty.getModifierNames()) {
			Element secondChild = addChildElement("modifiers", child);
			addAttributeOrElement(String.class, modName, secondChild, "name");
			boolean modValue = policyProperty.getBooleanModifier(modName);
			// The attribute is written as "Value" with a capital letter, next to "name".
			addAttributeOrElement(boolean.class, modValue, secondChild, "Value");
		}
	}
	
	/**
	 * This method takes in an CreateInput and will add it as a child element
	 * to the specified parent node
	 * @param paramClass is the class of the CreateInput
	 * @param paramObj is the parameter Object
	 * @param parent is the parent node
	 * @param named is the name of the element
	 * @throws XmlMarshalException
	 */
	private void processCreateInput(Class<?> paramClass, Object paramObj, Element parent, String named) throws XmlMarshalException {
		//cleanFieldList will group and order the fields top down for serialization
		Field[] cleanedFieldList = DOMReflectionParser.cleanFieldList(paramClass.getDeclaredFields());
		
		CreateInput input ;
		Element structElement;
		Element element;
		String value;
		
		//create a child element for each field and add it to the current element
		try {
			input = (CreateInput)paramObj;
			structElement = addChildElement(named, parent);

			for (Field field: cleanedFieldList) 
			{
				//the business object name field is written as an attribute
				if (field.getType().equals(input.getBoName().getClass())){
					value  = input.getBoName();
					
					addNewAttribute(field.getName(), value, structElement);
				}
				else if (field.getGenericType() instanceof ParameterizedType){

					ParameterizedType genericCaller = (ParameterizedType)field.getGenericType();
					// The first type argument of the map's value type picks the branch.
					// Map<String, List<String>> writes text values, and Map<String,
					// List<CreateInput>> recurses.
					ParameterizedType generic2Caller = (ParameterizedType)genericCaller.getActualTypeArguments()[1];
					Class<?> genericSub2Sub = (Class<?>)generic2Caller.getActualTypeArguments()[0];
							
					if (String.class.isAssignableFrom(genericSub2Sub))
					{
						// The entries come from getPropertiesNameValue(), not from reading the
						// field.
						for(Map.Entry<String, List<String>> entry : input.getPropertiesNameValue().entrySet())
						{	
							// One element is written per key, with each list item as its own
							// "value" child.
							element = addChildElement(field.getName(), structElement);
							addNewAttribute("key", entry.getKey(), element);
					
							for(String values : entry.getValue())
							{
								addChildElement("value", values, element);
							}
						}
					}
					else if (CreateInput.class.isAssignableFrom(genericSub2Sub))
					{
						field.setAccessible(true);
						Map<String, List<CreateInput>> fieldMap = (Map<String, List<CreateInput>>) field.get(paramObj);
										
						for (Object keyType : fieldMap.keySet()) 
						{
							List<CreateInput> inputValue = fieldMap.get(keyType);
							element = addChildElement(field.getName(), structElement);
							addNewAttribute("key", (String) keyType, element);
							
							for(int x = 0; x < inputValue.size(); x++)
							{
								// Each nested input recurses with the outer class, so nested
								// inputs are assumed to share its field layout.
								processCreateInput(paramClass, inputValue.get(x), element, "value");
							}
						}
					}
				}	
			}
		} catch (IllegalArgumentException e) {
			throw new XmlMarshalException("Illegal Argument Exception when processing local struct");
		} catch (IllegalAccessException e) {
			throw new XmlMarshalException("IllegalAccessException when processing local struct");
		}
	}

	/**
	 * This method will call addChildElement for each value in the parameterObject
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleIntegerArray(Object parameterObj, Element parent, String named)
	{
		for (int x = 0; x < Array.getLength(parameterObj); x++) {
			//append each value to the same parent node
			addChildElement(named, Property.toIntString((Integer) Array.get(parameterObj, x)), parent);
		}
	}
	
	/**
	 * This method will call addChildElement for each value in the parameterObject
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleBooleanArray(Object parameterObj, Element parent, String named)
	{
		for (int x = 0; x < Array.getLength(parameterObj); x++) {
			//append each value to the same parent node
			addChildElement(named, Property.toBooleanString((Boolean) Array.get(parameterObj, x)), parent);
		}
	}
	
	/**
	 * This method will call addChildElement for each value in the parameterObject
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleFloatArray(Object parameterObj, Element parent, String named)
	{
		for (int x = 0; x < Array.getLength(parameterObj); x++) {
			//append each value to the same parent node
			addChildElement(named, Property.toFloatString((Float) Array.get(parameterObj, x)), parent);
		}
	}

	/**
	 * This method will call addChildElement for each value in the parameterObject
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleDoubleArray(Object parameterObj, Element parent, String named)
	{
		for (int x = 0; x < Array.getLength(parameterObj); x++) {
			//append each value to the same parent node
			addChildElement(named, Property.toDoubleString((Double) Array.get(parameterObj, x)), parent);
		}
	}
	
	/**
	 * This method will call addChildElement for each value in the parameterObject
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleStringArray(Object parameterObj, Element parent, String named)
	{
		for (String arrVar : (String[]) parameterObj) {
			//append each value to the same parent node
			addChildElement(named, arrVar, parent);
		}
	}

	/**
	 * This method will call addChildElement for each value in the parameterObject
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleCalendarArray(Object parameterObj, Element parent, String named)
	{
		for (Calendar arrVar : (Calendar[]) parameterObj) {
			//append each value to the same parent node
			addChildElement(named, Property.toDateString(arrVar), parent);
		}
	}
		
	/**
	 * This method will call addAttributeOrElement for each object in the parameterObject;
	 * null objects are not allowed
	 * @param parameterObj
	 * @param parent
	 * @param named
	 * @throws XmlMarshalException 
	 */
	private void handleLocalStructArray(Object parameterObj, Element parent, String named) throws XmlMarshalException
	{
		int arrayLength = Array.getLength(parameterObj);
		Object object;

		for (int x = 0; x < arrayLength; x++) {
			object = Array.get(parameterObj, x);
			//null elements can't be serialized here
			if (object == null)
			{
				// Unlike ModelObject arrays, null elements have no defined form here, so the whole
				// call fails and reports the index.
				throw new XmlMarshalException("Array elements many not be null. " + named + " element at index " + x + " is null.");
			}
			//append each element to the same parent node
			addAttributeOrElement(object.getClass(), object, parent, named);
		}
	}

	/**
	 * This method will call processModelObject for each object in the parameterObject (including null objects)
	 * @param parameterObj
	 * @param parent
	 * @param named
	 */
	private void handleModelObjectArray(Object parameterObj, Element parent, String named)
	{
		Object object = null;
		
		for (int x = 0; x < Array.getLength(parameterObj); x++) {
			object = Array.get(parameterObj, x);
			//can serialize a null modelobject
			if (object != null)
			{
				processModelObject(object.getClass(), object, parent, named);
			}
			else
			{
				// A null element still gets an element, carrying the fixed uid.
				processModelObject(null, object, parent, named);
			}
		}
	}
	
	/**
	 * This method will add an attribute 'name' to the specified parent node and will set the attribute's
	 * value with the string contained in the variable 'value'
	 * @param name the name of the new attribute
	 * @param value the value of the new attribute
	 * @param parent the parent node
	 */
	private void addNewAttribute(String name, String value, Element parent) {
		
		// Attributes are created without a namespace.
		Attr newValue =  xmlDocument.createAttribute(name);
		newValue.setValue(value);	
		parent.setAttributeNode(newValue);
	}
	
	/**
	 * This method will create a child element to the parent node with a string value
	 * to represent the value of the metadata being serialized
	 * @param name
	 * @param valueStr
	 * @param parent
	 * @return The newly created child element 
	 */
	private Element addChildElement(String name, String valueStr, Element parent) {
		
		Element result = addChildElement(name, parent);
		result.setTextContent(valueStr);
		
		return result;
	}
	
	/**
	 * @param name the name of the new element
	 * @param parent the parent node
	 * @return The newly created child element
	 */
	private Element addChildElement(String name, Element parent) {
		
		Element result = null;
		
		//create the child element and add it to the parent element
		result = xmlDocument.createElement(name);
		parent.appendChild(result);
		return result;
	}
	
	/**
	 * @param name the name of the new element
	 * @param parent the parent node
	 * @param target the class whose namespace is used for the new element
	 * @return Element
	 * @throws XmlMarshalException 
	 */
	private Element addChildElementNS(String name, Element parent, Class<?> target) throws XmlMarshalException {
		
		Element result = null;
		String nameSpace = getNamespace(target);
		
		//create the child element in the namespace and add it to the parent element
		result = xmlDocument.createElementNS(nameSpace, name);
		parent.appendChild(result);
		return result;
	}
	
	/**
	 * This enum is for the DataType.
	 */
	private enum DataType {
		/**
		 * The constant names double as the strings that getObjectType returns and
		 * addAttributeOrElement switches on, so renaming a constant changes both.
		 */
		BASIC, ARRAY, MAP, LOCALSTRUCT, MODELOBJECT, POLICYTYPE, POLICYPROPERTY, CREATEINPUT
	}
	
}
