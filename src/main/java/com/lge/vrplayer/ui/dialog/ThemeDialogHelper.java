package com.lge.vrplayer.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lge.vrplayer.ColorIds;
import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.util.Logger;

/**
 * Helper that builds popup dialog UI from the dialog layouts provided by the theme.<br>
 * It provides utility methods to inflate list items, frames, check boxes, spinners,
 * text inputs, help texts, seek bars and list views.
 */
public class ThemeDialogHelper {

    /**
     * Tag used for every error logged from this helper's catch blocks.
     */
    private static final String LOG_TAG = "ThemeDialogHelper";

    public static final String EDIT_MODE_NO_EMOJI = "com.lge.android.editmode.noEmoji";
    /** item inflation utilities **/
    /**
     * Inflates the view of a text item for a list, or reuses the given view. <br>
     *
     * @param view
     *            a view to reuse, or null to inflate a new one.
     * @param container
     *            the container whose context is used for inflation.
     * @param text
     *            the item text.
     * @return the item view, or null if none could be obtained.
     */
    public static View inflateTextItem(View view, ViewGroup container, CharSequence text) {
        // A new view is inflated only when none is passed for reuse and a container supplies the
        // context. A reused view must come from the same layout, because text1 is looked up in it.
        if (view == null && container != null) {
            Context context = container.getContext();
            int layout = DialogLayout.LIST_ITEM_WITHOUT_ICON.getResolvedId(context.getResources());
            view = layout != 0 ? View.inflate(context, layout, null) : null;
        }
        if (view != null) {
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            // This is applied on every call, so a reused view also gets wrapping text.
            textView.setSingleLine(false);
            textView.setText(text);
            return view;
        }
        return null;
    }

    /**
     * Inflates the view of an icon item for a list, or reuses the given view. <br><br>
     *
     * @param view
     *            a view to reuse, or null to inflate a new one.
     * @param container
     *            the container whose context is used for inflation.
     * @param text
     *            the item text.
     * @param resId
     *            the icon resource.
     * @return the item view, or null if none could be obtained.
     */
    public static View inflateIconItem(View view, ViewGroup container, CharSequence text, int resId) {
        // A reused view must hold both icon1 and text1, or the setters below throw.
        if (view == null && container != null) {
            Context context = container.getContext();
            int layout = DialogLayout.LIST_ITEM_WITH_ICON.getResolvedId(context.getResources());
            view = layout != 0 ? View.inflate(context, layout, null) : null;
        }
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(android.R.id.icon1);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);

            imageView.setImageResource(resId);
            textView.setText(text);

