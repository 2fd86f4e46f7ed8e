package android.progress;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.ResourceIds;
import com.lge.gallery.rc.helper.FileSizeFormatter;

import java.text.NumberFormat;

/**
 * Progress dialog with a bar, a count or size line and a percentage. Setters called before
 * onCreate keep their values in fields, and onCreate replays them. After that, values go to the
 * bar and request one coalesced text refresh.
 */
public class DetailedProgressDialog extends AlertDialog implements
        OnDismissListener, OnShowListener {

    /**
     * Creates and shows a ProgressDialog with a title and a message. The ProgressDialog is determinate and not cancelable.
     *
     * @param context
     *            the parent context
     * @param title
     *            the title text for the ProgressDialog
     * @param message
     *            the message text for the ProgressDialog
     * @return the ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context, CharSequence title,
            CharSequence message) {
        return createProgressDialog(context, title, message, false);
    }

    /**
     * Creates and shows a ProgressDialog with a title, a message and a indeterminate flag.
     * <p>
     * A indeterminate ProgressDialog does not indicate progress, but shows an infinite animation instead. The ProgressDialog is not cancelable.
     * </p>
     *
     * @param context
     *            the parent context
     * @param title
     *            the title text for the ProgressDialog
     * @param message
     *            the message text for the ProgressDialog
     * @param indeterminate
     *            true if the progress dialog is indeterminate, false if the progress dialog is determinate
     * @return the ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context, CharSequence title,
            CharSequence message, boolean indeterminate) {
        return createProgressDialog(context, title, message, indeterminate, false, null);
    }

    /**
     * Creates and shows a ProgressDialog with a title, a message and flags.
     * <p>
     * A indeterminate ProgressDialog does not indicate progress, but shows an infinite animation instead.
     * </p>
     *
     * @param context
     *            the parent context
     * @param title
     *            the title text for the ProgressDialog
     * @param message
     *            the message text for the ProgressDialog
     * @param indeterminate
     *            true if the progress dialog is indeterminate, false if the progress dialog is determinate
     * @param cancelable
     *            true if the dialog is cancelable by the user, false otherwise
     * @return the ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context, CharSequence title,
            CharSequence message, boolean indeterminate,
            boolean cancelable) {
        return createProgressDialog(context, title, message, indeterminate, cancelable, null);
    }

    /**
     * Creates and shows a ProgressDialog with a title, a message, flags and an OnCancelListener.
     * <p>
     * A indeterminate ProgressDialog does not indicate progress, but shows an infinite animation instead.
     * </p>
     *
     * @param context
     *            the parent context
     * @param title
     *            the title text for the ProgressDialog
     * @param message
     *            the message text for the ProgressDialog
     * @param indeterminate
     *            true if the progress dialog is indeterminate, false if the progress dialog is determinate
     * @param cancelable
     *            true if the dialog is cancelable by the user, false otherwise
     * @param cancelListener
     *            the listener called when the dialog is canceled
     * @return the ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context, CharSequence title,
            CharSequence message, boolean indeterminate,
            boolean cancelable, OnCancelListener cancelListener) {
        // Builds a plain ProgressDialog, not this class, and shows it before returning, so callers
        // always get a dialog that is already visible.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    private static final String TAG = "DetailedProgressDialog";

    protected Context context;
    private ProgressBar progressBar;
    private TextView numberText;
    private TextView percentText;

    private int max;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private String progressFormat;
    private NumberFormat percentFormat;
    private long currentValue;
    private long totalValue;
    private int progress;

    /**
     * Created in onCreate only when keepScreenOn is set. It stays null otherwise, which makes
     * setKeepScreenOn a no-op.
     */
    private WakeLock wakeLock = null;
    private final boolean keepScreenOn;

    private int secondaryProgress;
    // Values set before the views exist are kept here and applied in onCreate
    private int pendingProgressIncrement;
    private int pendingSecondaryIncrement;
    private CharSequence pendingMessage;
    private boolean indeterminate;
    /**
     * True between onStart and onStop. setProgress writes to the bar whenever the bar exists.
     */
    private boolean started;
    /**
     * Null until onCreate, so scheduleUpdate does nothing before the views exist.
     */
    private Handler updateHandler;

    /**
     * Constructs a detailed progress dialog with the given context and theme.
     *
     * @param context
     *            the context
     * @param theme
     *            the theme
     */
    public DetailedProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initFormats();
        keepScreenOn = false;
    }

    /**
     * Constructs a detailed progress dialog with the given context.
     *
     * @param context
     *            the context
     */
    public DetailedProgressDialog(Context context) {
        super(context);
        this.context = context;
        initFormats();
        keepScreenOn = false;
    }

    /**
     * Constructs a detailed progress dialog with the given context and keepScreenOn flag.
     *
     * @param context
     *            the context
     * @param keepScreenOn
     *            whether to keep screen on
     */
    public DetailedProgressDialog(Context context, boolean keepScreenOn) {
        super(context);
        this.context = context;
        initFormats();
        this.keepScreenOn = keepScreenOn;
    }

    private void initFormats() {
        // Takes progress, then max, as int arguments. For progress 3 and max 100 the text is
        // "3/100".
        progressFormat = "%1d/%2d";
        // The percent format multiplies by 100 and always shows one decimal. For example, 0.25
        // becomes "25.0%" in an English locale.
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(1);
        percentFormat.setMinimumFractionDigits(1);
    }

    private void scheduleUpdate() {
        // Sends nothing when message 0 is already queued, so a burst of setter calls yields a
        // single refresh of both texts.
        if (updateHandler != null && !updateHandler.hasMessages(0)) {
            updateHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Updates the numbers on the screen. If a total value is set, the progress is shown as sizes, e.g. "1.0K/2.0K"; otherwise the progress and the maximum
     * are shown with the progress format, e.g. "1/2".
     *
     * @see #setProgressFormat(String)
     */
    final void updateProgressText() {
        // A non-zero total switches the line to sizes from currentValue and totalValue. In that
        // case the bar's progress and max are not shown in this line.
        if (totalValue != 0) {
            numberText.setText(String.format("%1s/%2s", FileSizeFormatter.formatSizeOneDecimal(context, currentValue),
                    FileSizeFormatter.formatSizeOneDecimal(context, totalValue)));
        } else {
            int progress = progressBar.getProgress();
            int max = progressBar.getMax();

            if (progressFormat != null) {
                numberText.setText(String.format(progressFormat, Integer
                        .valueOf(progress), Integer.valueOf(max)));
            } else {
                numberText.setText("");
            }
        }
    }

    /**
     * Updates the percentage text.
     *
     * @see #setPercentFormat(NumberFormat)
     */
    final void updatePercentText() {
        int progress = progressBar.getProgress();
        int max = progressBar.getMax();
        if (percentFormat != null) {
            // This is a ratio, not a percent, because the percent format scales it. For example,
            // progress 50 of max 200 gives 0.25 and shows "25.0%".
            double percent = (double) progress / (double) max;
            String percentString = percentFormat.format(percent);
            SpannableString styledPercent = new SpannableString(percentString);
            styledPercent.setSpan(new StyleSpan(Typeface.NORMAL), 0, styledPercent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentText.setText(styledPercent);
        } else {
            percentText.setText("");
        }
    }

    /**
     * Gets the progress of the progress dialog.
     *
     * @return the progress
     * @see android.app.ProgressDialog#getProgress()
     * @see #setProgress(int)
     */
    public int getProgress() {
        // Before onCreate the bar is null, so the value stored by the setter is returned.
        if (progressBar != null) {
            return progressBar.getProgress();
        } else {
            return progress;
        }
    }

    /**
     * Sets the progress of the progress dialog.
     *
     * @param value
     *            the progress value
     * @see #getProgress()
     * @see android.app.ProgressDialog#setProgress(int)
     */
    public void setProgress(int value) {
        // Before onCreate the value goes to the field, not the bar, and no refresh is sent.
        if (progressBar != null) {
            progressBar.setProgress(value);
            scheduleUpdate();
        } else {
            progress = value;
        }
    }

    /**
     * Sets the current value and the total value of the progress dialog, shown as sizes in the progress text, and schedules an update.
     * While the total value is 0, the progress text uses the progress format instead.
     *
     * @param currentValue
     *            current value
     * @param totalValue
     *            total value
     */
    public void setProgressValues(long currentValue, long totalValue) {
        // Stored directly even before onCreate, but onCreate resets both values to 0.
        this.currentValue = currentValue;
        this.totalValue = totalValue;
        scheduleUpdate();
    }

    /**
     * Sets the drawable to be used to display the progress value.
     *
     * @param drawable
     *            drawable used for the progress value
     * @see ProgressBar#setProgressDrawable(Drawable)
     */
    public void setProgressDrawable(Drawable drawable) {
        // Drawable and indeterminate changes do not schedule a text refresh.
        if (progressBar != null) {
            progressBar.setProgressDrawable(drawable);
        } else {
            progressDrawable = drawable;
        }
    }

    /**
     * Sets the format of the numbers displayed in the progress dialog.
     * <p>
     * The format receives the progress and the maximum as integer arguments; the default is "%1d/%2d".
     * It is used only while no total value is set with {@link #setProgressValues(long, long)}.
     * </p>
     *
     * @param format
     *            format used for the progress value
     * @see #updateProgressText()
     * @see #setProgressValues(long, long)
     */
    public void setProgressFormat(String format) {
        progressFormat = format;
        scheduleUpdate();
    }

    /**
     * Sets the format of the percentage displayed in the progress dialog.
     *
     * @param format
     *            format used for the percentage
     * @see #updatePercentText()
     */
    public void setPercentFormat(NumberFormat format) {
        percentFormat = format;
        scheduleUpdate();
    }

    /**
     * Acquires or releases the wake lock that keeps the screen on. Has no effect unless the dialog was constructed with the keepScreenOn flag
     * and has been created.
     *
     * @param screenOn
     *            whether to keep the screen on
     */
    public void setKeepScreenOn(boolean screenOn) {
        // No-op until onCreate has made the wake lock. It is always a no-op when the dialog was
        // built without keepScreenOn.
        if (wakeLock == null || !keepScreenOn) {
            return;
        }

        if (screenOn) {
            wakeLock.acquire();
            Log.i(TAG, "setKeepScreenOn, acquire WakeLock");
        } else {
            // Releases only a held lock, so a release request with no earlier acquire does
            // nothing.
            if (wakeLock.isHeld()) {
                wakeLock.release();
                Log.i(TAG, "setKeepScreenOn, release WakeLock");
            }
        }
    }

    /**
     * Gets the secondary progress of the progress dialog.
     *
     * @return the secondary progress
     * @see android.app.ProgressDialog#getSecondaryProgress()
     * @see #setSecondaryProgress(int)
     */
    public int getSecondaryProgress() {
        if (progressBar != null) {
            return progressBar.getSecondaryProgress();
        } else {
            return secondaryProgress;
        }
    }

    /**
     * Sets the secondary progress of the progress dialog.
     *
     * @param value
     *            the secondary progress value
     * @see #getSecondaryProgress()
     * @see android.app.ProgressDialog#setSecondaryProgress(int)
     */
    public void setSecondaryProgress(int value) {
        if (progressBar != null) {
            progressBar.setSecondaryProgress(value);
            scheduleUpdate();
        } else {
            secondaryProgress = value;
        }
    }

    /**
     * Gets the maximum value of the progress dialog.
     *
     * @return the maximum progress
     * @see android.app.ProgressDialog#getMax()
     * @see #setMax(int)
     */
    public int getMax() {
        if (progressBar != null) {
            return progressBar.getMax();
        } else {
            return max;
        }
    }

    /**
     * Sets the maximum value of the progress dialog.
     *
     * @param max
     *            the maximum value
     * @see #getMax()
     * @see #setSecondaryProgress(int)
     * @see #updatePercentText()
     * @see android.app.ProgressDialog#setMax(int)
     */
    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            scheduleUpdate();
        } else {
            this.max = max;
        }
    }

    /**
     * Increments the progress value of the progress dialog.
     *
     * @param diff
     *            the progress increase
     * @see android.app.ProgressDialog#incrementProgressBy(int)
     */
    public void incrementProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
            scheduleUpdate();
        } else {
            // Pending increments add up. onCreate applies the sum only if it is positive.
            pendingProgressIncrement += diff;
        }
    }

    /**
     * Tells if the progress dialog is indeterminate.
     *
     * @return if the progress dialog is indeterminate
     * @see android.app.ProgressDialog#isIndeterminate()
     * @see #setIndeterminate(boolean)
     */
    public boolean isIndeterminate() {
        if (progressBar != null) {
            return progressBar.isIndeterminate();
        } else {
            return indeterminate;
        }
    }

    /**
     * Increments the secondary progress value of the progress dialog.
     *
     * @param diff
     *            the secondary progress increase
     * @see android.app.ProgressDialog#incrementSecondaryProgressBy(int)
     */
    public void incrementSecondaryProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementSecondaryProgressBy(diff);
            scheduleUpdate();
        } else {
            pendingSecondaryIncrement += diff;
        }
    }

    /**
     * Sets the drawable to be used to display an indeterminate progress value.
     *
     * @param drawable
     *            the indeterminate drawable
     * @see ProgressBar#setIndeterminateDrawable(Drawable)
     */
    public void setIndeterminateDrawable(Drawable drawable) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(drawable);
        } else {
            indeterminateDrawable = drawable;
        }
    }

    /**
     * Sets if the progress dialog is indeterminate.
     *
     * @param indeterminate
     *            if the progress dialog is indeterminate
     * @see #isIndeterminate()
     * @see android.app.ProgressDialog#setIndeterminate(boolean)
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (progressBar != null) {
            super.setMessage(message);
        } else {
            // Applied in onCreate through this same method, once the bar exists.
            pendingMessage = message;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the pending values are replayed, because each setter checks
        // progressBar to choose between the bar and the field.
        LayoutInflater inflater = LayoutInflater.from(context);
        updateHandler = new ProgressUpdateHandler(this);

        View view = inflater.inflate(LayoutRes.detailed_dialog_progress, null);
        progressBar = (ProgressBar) view.findViewById(Ids.progress);
        numberText = (TextView) view.findViewById(Ids.progress_number);
        percentText = (TextView) view.findViewById(Ids.progress_percent);
        // setView must come before super.onCreate, where AlertDialog installs its content.
        setView(view);

        // Only positive stored values are replayed. Zero or negative ones leave the bar at its
        // defaults.
        if (max > 0) {
            setMax(max);
        }

        if (progress > 0) {
            // The bar exists now, so this writes the stored value to it.
            setProgress(progress);
        }

        if (secondaryProgress > 0) {
            setSecondaryProgress(secondaryProgress);
        }

        if (pendingProgressIncrement > 0) {
            incrementProgressBy(pendingProgressIncrement);
        }

        if (pendingSecondaryIncrement > 0) {
            incrementSecondaryProgressBy(pendingSecondaryIncrement);
        }

        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }

        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }

        // Applied unconditionally so that a false value also reaches the bar.
        setIndeterminate(indeterminate);
        // The handler exists now, so this queues the first refresh. It runs after onCreate
        // returns.
        scheduleUpdate();
        super.onCreate(savedInstanceState);

        // Registers this dialog as its own show and dismiss listener, replacing any listener set
        // earlier.
        setOnShowListener(this);
        setOnDismissListener(this);

        if (keepScreenOn) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(
                            PowerManager.SCREEN_DIM_WAKE_LOCK,
                            TAG);
            wakeLock.setReferenceCounted(false);
        }

        // Clears size values set before creation, so the line starts in progress-format mode.
        currentValue = 0;
        totalValue = 0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the screen lock when the dialog goes away.
        if (keepScreenOn) {
            setKeepScreenOn(false);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Restyles the message view each time the dialog is shown.
        TextView msg = (TextView) findViewById(android.R.id.message);
        msg.setTextAppearance(context, ResourceIds.type_dialog_title);

        if (keepScreenOn) {
            setKeepScreenOn(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (keepScreenOn) {
            setKeepScreenOn(false);
        }
    }
}
