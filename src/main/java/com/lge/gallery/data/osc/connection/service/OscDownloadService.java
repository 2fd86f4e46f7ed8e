/*
 * Downloads media from a connected camera into the accessory camera folder on external storage,
 * and reports progress to a bound listener and in a notification. A run happens in one of two
 * modes. Bound use (MODE_INTERNAL) downloads many items through startDownloads, while an intent
 * start (MODE_EXPORTED, from onStartCommand) downloads one file. setForegroundMode can move an
 * exported run to internal. Each run first clears stale .tmp files and then starts a thread
 * running DownloadRunnable; the package-private fields and methods are the state and helpers that
 * thread, the handler and the public methods share.
 */
package com.lge.gallery.data.osc.connection.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.osc.connection.OscApiException;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.OscRequestException;
import com.lge.gallery.data.osc.connection.listener.DataReceivingListener;
import com.lge.gallery.data.osc.connection.listener.OscDownloadServiceListener;
import com.lge.gallery.data.session.MediaSession2;
import com.lge.gallery.data.session.MediaSessionProvider;
import com.lge.gallery.data.session.listener.MediaSessionListener;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.app.DownloadServiceReceiver;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * service that connect media session and download media sources
 */
public class OscDownloadService extends Service {
	private static final String TAG = "OscDownloadService";
	private static final String EXTRA_REMOTE_URI = "remote_uri";
	private static final String EXTRA_IS_RUNNING_DOWNLOAD = "isRunningDownload";
	private static final String EXTRA_URI = "uri";
	private static final String EXTRA_DOWNLOAD_CANCEL = "download_cancel";
	private static final String ACTION_SEND = "com.lge.gallery.data.osc.connection.service.send";
	/**
	 * 100,000,000 ns, so updateNotification redraws at most once every 100 ms.
	 */
	private static final long NOTIFY_INTERVAL_NANOS = 100000000;

	/**
	 * The notification bar's maximum is initialProgress + PROGRESS_BASE, so with no offset a
	 * progress of 500 shows as 50%.
	 */
	public static final int PROGRESS_BASE = 1000; // for NOTIFICATION
	/**
	 * updateProgressPercent scales each item's share by this value, so the shares of all items in
	 * a run add up to 2333 units.
	 */
	public static final int TRANSFER_SCALE = 2333; // for NOTIFICATION
	/**
	 * In getCurrentProgress a paused item gets this share of its size according to
	 * progressPercent, while the bytes already counted keep the remaining 0.3.
	 */
	public static final float PROGRESS_WEIGHT = 0.7f;

	private static final String ACTION_DOWNLOAD_COMPLETED = "com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED";
	private static final String ACTION_DOWNLOAD_FAILED = "com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED";

	private static final int STATE_STOPPED = 0;
	private static final int STATE_RUNNING = 1;
	private static final int STATE_DONE = 2;
	static final int MSG_STOP_DOWNLOAD = 10;

	/**
	 * onBind sets MODE_INTERNAL and onStartCommand sets MODE_EXPORTED. The mode decides which
	 * notification id is used (notificationId or 1) and whether the listener is required.
	 */
	static final int MODE_INTERNAL = 0;
	static final int MODE_EXPORTED = 1;

	private static final int RESULT_OK = 0;

	private static final int RESULT_CANCELED = 1;

	private static final String TEMP_SUFFIX = ".tmp";

	long totalSize;
	long downloadedBytes;
	boolean isForeground = true;
	boolean isDownloading = false;
	boolean isPaused = false;
	boolean isCancelled = false;
	boolean switchedToInternal = false;
	/**
	 * Set by startDownload when a video item needs processing while the media session is open.
	 * While it is true, updateNotification draws nothing and getCurrentProgress estimates progress
	 * instead of returning downloadedBytes.
	 */
	boolean waitingForUser;
	int currentIndex;
	int itemCount;
	int progressPercent;
	int currentItemBytes;
	int baseBytes;
	/**
	 * updateProgress subtracts this from the reported position and lowers it by one per report.
	 */
	int skipCount;
	int mode;
	String currentUrl;
	String resumeUri;
	long dateTaken;
	private boolean is360Video;
	private Thread downloadThread;
	private int notificationId;

