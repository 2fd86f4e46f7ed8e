/*
 * Runs a video through the stitching engine as a media session. open validates the source, starts
 * encoding to a temporary file and reports the outcome to the listener; close, start and stop
 * pause, resume and cancel the encoding. The engine then calls back here with progress and
 * completion, and on success the stitched file replaces the source. setListener must come before
 * open, since open and the callbacks use the listener without a null check.
 */
package com.lge.gallery.stitching;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.session.MediaSession2;
import com.lge.gallery.data.session.listener.MediaSessionListener;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.util.StorageStateManager;
import com.lge.lgstitching.LGStitchingData;
import com.lge.lgstitching.LGStitchingEngine;
import com.lge.lgstitchinginterface.LGStitchingEngineListenerInterface;

import java.io.File;

/** 스티칭 엔진 호출용 */
public class StitchingManager implements MediaSession2, LGStitchingEngineListenerInterface
{
	private static final String TAG = "StitchingManager";
	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_ENCODER_ERROR = 1;
	private static final int RESULT_INPUT_ERROR = 2;

	private final static String STICKER_FILE_NAME = "lg360_sticker.png";

	private static final int DEFAULT_FPS = 30;

	private final LGStitchingEngine engine;

	private String outputPath;
	private String sourcePath;
	/**
	 * Set by the engine's stop-cancel callback and reset by open; selects the cancelled branch in
	 * onEncodingDone.
	 */
	private boolean cancelled;
	private MediaSessionListener listener;

	public StitchingManager(Context context)
	{
		// Registering this object as the event handler routes engine events to the callback
		// methods below.
		engine = new LGStitchingEngine(context);
		engine.setEventHandler(this);
	}

	private String getTempPath(String oldPath)
	{
		File file = new File(oldPath);
		String fileName = file.getName();
		String home = Environment.getExternalStorageDirectory().getAbsolutePath();
		home += File.separator;
		home += AccessoryCameraPaths.accessoryCameraDir;

		// For example, a source named clip.mp4 becomes s_clip.mp4 in the accessory camera
		// directory under external storage.
		return home + File.separator + "s_" + fileName;
	}

	private boolean isLgLogoEnabled(Context context)
	{
		if(context != null)
		{
			final String KEY_LG_LOGO = "lg_logo";
			SharedPreferences mainPref = context.getSharedPreferences("Main_CameraAppConfig", Context.MODE_PRIVATE);
			// A missing key or a null context counts as off; only the value 1 enables the sticker.
			return (mainPref.getInt(KEY_LG_LOGO, 0) == 1);
		}
		return false;
	}

	@Override
	public void setListener(MediaSessionListener l)
	{
		listener = l;
	}

	@Override
	public void open(String path, Context context)
	{
		final String newPath = getTempPath(path);
		final LGStitchingData data = LGStitchingData.getSupportedData(path);
		if(data == null)
		{
			// With no supported stitching data for the path, nothing is stored and the engine is
			// not started.
			listener.onError(RESULT_INPUT_ERROR);
		}
		else
		{
			outputPath = newPath;
			sourcePath = path;
			engine.setData(data);

			cancelled = false;
			int encodingSpeed = data.getVideoBitrate();
			int framerate = data.getFPS();
			int width = data.getWidth();
			// The output is twice as wide as it is high; for example, width 3840 gives height
			// 1920.
			int height = width / 2;

			if(encodingSpeed <= 0 || framerate <= 0 || width <= 0 || height <= 0)
			{
				listener.onError(RESULT_INPUT_ERROR);
			}
			else
			{
				// Types 1, 2 and 4 pass through unchanged; any other type is sent as 0.
				int videoType = 0x00;
				switch(data.getType())
				{
				case 1:
					videoType = 1;
					break;
				case 2:
					videoType = 2;
					break;
				case 4:
					videoType = 4;
					break;
				}

				final long availableSpace = StorageStateManager.getAvailableExternalSize(context);
				engine.enableSticker(isLgLogoEnabled(context));

				int result = engine.save(newPath, width, height, encodingSpeed, framerate, 1, videoType, availableSpace, context, STICKER_FILE_NAME);
				// Result codes other than the three handled here produce no listener call.
				switch(result)
				{
				case RESULT_SUCCESS:
					listener.onReady();
					break;
				case RESULT_ENCODER_ERROR:
					listener.onError(RESULT_ENCODER_ERROR);
					break;
				case RESULT_INPUT_ERROR:
					listener.onError(RESULT_INPUT_ERROR);
				}
			}
		}
	}

	@Override
	public boolean isOpen()
	{
		// Always true; the session keeps no open or closed state.
		return true;
	}

	@Override
	public boolean isSupported(MediaItem item)
	{
		return StitchingSupportChecker.checkSupport(item);
	}

	@Override
	public void close()
	{
		engine.encodingPause();
	}

	@Override
	public void start()
	{
		engine.encodingResume();
	}

	@Override
	public void stop()
	{
		engine.encodingCancel();
	}

	@Override
	public void onStateChange(int state1, int state2)
	{
	}

	@Override
	public void onEncodingDone(boolean isDone, int error)
	{
		Log.d(TAG, "Stitching Done - isError = " + isDone + " result = " + error);
		// On success the source is deleted before the stitched file is renamed onto its path. Then
		// 100% progress and the path now holding the stitched video are reported.
		if(!isDone && !cancelled)
		{
			// isDone false with no cancel is the success case here.
			File file = new File(sourcePath);
			if(file.exists())
			{
				file.delete();
			}


			// If the rename fails, the stitched file stays at the temporary path and that path is
			// reported instead.
			boolean renamed = new File(outputPath).renameTo(file);
			// Goes through onEncodingProgress, so the 100 is also logged.
			this.onEncodingProgress(100);
			listener.onPathChanged(renamed ? sourcePath : outputPath);
		}
		else if(cancelled)
		{
			// A cancel takes precedence over an error: the partial output is removed and the
			// listener is told the session stopped.
			File file = new File(outputPath);
			if(file.exists())
			{
				file.delete();
			}
			listener.onStopped();
		}
		else
		{
			// On engine failure the partial output is removed and the engine's error code is
			// passed on unchanged.
			File file = new File(outputPath);
			if(file.exists())
			{
				file.delete();
			}
			listener.onError(error);
		}
	}

	@Override
	public void onEncodingPause()
	{
		Log.d(TAG, "Stitching - onEncodingPause");
	}

	@Override
	public void onEncodingProgress(int progress)
	{
		Log.d(TAG, "Stitching - Encoding Progress :" + progress);
		listener.onProgress(progress);
	}

	@Override
	public void onEncodingResume()
	{
		Log.d(TAG, "Stitching - onEncodingResume");
	}

	@Override
	public void onEncodingStop()
	{
		Log.d(TAG, "Stitching - onEncodingStop");
	}

	@Override
	public void onEncodingStopCancel()
	{
		Log.d(TAG, "Stitching - onEncodingStopCancel");
		// Only marks the cancel; cleanup waits for onEncodingDone.
		cancelled = true;
	}
}
