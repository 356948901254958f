package com.lf.commons.lang;

import com.lf.commons.core.CommonsSettings;
import com.lf.commons.lang.strategy.NeverStrategy;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

/** Base class for factories managing shared instances of objects that should occur only once at runtime.
 * @see com.lf.commons.i18n.I18NFactory
 * @see com.lf.commons.io.FileTypeFactory
 */
public abstract class ManagedFactory {

    /**
     * Maps each ID to its entry. An entry may hold a null object when it was never loaded or has
     * been released.
     */
    protected Hashtable<Object, ManagedObject> cacheObjectByID;

    /** Constructor.
     */
    public ManagedFactory() {
        FactoryManager.registerFactory(this);
        cacheObjectByID = new Hashtable<>(0);
    }

    /** Destructor of this class. */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        if (cacheObjectByID != null) {
            cacheObjectByID.clear();
        }
    }
    
    /** Requests an object that is registered with the given ID.
     * @param id The ID of the object to be requested.
     * @return The requested object.
     */
    public abstract Object request(Object id);

    /** Determines whether the given object can be released or not.
     * @param id ID of the object to be reviewed.
     * @return <code>true</code> if the object is releaseable.
     */
    public abstract boolean canRelease(Object id);
    
    /** Cleanup the shared object that is registered with the specified ID, if necessary.
     * @param id ID of the shared object to be cleaned up.
     */
    public abstract void cleanup(Object id);

    /** Checks whether a shared instance is initialized for the given ID.
     * @param id ID of the shared instance to be checked for.
     * @return <code>true</code> if the shared instance exists.
     */
    public synchronized boolean hasSharedInstance(Object id) {
        // True only when an object is currently held, not merely when the ID is registered.
        ManagedObject mo = cacheObjectByID.get(id);
        return (mo != null && mo.object != null);
    }

    /** Forces releasing the managed objects of this factory, excluding the unreleaseable objects.
     * This will do nothing to objects with a {@link NeverStrategy}.
     */
    public synchronized void releaseForced() {
        Enumeration en = cacheObjectByID.keys();

        while (en.hasMoreElements()) {
            Object id = en.nextElement();
            ManagedObject mo = cacheObjectByID.get(id);

            // Keys come from the table itself, so the entry is never null here.
            if (mo.object != null && canRelease(id)) {
                // Entries without a strategy or with a NeverStrategy are kept even when forced.
                // The strategy's own canRelease is not consulted.
                if (mo.strategy != null && !(mo.strategy instanceof NeverStrategy)) {
                    // cleanup object's data
                    cleanup(id);

                    // release the object
                    mo.object = null;
                    // The request statistics restart, while releaseCount accumulates over the
                    // entry's lifetime.
                    mo.lastRequest = null;                    
                    mo.requestCount = 0;
                    mo.releaseCount++;
                }
            }
        }
    }

    /** Releases the managed objects of this factory by its release strategies, excluding the unreleaseable objects. */
    public synchronized void releaseByStrategy() {
        Enumeration en = cacheObjectByID.keys();

        while (en.hasMoreElements()) {
            Object id = en.nextElement();
            ManagedObject mo = cacheObjectByID.get(id);

            // Skips entries that are already empty and those the subclass refuses to release.
            if (mo.object == null || !canRelease(id)) {
                continue;
            }

            // Unlike releaseForced, the strategy decides here. An entry without a strategy is
            // never released by this method.
            if (mo.strategy != null && mo.strategy.canRelease(mo)) {
                String mname = (mo.object != null) ? mo.object.getClass().getName() : "?";
                String sname = (mo.strategy != null) ? mo.strategy.toString() : "?";
                CommonsSettings.logMessage(Level.CONFIG, "Released object " + mname + " (strategy " + sname + ')');
                
                // cleanup object's data
                cleanup(id);

                // release the object
                mo.object = null;
                mo.lastRequest = null;                    
                mo.requestCount = 0;
                mo.releaseCount++;
            }
        }
    }

    /** Gets the registered objects related to this factory, sorted by their ID.
     * @return The registered objects related to this factory, sorted by their ID.
     */
    public synchronized ManagedObject[] getRegisteredObjects() {
        // IDs must be mutually comparable; otherwise sorting throws ClassCastException.
        Vector sorter = new Vector(0);

        Enumeration en = cacheObjectByID.keys();
        while (en.hasMoreElements()) {
            sorter.addElement(en.nextElement());
        }

        Collections.sort(sorter);

        int size = sorter.size();
        ManagedObject[] result = new ManagedObject[size];

        for (int i = 0; i < size; i++) {
            result[i] = cacheObjectByID.get(sorter.elementAt(i));
        }

        sorter.removeAllElements();
        return result;
    }

    /** Releases the object associated with the specified ID.
     * @param id ID of the object to be released.
     */
    public synchronized void release(Object id) {
        // The ID must be registered. An unknown ID leads to a NullPointerException below.
        ManagedObject mo = cacheObjectByID.get(id);

        // already released ?
        if (mo.object == null) {
            return;
        }

        // can be released ?
        if (!canRelease(id)) {
            return;
        }

        // cleanup object's data
        cleanup(id);

        // remove object
        mo.object = null;
        mo.lastRequest = null;
        mo.requestCount = 0;
        mo.releaseCount++;
    }

    /** Sets and overwrites the current object that is assigned to the given ID.
     * @param id ID where the object shall be set for.
     * @param obj Object to be set.
     * @return The old object.
     */
    public synchronized Object set(Object id, Object obj) {
        // Does not register unknown IDs and leaves the request statistics untouched.
        ManagedObject mo = cacheObjectByID.get(id);
        if (mo == null) {
            return null;
        }

        Object oldObj = mo.object;
        mo.object = obj;
        return oldObj;
    }
}