	String[] downloadedPaths;
	OscDownloadServiceListener callback;
	private NotificationManager notificationManager;
	private Notification.Builder notificationBuilder;
	DataReceivingListener downloadTask;
	private final IBinder binder = new ServiceBinder(this);
	MediaSession2 downloader;
	ArrayList<MediaItem> downloadItems;
	MediaSessionListener downloadListener = new StitchCallback(this);
	/**
	 * Added to the progress shown by setForegroundMode and to the paused notification's bar.
	 */
	int pauseOffset;
	private long lastNotifyTime = System.nanoTime();
	private int initialProgress;
	/** Progress per mille that the download part stands for while a 360 video is stitched after it. */
	int progressStep;
	Handler handler = new DownloadHandler(this);

	/**
	 * Keeps only the last path segment. For example, "/DCIM/100/a.jpg" maps to the accessory
	 * camera folder plus "/a.jpg".
	 */
	String getDestinationPath(String filePath) {
		String fileName = new File(filePath).getName();
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AccessoryCameraPaths.accessoryCameraDir + File.separator + fileName;
	}

	/**
	 * Does nothing without a callback. Example: with skipCount 2, position 300 reports 298, the
	 * next call at 301 reports 300 with skipCount now 0, and later reports are unadjusted.
	 */
	void updateProgress(int currentPosition) {
		if (callback != null) {
			if (skipCount > 0) {
				callback.onProgress(currentPosition - skipCount, currentIndex, itemCount);
				--skipCount;
			} else {
				callback.onProgress(currentPosition, currentIndex, itemCount);
			}
		}
	}

	/**
	 * Skips the redraw if less than 100 ms has passed or the run is waiting on the user. A
	 * single-item run formats progress*100/(initialProgress+PROGRESS_BASE) into its title, so 750
	 * with offset 0 gives 75. A multi-item run formats the 1-based item number and the total.
	 */
	final void updateNotification(int progress, String fileName, int idx, int total) {
		if (System.nanoTime() - lastNotifyTime >= NOTIFY_INTERVAL_NANOS && !waitingForUser) {
			Spanned title;
			if (total == 1) {
				title = Html.fromHtml(String.format(GalleryFlavor.getInstance().getMessage(this, 8), progress * 100 / (initialProgress + PROGRESS_BASE)));
			} else {
				title = Html.fromHtml(String.format(GalleryFlavor.getInstance().getMessage(this, 6), idx + 1, total));
			}
			notificationBuilder.setContentTitle(title);
			notificationBuilder.setProgress(initialProgress + PROGRESS_BASE, progress, false);
			// An exported run posts under id 1 with the file name, and an internal run posts under
			// notificationId with no text; these match the ids that cancelNotification clears.
			if (mode == MODE_EXPORTED) {
				notificationBuilder.setContentText(fileName);
				notificationManager.notify(1, notificationBuilder.build());
			} else {
				notificationBuilder.setContentText(null);
				notificationManager.notify(notificationId, notificationBuilder.build());
			}
			lastNotifyTime = System.nanoTime();
		}
	}

	/**
	 * Must run before any notify helper, since all of them use notificationBuilder and
	 * notificationManager. The bar starts indeterminate with a maximum of PROGRESS_BASE. Exported
	 * notifications are dismissed on tap, while internal ones stay ongoing.
	 */
	private void setupNotification(PendingIntent intent) {
		notificationId = 0;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new Notification.Builder(this);
		notificationBuilder.setSmallIcon(DrawableIds.ic_menu_download);
		notificationBuilder.setTicker(getString(Strings.sp_downloading));
		notificationBuilder.setWhen(System.currentTimeMillis());
		notificationBuilder.setContentIntent(intent);
		notificationBuilder.setProgress(PROGRESS_BASE, 0, true);
		notificationBuilder.setContentText("fileName");
		if (mode == MODE_EXPORTED) {
			notificationBuilder.setAutoCancel(true);
		} else {
			notificationBuilder.setOngoing(true);
		}
	}

