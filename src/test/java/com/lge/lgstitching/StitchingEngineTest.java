/*
 * Robolectric tests that run a generated clip through StitchingManager and check that the stitched
 * stream ends up under the clip's own path. The helper stitch writes the clip into the camera
 * album and registers its metadata, an extractor track and pass-through codecs with Robolectric
 * shadows. It then opens the manager and blocks on a latch until onPathChanged, onStopped or
 * onError fires. The engine's native library is loaded before any of this. The surface and EGL
 * behaviour the pipeline needs comes from SurfaceCodecShadow, which the class-level @Config
 * installs.
 */
package com.lge.lgstitching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.lge.gallery.data.session.listener.MediaSessionListener;
import com.lge.gallery.stitching.StitchingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The gallery's StitchingManager hands a downloaded dual-lens file to the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SurfaceCodecShadow.class, SurfaceCodecShadow.Egl.class})
public class StitchingEngineTest {

    @Test
    public void downloadedClipIsStitchedIntoItsOutputFile() throws Exception {
        // Bytes run 0, 1, …, 255 and then wrap, so the 4096-byte download is not all zeros.
        byte[] frames = new byte[4096];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) i;
        }
        // The capture frame rate of 30 is the extra metadata entry here, added beside the common
        // ones.
        File clip = stitch("clip.mp4", frames, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "30");
        // Only the clip's own name is left once stitching is done; no s_-prefixed file stays
        // beside it.
        assertFalse(new File(clip.getParentFile(), "s_clip.mp4").exists());
        // The clip now holds the encoder's stream (4-byte frames from the test codec), not the download.
        assertTrue(clip.length() > 0 && clip.length() < frames.length);
        // The copy codec passes buffers through unchanged and the end-of-stream buffer is empty,
        // so three frames, for example, give 12 bytes.
        assertEquals(0, clip.length() % 4);
    }

    // Errors and the final path are checked inside stitch, so this test passes simply by
    // returning.
    @Test
    public void clipWithoutCaptureFrameRateIsStitched() throws Exception {
        // an ordinary recording: its metadata holds a frame count but no capture frame rate
        stitch("plain.mp4", new byte[4096], MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "3");
    }

    /**
     * Writes the clip into the camera's album with the given metadata entry beside the common ones,
     * has StitchingManager stitch it, and checks that it ends without error under the clip's path.
     */
    private static File stitch(String name, byte[] frames, int metadataKey, String value) throws Exception {
        // The library has to be loaded by hand before StitchingManager is built.
        loadEngineStandIn();
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File album = new File(root, "DCIM/AccessoryCamera/360 CAM");
        // This passes whether the album is left over from an earlier test in the same run or is
        // made now.
        assertTrue(album.isDirectory() || album.mkdirs());
        // Arguments are total, free and available blocks: 1 << 20 = 1,048,576 and 1 << 19 =
        // 524,288, so StatFs reports half the blocks free on both the root and the album.
        ShadowStatFs.registerStats(root, 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(album, 1 << 20, 1 << 19, 1 << 19);

        File clip = new File(album, name);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(frames);
        }
        String path = clip.getAbsolutePath();
        // Entries are keyed by the absolute path, the same string later passed to manager.open.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "100");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "400000");
        // The test-specific entry, either capture frame rate or frame count.
        ShadowMediaMetadataRetriever.addMetadata(path, metadataKey, value);
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 32);
        // 100,000 µs matches the 100 ms duration given in the metadata.
        video.setLong(MediaFormat.KEY_DURATION, 100000L);
        // The extractor serves the same bytes that were written to the file as this track's sample
        // data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video, frames);
        // Input and output buffers are 1024 bytes each, and the codec copies each input buffer to
        // its output unchanged; the decoder and the encoder share this config.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(1024, 1024,
                (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder("video/avc", copy);
        ShadowMediaCodec.addEncoder("video/avc", copy);

        // The latch opens on whichever callback comes first, and the one-element arrays let the
        // anonymous listener hand its results back to this thread.
        final CountDownLatch done = new CountDownLatch(1);
        final String[] changed = new String[1];
        final int[] error = {0};
        StitchingManager manager = new StitchingManager(app);
        manager.setListener(new MediaSessionListener() {
            @Override public void onReady() { }
            @Override public void onPathChanged(String pathName) { changed[0] = pathName; done.countDown(); }
            @Override public void onProgress(int percentage) { }
            @Override public void onStopped() { done.countDown(); }
            @Override public void onError(int errorCode) { error[0] = errorCode; done.countDown(); }
        });
        manager.open(path, app);

        // This fails if none of the three callbacks arrives within 60 seconds.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertEquals(0, error[0]);
        // If only onStopped fires, changed[0] stays null and this check fails.
        assertEquals(path, changed[0]);
        return clip;
    }

    /** Robolectric makes System.loadLibrary a no-op; the stand-in is loaded by its path. */
    private static void loadEngineStandIn() {
        // mapLibraryName gives the platform's file name for the library, such as a lib-prefixed
        // .so on Linux.
        String name = System.mapLibraryName("arcsoft_actioncam_jni");
        // The first java.library.path entry that holds the file is loaded; if none holds it, an
        // AssertionError is thrown.
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File file = new File(dir, name);
            if (file.isFile()) {
                System.load(file.getAbsolutePath());
                return;
            }
        }
        throw new AssertionError(name + " is not in java.library.path");
    }
}
