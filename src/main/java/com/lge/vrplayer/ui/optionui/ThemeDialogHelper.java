package com.lge.vrplayer.ui.optionui;

import android.content.Context;
import android.content.res.Resources;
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

import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;

/**
 * Every method here returns null instead of throwing when the parent is null or a layout cannot be
 * resolved. Callers must check the result.
 */
public class ThemeDialogHelper {
    private static final String TAG = "ThemeDialogHelper";

    /**
     * IME Private Option String for No Emoji
     */
    public static final String PRIVATE_IME_OPTIONS_NO_EMOJI = "com.lge.android.editmode.noEmoji";

    /**
     * Layout identifier enum
     */
    public enum Indentifier {
        FRAME("dialog_c_frame"),
        LIST_ITEM_WITH_ICON("dialog_c_4"),
        LIST_ITEM_WITHOUT_ICON("dialog_c_3"),
        DROP_DOWN("dialog_c_8"),
        TEXT_INPUT("dialog_c_9"),
        CHECK_BOX("dialog_c_11"),
        SLIDE_BAR("dialog_c_14"),
        TEXT("dialog_c_1"),
        HELP("dialog_c_12"),
        DESCRIPTION_WITH_HEAD("dialog_c_2");
        static final String DEF_PACKAGE = "com.lge";
        static final String DEF_TYPE_LAYOUT = "layout";

        final String mName;
        int mId;

        Indentifier(final String name) {
            mId = 0;
            mName = name;
        }

        /**
         * A layout that is not found gives 0. Zero is never cached, so the lookup runs again on
         * every call until it succeeds. The first non-zero id is then kept in the shared enum
         * constant for the life of the process and reused for any Resources passed in later.
         */
        public int getIdentifier(final Resources res) {
            int id = mId;
            if (id == 0) {
                // The layouts are looked up by name in the "com.lge" package, not in this app's
                // own resources.
                id = res.getIdentifier(mName, DEF_TYPE_LAYOUT, DEF_PACKAGE);
            }
            mId = id;
            return id;
        }
    }

    /**
     * Inflate a dialog theme applied layout.
     *
     * @param context The context
     * @return Loaded Layout
     */
    public static ViewGroup inflateFrame(final Context context) {
        ViewGroup frame = null;
        if (null != context) {
            final int id = Indentifier.FRAME.getIdentifier(context.getResources());
            frame = 0 != id ? (ViewGroup) View.inflate(context, id, null) : null;
        }
        return frame;
    }

    /**
     * Inflate a dialog theme applied list.
     *
     * @param context The context
     * @return Loaded List
     */
    public static ListView inflateList(final Context context) {
        // The returned ListView still has the inflated container as its parent. It must be removed
        // from it before being added to another ViewGroup.
        final ViewGroup list = (ViewGroup) View.inflate(context, R.layout.general_popup_list, null);
        return ((ListView) list.findViewById(android.R.id.list));
    }

