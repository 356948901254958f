package com.lf.commons.lang;

import com.lf.commons.lang.strategy.ReleaseStrategy;

import java.util.Date;

/** An entry of a {@link ManagedFactory}: the shared object, its ID, its release strategy and its request statistics.
 */
public class ManagedObject {

    /** The shared object, or <code>null</code> if not loaded or released. */
    public Object object;
    /** The ID of the shared object. */
    public Object id;
    /** The class name of the shared object. */
    public String className;
    /** The strategy that decides when the object may be released. */
    public ReleaseStrategy strategy;
    /** Time of the last request, or <code>null</code> if not requested since loading or releasing. */
    public Date lastRequest;
    /** Number of requests since loading. */
    public int requestCount;
    /** Number of releases over the lifetime of the entry. */
    public int releaseCount;

    /** Constructor.
     * @param object The shared object.
     * @param id The ID of the shared object.
     * @param className The class name of the shared object.
     * @param strategy The strategy that decides when the object may be released.
     * @param lastRequest Time of the last request.
     * @param requestCount Number of requests since loading.
     * @param releaseCount Number of releases.
     */
    public ManagedObject(Object object, Object id, String className, ReleaseStrategy strategy, Date lastRequest,
        int requestCount, int releaseCount) {
        this.object = object;
        this.id = id;
        this.className = className;
        this.strategy = strategy;
        this.lastRequest = lastRequest;
        this.requestCount = requestCount;
        this.releaseCount = releaseCount;
    }
}
