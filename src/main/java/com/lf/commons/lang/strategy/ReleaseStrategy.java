package com.lf.commons.lang.strategy;

import com.lf.commons.lang.ManagedObject;

/** A strategy that decides when a managed object may be released.
 * @see com.lf.commons.lang.ManagedFactory#releaseByStrategy()
 */
public interface ReleaseStrategy {

    /** Determines whether the managed object can be released now.
     * @param mo The managed object to be reviewed.
     * @return <code>true</code> if the object can be released.
     */
    boolean canRelease(ManagedObject mo);
}
