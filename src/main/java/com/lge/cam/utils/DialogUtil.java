/*
 * Builds a themed alert dialog whose layout, title, message and buttons depend on a mode chosen
 * before it is shown. setMode must be called before show, because onCreate runs onLayout and
 * onFill, which read the mode, before the base AlertDialog builds its views. setState must also
 * come first in the password mode, whose title is the SSID, and before any positive press, which
 * reads the callback. In the password mode the positive button stays disabled until eight
 * characters are typed, and a checkbox toggles whether they are shown. A positive press copies any
 * entered password into the shared DialogState and then runs its callback.
 */
package com.lge.cam.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.cam.R;

public class DialogUtil extends AlertDialog implements DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = DialogUtil.class.getSimpleName();

    public static final int MODE_BLE_SEARCH_FAIL = 0;
    public static final int MODE_GATT_CONNECT_FAIL = 1;
    public static final int MODE_WIFI_CONNECT_FAIL = 2;
    public static final int MODE_WIFI_DISCONNECT = 3;
    public static final int MODE_RETRY_PASSWORD = 4;
    public static final int MODE_HOTSPOT_OFF = 5;
    public static final int MODE_LOCATION_ON = 6;

    /**
     * BUTTON1 is the older alias of the positive button id, the same button that the two-argument
     * setButton fills.
     */
    private static final int POSITIVE_BUTTON = BUTTON1;
    private static final int mPasswordMinimalLength = 8;

    /**
     * Matches no button id, so clicks do nothing until onLayout sets it for one of the known
     * modes.
     */
    private int mPositiveButtonPos = Integer.MAX_VALUE;

    private TextView mTextView;
    private EditText mEditText;
    private DialogState mState;
    private CheckBox mCheckBox;
    private View mView;
    /**
     * Default mode when setMode is not called, so a plain show needs a DialogState for its SSID
     * title.
     */
    private int mMode = MODE_RETRY_PASSWORD;

    public DialogUtil(Context context) {
        super(new ContextThemeWrapper(context, R.style.AliceTheme));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and buttons must be set before super.onCreate, which installs the content and the
        // buttons the dialog will show.
        onLayout();
        onFill();
        super.onCreate(savedInstanceState);

        // getButton only returns the created button after super.onCreate, so the initial disable
        // has to come here and not in onLayout.
        if (mMode == MODE_RETRY_PASSWORD) {
            getButton(POSITIVE_BUTTON).setEnabled(false);
        }
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setState(DialogState state) {
        mState = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logging.e(TAG, "onClick() : which = " + which);
        // The negative button shares this listener but falls through; either button still
        // dismisses the dialog.
        if (which == mPositiveButtonPos) {
            handleConnect();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logging.e(TAG, "onItemSelected() : position = " + position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Logging.e(TAG, "onNothingSelected() : ");
    }

    private void onLayout() {
        String title = "";
        // Zero means no positive button, since setButtons skips ids that are not positive.
        int positiveButton = 0;
        int negativeButton = R.string.sc_cancel;

        setInverseBackgroundForced(true);

        if (mMode == MODE_BLE_SEARCH_FAIL || mMode == MODE_GATT_CONNECT_FAIL || mMode == MODE_WIFI_CONNECT_FAIL) {
            setLayout(R.layout.dialog_note);
            // A failed BLE search gets the search title; GATT and Wi-Fi failures share the
            // connection-unavailable title.
            title = getContext().getString(mMode==MODE_BLE_SEARCH_FAIL ? R.string.sc_search : R.string.sc_conn_unavailable_title);
            positiveButton = R.string.sc_retry;
            mPositiveButtonPos = POSITIVE_BUTTON;
        } else if (mMode == MODE_WIFI_DISCONNECT) {
            title = getContext().getString(R.string.sc_conn_unavailable_title);
            setLayout(R.layout.dialog_note);
            // Here the negative button reads OK, while the positive one offers to connect again.
            negativeButton = R.string.sc_ok;
            positiveButton = R.string.sc_connect;
            mPositiveButtonPos = POSITIVE_BUTTON;
        } else if (mMode == MODE_RETRY_PASSWORD) {
            // Needs mState already set, otherwise this throws before the dialog exists.
            title = mState.getSsid();
            setLayout(R.layout.dialog_update_passphrase);
            positiveButton = R.string.sc_ok;
            mPositiveButtonPos = POSITIVE_BUTTON;

            // Must follow setLayout, which looks up the password views this call and the text
            // listener use.
            setGenericPasswordVisible(true);
            setTextListener();
        } else if (mMode == MODE_HOTSPOT_OFF || mMode == MODE_LOCATION_ON) {
            title = getContext().getString(R.string.sc_note);
            setLayout(R.layout.dialog_note);
            negativeButton = R.string.sc_cancel;
            positiveButton = R.string.sc_ok;
            mPositiveButtonPos = POSITIVE_BUTTON;
        }

        super.setTitle(title);
        setButtons(positiveButton, negativeButton);
    }

    private void setLayout(int resourceId) {
        // Inflates with no parent and keeps the root in mView so onReferenceViews can find
        // children by id.
        setView(mView = getLayoutInflater().inflate(resourceId, null));
        onReferenceViews(mView);
    }

    private void setGenericPasswordVisible(boolean visible) {
        int visibleValue = visible ? View.VISIBLE : View.GONE;

        mTextView.setVisibility(visibleValue);
        mEditText.setVisibility(visibleValue);
        mCheckBox.setVisibility(visibleValue);
    }

    private void setTextListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit: 7 characters leave OK disabled, the 8th enables it,
                // deleting one disables it again.
                getButton(POSITIVE_BUTTON).setEnabled(mEditText.length() >= mPasswordMinimalLength);
            }
        });
    }

    private void setButtons(int positiveButton, int negativeButton) {
        Context context = getContext();

        // Resource ids are positive, so 0 skips the button entirely.
        if (positiveButton > 0) {
            setButton(context.getString(positiveButton), this);
        }

        if (negativeButton > 0) {
            // setButton2 fills the negative slot, so its clicks reach onClick with a different
            // which value.
            setButton2(context.getString(negativeButton), this);
        }
    }

    private void onFill() {
        String message = getContext().getString(R.string.sc_conn_unavailable);
        String peer = getContext().getString(R.string.sc_peer_360cam);

        if (mMode == MODE_BLE_SEARCH_FAIL || mMode == MODE_GATT_CONNECT_FAIL) {
            // The format string takes the peer name twice; BLE, GATT and Wi-Fi failures all show
            // the same text.
            mTextView.setText(String.format(message, peer, peer));
        } else if (mMode == MODE_WIFI_CONNECT_FAIL) {
            mTextView.setText(String.format(message, peer, peer));
        } else if (mMode == MODE_WIFI_DISCONNECT) {
            mTextView.setText(R.string.sc_disconnected_from);
        } else if (mMode == MODE_HOTSPOT_OFF) {
            mTextView.setText(R.string.sc_alert_hotspot_on);
        } else if (mMode == MODE_LOCATION_ON) {
            mTextView.setText(R.string.sc_alert_location_service);
        }
    }

    private void onReferenceViews(View view) {
        // Which views exist depends on the mode's layout; outside the password mode mEditText and
        // mCheckBox stay null and mTextView is the note text.
        if (mMode == MODE_RETRY_PASSWORD) {
            mTextView = (TextView) view.findViewById(R.id.password_text);
            mEditText = (EditText) view.findViewById(R.id.password_edit);
            mCheckBox = (CheckBox) view.findViewById(R.id.show_password_checkbox);

            if (mCheckBox != null) {
                mCheckBox.setOnClickListener(this);
            }
        } else {
            mTextView = (TextView) view.findViewById(R.id.note_text);
        }
    }

    private void handleConnect() {
        Logging.e(TAG, "handleConnect()");

        // Runs before the callback so the callback sees the newly typed password in mState.
        updatePasswordField();

        mState.getCallback().onPositiveButton();
    }

    private void updatePasswordField() {
        String password = getEnteredPassword();
        boolean passwordIsEmpty = TextUtils.isEmpty(password);

        // An empty entry, or no edit field at all outside the password mode, leaves any earlier
        // password in the state untouched.
        if (!passwordIsEmpty) {
            mState.setPassword(password);
        }
    }

    private String getEnteredPassword() {
        return mEditText != null ? mEditText.getText().toString() : null;
    }

    @Override
    public void onClick(View v) {
        if (v == mCheckBox) {
            setShowPassword(mCheckBox.isChecked());
        }
    }

    private void setShowPassword(boolean showPassword) {
        if (mEditText != null) {
            // Both variations keep the text class; only the visible variation shows the
            // characters.
            int method = InputType.TYPE_CLASS_TEXT | (showPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEditText.setInputType(method);
            // Puts the cursor after the last character again once the input type is replaced.
            mEditText.setSelection(mEditText.length());
        }
    }
}
