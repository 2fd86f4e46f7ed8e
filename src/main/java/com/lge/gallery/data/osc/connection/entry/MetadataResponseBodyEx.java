package com.lge.gallery.data.osc.connection.entry;

/** Answer of camera.getMetadata asked with the extended parameters: EXIF, XMP and the file entry. */
public class MetadataResponseBodyEx extends CommandsResponseBody {
	private Results results;

	public Results getResults() {
		return results;
	}

	public class Results {
		private Exif exif;
		private Xmp xmp;
		private FileEntry entry;

		public Exif getExif() {
			return exif;
		}

		public Xmp getXmp() {
			return xmp;
		}

		public FileEntry getEntry() {
			return entry;
		}
	}
}
