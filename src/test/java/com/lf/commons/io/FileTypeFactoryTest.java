package com.lf.commons.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** File type info of local files and VFS URIs, with and without caching. */
public class FileTypeFactoryTest {

	/** Folder of the test files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A factory with a temporary directory and caching, as a subclass sets them up. */
	class CachingFactory extends FileTypeFactory {
		/** Constructor. */
		CachingFactory() {
			tempdir = folder.getRoot();
			caching = true;
		}
	}

	/** A local file gives its display name and icon.
	 * @throws Exception The file cannot be created.
	 */
	@Test
	public void describesLocalFile() throws Exception {
		File file = folder.newFile("notes.txt");
		Hashtable<String, Object> info = new FileTypeFactory().getInfo(file.getPath());

		assertEquals("notes.txt", info.get("KEY_DISPLAY_NAME"));
		assertNotNull(info.get("KEY_ICON"));
	}

	/** A VFS URI goes through a temporary file, which is gone afterwards; a cached request is counted. */
	@Test
	public void describesUriThroughTemporaryFileAndCaches() {
		FileTypeFactory factory = new CachingFactory();
		Hashtable<String, Object> info = factory.getInfo("sftp://host/docs/report.pdf");

		assertEquals("report.pdf", info.get("KEY_DISPLAY_NAME"));
		assertFalse(new File(folder.getRoot(), "report.pdf").exists());
		assertSame(info, factory.getInfo("sftp://host/docs/report.pdf"));
		assertEquals(2, factory.getRegisteredObjects()[0].requestCount);
	}
}