	/**
	 * Final notification of an exported run. Tapping it sends an in-package ACTION_SEND broadcast
	 * with the saved URI and the 360 flag, and setProgress(0, 0, false) removes the bar.
	 */
	void showDownloadedNotification(Uri uri) {
		Intent sendIntent = new Intent();
		sendIntent.setPackage(getPackageName());
		sendIntent.setAction(ACTION_SEND);
		sendIntent.putExtra(EXTRA_IS_RUNNING_DOWNLOAD, false);
		sendIntent.putExtra(EXTRA_URI, uri);
		sendIntent.putExtra("is360", is360Video);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notificationBuilder.setContentIntent(pendingIntent);
		notificationBuilder.setContentTitle(getString(Strings.sp_downloaded));
		notificationBuilder.setProgress(0, 0, false);
		notificationManager.notify(1, notificationBuilder.build());
	}

	/**
	 * Starts an asynchronous fetch whose data and errors go to downloadTask. API and request
	 * exceptions are only logged, so the caller gets no signal from here, and the "end" log
	 * follows the call, not the transfer.
	 */
	void startDownload(String filePath, int index) {
		try {
			waitingForUser = false;
			if (mode == MODE_EXPORTED) {
				Log.d(TAG, "[Performance] Download start");
				OscClient.getInstance(this).getFileAsync(filePath, downloadTask);
			} else {
				Log.d(TAG, "[Performance] Download start : " + downloadItems.get(index).getSize() / 1024 + "Kb");
				// A video that needs processing while the session is open sets waitingForUser. If
				// the app is in the background, the paused notification appears at once, but the
				// fetch still starts.
				if (downloadItems.get(index).getMediaType() == MediaType.MEDIA_TYPE_VIDEO && downloadItems.get(index).needsProcessing() && downloader.isOpen()) {
					waitingForUser = true;
					if (!isForeground) {
						showPausedNotification(index);
					}
				}
				OscClient.getInstance(this).getFileAsync(filePath, downloadTask);
			}
			Log.d(TAG, "[Performance] Download end");
		} catch (OscApiException oe) {
			Log.w(TAG, "exception :" + oe.getMessage() + oe.toString());
		} catch (OscRequestException oe) {
			Log.w(TAG, "exception :" + oe.getMessage());
		}
	}

	/**
	 * Sets up a single exported download and marks the run as background. resetState runs before
	 * currentUrl is set and the thread starts.
	 */
	private void startSingleDownload(String filePath, long fileSize, long takenDate) {
		itemCount = 1;
		totalSize = fileSize;
		downloadedPaths = new String[itemCount];
		isForeground = false;
		dateTaken = takenDate;
		resetState();
		currentUrl = filePath;
		startDownloadThread();
	}

	/**
	 * Example: "/x/a.mp4.tmp" becomes "/x/a.mp4". A missing file or a name without the suffix is
	 * left alone, and the media scan with the given callback runs only if the rename succeeds.
	 */
	void renameTempFile(String filePath, final MediaScannerConnection.OnScanCompletedListener callback) {
		final File tmp = new File(filePath);
		if (!tmp.exists() || !filePath.endsWith(TEMP_SUFFIX)) {
			return;
		}
		StringBuilder name = new StringBuilder(filePath);
		Log.d(TAG, "temp file: " + filePath);
		int startIdx = name.length() - TEMP_SUFFIX.length();
		String newName = name.delete(startIdx, startIdx + TEMP_SUFFIX.length()).toString();
		File destination = new File(newName);
		Log.d(TAG, "rename temp file to : " + destination.getAbsolutePath());
		if (tmp.renameTo(destination)) {
			MediaScannerConnection.scanFile(this, new String[] { destination.getPath() }, null, callback);
		}
	}

