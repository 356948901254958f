package com.lf.commons.io;

import java.util.Hashtable;

/** Provides type information of resources (display name, type description, icon).
 * @see FileTypeFactory
 */
public interface TypeProvider {

    /** Gets the type of a resource.
     * @param resource The resource to determine the type of.
     * @return A map with the resource's type attributes.
     */
    Hashtable<String, Object> getInfo(Object resource);
}
