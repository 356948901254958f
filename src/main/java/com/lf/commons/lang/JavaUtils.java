package com.lf.commons.lang;

import com.lf.commons.core.CommonsSettings;
import com.lf.commons.i18n.Localize;

import java.awt.Desktop;
import java.beans.Beans;
import java.lang.reflect.Array;
import java.net.URI;
import java.util.logging.Level;

/** Utility methods for the Java(tm) programming language.<p>
 * 
 * <b>Java(tm) data types</b>
 * <p>
 *
 * Please note the representation of arrays for data types:<p>
 * <table border="1">
 *     <tr><th>Class name</th>     <th>Java(tm) data type</th></tr>
 *     <tr><td>[B</td>             <td>byte[]</tr>
 *     <tr><td>[S</td>             <td>short[]</tr>
 *     <tr><td>[I</td>             <td>int[]</tr>
 *     <tr><td>[J</td>             <td>long[]</tr>
 *     <tr><td>[F</td>             <td>float[]</tr>
 *     <tr><td>[D</td>             <td>double[]</tr>
 *     <tr><td>[C</td>             <td>char[]</tr>
 *     <tr><td>[Z</td>             <td>boolean[]</tr>
 *     <tr><td>[[B</td>            <td>byte[][]</tr>
 *     <tr><td>[Ljava.lang.X</td>  <td>X[] (object array of class X)</tr>
 * </table>
 */
public final class JavaUtils {

    /** System-dependent line separator (potentially having more than one character). Instance of {@link String}.
     * @see System#getProperty(String)
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    /** Default constructor what is disabled because this is a utility class with only static members.
     * @throws InstantiationException If not at development time.
     */
    @Localize(@Localize.Variable(name="NUMBER_LOCALE", value="US"))
    public JavaUtils() throws InstantiationException {
        // Instantiation is allowed only at design time, e.g. inside a bean builder tool.
        if (!Beans.isDesignTime()) {
            throw new InstantiationException("Do not use this constructor!");
        }
    }

    /** Adds a value to an array. This method returns a new array of the same type as the
     * parameter, and <b>newval</b> has only to be of the same type as the array elements.
     * <b><font size="+1">Warning!</font></b>
     * Expect performace degeneration for larger arrays because of C-like array usage.
     * @param array Array where new value is added to.
     * @param newval Value to be added.
     * @return The new array where new value is added to.
     * @throws IllegalArgumentException Parameter <b>array</b> is no array or <b>newval</b> has an
     * incompatible type.
     */
    public static Object addToArray(Object array, Object newval) {
        if (!array.getClass().isArray()) {
            throw new IllegalArgumentException("First parameter must be an array");
        }

        // check class consistence
        Class arrayclazz = array.getClass().getComponentType();
        // Both sides are reduced to primitives so a wrapper value can go into a primitive array,
        // e.g. an Integer into an int[]. For other classes the mapping returns the class
        // unchanged, and the value keeps its class, leaving a plain subtype check, e.g. an
        // Integer into an Object[].
        if (!arrayclazz.isPrimitive()) {
            arrayclazz = mapToPrimitive(arrayclazz);
        }        

        // A null value skips the type check. Array.set then accepts it for object arrays but
        // throws IllegalArgumentException for primitive arrays.
        if (newval != null) {
            Class newvalclazz = newval.getClass();
            if (arrayclazz.isPrimitive()) {
                newvalclazz = mapToPrimitive(newvalclazz);
            }

            if (!arrayclazz.isAssignableFrom(newvalclazz)) {
                String msg = "Incompatible data types: " + arrayclazz.getName() + " != " + newvalclazz.getName();
                throw new IllegalArgumentException(msg);
            }
        }
        
        // Restores the real component type, which the mapping above may have changed, e.g. an
        // Integer[] must not become an int[].
        arrayclazz = array.getClass().getComponentType();
        Object temp = Array.newInstance(arrayclazz, Array.getLength(array) + 1);
        
        // Copies all old elements and places the new value at the old length, e.g. a 2-element
        // array yields a 3-element array with the value at index 2.
        System.arraycopy(array, 0, temp, 0, Array.getLength(array));
        Array.set(temp, Array.getLength(array), newval);
        
        return temp;
    }

    /** Checks for an object to be an element of an array. {@link Object#equals(Object)} is used for comparison.
     * @param object Object to be counted.
     * @param array Array where object has to be counted.
     * @return <code>true</code> if object is an element of the array.
     */
    public static boolean elementOf(Object object, Object array) {
        if (array.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(array); i++) {
                Object arrayobj = Array.get(array, i);
                // Null elements are skipped, so searching for null always gives false. A non-array
                // argument also gives false.
                if ((arrayobj != null) && arrayobj.equals(object)) {
                    return true;
                }
            }
        }