	/**
	 * Example: "IMG.jpg" becomes "IMG(1).jpg", then "IMG(2).jpg" if that name exists in the
	 * destination folder, and so on. "README", which has no dot after its first character, becomes
	 * "README(1)".
	 */
	String makeUniqueFileName(String fileName) {
		String uid = "", reverseName = "";
		if (fileName.indexOf('.', 1) < 0) {
			fileName = fileName + "(1)";
		}
		// Walks back from the end to the last dot and inserts "(1)" before it. It stops before
		// index 0, so a leading dot is never treated as an extension.
		for (int i = fileName.length() - 1; i > 0; i--) {
			reverseName += fileName.charAt(i);
			if (fileName.charAt(i) == '.') {
				StringBuffer buffer = new StringBuffer(reverseName);
				String extension = buffer.reverse()
						.toString();
				String newName = fileName.substring(0, i);
				fileName = newName + "(1)" + extension;
				break;
			}
		}

		int i = 1;
		String token;
		// Each clash bumps the counter, replacing "(1)" with "(2)", then "(2)" with "(3)", until
		// no file with that name exists.
		while (new File(getDestinationPath(fileName)).exists()) {
			token = "(" + i + ")";
			uid = "(" + ++i + ")";
			fileName = fileName.replace(token, uid);
		}
		return fileName;
	}

	/**
	 * Example: a 1000-byte item in a 4000-byte run at progress 50 gives 2333*0.5*1000/4000 = 291
	 * units.
	 */
	void updateProgressPercent(int progress) {
		progressPercent = progress;
		double factor = (float) progress / 100.0;
		double unit = TRANSFER_SCALE * factor;
		currentItemBytes = (int) (((float) downloadItems.get(currentIndex).getSize() * unit) / totalSize);
	}

	private void setNotificationIntent(PendingIntent intent) {
		if (notificationBuilder != null) {
			notificationBuilder.setContentIntent(intent);
		}
	}

