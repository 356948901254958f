// Stand-in for the maker's own VFS library (com.lf.vfslib), which can't be had: a small replacement
// with the members that com.lf.commons calls, handing on to the JDK's URI parsing.
package com.lf.vfslib.net;

import java.net.URI;
import java.net.URISyntaxException;

/** A URI of a <i>virtual</i> file system resource, e.g. <i>sftp://host/docs/report.pdf</i>.
 */
public class VFSURI {

	/** The parsed URI. */
	private final URI uri;

	/** Constructor.
	 * @param uri The URI as text.
	 * @throws URISyntaxException The text is no valid URI.
	 */
	public VFSURI(String uri) throws URISyntaxException {
		this.uri = new URI(uri);
	}

	/** Gets the path part of the URI, e.g. <i>/docs/report.pdf</i> of <i>sftp://host/docs/report.pdf</i>.
	 * @return The path part of the URI.
	 */
	public String getPath() {
		return uri.getPath();
	}
}
