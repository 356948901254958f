package com.lf.commons.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Reflection utilities. */
public class ReflectionUtilsTest {

	/** A class with a private field. */
	static class Base {
		/** The field. */
		private String secret = "base";
	}

	/** A subclass with a private field of its own. */
	static class Sub extends Base {
		/** The field. */
		private String own = "sub";
	}

	/** Only the superclass chain counts, interfaces and the class itself do not. */
	@Test
	public void checksSuperclassChain() {
		assertTrue(ReflectionUtils.isSubclassing(Integer.class, Object.class));
		assertFalse(ReflectionUtils.isSubclassing(Integer.class, Comparable.class));
		assertFalse(ReflectionUtils.isSubclassing(Integer.class, Integer.class));
		assertFalse(ReflectionUtils.isSubclassing(null, Object.class));
	}

	/** Private fields are read from the runtime class or from the declaring class.
	 * @throws Exception Not expected.
	 */
	@Test
	public void readsPrivateFields() throws Exception {
		Sub sub = new Sub();

		assertEquals("sub", ReflectionUtils.getDeclaredField(sub, "own"));
		assertEquals("base", ReflectionUtils.getDeclaredField(sub, Base.class, "secret"));
		assertEquals("sub", ReflectionUtils.getDeclaredField(sub, null, "own"));

		try {
			ReflectionUtils.getDeclaredField(sub, "secret");
			throw new AssertionError("inherited field read from the runtime class");
		} catch (NoSuchFieldException ex) {
			// expected
		}
	}

	/** Instances are created by class name with either form of parameter types; failures give null. */
	@Test
	public void createsInstancesAndInvokes() {
		Object built = ReflectionUtils.newInstance(true, "java.lang.StringBuilder", new Class[] {String.class}, "ab");
		assertEquals("ab", built.toString());
		assertEquals("cd", ReflectionUtils.newInstance("java.lang.StringBuilder", true,
			new String[] {"java.lang.String"}, "cd").toString());
		assertEquals("", ReflectionUtils.newInstance(true, "java.lang.StringBuilder", null).toString());
		assertNull(ReflectionUtils.newInstance(true, "no.such.Class", null));
		assertNull(ReflectionUtils.newInstance("java.lang.StringBuilder", true, new String[] {"int"}, 1));

		assertEquals(2, ReflectionUtils.invoke(true, "ab", "length", null));
		assertEquals('b', ReflectionUtils.invoke(true, "ab", "charAt", new Class[] {int.class}, 1));
		assertNull(ReflectionUtils.invoke(true, "ab", "charAt", new Class[] {int.class}, 5));
	}
}
