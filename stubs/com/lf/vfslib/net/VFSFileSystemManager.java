// Stand-in for the maker's own VFS library (com.lf.vfslib), which can't be had: a small replacement
// with the members that com.lf.commons calls, handing on to commons-vfs2.
package com.lf.vfslib.net;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.impl.StandardFileSystemManager;

/** A ready <i>virtual</i> file system manager with the standard providers of commons-vfs2, e.g. <i>res:</i> for
 * resources in the classpath.
 */
public class VFSFileSystemManager extends StandardFileSystemManager {

	/** Constructor, initializing the manager.
	 * @throws IllegalStateException The providers cannot be set up.
	 */
	public VFSFileSystemManager() {
		try {
			// the providers that commons-vfs2 ships, looked up beside its own class rather than this one
			setConfiguration(StandardFileSystemManager.class.getResource("providers.xml"));
			init();
		} catch (FileSystemException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