    /**
     * Get a dialog theme applied list item with icon.<BR>
     *
     * @param _view  the view
     * @param parent the parent
     * @param title  the title
     * @param icon   the icon drawable
     * @return ListItem
     */
    public static View getListItemWithIcon(final View _view, final ViewGroup parent, final CharSequence title, final Drawable icon) {
        // A non-null _view is reused as is, in the adapter convertView style, and only has its
        // icon and title rebound. A new row is inflated only when _view is null and parent is
        // known. With both null the result is null.
        View view = _view;
        if (null == view && null != parent) {
            final Context context = parent.getContext();
            final int id = Indentifier.LIST_ITEM_WITH_ICON.getIdentifier(context.getResources());
            // The row is inflated without a root, so it is not attached to parent.
            view = 0 != id ? View.inflate(context, id, null) : null;
        }

        if (null != view) {
            final ImageView img = (ImageView) view.findViewById(android.R.id.icon1);
            final TextView text = (TextView) view.findViewById(android.R.id.text1);
            img.setImageDrawable(icon);
            text.setText(title);
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Get a dialog theme applied list item with icon.<BR>
     *
     * @param _view  the view
     * @param parent the parent
     * @param title  the title
     * @param icon   the icon resource id
     * @return ListItem
     */
    public static View getListItemWithIcon(final View _view, final ViewGroup parent, final CharSequence title, final int icon) {
        // Same reuse rules as the Drawable overload. The icon here is a resource id, set through
        // setImageResource.
        View view = _view;
        if (null == view && null != parent) {
            final Context context = parent.getContext();
            final int id = Indentifier.LIST_ITEM_WITH_ICON.getIdentifier(context.getResources());
            view = 0 != id ? View.inflate(context, id, null) : null;
        }

        if (null != view) {
            final ImageView img = (ImageView) view.findViewById(android.R.id.icon1);
            final TextView text = (TextView) view.findViewById(android.R.id.text1);
            img.setImageResource(icon);
            text.setText(title);
        } else {
            view = null;
        }

        return view;
    }

    /**
     * Get a dialog theme applied list item with header and description.<BR>
     *
     * @param _view          the view
     * @param parent         the parent
     * @param title          the header text
     * @param resDescription the description text
     * @return ListItem
     */
    public static View getListItemWithDescriptionWithHeader(final View _view, final ViewGroup parent, final CharSequence title, final CharSequence resDescription) {
        // Same reuse rules as getListItemWithIcon. text1 holds the header and text2 the
        // description.
        View view = _view;
        if (null == view && null != parent) {
            final Context context = parent.getContext();
            final int id = Indentifier.DESCRIPTION_WITH_HEAD.getIdentifier(context.getResources());
            view = 0 != id ? View.inflate(context, id, null) : null;
        }

        if (null != view) {
            final TextView header = (TextView) view.findViewById(android.R.id.text1);
            final TextView description = (TextView) view.findViewById(android.R.id.text2);
            header.setText(title);
            description.setText(resDescription);
        } else {
            view = null;
        }

        return view;
    }

    /**
     * Get a dialog theme applied Spinner.<BR>
     *
     * @param parent Parent
     * @return DropDown Spinner
     */
    public static Spinner addDropDown(final ViewGroup parent) {
        // A title id of 0 hides the header row.
        return addDropDown(parent, 0);
    }

    /**
     * Get a dialog theme applied Spinner.<BR>
     *
     * @param parent     Parent
     * @param titleResId Header Text's Resource Id
     * @return DropDown Spinner
     */
    public static Spinner addDropDown(final ViewGroup parent, final int titleResId) {
        Spinner spinner = null;
        View dropDown = null;

        if (null == parent) {
            spinner = null;
        } else {
            try {
                dropDown = inflateView(parent, Indentifier.DROP_DOWN);
                if (null == dropDown) {
                    spinner = null;
                } else {
                    spinner = ((Spinner) dropDown.findViewById(android.R.id.list));
                    setHeader(dropDown, titleResId);
                    parent.addView(dropDown);
                }
            } catch (final NullPointerException ex) {
                VLog.e(TAG, ex.getLocalizedMessage());
                spinner = null;
            }
        }
        return spinner;
    }

    /**
     * Get a dialog theme applied with Text input.<BR>
     *
     * @param parent Parent
     * @return Input Edit Text
     */
    public static EditText addTextInput(final ViewGroup parent) {
        // A title id of 0 hides the header row.
        return addTextInput(parent, 0);
    }

    /**
     * Get a dialog theme applied with Text input.<BR>
     *
     * @param parent     Parent
     * @param titleResId Header Text's Resource Id
     * @return Input Edit Text
     */
    public static EditText addTextInput(final ViewGroup parent, final int titleResId) {
        EditText editText = null;
        View TextInput = null;

        if (null == parent) {
            editText = null;
        } else {
            try {
                TextInput = inflateView(parent, Indentifier.TEXT_INPUT);
                if (null == TextInput) {
                    editText = null;
                } else {
                    editText = (EditText) TextInput.findViewById(android.R.id.edit);
                    setHeader(TextInput, titleResId);
                    parent.addView(TextInput);
                }
            } catch (final NullPointerException ex) {
                VLog.e(TAG, ex.getLocalizedMessage());
                editText = null;
            }
        }

        return editText;
    }

    /**
     * Get a dialog theme applied checkbox.<BR>
     *
     * @param parent     Parent
     * @param textResId  Text Resource Id
     * @param checkState check the checkbox
     * @return Check Box
     */
    public static CheckBox addCheckBox(final ViewGroup parent, final int textResId, final boolean checkState) {
        CheckBox check = null;
        // A checkbox with no text resource is rejected. Nothing is inflated or added.
        if (null == parent || 0 == textResId) {
            check = null;
        } else {
            try {
                final View checkLayout = inflateView(parent, Indentifier.CHECK_BOX);
                if (null == checkLayout) {
                    check = null;
                } else {
                    // The text and check state are applied before addView. If the checkbox is
                    // missing, the NullPointerException skips the addView.
                    check = (CheckBox) checkLayout.findViewById(android.R.id.checkbox);
                    check.setText(textResId);
                    check.setChecked(checkState);
                    parent.addView(checkLayout);
                }
            } catch (final NullPointerException ex) {
                VLog.e(TAG, ex.getLocalizedMessage());
                check = null;
            }
        }
        return check;
    }

    /**
     * Get a dialog theme applied SeekBar.<BR>
     *
     * @param parent Parent
     * @return SeekBar
     */
    public static SeekBar addSeekBar(final ViewGroup parent) {
        SeekBar slidebar = null;
        View slidebarView = null;

        if (null == parent) {
            slidebar = null;
        } else {
            try {
                slidebarView = inflateView(parent, Indentifier.SLIDE_BAR);
                if (null == slidebarView) {
                    slidebar = null;
                } else {
                    slidebar = (SeekBar) slidebarView.findViewById(android.R.id.progress);
                    ((TextView) slidebarView.findViewById(android.R.id.text1)).setVisibility(View.GONE);
                    parent.addView(slidebarView);
                }
            } catch (final NullPointerException ex) {
                VLog.e(TAG, ex.getLocalizedMessage());
                slidebar = null;
            }
        }
        return slidebar;
    }

    /**
     * Get a dialog theme applied TextView.<BR>
     *
     * @param parent Parent
     * @return TextView
     */
    public static TextView addText(final ViewGroup parent) {
        TextView text = null;
        View textView = null;

        // There is no explicit parent check here. A null parent makes inflateView return null, so
        // null is returned.
        try {
            textView = inflateView(parent, Indentifier.TEXT);
            if (null == textView) {
                text = null;
            } else {
                text = (TextView) textView.findViewById(android.R.id.text1);
                parent.addView(textView);
            }
        } catch (final NullPointerException ex) {
            VLog.e(TAG, ex.getLocalizedMessage());
            text = null;
        }
        return text;
    }

    /**
     * Get a dialog theme applied Help Text View.<BR>
     *
     * @param parent          Parent
     * @param isCpationDialog whether to apply the subtitle path text color
     * @return Help Text View
     */
    public static TextView addHelp(final ViewGroup parent, boolean isCpationDialog) {
        TextView text = null;
        View textView = null;

        try {
            textView = inflateView(parent, Indentifier.HELP);
            if (null == textView) {
                text = null;
            } else {
                text = (TextView) textView.findViewById(android.R.id.text1);
                Context context = parent.getContext();
                // The subtitle path color is applied only for caption dialogs. Otherwise the
                // layout's own color stays.
                if (isCpationDialog)
                    text.setTextColor(context.getResources().getColor(R.color.subtitle_path_color));
                parent.addView(textView);
            }
        } catch (final NullPointerException ex) {
            VLog.e(TAG, ex.getLocalizedMessage());
            text = null;
        }
        return text;

    }

    /**
     * The view is inflated against the parent, so its root layout attributes become LayoutParams
     * of the parent's type. It is not attached (attachToRoot is false), so each caller must call
     * addView itself after configuring it. This returns null for a null parent or an unresolved
     * layout id.
     */
    private static View inflateView(final ViewGroup parent, final Indentifier identifier) {
        View view = null;
        if (null != parent) {
            final Context context = parent.getContext();
            final int id = identifier.getIdentifier(context.getResources());
            if (0 != id) {
                view = LayoutInflater.from(context).inflate(id, parent, false);
            }
        }
        return view;
    }

    /**
     * The header is shown only when text1 is a TextView and titleResId is non-zero. Otherwise it
     * is hidden, which is how the single-argument overloads, passing 0, get a header-less row. A
     * layout without text1 is left unchanged.
     */
    private static void setHeader(final View view, final int titleResId) {
        final View headerView = view.findViewById(android.R.id.text1);
        if (null != headerView) {
            if ((headerView instanceof TextView) && (0 != titleResId)) {
                headerView.setVisibility(View.VISIBLE);
                ((TextView) headerView).setText(titleResId);
            } else {
                headerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Add a dialog applied list view in parent viewgroup.
     *
     * @param c      context
     * @param parent parent viewgroup
     * @return the added list view
     */
    public static ListView createListView(final Context c, final ViewGroup parent) {
        // parent must be non-null. The list is built with the alert dialog theme of c, not the
        // theme of c itself.
        final Context themedContext = getDialogThemedContext(c);
        final ListView listView = createDialogListView(themedContext);

        parent.addView(listView);

        return listView;
    }

    /**
     * Get dialog themed context.
     *
     * @param c context
     * @return Context - themed context
     */
    private static Context getDialogThemedContext(final Context c) {
        final TypedValue typedValue = new TypedValue();

        // resolveRefs is true so that a theme reference resolves to the final style resource. If
        // the attribute is absent, resourceId stays 0.
        c.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);

        final int themeId = typedValue.resourceId;

        return new ContextThemeWrapper(c, themeId);
    }

    /**
     * Get dialog applied list view.
     *
     * @param c the c
     * @return ListView - dialog applied listview
     */
    private static ListView createDialogListView(final Context c) {
        final ListView listView = new ListView(c);
        // A height of 0 with weight 1 makes the list take the space left over in a vertical
        // LinearLayout parent, rather than pushing sibling views out.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        listView.setLayoutParams(lp);

        return listView;
    }

    /**
     * Instantiates a Scroll View.
     *
     * @param context the context
     * @return the scroll view
     */
    public static ScrollView inflateScrollView(final Context context) {
        final ScrollView view = new ScrollView(context);
        return view;
    }

    /**
     * Get a dialog theme applied list item without icon.<BR>
     *
     * @param _view the view
     * @param parent the parent
     * @param title the title
     * @return multi line ListItem
     */
    public static View getListItemWithoutIcon(final View _view, final ViewGroup parent, final CharSequence title) {
        // Same reuse rules as the other list item getters.
        View view = _view;
        if (null == view && null != parent) {
            final Context context = parent.getContext();
            final int id = Indentifier.LIST_ITEM_WITHOUT_ICON.getIdentifier(context.getResources());
            view = 0 != id ? View.inflate(context, id, null) : null;
        }

        if (null != view) {
            final TextView text = (TextView) view.findViewById(android.R.id.text1);
            // This is applied on every bind, so a reused view that was single-line also wraps long
            // titles onto several lines.
            text.setSingleLine(false);
            text.setText(title);
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Remove View padding top and bottom area
     *
     * @param view the view
     */
    private static void removeTopDownPadding(View view) {
        view.setPaddingRelative(view.getPaddingStart(), 0, view.getPaddingEnd(), 0);
    }
}
