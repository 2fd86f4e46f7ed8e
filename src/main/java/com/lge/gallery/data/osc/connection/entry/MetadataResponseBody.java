package com.lge.gallery.data.osc.connection.entry;

/** Answer of camera.getMetadata: the file's EXIF and XMP. */
public class MetadataResponseBody extends CommandsResponseBody {
	private Results results;

	public Results getResults() {
		return results;
	}

	public class Results {
		private Exif exif;
		private Xmp xmp;

		public Exif getExif() {
			return exif;
		}

		public Xmp getXmp() {
			return xmp;
		}
	}
}