        return false;        
    }

    /** Maps a wrapper class to a primitive type, e.g. <code>Integer.class</code> is mapped to <code>int.class</code>.
     * @param clazz Class to be mapped to a primitive type.
     * @return The primitive type of the given class.
     */
    public static Class mapToPrimitive(Class clazz) {
        if (clazz.equals(Boolean.class)) {
            return boolean.class;
        } else if (clazz.equals(Byte.class)) {
            return byte.class;
        } else if (clazz.equals(Character.class)) {
            return char.class;
        } else if (clazz.equals(Short.class)) {
            return short.class;
        } else if (clazz.equals(Integer.class)) {
            return int.class;
        } else if (clazz.equals(Long.class)) {
            return long.class;
        } else if (clazz.equals(Float.class)) {
            return float.class;
        } else if (clazz.equals(Double.class)) {
            return double.class;
        } else if (clazz.equals(Void.class)) {
            return void.class;
        }

        // no class in list of primitives
        return clazz;
    }

    /** Gets the current method name.
     * @param full If <code>true</code> the full method name is provided, otherwise without its package name.
     * @return Current method name (including parameter list, e.g. <i>myMethod()</i>.
     * The parameter list is never filled because of execution time), or <code>null</code>
     * if the current method is not part of a stack trace.
     */
    public static String getMethod(boolean full) {
        boolean found = false;
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();

        // Frames run from the innermost: getStackTrace, then getMethod of this class, then its
        // caller. The frame after the first one of this class is returned, which is the direct
        // caller of getMethod.
        for (int i = 0; i < trace.length; i++) {
            String clazz = trace[i].getClassName();
			String method = trace[i].getMethodName();

			if (found) {
				if (full) {
					return clazz + '.' + method + "()";
				} else {
					// Drops the package, e.g. class "com.example.Foo" and method "run" give
					// "Foo.run()".
					return clazz.substring(clazz.lastIndexOf('.') + 1) + '.' + method + "()";
				}
			}

            if (clazz.equals(JavaUtils.class.getName())) {
                found = true;
            }
        }

        return null;
    }

    /** Converts a byte value to a hexadecimal {@link String}.
     * @param b Byte value to be covnerted.
     * @param upcase Specifies whether to use uppercase or not.
     * @return <code>b</code> as hexadecimal {@link String}.
     */
    public static String convertToHex(byte b, boolean upcase) {
        // Rebuilds the unsigned value 0..255, e.g. -1 gives 127 + 128 = 255 ("ff"), while 10 stays
        // 10 ("0a").
        int value = (b & 0x7f) + (b < 0 ? 128 : 0);
        // Pads single digits to two.
        String ret = (value < 16 ? "0" : "");
        ret += (upcase ? Integer.toHexString(value).toUpperCase() : Integer.toHexString(value));
        return ret;
    }

    /** Determines whether a certain method is called by a certain declaring class.
     * @param clazz Declaring class to use.
     * @param method Method name (with or without parameter list) to be searched for.
     * @return <code>true</code> when a method is called by the declaring class.
     */
    public static boolean isMethodCalled(Class clazz, String method) {
		// Stack frames hold bare method names, so the pattern only matches when the method is
		// given without a parameter list.
		String pattern = clazz.getName() + '.' + method;
    	StackTraceElement[] trace = Thread.currentThread().getStackTrace();

    	// Every frame is checked, including this method and its direct caller.
    	for (int i = trace.length - 1; i >= 0; i--) {
    		String value = trace[i].getClassName() + '.' + trace[i].getMethodName();
    		if (value.equals(pattern)) {
    			return true;
    		}
    	}

    	return false;
    }

    /** Browses a certain URL.
     * @param link URL or URI to be browsed.
     */
    public static void browse(String link) {
        // nothing to browse
        if (link == null) {
            // The logged text reads "Desired URL null".
            CommonsSettings.log(Level.WARNING, "Desired URL " + link + " is invalid and cannot be browsed");
            return;
        }

        // check if this is a help system ID
        if (link.startsWith("javahelp://")) {
            try {
                // With no help delegate set, this returns quietly and the link is not passed on to
                // the browser. Only an exception from the delegate falls through to the browse
                // below.
                CommonsSettings.showHelpDelegated(link);
                return;
            } catch (Exception ex) {
				CommonsSettings.log(Level.WARNING, "Help system ID \"" + link + "\" is invalid");
            }
        }

        // browse a common URL
        try {
            // Without desktop support, or for an unparseable URI, nothing happens and nothing is
            // logged.
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URI(link));
            }
        } catch (Exception ex) {
            // no action (invalid URL)
        }
    }
}
