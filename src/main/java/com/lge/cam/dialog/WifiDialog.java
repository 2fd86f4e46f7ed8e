/*
 * Alert dialog for connecting to a camera over Wi-Fi; setMode and setDevice configure it before it
 * is shown. In onCreate, setupDialog inflates the layout for the mode, binds its views and sets
 * the title and button labels, then updateMessage fills the note text. Password mode instead shows
 * a password field, a show-password box, a help icon and a custom title with the device name and
 * masked serial. Pressing the positive button in any mode saves a non-empty entered password into
 * the device and runs its connect callback.
 */
package com.lge.cam.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.StyleResourceIds;
import com.lge.cam.ViewIds;
import com.lge.cam.fota.AppLogger;

public class WifiDialog extends AlertDialog 
implements DialogInterface.OnClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = WifiDialog.class.getSimpleName();

	/**
	 * A mode matching none of these values leaves the dialog with no content, title or positive
	 * button, only the cancel button.
	 */
	public static final int MODE_SEARCH = 0;
	public static final int MODE_UNAVAILABLE = 1;
	public static final int MODE_PEER_UNAVAILABLE = 2;
	public static final int MODE_DISCONNECTED = 3;
	public static final int MODE_PASSWORD = 4;
	public static final int MODE_NOTE = 5;
	public static final int MODE_FORGET_WIFI = 9;
	
	private static final int INVALID_ID = -1;
	private static final int HIDDEN_VISIBILITY = 8;

    /**
     * Id of the button that triggers connect. It starts at Integer.MAX_VALUE, which no button
     * reports, so clicks connect only after setupDialog sets it to BUTTON_POSITIVE.
     */
    private int positiveWhich = Integer.MAX_VALUE;
    private int mode = MODE_PASSWORD;
    
    private TextView noteView;
    private ImageView helpButton;
    private CheckBox showPasswordCheckBox;
	EditText passwordEdit;
	/**
	 * A separate themed wrapper, used to inflate content layouts and style the password field.
	 * getContext returns the wrapper handed to the superclass, which wraps the same context with
	 * the same theme.
	 */
	private final Context themedContext;
	private CameraDevice device;
	private View contentView;

	public WifiDialog(Context context) {
        super(new ContextThemeWrapper(context, StyleResourceIds.AliceTheme));
        themedContext = new ContextThemeWrapper(context, StyleResourceIds.AliceTheme);
    }

    /**
     * The second button defaults to cancel, and a zero positive id means no positive button is
     * added.
     */
    private void setupDialog(){
    	int neutral = StringIds.sc_cancel;
        int positive = 0;

        setInverseBackgroundForced(true);
    	
		if (mode == MODE_SEARCH) {
	    	setContentLayout(LayoutRes.dialog_note);
	    	positive = StringIds.sc_retry;
	    	positiveWhich = BUTTON_POSITIVE;
	    	super.setTitle(StringIds.sc_search);
    	} else if (mode == MODE_UNAVAILABLE) {
    		setContentLayout(LayoutRes.dialog_note);
    		positive = StringIds.sc_retry;
        	positiveWhich = BUTTON_POSITIVE;
        	super.setTitle(StringIds.sc_conn_unavailable_title);
    	} else if (mode == MODE_PEER_UNAVAILABLE) {
    		setContentLayout(LayoutRes.dialog_note);
    		positive = StringIds.sc_retry;
        	positiveWhich = BUTTON_POSITIVE;
        	super.setTitle(StringIds.sc_conn_unavailable_title);
    	} else if (mode == MODE_DISCONNECTED) {
    		setContentLayout(LayoutRes.dialog_note);
    		neutral = StringIds.sc_ok;
    		positive = StringIds.sc_connect;
        	positiveWhich = BUTTON_POSITIVE;
        	super.setTitle(StringIds.sc_conn_unavailable_title);
    	} else if (mode == MODE_PASSWORD) {
    		setContentLayout(LayoutRes.dialog_update_passphrase);
    		positive = StringIds.sc_ok;
			positiveWhich = BUTTON_POSITIVE;
			
			// Runs after setContentLayout has bound the password views, which are still null
			// before that.
			setPasswordViewsVisible(true);
			addPasswordWatcher();
			
			// The sub line masks the serial: for example, serial "AB12345" shows "S/N
			// **********12345", and with no serial the placeholder becomes "****". A device must
			// be set here, and a non-empty serial under two characters makes substring throw.
			View view = getLayoutInflater().inflate(LayoutRes.dialog_title, null);
			TextView title_main = (TextView)view.findViewById(ViewIds.dialog_title_main);
			TextView title_sub = (TextView)view.findViewById(ViewIds.dialog_title_sub);
			title_main.setText(device.getDisplayName());
			title_sub.setText(String.format("S/N **********%s", device.getSerialNumber().substring(2))); 
			super.setCustomTitle(view);
    	} else if (mode == MODE_NOTE) {
    		setContentLayout(LayoutRes.dialog_note);
    		neutral = StringIds.sc_cancel;
    		positive = StringIds.sc_ok;
			positiveWhich = BUTTON_POSITIVE;
        	super.setTitle(StringIds.sc_note);
    	} else if (mode == MODE_FORGET_WIFI) {
    		setContentLayout(LayoutRes.dialog_note);
            positive = StringIds.sc_settings;
            positiveWhich = BUTTON_POSITIVE;
            super.setTitle(StringIds.sc_forget_wifi_title);
        }
		
		// Ids of zero or less are skipped. The second label goes through setButton2, so it appears
		// as the negative button, and both buttons report clicks to this dialog's onClick.
		setButtons(positive, neutral);
    }

	private void setButtons(int positive, int neutral) {
		Context context = getContext();
		if (positive > 0)  		setButton(context.getString(positive), (OnClickListener)this);
		if (neutral > 0) 		setButton2(context.getString(neutral), (OnClickListener)this);
	}
	
	/**
	 * Password mode binds the field, help icon and show-password box; other modes bind the note
	 * text. Listeners are attached only to views the layout actually contains.
	 */
	private void bindViews(View view) {
		if (mode == MODE_PASSWORD) {
			passwordEdit = (EditText)view.findViewById(ViewIds.password_edit);
			passwordEdit.setTextAppearance(themedContext, StyleResourceIds.type_d03_sp);
			helpButton = (ImageView)view.findViewById(ViewIds.password_help);
        	if (helpButton != null)
        		helpButton.setOnClickListener(this);
        	showPasswordCheckBox = (CheckBox)view.findViewById(ViewIds.show_password_checkbox);
            if (showPasswordCheckBox != null) 
            	showPasswordCheckBox.setOnClickListener(this);
    	} else {
			noteView = (TextView)view.findViewById(ViewIds.note_text);
        }
	}
	
	private void setPasswordViewsVisible(boolean visible) {
		final int v = visible?View.VISIBLE: HIDDEN_VISIBILITY;
		passwordEdit.setVisibility(v);
		showPasswordCheckBox.setVisibility(v);
		helpButton.setVisibility(v);
	}
	
	private void addPasswordWatcher() {
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}

    /**
     * Inflates with the themed context and no parent, installs the view as the dialog's content,
     * then binds it.
     */
    private void setContentLayout(int layoutId){
		contentView = LayoutInflater.from(themedContext).inflate(layoutId, null);
		setView(contentView);
		bindViews(contentView);
    }

    /**
     * When shown, the visible-password variation is ORed in. The selection is moved to the end so
     * the cursor stays after the text once the input type changes.
     */
    private void setPasswordShown(boolean shown) {
		if (passwordEdit != null) {
			int method = InputType.TYPE_TEXT_VARIATION_PASSWORD | (shown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : 0);
			int type = InputType.TYPE_CLASS_TEXT | method;
			passwordEdit.setInputType(type);
			passwordEdit.setSelection(passwordEdit.length());
		}
    }

    /**
     * Password mode has no branch here, so its null noteView is never touched. The forget-Wi-Fi
     * text is formatted with the device SSID, so that mode needs a device.
     */
    private void updateMessage() {
    	Context context = getContext();
    	String product = getContext().getString(StringIds.sc_peer_360cam);
    	// The product name fills both placeholders; the search, unavailable and peer-unavailable
    	// modes share this message.
    	String message = context.getString(StringIds.sc_conn_unavailable, product, product);
		if (mode == MODE_SEARCH || mode == MODE_UNAVAILABLE) {
			noteView.setText(message);
		} else if (mode == MODE_PEER_UNAVAILABLE) {
			noteView.setText(message);
		} else if (mode == MODE_DISCONNECTED) {
			noteView.setText(StringIds.sc_disconnected_from);
		} else if (mode == MODE_NOTE) {
			noteView.setText(StringIds.sc_alert_hotspot_on);
		} else if (mode == MODE_FORGET_WIFI) {
			String content = getContext().getString(StringIds.sc_forget_wifi_content);
			noteView.setText(String.format(content, device.getSsid()));
		}
	}
	
	/**
	 * Runs for a positive click in every mode; the device and its callback must be non-null, or
	 * this throws.
	 */
	private void connect() {
		AppLogger.error(TAG, "handleConnect()");
		savePassword();
		device.getCallback().onConnect();
	}

	/**
	 * An empty or absent entry keeps the password already on the device instead of clearing it.
	 */
	private void savePassword() {
		String password = readPassword();
		if (!TextUtils.isEmpty(password))
			device.setPassword(password);
	}

	private String readPassword() {
		return passwordEdit != null?passwordEdit.getText().toString():null;
	}
	
	private void showHelp() {
		Context context = getContext();
		AlertDialog dialog = new AlertDialog.Builder(context)
        .setPositiveButton(StringIds.sc_ok, new DismissOnClickListener(this))
        .setTitle(StringIds.sc_note)
        .setMessage(StringIds.sc_wifi_help_tip)
        .create();
		dialog.setOnShowListener(new MaxLinesShowListener(this));
	    dialog.show();

	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setDevice(CameraDevice device) {
		this.device = device;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppLogger.error(TAG, "onClick() : which = " + which);
		// Only the positive button connects; a second-button click does nothing here beyond the
		// dialog closing.
		if (which == positiveWhich) {
			connect();
		} 
	}

	@Override
	public void onClick(View v) {
		if (v == showPasswordCheckBox) {
    		setPasswordShown(showPasswordCheckBox.isChecked());
    	} else if (v == helpButton) {
    		showHelp();
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setupDialog and updateMessage run before super.onCreate, which installs the prepared
		// view, title and buttons.
		setupDialog();
		updateMessage();
		super.onCreate(savedInstanceState);
		// Buttons exist only after super.onCreate, so password mode's OK button is disabled here;
		// text changes go to the watcher added in setupDialog.
		if (mode == MODE_PASSWORD) getButton(BUTTON_POSITIVE).setEnabled(false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		AppLogger.error(TAG, "onItemSelected() : position = " + position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		AppLogger.error(TAG, "onNothingSelected() : ");
	}
}
