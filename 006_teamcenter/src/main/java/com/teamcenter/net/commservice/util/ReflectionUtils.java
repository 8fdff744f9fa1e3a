package com.teamcenter.net.commservice.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every failure, including Errors such as a missing class, is rethrown wrapped in a
 * RuntimeException, so callers need no checked handling.
 */
public class ReflectionUtils {
	/**
	 * Retrieve a class's public constructor.
	 * 
	 * @param classFQN - Fully-qualified package name of the class
	 * @param parameterTypes - Parameter types of the constructor
	 * @return - the Constructor object for the specified class
	 */
	@SuppressWarnings("unchecked")
	public static Constructor<?> getConstructor(String classFQN, Class<?>... parameterTypes) {
		try {
			Class<?> clazz = Class.forName(classFQN);
			// Finds public constructors only, matching the parameter types exactly.
			return clazz.getConstructor(parameterTypes);
			
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Create an instance of a class through the given constructor.
	 * 
	 * @param constructor - a Constructor object, e.g., from getConstructor
	 * @param initargs - arguments to pass along to the constructor
	 * @return an instance of a class
	 */
	public static Object getClassInstance(Constructor<?> constructor, Object... initargs) {
		try {
			// An exception thrown by the constructor itself arrives as an
			// InvocationTargetException inside the RuntimeException.
			return constructor.newInstance(initargs);
			
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}	
	}
	
	/**
	 * Return an instance of the specified class
	 * @param classFQN - fully-qualified package name of the class
	 * @return an instance of a class
	 */
	@SuppressWarnings("unchecked")
	public static Object getClassInstance(String classFQN) {
		try {
			Class<?> clazz = Class.forName(classFQN);
			// Requires an accessible no-argument constructor.
			return clazz.newInstance();
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}	
	}
	
	/**
	 * Retrieve a class's method 
	 * @param classFQN - fully-qualified package name of the class with the method
	 * @param methodName - name of the method
	 * @param parameterTypes - parameter types of the method
	 * @return - a Method object for the specified class
	 */
	@SuppressWarnings("unchecked")
	public static Method getMethodInstance(String classFQN, String methodName, Class<?>... parameterTypes) {
		try {
			Class<?> clazz = Class.forName(classFQN);
			// Finds public methods only, including inherited ones.
			Method method = clazz.getMethod(methodName, parameterTypes);
			
			return method;
		} 
		catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Invoke an instance's method via reflection
	 * @param method - Method object, e.g., from getMethodInstance
	 * @param obj - the instance containing the method 
	 * @param args - arguments to pass along to the method
	 * @return - the result of calling the method
	 */
	public static Object invokeMethod(Method method, Object obj, Object... args) {
		try {
			// obj is ignored for static methods. An exception from the method arrives wrapped in
			// InvocationTargetException.
			return method.invoke(obj, args);
		} 
		catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
	

	/**
	 * Read a public class field's value.
	 * @param classFQN - fully-qualified package name of the class containing the field
	 * @param name - name of the field to read
	 * @param object - the instance to use when reading the field
	 * @return - the value of the field
	 */
	@SuppressWarnings("unchecked")
	public static Object readField(String classFQN, String name, Object object) {
		try {
			Class<?> clazz = Class.forName(classFQN);
	        Field field = clazz.getField(name);

	        // Reads public fields only. object may be null for a static field.
	        return field.get(object);
	    } 
		catch (Throwable e) {
	    	throw new RuntimeException(e);
	    }
    }
}
