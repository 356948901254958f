package com.lf.commons.lang.strategy;

import com.lf.commons.lang.ManagedObject;

/** Never releases a managed object.
 */
public class NeverStrategy implements ReleaseStrategy {

    /** Determines whether the managed object can be released.
     * @param mo The managed object to be reviewed.
     * @return Always <code>false</code>.
     */
    @Override
    public boolean canRelease(ManagedObject mo) {
        return false;
    }
}
