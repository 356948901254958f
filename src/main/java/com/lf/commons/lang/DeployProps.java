package com.lf.commons.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** Version information of a package, read as properties.
 */
public class DeployProps extends Properties {

    /** Constructor.
     * @param stream Stream of the properties to be read, closed afterwards.
     * @throws UncheckedIOException The properties cannot be read.
     */
    public DeployProps(InputStream stream) {
        try (InputStream in = stream) {
            load(in);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
