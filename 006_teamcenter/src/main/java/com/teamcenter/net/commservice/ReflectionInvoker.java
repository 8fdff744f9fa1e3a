package com.teamcenter.net.commservice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static helper for calling a method through reflection.
 */
final public class ReflectionInvoker {

   // this class should never be instantiated
   private ReflectionInvoker() {
      throw new UnsupportedOperationException("Cannot construct a ReflectionInvoker");
   }

   /**
    * This method gives you a way to call methods in other classes when you can't have a compile time dependency on the types.
    * 
    * @param className the full package and class name, for example java.util.ArrayList
    * @param methodName the name of the static method to call
    * @param argclasses the argument classes, for example java.lang.String.class, java.lang.Boolean.class
    * @param args - the arguments to pass to the static method, for example "string", true
    * @return the return value from the static method called, could be null
    */
   public static Object callStaticMethodByReflection(String className, String methodName, Class[] argclasses, Object[] args) {
      Object retVal = null;
      Object[] arglist = args;
      Class[] argtypes = argclasses;
      // If either array is null, both are replaced with empty arrays so that a no-argument method
      // is looked up. A non-null args paired with null argclasses is therefore discarded.
      if (arglist == null || argtypes == null) {
         arglist = new Object[0];
         argtypes = new Class[0];
      }
      try {
         Class theClass = Class.forName(className);
         Method method = theClass.getMethod(methodName, argtypes);
         // The null receiver means only static methods work. Calling an instance method throws
         // NullPointerException, which is not caught.
         retVal = method.invoke(null, arglist);
      } catch (ClassNotFoundException e) {
         // Reflection failures are printed and swallowed. Callers get null, which they cannot tell
         // apart from a method that returned null.
         System.out.println("Error loading class: " + className);
         e.printStackTrace();
      } catch (NoSuchMethodException e) {
         System.out.println("Error loading method: " + className + "." + methodName + "(" + dumpArgs(argtypes) + ")");
         e.printStackTrace();
      } catch (InvocationTargetException e) {
         System.out.println("Error calling method: " + className + "." + methodName + "(" + dumpArgs(argtypes) + ")");
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         System.out.println("Error accessing method: " + className + "." + methodName + "(" + dumpArgs(argtypes) + ")");
         e.printStackTrace();
      }
      return retVal;
   }

   private static String dumpArgs(Class[] argtypes) {
      StringBuilder sb = new StringBuilder();
      for (Class c : argtypes) {
         if (sb.length() > 0)
            sb.append(", ");
         sb.append(c.getName());
      }
      return sb.toString();
   }
}
