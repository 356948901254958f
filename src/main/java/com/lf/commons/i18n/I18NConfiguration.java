package com.lf.commons.i18n;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.MissingResourceException;

/** Internationalized values read from a <i>.conf</i> file: UTF-8 lines <i>key = value</i>, split at the first
 * <i>=</i>; blank lines and lines starting with <i>#</i> are skipped.
 */
public class I18NConfiguration {

	/** The loaded values by their keys. */
	private final Hashtable<String, String> cache = new Hashtable<>(0);

	/** Reads the values of a stream and adds them to the loaded ones.
	 * @param stream The stream to be read.
	 * @throws IOException The stream cannot be read.
	 */
	public void read(InputStream stream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
		String line;

		while ((line = reader.readLine()) != null) {
			line = line.trim();
			int split = line.indexOf('=');

			if (!line.startsWith("#") && split > 0) {
				cache.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
			}
		}
	}

	/** Gets the loaded values.
	 * @return The loaded values by their keys.
	 */
	public Hashtable<String, String> getCache() {
		return cache;
	}

	/** Gets a value as a certain type.
	 * @param key The key of the value.
	 * @param type The type of the value.
	 * @return The value.
	 * @throws MissingResourceException There is no value for the key.
	 */
	public Object getObject(String key, Class type) {
		String value = cache.get(key);

		if (value == null) {
			throw new MissingResourceException("No value for " + key, type.getName(), key);
		}

		return type.cast(value);
	}

	/** Removes all loaded values. */
	public void clear() {
		cache.clear();
	}
}
