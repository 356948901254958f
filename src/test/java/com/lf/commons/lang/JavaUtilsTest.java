package com.lf.commons.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Array, type and stack utilities. */
public class JavaUtilsTest {

	/** Values are added to arrays of their type or a supertype, wrappers to primitive arrays; other types are refused. */
	@Test
	public void addsToArraysOfTheSameType() {
		assertArrayEquals(new int[] {1, 2, 3}, (int[]) JavaUtils.addToArray(new int[] {1, 2}, 3));
		assertArrayEquals(new Integer[] {1, 2}, (Integer[]) JavaUtils.addToArray(new Integer[] {1}, 2));
		assertArrayEquals(new Object[] {"a", 1}, (Object[]) JavaUtils.addToArray(new Object[] {"a"}, 1));

		for (Object[] wrong : new Object[][] {{new String[0], 1}, {"no array", 1}}) {
			try {
				JavaUtils.addToArray(wrong[0], wrong[1]);
				fail("added " + wrong[1] + " to " + wrong[0]);
			} catch (IllegalArgumentException ex) {
				// expected
			}
		}
	}

	/** Elements, primitive types and hexadecimal bytes. */
	@Test
	public void findsElementsAndConverts() {
		assertTrue(JavaUtils.elementOf("b", new String[] {null, "b"}));
		assertFalse(JavaUtils.elementOf(null, new String[] {null}));
		assertEquals(int.class, JavaUtils.mapToPrimitive(Integer.class));
		assertEquals(String.class, JavaUtils.mapToPrimitive(String.class));
		assertEquals("FF", JavaUtils.convertToHex((byte) -1, true));
		assertEquals("0a", JavaUtils.convertToHex((byte) 10, false));
	}

	/** The caller's method is named and found on the stack. */
	@Test
	public void knowsTheCallingMethod() {
		assertEquals("JavaUtilsTest.knowsTheCallingMethod()", JavaUtils.getMethod(false));
		assertEquals(getClass().getName() + ".knowsTheCallingMethod()", JavaUtils.getMethod(true));
		assertTrue(JavaUtils.isMethodCalled(getClass(), "knowsTheCallingMethod"));
		assertFalse(JavaUtils.isMethodCalled(getClass(), "knowsTheCallingMethod()"));
	}

	/** The constructor refuses outside design time.
	 * @throws Exception Expected.
	 */
	@Test(expected = InstantiationException.class)
	public void refusesInstances() throws Exception {
		new JavaUtils();
	}
}
