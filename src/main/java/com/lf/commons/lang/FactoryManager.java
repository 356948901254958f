package com.lf.commons.lang;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Records the managed factories that are created, without keeping them alive.
 */
public class FactoryManager {

    /** The registered factories, held weakly. */
    private static final Set<ManagedFactory> factories = Collections.newSetFromMap(new WeakHashMap<>());

    /** Registers a factory.
     * @param factory The factory to be registered.
     */
    public static synchronized void registerFactory(ManagedFactory factory) {
        factories.add(factory);
    }
}
