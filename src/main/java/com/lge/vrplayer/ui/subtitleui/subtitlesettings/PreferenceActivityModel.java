/*
 * Process-wide holder created lazily on first getInstance call that relays preference-change
 * notifications to at most one listener. Setting a listener replaces the previous one.
 * notifyChanged does nothing until a listener is set, and passing null clears it.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

public class PreferenceActivityModel {
    private OnPreferenceChangedListener mListener;
    private static PreferenceActivityModel sInstance = null;

    public interface OnPreferenceChangedListener {
        public void onChange(int preferenceType);
    }

    public static PreferenceActivityModel getInstance() {
        if(sInstance == null){
            sInstance = new PreferenceActivityModel();
        }
        return sInstance;
    }

    public void setOnPreferenceChangedListener(OnPreferenceChangedListener listener){
        mListener = listener;
    }

    public void notifyChanged(int preferenceType){
        if(mListener != null){
            mListener.onChange(preferenceType);
        }
    }

    private PreferenceActivityModel(){
    }
}
