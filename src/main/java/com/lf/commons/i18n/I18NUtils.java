package com.lf.commons.i18n;

import com.lf.commons.core.CommonsSettings;

import java.lang.reflect.AnnotatedElement;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.Vector;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;

/** Utility methods for localized resources. These lie in the classpath below a base (e.g.
 * <i>com.lf.commons.core.i18n</i>), in one folder per locale that is named as the locale prints (e.g. <i>eng_US</i>).
 */
public class I18NUtils {

	/** Gets the folder of a locale's resources.
	 * @param base Package name of the localized resources.
	 * @param locale The locale.
	 * @param settings The settings asking for the resources.
	 * @return The folder of the locale's resources.
	 * @throws FileSystemException The folder cannot be resolved.
	 */
	public static FileObject getLocalizationVFS(String base, Locale locale, CommonsSettings settings)
		throws FileSystemException {
		return getBaseVFS(base).resolveFile(locale.toString());
	}

	/** Gets the locales that have resources.
	 * @param base Package name of the localized resources.
	 * @param settings The settings asking for the locales.
	 * @param withsynonyms Specifies whether each locale shall be followed by its synonyms.
	 * @return The locales that have resources, or none if the base cannot be read.
	 */
	public static Vector<Locale> getSupportedLocales(String base, CommonsSettings settings, boolean withsynonyms) {
		Vector<Locale> result = new Vector<>(0);

		try {
			for (FileObject child : getBaseVFS(base).getChildren()) {
				String[] parts = child.getName().getBaseName().split("_");

				if (child.getType() != FileType.FOLDER || parts.length != 2) {
					continue;
				}

				Vector<Locale> found = new Vector<>(0);
				found.addElement(new Locale(parts[0], parts[1]));

				if (withsynonyms) {
					found.addAll(Locale.getLocaleSynonyms(found.firstElement()));
				}

				for (Locale cur : found) {
					if (!result.contains(cur)) {
						result.addElement(cur);
					}
				}
			}
		} catch (FileSystemException ex) {
			// an unreadable base supports no locale
		}

		return result;
	}

	/** Gets the default value of a localizable variable, declared by a {@link Localize} annotation of a class or
	 * of its constructors.
	 * @param clazz The class.
	 * @param variable The name of the variable.
	 * @return The default value of the variable.
	 * @throws MissingResourceException The class declares no such variable.
	 */
	public static String getLocalizationValue(Class clazz, String variable) {
		Vector<AnnotatedElement> elements = new Vector<>(Arrays.asList(clazz.getDeclaredConstructors()));
		elements.insertElementAt(clazz, 0);

		for (AnnotatedElement element : elements) {
			Localize loc = element.getAnnotation(Localize.class);
			for (Localize.Variable var : (loc != null) ? loc.value() : new Localize.Variable[0]) {
				if (var.name().equals(variable)) {
					return var.value();
				}
			}
		}

		throw new MissingResourceException("No localizable variable " + variable, clazz.getName(), variable);
	}

	/** Gets the folder of the localized resources in the classpath.
	 * @param base Package name of the localized resources.
	 * @return The folder of the localized resources.
	 * @throws FileSystemException The folder cannot be resolved.
	 */
	private static FileObject getBaseVFS(String base) throws FileSystemException {
		return CommonsSettings.getManagerClasspath().resolveFile("res:" + base.replace('.', '/'));
	}
}
