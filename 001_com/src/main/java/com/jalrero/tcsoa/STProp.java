/*
 * Reads and writes Teamcenter properties on single ModelObjects through the core
 * DataManagementService of the current TcSession connection. Each typed reader fetches the one
 * named property from the server and checks the type code in its PropertyDescription. When the
 * code matches, it renders the value, or each array element joined with ';', into a String;
 * otherwise it returns an empty string. prop_get_prop_value reads the type code first and hands
 * off to the matching typed reader. The setters send new values through setProperties, and the
 * string setters wrap the call in STAdmin.set_by_pass(true/false).
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2007_01.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only static members and keeps no state between calls, so each method opens its own service
 * call on the shared session connection.
 */
public class STProp extends STLog {
	/**
	 * 加载对象属性，避免 NotLoadedException
	 * 
	 * @param mObj
	 * @param propNames
	 *            ，属性名称
	 */
	public static void loadObjectProperties(ModelObject mObj, String[] propNames) {
		// All names go to the server in one getProperties call, and the response is discarded;
		// callers rely only on the values it loads into the client-side object.
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		dmService.getProperties(new ModelObject[] { mObj }, propNames);
	}
	
	/**
	 * Gives text only when the type code is 8, reading through getStringValue or
	 * getStringArrayValue; any other type code returns "" without error.
	 */
	public static String prop_get_prop_string_value(ModelObject  tc_object, String  property_name){
		// array values are joined with ';'
		StringBuffer sb = new StringBuffer();
		
		// Bad input is logged and answered with null rather than an exception, so callers must
		// tell null (bad arguments) apart from "" (other type code or empty array).
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
			
		}

		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			// The property is loaded before it is read; a read that still finds it unloaded raises
			// NotLoadedException, which the catch below turns into a RuntimeException.
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				// A missing property is thrown unchecked and is not caught by the catch below,
				// which handles only NotLoadedException.
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 8) {
					if (array) {
						String[] stringArrayValue = propertyObject.getStringArrayValue();
						// A null or zero-length array leaves the buffer empty, so the result is
						// "".
						if (stringArrayValue != null && (stringArrayValue.length > 0)) {
							for (int i = 0; i < stringArrayValue.length; i++) {
								// The separator goes before every element except the first, so
								// {"A","B","C"} becomes "A;B;C" with no trailing ';'.
								if (i != 0) {
									sb.append(";");
								}							
								sb.append(stringArrayValue[i]);
							}
						}
					} else {
						String value = propertyObject.getStringValue();
						// StringBuffer.append writes a null String as the four characters "null",
						// so a null scalar value comes back as "null", not "".
						sb.append(value);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			// Only the message is kept; the original exception is not attached as a cause.
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Follows the same load, check and join steps as the string reader, for type code 5, and
	 * returns the integers as decimal text.
	 */
	public static String prop_get_prop_int_value(ModelObject  tc_object, String  property_name){
		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		/**
		 * return int as string type
		 */
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 5) {
					if (array) {
						int[] intArrayValue = propertyObject.getIntArrayValue();
						if (intArrayValue != null && (intArrayValue.length > 0)) {
							for (int i = 0; i < intArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								// Each int is appended in decimal, so {3,0,-1} becomes "3;0;-1".
								sb.append(intArrayValue[i]);
							}
						}
					} else {
						int value = propertyObject.getIntValue();
						sb.append(value);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Same steps for type code 6; each boolean is written as "true" or "false", so {true,false}
	 * becomes "true;false".
	 */
	public static String prop_get_prop_logical_value(ModelObject  tc_object,String  property_name){
		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 6) {
					if (array) {
						boolean[] boolArrayValue = propertyObject.getBoolArrayValue();
						if (boolArrayValue != null
								&& (boolArrayValue.length > 0)) {
							for (int i = 0; i < boolArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								sb.append(boolArrayValue[i]);
							}
						}
					} else {
						boolean value = propertyObject.getBoolValue();
						sb.append(value);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Same steps for type code 2, formatting each Calendar with the fixed pattern yyyy-MM-dd
	 * HH:mm:ss.
	 */
	public static String  prop_get_prop_date_value(ModelObject  tc_object,
   String property_name ){
		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 2) {
					String dateFormate = "yyyy-MM-dd HH:mm:ss";
					// The formatter is created inside each call, so no SimpleDateFormat instance
					// is shared between threads.
					SimpleDateFormat df = new SimpleDateFormat(dateFormate);
					if (array) {
						Calendar[] calendarArrayValue = propertyObject.getCalendarArrayValue();
						if (calendarArrayValue != null
								&& (calendarArrayValue.length > 0)) {
							for (int i = 0; i < calendarArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								// Each Calendar is converted with getTime() and formatted in the
								// JVM default time zone, which SimpleDateFormat uses unless told
								// otherwise.
								String date_stamp = df.format(calendarArrayValue[i].getTime());
								sb.append(date_stamp);
							}
						}
					} else {
						Calendar calendarValue = propertyObject.getCalendarValue();
						String date_stamp = df.format(calendarValue.getTime());
						sb.append(date_stamp);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Overload that takes the pattern from the caller. The formatter is built only inside the
	 * type-code-2 branch, so a null pattern (NullPointerException) or an invalid one
	 * (IllegalArgumentException) fails only when the property has that type code.
	 */
	public static String prop_get_prop_date_value(ModelObject tc_object ,String property_name , String  dateFormate ){
		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);
			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 2) {
					SimpleDateFormat df = new SimpleDateFormat(dateFormate);
					if (array) {
						Calendar[] calendarArrayValue = propertyObject.getCalendarArrayValue();
						if (calendarArrayValue != null && (calendarArrayValue.length > 0)) {
							for (int i = 0; i < calendarArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								String date_stamp = df.format(calendarArrayValue[i].getTime());
								sb.append(date_stamp);
							}
						}
					} else {
						Calendar calendarValue = propertyObject.getCalendarValue();
						String date_stamp = df.format(calendarValue.getTime());
						sb.append(date_stamp);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Same steps for type code 3. Each double is written as Double.toString would write it, so 2.5
	 * becomes "2.5" and 3 becomes "3.0".
	 */
	public static String  prop_get_prop_double_value(ModelObject tc_object,
			String property_name ){

		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 3) {
					if (array) {
						double[] doubleArrayValue = propertyObject.getDoubleArrayValue();
						if (doubleArrayValue != null && (doubleArrayValue.length > 0)) {
							for (int i = 0; i < doubleArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								sb.append(doubleArrayValue[i]);
							}
						}
					} else {
						double value = propertyObject.getDoubleValue();
						sb.append(value);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
		
	}
	
	/**
	 * Same steps for type code 1; chars are appended as characters, so {'a','b'} becomes "a;b".
	 */
	public static String prop_get_prop_char_value(ModelObject  tc_object,
			String property_name){
		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				if (type == 1) {
					if (array) {
						char[] charArrayValue = propertyObject.getCharArrayValue();
						if (charArrayValue != null && (charArrayValue.length > 0)) {
							for (int i = 0; i < charArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								sb.append(charArrayValue[i]);
							}
						}
					} else {
						char value = propertyObject.getCharValue();
						sb.append(value);
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
		
	}
	
	/**
	 * Accepts four type codes (9, 10, 13, 14) and returns the UIDs of the referenced objects
	 * joined with ';'. It also appends each referenced object to the caller's list in the same
	 * order, without clearing what the list already holds.
	 */
	public static String prop_get_prop_tag_t_value(ModelObject  tc_object,
			String property_name,List<ModelObject> tc_objects){
		StringBuffer sb = new StringBuffer();
		
		if  (tc_object == null || StringUtils.isEmpty(property_name)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		/**
		 * return the UIDs as string, referenced objects are added to tc_objects
		 */
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { property_name });
			Property propertyObject = tc_object.getPropertyObject(property_name);
			if (propertyObject == null) {
				STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + property_name);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				boolean array = propertyDescription.isArray();
				int type = propertyDescription.getType();
				// Any other type code returns "" and leaves tc_objects untouched.
				if (type == 9 || type == 10
						|| type == 13 || type == 14) {
					if (array) {
						ModelObject[] modelObjectArrayValue = propertyObject.getModelObjectArrayValue();
						if (modelObjectArrayValue != null
								&& (modelObjectArrayValue.length > 0)) {
							for (int i = 0; i < modelObjectArrayValue.length; i++) {
								if (i != 0) {
									sb.append(";");
								}
								sb.append(modelObjectArrayValue[i].getUid());
								// Each object is added to the list right after its UID is written,
								// so list index i matches the i-th UID in the returned string.
								tc_objects.add(modelObjectArrayValue[i]);
							}
						}
					} else {
						ModelObject modelObjectValue = propertyObject.getModelObjectValue();
						// A single reference that is null gives "" and adds nothing to the list.
						if (modelObjectValue != null) {
							sb.append(modelObjectValue.getUid());
							tc_objects.add(modelObjectValue);
						}
					}
				}
			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(property_name + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Collects the references into a fresh list and returns the first one, so an array property
	 * gives its first element. Null input, another type code or no reference all leave the list
	 * empty and return null.
	 */
	public static ModelObject prop_get_prop_tag_t_value(ModelObject tc_object,String property_name){
		/**
		 * return the first referenced ModelObject
		 */
		List <ModelObject> val_objects = new ArrayList<>();
		
		prop_get_prop_tag_t_value(tc_object,property_name,val_objects);
		
		if (val_objects.size() > 0)
		{
		  return   val_objects.get(0);	
		}
		return null;
	}
	
	public static String prop_get_prop_value(ModelObject tc_object, String propertyName, List<ModelObject> tc_objects) {
		
		if  (tc_object == null || StringUtils.isEmpty(propertyName)) {
			STLog.LOG_illegal(STLog.getTraceInfo());
			return null;
		}
		
		try {
			DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
			// The property is loaded here only to read its type code; the chosen typed reader
			// loads and checks it again.
			dmService.getProperties(new ModelObject[] { tc_object }, new String[] { propertyName });
			Property propertyObject = tc_object.getPropertyObject(propertyName);
			if (propertyObject == null) {
				STLog.LOG_illegal(propertyName + " is illegal, " + STLog.getTraceInfo());
				throw new RuntimeException("not exist this property " + propertyName);

			} else {
				PropertyDescription propertyDescription = propertyObject.getPropertyDescription();
				
				int type = propertyDescription.getType();
				// Each type code is sent to the reader that handles it; tc_objects is passed on
				// only in the reference branch.
				if (type == 8) {
					STLog.warn("prop is PROP_string!");
					return  prop_get_prop_string_value(tc_object,propertyName);				
				}
				  else if (type == 5) {
					 return  prop_get_prop_int_value(tc_object,propertyName);
				}
				  else if (type == 6) {
					  return  prop_get_prop_logical_value(tc_object, propertyName);
				} 
				  else if (type == 2) {
					  return  prop_get_prop_date_value(tc_object,propertyName);
				}
				  
				  else if (type == 1) {
					  return  prop_get_prop_char_value(tc_object,propertyName);
				} 
				  else if (type == 3) {
					  return  prop_get_prop_double_value(tc_object,propertyName);

				} 
				  else if (type == 9 || type == 10
						|| type == 11 || type == 13
						|| type == 14) {
					  // Code 11 is sent here too, but the reader called here accepts only 9, 10,
					  // 13 and 14, so for code 11 it returns "" and adds nothing to tc_objects.
					  return  prop_get_prop_tag_t_value(tc_object, propertyName, tc_objects);
				}
				else
				{
					// A type code with no branch gives "" rather than null or an exception.
					return "";
				}
			

			}
		} catch (NotLoadedException e) {
			STLog.LOG_illegal(propertyName + " is illegal, " + STLog.getTraceInfo());
			throw new RuntimeException(e.getMessage());
		}

	}
	
	/**
	 * Wraps the single value in a one-element string vector keyed by the property name, the shape
	 * updateProperties sends to setProperties.
	 */
	public static void prop_set_prop_string_value(ModelObject mobj, String propertyName, String propertyValue) {
		Map<String, DataManagement.VecStruct> map = new HashMap<String, DataManagement.VecStruct>();
		DataManagement.VecStruct vecStr = new DataManagement.VecStruct();
		vecStr.stringVec = new String[]{propertyValue};
		map.put(propertyName, vecStr);
		// The flag is set just before the update, and the finally block sets it to false even if
		// the update throws. It is then false, not whatever it was before the call.
		STAdmin.set_by_pass(true);
		try {
			updateProperties(mobj, map);
		} finally {
			STAdmin.set_by_pass(false);
		}
	}
	
	/**
	 * Sends the caller's array as the whole new vector for the property, under the same bypass
	 * bracket as the single-value setter.
	 */
	public static void prop_set_prop_string_values(ModelObject mobj, String propertyName, String[] propertyValues) {
		Map<String, DataManagement.VecStruct> map = new HashMap<String, DataManagement.VecStruct>();
		DataManagement.VecStruct vecStr = new DataManagement.VecStruct();
		vecStr.stringVec = propertyValues;
		map.put(propertyName, vecStr);
		STAdmin.set_by_pass(true);
		try {
			updateProperties(mobj, map);
		} finally {
			STAdmin.set_by_pass(false);
		}
	}
	
	/**
	 * The map's keys are property names and its values are DataManagement.VecStruct entries, as
	 * the two string setters build it; it is passed to setProperties as a raw Map.
	 */
	public static boolean updateProperties(ModelObject modelobject, Map attributes) {
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());		
		// The method returns true only when the service reports no partial errors.
		return dmService.setProperties(new ModelObject[]{modelobject}, attributes).sizeOfPartialErrors() == 0;
	}
	
	public static boolean prop_set_prop_tag_values(ModelObject   modelobject ,
   String  propertyName, ModelObject[]  values)
    	{
		// Returns false before any service call, so a null or empty array never reaches the
		// server.
		if (values == null || values.length == 0)
		{
			return false;
		}
		// The references are sent as UID strings, in the order given.
		String[] uidList = new String[values.length];
		for (int i =0; i < values.length ;i++)
		{
			uidList[i] = values[i].getUid(); 
		}
		
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		
		 // One PropInfo targets the single object and carries exactly one name/value pair: the
		 // property name with its full UID list.
		 com.teamcenter.services.strong.core._2010_09.DataManagement.PropInfo[] pInfo = 
				 new com.teamcenter.services.strong.core._2010_09.DataManagement.PropInfo[1];
		 pInfo[0] = new com.teamcenter.services.strong.core._2010_09.DataManagement.PropInfo();
		 pInfo[0].object = modelobject;
		 pInfo[0].vecNameVal = new com.teamcenter.services.strong.core._2010_09.DataManagement.NameValueStruct1[1];
		 pInfo[0].vecNameVal[0] = new com.teamcenter.services.strong.core._2010_09.DataManagement.NameValueStruct1();
		 pInfo[0].vecNameVal[0].name = propertyName;
		 pInfo[0].vecNameVal[0].values = uidList;
		 
		 com.teamcenter.services.strong.core._2010_09.DataManagement.SetPropertyResponse response =
				 dmService.setProperties(pInfo, new String[0]);
		 
		 STLog.info("sizeOfUpdatedObjects:" + response.data.sizeOfUpdatedObjects());
		 STLog.info("sizeOfPartialErrors:" + response.data.sizeOfPartialErrors());
		 STLog.info("sizeOfPlainObjects:" + response.data.sizeOfPlainObjects());
		 // Success is judged by the updated-object count alone; partial errors are only logged.
		 // For example, one updated object with one partial error still returns true, and zero
		 // updated objects returns false.
		 if (response.data.sizeOfUpdatedObjects()> 0)
		 {
			 return true;
		 }
		 
		 return false;
	}

	
}
