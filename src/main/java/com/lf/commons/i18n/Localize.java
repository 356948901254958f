package com.lf.commons.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Declares the default values of a class's localizable variables, used where the internationalized texts have none.
 * @see I18NUtils#getLocalizationValue(Class, String)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Localize {

	/** The localizable variables.
	 * @return The localizable variables.
	 */
	Variable[] value();

	/** A localizable variable with its default value.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({})
	@interface Variable {

		/** The name of the variable.
		 * @return The name of the variable.
		 */
		String name();

		/** The default value of the variable.
		 * @return The default value of the variable.
		 */
		String value();
	}
}
