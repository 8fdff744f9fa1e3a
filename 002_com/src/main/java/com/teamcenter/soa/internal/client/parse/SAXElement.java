package com.teamcenter.soa.internal.client.parse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.xml.sax.SAXException;

/**
 * One open element of a document being parsed by SAXReflectionHandler: the object built for it,
 * its parent element, and the values collected for its array and list fields until the element
 * ends.
 */
public class SAXElement
{
    /**
     * There is one map per class, shared by every element and thread. It is only used inside the
     * synchronized fieldsOf and is never cleared.
     */
    private static final Map<Class<?>, Map<String, Field>> sFields = new HashMap<Class<?>, Map<String, Field>>();

    private final SAXMetaData mMetaData;
    private final SAXElement mParent;
    private Object mNodeObject = null;
    private SAXMapEntry mMapEntry = null;
    private final Map<String, List<Object>> mFieldLists = new LinkedHashMap<String, List<Object>>();

    public SAXElement(SAXMetaData metaData, SAXElement parent)
    {
        mMetaData = metaData;
        mParent = parent;
    }

    public String getLocalName()
    {
        return mMetaData.getLocalName();
    }

    public String getQualifiedName()
    {
        return mMetaData.getQualifiedName();
    }

    public SAXElement getParentElement()
    {
        return mParent;
    }

    public Object getNodeObject()
    {
        return mNodeObject;
    }

    public void setNodeObject(Object nodeObject)
    {
        mNodeObject = nodeObject;
    }

    /** The class of the element's object; Object when it has none (yet). */
    public Class<?> getNodeClass()
    {
        return mNodeObject == null ? Object.class : mNodeObject.getClass();
    }

    public SAXMapEntry getMapEntry()
    {
        return mMapEntry;
    }

    public void setMapEntry(SAXMapEntry mapEntry)
    {
        mMapEntry = mapEntry;
    }

    /**
     * The field of the element's object that holds the child element or attribute of the name:
     * the field of that name, else the field whose XmlElement or XmlAttribute annotation gives the
     * name, else the field whose name differs only in the case of its first letter.
     */
    public Field getChildField(String name)
    {
        // Lookup order: first an exact field name or XML name, with a field name winning a clash.
        // Then the same name with its first letter's case flipped.
        Class<?> clazz = getNodeClass();
        Map<String, Field> fields = fieldsOf(clazz);
        Field field = fields.get(name);
        // An empty name skips the case flip and ends in the exception below.
        if (field == null && name.length() > 0)
        {
            // For example "ItemId" is tried as "itemId", and "itemId" as "ItemId".
            String other = Character.isUpperCase(name.charAt(0))
                    ? Character.toLowerCase(name.charAt(0)) + name.substring(1)
                    : Character.toUpperCase(name.charAt(0)) + name.substring(1);
            field = fields.get(other);
        }
        // This throws IllegalArgumentException, not SAXException, so SAX callers get it unwrapped.
        if (field == null)
            throw new IllegalArgumentException("The class " + clazz.getName() + " has no field for " + name + ".");
        return field;
    }

    private static synchronized Map<String, Field> fieldsOf(Class<?> clazz)
    {
        Map<String, Field> fields = sFields.get(clazz);
        if (fields == null)
        {
            fields = new HashMap<String, Field>();
            Map<String, Field> byXmlName = new HashMap<String, Field>();
            // Subclasses are walked before superclasses, so a subclass field shadows a superclass
            // field of the same name.
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
            {
                for (Field f : c.getDeclaredFields())
                {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
                        continue;
                    f.setAccessible(true);
                    if (!fields.containsKey(f.getName()))
                        fields.put(f.getName(), f);
                    XmlElement element = f.getAnnotation(XmlElement.class);
                    // A name starting with "##" is the JAXB default, meaning the field name is
                    // used, so there is no extra name to add.
                    if (element != null && !element.name().startsWith("##"))
                        byXmlName.put(element.name(), f);
                    XmlAttribute attribute = f.getAnnotation(XmlAttribute.class);
                    if (attribute != null && !attribute.name().startsWith("##"))
                        byXmlName.put(attribute.name(), f);
                }
            }
            // XML names are added only after every field name, so a real field name always wins.
            // When two fields give the same XML name, the last one seen takes it, which is the one
            // in the higher superclass.
            for (Map.Entry<String, Field> entry : byXmlName.entrySet())
            {
                if (!fields.containsKey(entry.getKey()))
                    fields.put(entry.getKey(), entry.getValue());
            }
            // The cached map is shared and mutable, so callers must only read it.
            sFields.put(clazz, fields);
        }
        return fields;
    }

