package com.lf.commons.lang.strategy;

import com.lf.commons.lang.ManagedObject;

/** Releases a managed object once its last request is older than a timeout.
 */
public class TimeoutStrategy implements ReleaseStrategy {

    /** The timeout in minutes. */
    private final int minutes;

    /** Constructor.
     * @param minutes The timeout in minutes.
     */
    public TimeoutStrategy(int minutes) {
        this.minutes = minutes;
    }

    /** Determines whether the managed object's last request is older than the timeout.
     * @param mo The managed object to be reviewed.
     * @return <code>true</code> if the timeout is reached or the object was never requested.
     */
    @Override
    public boolean canRelease(ManagedObject mo) {
        return mo.lastRequest == null || System.currentTimeMillis() - mo.lastRequest.getTime() > minutes * 60000L;
    }
}