            return view;
        }
        return null;
    }

    /**
     * Same contract as the resource-id variant, but it takes a ready Drawable for the icon.
     */
    public static View inflateIconItem(View view, ViewGroup container, CharSequence text, Drawable drawable) {
        if (view == null && container != null) {
            Context context = container.getContext();
            int layout = DialogLayout.LIST_ITEM_WITH_ICON.getResolvedId(context.getResources());
            view = layout != 0 ? View.inflate(context, layout, null) : null;
        }
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(android.R.id.icon1);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);

            imageView.setImageDrawable(drawable);
            textView.setText(text);

            return view;
        }
        return null;
    }

    /**
     * Inflates the view of a description item with a header for a list, or reuses the given view. <br>
     *
     * @param view
     *            a view to reuse, or null to inflate a new one.
     * @param container
     *            the container whose context is used for inflation.
     * @param header
     *            the header text.
     * @param text
     *            the description text.
     * @return the item view, or null if none could be obtained.
     */
    public static View inflateDescriptionItem(View view, ViewGroup container, CharSequence header, CharSequence text) {
        // A reused view must hold text1 for the header and text2 for the description.
        if (view == null && container != null) {
            Context context = container.getContext();
            int layout = DialogLayout.DESCRIPTION_WITH_HEAD.getResolvedId(context.getResources());
            view = layout != 0 ? View.inflate(context, layout, null) : null;
        }
        if (view != null) {
            TextView headerView = (TextView) view.findViewById(android.R.id.text1);
            TextView descriptionView = (TextView) view.findViewById(android.R.id.text2);

            headerView.setText(header);
            descriptionView.setText(text);

            return view;
        }
        return null;
    }
    /**
     * Inflates the layout with the parent's layout params without attaching it.<br>
     *
     * @param parent
     *            a parent holding layout.
     * @param layout
     *            the layout resource to inflate.
     * @return inflated view or null if the parent is null or the layout is not found.
     */
    private static View inflateLayout(ViewGroup parent, DialogLayout layout) {
        // Returns null when the parent is null or the theme layout cannot be resolved (id 0). No
        // view is added to the parent here.
        if (parent != null) {
            Context context = parent.getContext();
            int resId = layout.getResolvedId(context.getResources());
            if (resId != 0) {
                // Passing the parent with attachToRoot false builds layout params from the parent
                // type, and the caller adds the view later.
                return LayoutInflater.from(context).inflate(resId, parent, false /* attachToRoot */);
            }
        }
        return null;
    }

    /**
     * Creates default Dialog frame to represent the view.
     *
     * @param context
     *            context used for inflation.
     * @return the frame, or null if the context is null or the layout is not found.
     */
    public static ViewGroup createFrame(Context context) {
        // Inflated with no root, so the frame's own root layout attributes are not turned into
        // layout params until it is added somewhere.
        if (context != null) {
            int layout = DialogLayout.FRAME.getResolvedId(context.getResources());
            return layout != 0 ? (ViewGroup) View.inflate(context, layout, null) : null;
        }
        return null;
    }

    /**
     * Needs a non-null parent and a non-zero text resource; otherwise it returns null without
     * inflating. If the layout has no check box, the NullPointerException is logged and null is
     * returned.
     */
    public static CheckBox addCheckBox(ViewGroup parent, int textResId, boolean checked) {
        CheckBox checkbox = null;
        if (parent != null && textResId != 0) {
            View inflated;
            try {
                inflated = inflateLayout(parent, DialogLayout.CHECK_BOX);
                if (inflated != null) {
                    checkbox = (CheckBox) inflated.findViewById(android.R.id.checkbox);
                    checkbox.setText(textResId);
                    checkbox.setChecked(checked);
                    // Added only after the check box is set up, so a failure above leaves the
                    // parent unchanged.
                    parent.addView(inflated);
                }
            } catch (NullPointerException e) {
                Logger.error(LOG_TAG, e.getLocalizedMessage());
                checkbox = null;
            }
        }
        return checkbox;
    }

    /**
     * Creates a list view themed for alert dialogs and adds it to the parent.
     *
     * @param context
     *            context
     * @return ListView which is added into the parent
     */
    public static ListView addListView(Context context, ViewGroup parent) {
        // The list is built in a context wrapped with the alert dialog theme, so it picks up
        // dialog styling. The parent must not be null; it is not checked.
        final ListView listView = createListView(ThemeDialogHelper.wrapAlertTheme(context));
        parent.addView(listView);
        return listView;
    }

    public static Spinner addSpinner(ViewGroup parent) {
        // Text id 0 hides the optional label of the drop-down layout.
        return addSpinner(parent, 0);
    }

    public static Spinner addSpinner(ViewGroup parent, int textResId) {
        Spinner spinner = null;
        if (parent != null) {
            View inflated;
            try {
                inflated = inflateLayout(parent, DialogLayout.DROP_DOWN);
                if (inflated != null) {
                    spinner = (Spinner) inflated.findViewById(android.R.id.list);
                    setOptionalText(inflated, textResId);
                    parent.addView(inflated);
                }
            } catch (NullPointerException e) {
                Logger.error(LOG_TAG, e.getLocalizedMessage());
                spinner = null;
            }
        }
        return spinner;
    }

    public static TextView addHelpText(ViewGroup parent, boolean imeative) {
        TextView helpText = null;
        try {
            // A null parent makes inflateLayout return null, so null is returned without touching
            // the parent.
            View inflated = inflateLayout(parent, DialogLayout.HELP);
            if (inflated != null) {
                helpText = (TextView) inflated.findViewById(android.R.id.text1);
                // The parent is non-null here, since inflateLayout only returns a view for a
                // non-null parent.
                Context context = parent.getContext();

                if (imeative) {
                    // The flag only recolors the help text; otherwise the layout's own color
                    // stays.
                    helpText.setTextColor(context.getResources().getColor(ColorIds.subtitle_path_color));
                }
                parent.addView(inflated);
            }
        } catch (NullPointerException e) {
            Logger.error(LOG_TAG, e.getLocalizedMessage());
            helpText = null;
        }
        return helpText;
    }

    private static void clearVerticalPadding(View content) {
        int start = content.getPaddingStart();
        int end = content.getPaddingEnd();
        content.setPaddingRelative(start, 0, end, 0);
    }

    /**
     * text1 is optional in the theme layouts. It is shown only when it is a TextView and textId is
     * non-zero; otherwise it is hidden.
     */
    private static void setOptionalText(View root, int textId) {
        View textView = root.findViewById(android.R.id.text1); // #text1 is optional
        if (textView != null) {
            // if text1 is attached, set its text.
            if (textView instanceof TextView && textId != 0) {
                textView.setVisibility(View.VISIBLE);
                ((TextView) textView).setText(textId);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A helper method to initialize EditText for text input UI.
     *
     * @return EditText instance added into root layout, or null on failure.
     */
    public static EditText addEditText(ViewGroup root) {
        // Text id 0 hides the optional label above the input.
        return addEditText(root, 0);
    }

    public static EditText addEditText(ViewGroup root, int textId) {
        EditText editText = null;
        // Returns null early, with nothing inflated, when there is no root.
        if (root == null) {
            return null;
        }
        try {
            View inflated = inflateLayout(root, DialogLayout.TEXT_INPUT);
            if (inflated != null) {
                editText = (EditText) inflated.findViewById(android.R.id.edit);
                setOptionalText(inflated, textId);

                root.addView(inflated);
            }
        } catch (NullPointerException e) {
            Logger.error(LOG_TAG, e.getLocalizedMessage());
            editText = null;
        }

        return editText;
    }

    public static ListView inflateListView(Context context) {
        // Uses the app's own layout instead of a theme dialog layout. The returned list is still a
        // child of this root, so it must be detached before it is added to another parent.
        ViewGroup root = (ViewGroup) View.inflate(context, LayoutIds.general_popup_list, null);
        return (ListView) root.findViewById(android.R.id.list);
    }

    public static ScrollView createScrollView(Context context) {
        return new ScrollView(context);
    }

    public static SeekBar addSeekBar(ViewGroup root) {
        SeekBar seekBar = null;
        if (root == null) {
            return null;
        }
        try {
            View inflated = inflateLayout(root, DialogLayout.SLIDE_BAR);
            if (inflated != null) {
                seekBar = (SeekBar) inflated.findViewById(android.R.id.progress);
                TextView tView = (TextView) inflated.findViewById(android.R.id.text1);
                // The seek bar layout's label is always hidden. If text1 is missing, the exception
                // path returns null and nothing is added.
                tView.setVisibility(View.GONE);
                root.addView(inflated);
            }
        } catch (NullPointerException e) {
            Logger.error(LOG_TAG, e.getLocalizedMessage());
            seekBar = null;
        }
        return seekBar;
    }

    private static Context wrapAlertTheme(Context context) {
        TypedValue outValue = new TypedValue();
        // resolveRefs is true, so resourceId is the id of the alert dialog theme style itself.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
        return new ContextThemeWrapper(context, outValue.resourceId);
    }

    public static TextView addTextView(ViewGroup root) {
        TextView text = null;
        if (root == null) {
            return null;
        }
        try {
            View inflated = inflateLayout(root, DialogLayout.TEXT);
            if (inflated != null) {
                text = (TextView) inflated.findViewById(android.R.id.text1);
                root.addView(inflated);
            }
        } catch (NullPointerException e) {
            Logger.error(LOG_TAG, e.getLocalizedMessage());
            text = null;
        }
        return text;
    }

    private static ListView createListView(Context themedContext) {
        final ListView listView = new ListView(themedContext);
        // Height 0 with weight 1 makes the list take the remaining vertical space of a
        // LinearLayout parent.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return listView;
    }
}