	/**
	 * Uses the same units as the other notifications. The bar adds pauseOffset to baseBytes +
	 * currentItemBytes - skipCount, while the single-item percentage leaves pauseOffset out.
	 */
	private void showPausedNotification(int idx) {
		Spanned title;
		if (itemCount == 1) {
			title = Html.fromHtml(String.format(GalleryFlavor.getInstance().getMessage(this, 9), (baseBytes + currentItemBytes - skipCount) * 100 / (initialProgress + PROGRESS_BASE)));
		} else {
			title = Html.fromHtml(String.format(GalleryFlavor.getInstance().getMessage(this, 7), idx + 1, itemCount));
		}
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setProgress(initialProgress + PROGRESS_BASE, baseBytes + currentItemBytes - skipCount + pauseOffset, false);
		notificationBuilder.setContentText(getString(Strings.sp_download_pause_content_NORMAL));
		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	void sendBroadcastAction(String action) {
		Intent intent = new Intent(action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * Tapping sends an explicit broadcast to DownloadServiceReceiver that carries the most recent
	 * task id, or -1 when none is found.
	 */
	private PendingIntent createMoveToFrontIntent() {
		int taskId = getRecentTaskId();
		Intent intent = new Intent();
		intent.setClass(this, DownloadServiceReceiver.class);
		intent.setAction("com.lge.gallery.rc.ACTION_MOVE_TASK_TO_FRONT");
		intent.putExtra("taskId", taskId);
		return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private int getRecentTaskId() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RecentTaskInfo> recentTasks = manager.getRecentTasks(1, 268435456);
		if (recentTasks != null && !recentTasks.isEmpty()) {
			return recentTasks.get(0).id;
		} else {
			return -1;
		}
	}

	/**
	 * Removes only .tmp files directly inside the accessory camera folder. Other files and
	 * subfolders are kept, and a missing folder is skipped.
	 */
	private void deleteTempFiles() {
		File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AccessoryCameraPaths.accessoryCameraDir);
		if (tempDir.isDirectory() && tempDir.exists()) {
			String[] fileNames = tempDir.list();
			if (fileNames != null) {
				for (int i = 0; i < fileNames.length; i++) {
					if (fileNames[i].endsWith(TEMP_SUFFIX)) {
						Log.d(TAG, "Remove temp file - " + fileNames[i]);
						new File(tempDir, fileNames[i]).delete();
					}
				}
			}
		}
	}

	/**
	 * Clears the index, the byte count and the cancel and switch flags, and marks a download as
	 * running. baseBytes, skipCount and pauseOffset keep their values.
	 */
	private void resetState() {
		currentIndex = 0;
		downloadedBytes = 0;
		isDownloading = true;
		isCancelled = false;
		switchedToInternal = false;
	}

	/**
	 * Cleans stale .tmp files first. In internal mode a missing callback ends the run with
	 * isDownloading cleared and no thread started; otherwise the listener learns the item count
	 * before the thread starts.
	 */
	private void startDownloadThread() {
		deleteTempFiles();
		if (mode != MODE_EXPORTED) {
			if (callback == null) {
				isDownloading = false;
				return;
			}
			callback.onStartDownload(itemCount);
		}
		downloadThread = new Thread(new DownloadRunnable(this));
		downloadThread.start();
	}

	/**
	 * Blocks the calling thread on the service monitor until notifyResume runs, either directly or
	 * from setForegroundMode. An interrupt also ends the wait, after its stack trace is printed.
	 */
	final void waitForResume() {
		synchronized (this) {
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Wakes every thread waiting in waitForResume.
	 */
	final void notifyResume() {
		synchronized (this) {
			notifyAll();
		}
	}

	/**
	 * Turns the notification into a dismissable error. Internal mode reuses notificationId;
	 * exported mode uses id 1 and removes the tap action.
	 */
	final void showErrorNotification() {
		notificationBuilder.setProgress(0, 0, false);
		notificationBuilder.setContentTitle(getString(Strings.sp_download_error_NORMAL));
		notificationBuilder.setContentText(null);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setOngoing(false);
		if (mode == MODE_INTERNAL) {
			notificationManager.notify(notificationId, notificationBuilder.build());
		} else {
			notificationBuilder.setContentIntent(null);
			notificationManager.notify(1, notificationBuilder.build());
		}
	}

	final void showCompletedNotification() {
		notificationBuilder.setContentTitle(getString(Strings.sp_downloaded_notification_NORMAL));
		notificationBuilder.setProgress(0, 0, false);
		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	/**
	 * Picks the id the current mode posted under, so it must run before mode changes;
	 * setForegroundMode depends on this order.
	 */
	private void cancelNotification() {
		if (notificationManager != null) {
			if (isDownloading && mode == MODE_EXPORTED) {
				notificationManager.cancel(1);
			} else {
				notificationManager.cancel(notificationId);
			}
		}
	}

	/**
	 * Ends a running transfer by passing an exception to downloadTask.onException. Nothing happens
	 * when no download is running or no task is set.
	 */
	public void forceStopDownload() {
		if (isDownloading && downloadTask != null) {
			Log.d(TAG, "force stop download isForeground - " + isForeground);
			downloadTask.onException(new Exception("Canceled by activity destroy"));
		}
	}

	public void setCallback(OscDownloadServiceListener listener) {
		callback = listener;
	}

	/**
	 * Entry point for internal multi-item downloads. It attaches the session listener, sums the
	 * item sizes into totalSize for progress scaling and keeps progressOffset as initialProgress,
	 * which widens every notification bar; an offset of 300 makes the bar run to 1300.
	 */
	public void startDownloads(ArrayList<MediaItem> items, int progressOffset) {
		downloader = MediaSessionProvider.getInstance();
		downloader.setListener(downloadListener);
		itemCount = items.size();
		totalSize = 0;
		downloadedPaths = new String[itemCount];
		initialProgress = progressOffset;
		resetState();
		downloadItems = items;
		for (int i = 0; i < itemCount; i++) {
			totalSize += items.get(i).getSize();
		}
		startDownloadThread();
	}

	/**
	 * In the foreground it reports progress and then resumes work: a paused session restarts, or
	 * reopens at resumeUri, under the monitor, and otherwise the waiting thread is woken. An
	 * exported run is marked switchedToInternal. In the background, a run waiting on the user
	 * shows a toast and the paused notification and closes a paused session; any other run shows
	 * progress in the notification.
	 */
	public void setForegroundMode(boolean foreground) {
		isForeground = foreground;
		if (isForeground) {
			if (isDownloading) {
				updateProgress(baseBytes + currentItemBytes + pauseOffset);
				if (isPaused) {
					synchronized (this) {
						if (resumeUri == null) {
							downloader.start();
						} else {
							downloader.open(resumeUri, this);
						}
					}
				} else {
					notifyResume();
				}
				if (mode == MODE_EXPORTED) { // from exported service
					Log.i(TAG, "Change download mode EXPORTED to INTERNAL");
					switchedToInternal = true;
				}
			}
			// The old notification is cancelled while mode still holds its earlier value, so that
			// the matching id is removed before the switch to MODE_INTERNAL.
			cancelNotification();
			mode = MODE_INTERNAL;
			setNotificationIntent(createMoveToFrontIntent());
		} else {
			if (isDownloading) {
				if (waitingForUser) {
					Toast.makeText(this, Strings.sp_download_pause_toast_NORMAL, Toast.LENGTH_SHORT).show();
					showPausedNotification(currentIndex);
					if (isPaused) {
						downloader.close();
					}
				} else {
					updateNotification(baseBytes - skipCount + currentItemBytes + pauseOffset, "", currentIndex, itemCount);
				}
			}
		}
	}

	/**
	 * Unless the run is paused, this only sets isCancelled. A paused run also cancels
	 * downloadTask, posts MSG_STOP_DOWNLOAD to the handler and clears isPaused.
	 */
	public void stopDownload() {
		isCancelled = true;
		if (isPaused) {
			downloadTask.cancel();
			handler.sendEmptyMessage(MSG_STOP_DOWNLOAD);
			isPaused = false;
		}
	}

	public long getDownloadedBytes() {
		return downloadedBytes;
	}

	/**
	 * Returns downloadedBytes unless an internal run is waiting on the user. In that case earlier
	 * items count fully, the current item's downloaded bytes count at 0.3, and a paused item adds
	 * 0.7 of its size times progressPercent. Example: sizes 100 and 200, index 1, 200 bytes
	 * downloaded gives 100 + 100*0.3 = 130, and a pause at 50% adds 200*0.7*0.5 = 70, for 200.
	 */
	public long getCurrentProgress() {
		long result = downloadedBytes;
		if (mode != MODE_EXPORTED && waitingForUser) {
			long prevItemBytes = 0;
			for (int i = 0; i < currentIndex; i++) {
				prevItemBytes += downloadItems.get(i).getSize();
			}
			long guessBytes = (long) ((result - prevItemBytes) * (1.0 - PROGRESS_WEIGHT));
			guessBytes += prevItemBytes;
			if (isPaused) {
				result = guessBytes + (long)(downloadItems.get(currentIndex).getSize() * PROGRESS_WEIGHT * (progressPercent / 100.0f));
			} else {
				result = guessBytes;
			}
		}
		return result;
	}

	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * Binding switches to internal mode and rebuilds the notification, whose tap brings the recent
	 * task to the front.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "Bound " + TAG);
		mode = MODE_INTERNAL;
		setupNotification(createMoveToFrontIntent());
		return binder;
	}

	/**
	 * While a download thread is alive, only a cancel extra has any effect: it stops the run and
	 * removes the notification. Otherwise the extras supply the decoded URI, size, date taken and
	 * 360 flag, and a broadcast marked as running becomes the tap action. START_NOT_STICKY means
	 * the system does not restart the service after killing it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "Start " + TAG + " for download video");
		mode = MODE_EXPORTED;
		if (downloadThread != null && downloadThread.isAlive()) {
			if (intent.getBooleanExtra(EXTRA_DOWNLOAD_CANCEL, false)) {
				stopDownload();
				cancelNotification();
			}
			Log.i(TAG, "No action already downloading");
		} else {
			String uri = Uri.decode(intent.getStringExtra(EXTRA_REMOTE_URI));
			is360Video = intent.getBooleanExtra("is360", false);
			long size = intent.getLongExtra("size", 0);
			long taken = intent.getLongExtra("datetaken", 0);

			Intent sendIntent = new Intent();
			sendIntent.setPackage(getPackageName());
			sendIntent.setAction(ACTION_SEND);
			sendIntent.putExtra(EXTRA_IS_RUNNING_DOWNLOAD, true);
			sendIntent.putExtra("is360", is360Video);

			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			setupNotification(pendingIntent);
			startSingleDownload(uri, size, taken);
		}
		return START_NOT_STICKY;
	}
}
