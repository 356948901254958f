package com.lf.commons.lang;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Utility methods helping to use Java(tm)'s reflection features.
 *
 */
public class ReflectionUtils {

    /** Verifies a certain class to be subclassing a certain superclass.
     * @param subclass Class to be checked for.
     * @param superclass Possible superclass of the class, but also parent superclasses are possible.
     * @return <code>true</code> if the class is a subclass of the superclass.
     */
    public static boolean isSubclassing(Class subclass, Class superclass) {
        // Only the superclass chain is walked. Interfaces never count, and a class is not its own
        // subclass. A null class ends as false through the catch.
        try {
            // check all parent classes of the subclass
            Class current = subclass;
            
            // The walk stops at a class without a superclass, such as Object, an interface or a
            // primitive type.
            while (current.getSuperclass() != null) {
                if (current.getSuperclass().equals(superclass)) {
                    return true;
                }

                current = current.getSuperclass();
            }
        } catch (Exception ex) {
            // class does not subclass superclass
        }

        return false;
    }

    /** Reads a field declared by the runtime class of an object, even if it is not accessible.
     * @param obj Object that contains the field to be read.
     * @param name Name of the field to be read.
     * @return The field's contents.
     * @throws NoSuchFieldException The field does not exist.
     * @throws IllegalAccessException The field cannot be accessed.
     */
    public static Object getDeclaredField(Object obj, String name) 
        throws NoSuchFieldException, IllegalAccessException {
        // Only fields declared directly by the runtime class are found. Inherited fields raise
        // NoSuchFieldException and need the variant taking the declaring class.
        Class clazz = obj.getClass();
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    /** Reads a field declared by a certain class, even if it is not accessible.
     * @param obj Object that contains the field to be read.
     * @param clazz Declaring class of the field, or <code>null</code> for the runtime class of <code>obj</code>.
     * @param name Name of the field to be read.
     * @return The field's contents.
     * @throws NoSuchFieldException The field does not exist.
     * @throws IllegalAccessException The field cannot be accessed.
     */
    public static Object getDeclaredField(Object obj, Class clazz, String name) 
        throws NoSuchFieldException, IllegalAccessException {
        // A null class gives the same result as getDeclaredField(obj, name).
        if (clazz == null) {
            // runtime type
            clazz = obj.getClass();
        }

        // grab field data by field name
        Field field = clazz.getDeclaredField(name);
        
        // set the Field object's accessible flag to true
        field.setAccessible(true);
        return field.get(obj);
    }

    /** Creates a new instance of a class.
     * @param silent Specifies whether occuring errors are written to the error stream or being silent.
     * @param name Name of the class.
     * @param paramtypes Parameter data types or <code>null</code>.
     * @param initargs Parameter data content.
     * @return The created instance or <code>null</code> if not successful.
     */
    public static Object newInstance(boolean silent, String name, Class[] paramtypes, Object... initargs) {
        try {
            // Without parameter types the no-argument constructor is used and initargs are
            // ignored.
            if (paramtypes == null) {
                return Class.forName(name).newInstance();                
            } else {
                // getConstructor finds only public constructors whose parameter types match
                // exactly.
                return Class.forName(name).getConstructor(paramtypes).newInstance(initargs);
            }
        } catch (Throwable ex) {
            // Everything thrown, errors included, ends in a null result. The silent flag only
            // suppresses the trace.
            if (!silent) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /** Creates a new instance of a class. Compared to {@link #newInstance(boolean, String, Class[], Object...)}
     * the parameter data types are given as {@link String} array of class names.
     * @param name Name of the class.
     * @param silent Specifies whether occuring errors are written to the error stream or being silent.
     * @param paramtypes Parameter data types or <code>null</code>.
     * @param initargs Parameter data content.
     * @return The created instance or <code>null</code> if not successful.
     */
    public static Object newInstance(String name, boolean silent, String[] paramtypes, Object... initargs) {
        try {
            if (paramtypes == null) {
                return Class.forName(name).newInstance();                
            } else {
                // Types are loaded by name, so each must be a name Class.forName accepts.
                // Primitive names such as "int" fail.
                Class[] classes = {};
                for (String next : paramtypes) {
                    classes = (Class[])JavaUtils.addToArray(classes, Class.forName(next));
                }
                
                return Class.forName(name).getConstructor(classes).newInstance(initargs);
            }
        } catch (Throwable ex) {
            if (!silent) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /** Invokes a method.
     * @param silent Specifies whether occuring errors are written to the error stream or being silent.
     * @param instance Instance of the class to invoke a method on.
     * @param name Name of the method to be invoked.
     * @param paramtypes Parameter data types.
     * @param initargs Parameter data content.
     * @return The result of the method invocation.
     */
    public static Object invoke(boolean silent, Object instance, String name, Class[] paramtypes, Object... initargs) {
        try {
            if (paramtypes == null) {
                // getMethod finds public methods only, inherited ones included. A null instance
                // ends as null through the catch.
                Method m = instance.getClass().getMethod(name);
                return m.invoke(instance);
            } else {
                Method m = instance.getClass().getMethod(name, paramtypes);
                // An exception thrown by the invoked method arrives wrapped in
                // InvocationTargetException and is handled below like any other failure.
                return m.invoke(instance, initargs);
            }
        } catch (Throwable ex) {
            if (!silent) {
                ex.printStackTrace();
            }
        }

        // A void method or a method returning null also gives null here, so such results cannot be
        // told apart from a failure.
        return null;
    }
}