    public Object getFieldValue(Field field) throws SAXException
    {
        try
        {
            // The node object must be set first; reading an instance field of null throws
            // NullPointerException, which is not caught here.
            return field.get(mNodeObject);
        }
        catch (IllegalAccessException e)
        {
            throw new SAXException("Failed to read the field " + field.getName() + ". " + e.getMessage());
        }
    }

    public Object getPrivateFieldValue(Field field) throws SAXException
    {
        // This is needed for fields that did not come from fieldsOf, since those have not been
        // made accessible.
        field.setAccessible(true);
        return getFieldValue(field);
    }

    private static boolean isCollected(Field field)
    {
        // Only fields declared exactly as List are collected. Other collection types are not, and
        // Sets go through addFieldSetValue.
        return field.getType().isArray() || List.class.equals(field.getType());
    }

    /**
     * Sets a field of the element's object. A value for an array or list field is collected and
     * set when the element ends (convertListsToArrays), unless it is the whole array.
     */
    public void setFieldValue(Field field, Object value) throws SAXException
    {
        // An array or list field takes its whole value directly. Anything else, null included, is
        // one item, which is collected for convertListsToArrays.
        if (isCollected(field) && !(value != null && field.getType().isInstance(value)))
        {
            getFieldList(field.getName()).add(value);
            return;
        }
        try
        {
            // A null for a primitive field leaves its default, because Field.set would reject it.
            if (value == null && field.getType().isPrimitive())
                return;
            field.set(mNodeObject, value);
        }
        catch (IllegalAccessException | IllegalArgumentException e)
        {
            // IllegalArgumentException also covers a value of the wrong type for the field.
            throw new SAXException("Failed to set the field " + field.getName() + " of "
                    + getNodeClass().getName() + ". " + e.getMessage());
        }
    }

    /** Adds a value to a Set field of the element's object. */
    @SuppressWarnings("unchecked")
    public void addFieldSetValue(String fieldName, Object value) throws SAXException
    {
        Field field = getChildField(fieldName);
        // The set must already exist in the object; it is never created here.
        Set<Object> set = (Set<Object>) getFieldValue(field);
        if (set == null)
            throw new SAXException("The set " + fieldName + " of " + getNodeClass().getName() + " is null.");
        set.add(value);
    }

    /**
     * The values collected so far for an array or list field, or null when the field of that name
     * is a single value.
     */
    public List<Object> getFieldList(String fieldName)
    {
        // Lists are keyed by the name passed in. Using the field name keeps one list per field,
        // because setFieldValue uses field names.
        List<Object> list = mFieldLists.get(fieldName);
        if (list == null)
        {
            Field field = getChildField(fieldName);
            // For a single-value field, null is returned and nothing is stored.
            if (!isCollected(field))
                return null;
            list = new ArrayList<Object>();
            mFieldLists.put(fieldName, list);
        }
        return list;
    }

    /**
     * Sets the collected values of the array and list fields; the arrays are registered with the
     * stubs, which put the model objects into them.
     */
    @SuppressWarnings("unchecked")
    public void convertListsToArrays(ModelObjectStubs stubs) throws SAXException
    {
        // The LinkedHashMap sets fields in the order their first value arrived.
        for (Map.Entry<String, List<Object>> entry : mFieldLists.entrySet())
        {
            Field field = getChildField(entry.getKey());
            try
            {
                if (field.getType().isArray())
                {
                    Object array = SAXPrimitives.listToArray(field.getType(), entry.getValue());
                    // The array is registered with the stubs as well as set, so the stubs can fill
                    // in the model objects later.
                    stubs.addListArrayMapping(array, this, field);
                    field.set(mNodeObject, array);
                }
                else
                {
                    // A list field keeps what the object already held, and the collected values
                    // are appended after it.
                    List<Object> list = (List<Object>) field.get(mNodeObject);
                    if (list == null)
                    {
                        list = new ArrayList<Object>();
                        field.set(mNodeObject, list);
                    }
                    list.addAll(entry.getValue());
                }
            }
            catch (IllegalAccessException e)
            {
                throw new SAXException("Failed to set the field " + field.getName() + ". " + e.getMessage());
            }
        }
        // Clearing keeps a second call from adding the same values again.
        mFieldLists.clear();
    }
}
