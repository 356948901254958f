package com.lf.commons.io;

import com.lf.commons.lang.ManagedFactory;
import com.lf.commons.lang.ManagedObject;
import com.lf.commons.lang.strategy.TimeoutStrategy;
import com.lf.vfslib.net.VFSURI;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.filechooser.FileSystemView;

import org.apache.commons.vfs2.FileObject;

/** Java(tm)'s methods for accessing file type information (icons, display names, type descriptions) consume 
 * surprisingly much computation time. This factory can cache the requested information.<p>
 *
 * Cached information does not reflect later file changes, so caching can be de-activated if required.
 * 
 * @see FileType
 * @see TypeProvider
 */
public class FileTypeFactory extends ManagedFactory 
    implements TypeProvider {

    /**
     * Nothing in this class sets it, so it starts false and every request recomputes until it is
     * enabled elsewhere.
     */
    protected boolean caching;
    /**
     * While null, no temporary files can be created for non-local resources.
     */
    protected File tempdir;

    /** Gets the factory's temporary storage directory.
     * @return The factory's temporary storage directory.
     */
    public File getTemporaryDirectory() {
        return tempdir;
    }

    /** Requests an object that is registered with the given ID.
     * @param id The ID of the object to be requested.
     * @return The requested object.
     */
    @Override
    public synchronized Object request(Object id) {
        // With caching off the cache is bypassed entirely, so nothing is stored or counted.
        ManagedObject mo = caching
            ? cacheObjectByID.get(id)
            : null;
        
        // get type info of existing file directly
        if (mo == null || mo.object == null) {
            try {
                File temp = null;
                File fcheck = null;

                // The ID is first tried as a local path. Only if no such file exists is it parsed
                // as a VFS URI.
                File test = new File(String.valueOf(id));
                if (test.exists()) {
                    fcheck = test;
                } else {
                    VFSURI vfsUri = new VFSURI(String.valueOf(id));
                    // The temporary file carries only the resource's base name and no content, so
                    // the system view judges it by name alone.
                    temp = createTemporaryFile(vfsUri);
                    fcheck = temp;
                }
                
                Hashtable<String, Object> fti = new Hashtable<>(0);
                String[] keys = {"KEY_DISPLAY_NAME", "KEY_TYPE_DESCRIPTION", "KEY_ICON"};
                Object[] values = {FileSystemView.getFileSystemView().getSystemDisplayName(fcheck),
                    FileSystemView.getFileSystemView().getSystemTypeDescription(fcheck),
                    FileSystemView.getFileSystemView().getSystemIcon(fcheck)};
                // Hashtable refuses null, so a value that the platform does not give stays out of the map.
                for (int i = 0; i < keys.length; i++) {
                    if (values[i] != null) {
                        fti.put(keys[i], values[i]);
                    }
                }

                // The temporary file is removed right after querying. If deleting fails, removal
                // is deferred to JVM exit.
                if (temp != null) {
                    if (!temp.delete()) {
                        temp.deleteOnExit();
                    }
                }

                // caching disabled ?
                if (!caching) {
                    // Uncached results are returned directly, without statistics.
                    return fti;
                }
                
                // save cached data
                String clazzName = fti.getClass().getName();
                mo = new ManagedObject(null, id, clazzName, new TimeoutStrategy(10), null, 0, 0);
                mo.object = fti;

                cacheObjectByID.put(id, mo);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (mo != null) {
                    mo.object = null;
                }
            }
        } else {
            mo.lastRequest = new Date();
            mo.requestCount++;
            return mo.object;
        }

        if (mo != null && mo.object != null) {
            mo.lastRequest = new Date();
            // A newly cached entry starts its request count at 1.
            mo.requestCount = 1;
            return mo.object;
        } else {
            return null;
        }
    }
    
    /** Determines whether the given object can be released or not. All objects can be released anytime.
     * @param id ID of the object to be reviewed.
     * @return Always <code>true</code>.
     */
    @Override
    public synchronized boolean canRelease(Object id) {
        return true;
    }
    
    /** Cleanup the shared object that is registered with the specified ID, if necessary.
     * @param id ID of the shared object to be cleaned up.
     */
    @Override
    public synchronized void cleanup(Object id) {
        // no action
    }

    /** Creates a temporary file.
     * @param resource File object to create a temporary file for.
     * @return An instance of the temporary file object.
     */
    protected File createTemporaryFile(Object resource) {
        // Without a temporary directory no file is created and null is returned.
        if (tempdir == null) {
            return null;
        }
        
        try {
            String fname;
            // Only the last name segment is kept, e.g. a URI path "/docs/a/report.pdf" gives
            // "report.pdf". Any other resource type must be a VFSURI; otherwise the cast fails and
            // null is returned.
            if (resource instanceof File) {
                fname = ((File)resource).getName();
            } else if (resource instanceof FileObject) {
                fname = ((FileObject)resource).getName().getBaseName();
            } else {
                VFSURI vfsUri = (VFSURI)resource;
                File fpath = new File(vfsUri.getPath());
                fname = fpath.getName();
            }

            // create new file object
            File result = new File(tempdir.toString() + File.separator + fname);
            // An existing file of that name is reused, so resources with the same base name share
            // one temporary file.
            if (result.exists() || result.createNewFile()) {
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return null;
    }

    /** Gets the type of a resource identified by its associated file object.
     * @param resource File object to determine the type of.
     * @return A map with the resource's type attributes.
     */
    @Override
    public Hashtable<String, Object> getInfo(Object resource) {
        // The string form of the resource is the cache key. A null resource becomes the ID "null".
        return (Hashtable)request(String.valueOf(resource));
    }
}
