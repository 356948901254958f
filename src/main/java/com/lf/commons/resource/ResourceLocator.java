package com.lf.commons.resource;

/** Locates the resources of the <b>Commons</b> package, which are in the package of this class.
 */
public class ResourceLocator {
}
