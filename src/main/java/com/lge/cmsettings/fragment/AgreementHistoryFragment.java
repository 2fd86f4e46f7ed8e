/*
 * Lists consent history records, newest first. After onAttach creates ConsentHistory from the
 * activity, onCreate reads three string sets (terms of use, software update, transfer) and parses
 * each entry of the form title:agree:time into a HistoryItem. The items are merged into mItems,
 * sorted, and handed to HistoryAdapter, which turns each one into a row with a title and a dated
 * summary.
 */
package com.lge.cmsettings.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.preference.ConsentHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

public class AgreementHistoryFragment extends ListFragment {

    protected final String TAG = "CMSettings";
    protected Context mContext = null ;
    protected ConsentHistory mGdprPrefUtils = null;

    /**
     * One parsed history entry; mTime is passed to DateFormat as milliseconds.
     */
    private class HistoryItem {
        public String mTitle;
        public boolean mAgree;
        public long mTime;
        
        public HistoryItem(String title, boolean agree, long time) {
            mTitle = title;
            mAgree = agree;
            mTime = time;
        }
        
        @Override
        public String toString() {
            return new String(mTitle+" , "+mAgree+", "+mTime);
        }
    }
    
    public class HistoryAdapter extends BaseAdapter {
        private Context mAdapterContext;
        public HistoryAdapter(Context context) {
            mAdapterContext = context;
        }
        
        /**
         * "TOU" and "SU" records show the date plus the read text, whatever mAgree holds; any
         * other title shows the date plus agree or withdraw, chosen by mAgree. The date uses the
         * long date format of the fragment's context.
         */
        private void setSummary(TextView text, String title, boolean agree, long time) {
            if ("TOU".equals(title) || "SU".equals(title)) {
                text.setText(DateFormat.getLongDateFormat(mContext).format(time) + " " + 
                             mAdapterContext.getString(StringIds.STR_GDPR_Iread));
            } else {
                text.setText(DateFormat.getLongDateFormat(mContext)
						.format(time)
						+ " "
						+ (agree ? mAdapterContext
								.getString(StringIds.sp_agree_NORMAL)
								: mAdapterContext
										.getString(StringIds.sp_Withdraw)));
            }
        }

        /**
         * Any title other than "TOU" or "SU" falls through to the personal-data transfer label.
         */
        private void setTitle(TextView text, String title) {
            if ("TOU".equals(title)) {
                text.setText(mAdapterContext.getString(StringIds.tou_title));
            } else if ("SU".equals(title)) {
                text.setText(mAdapterContext.getString(StringIds.sp_title_sw_update_NORMAL));
            } else {
                text.setText(mAdapterContext.getString(StringIds.sp_Transfers_of_personal_data));
            }
        }
        
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across rebuilds.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses the recycled row when one is given; otherwise inflates a new one without
            // attaching it, since the ListView adds it itself.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mAdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(LayoutRes.no_icon_preference, parent, false);
            }     

            HistoryItem item = mItems.get(position);
            setTitle((TextView) view.findViewById(android.R.id.title), item.mTitle);
            setSummary((TextView) view.findViewById(android.R.id.summary), item.mTitle, item.mAgree, item.mTime);
            return view;
        }
    }
    /**
     * Read directly by HistoryAdapter; makeHistoryItem rebuilds it.
     */
    ArrayList<HistoryItem> mItems = new ArrayList<HistoryItem>();
    
    private void makeHistoryItem() {
        DebugLog.debug(TAG, "makeHistoryItem");
        
        // A null set just contributes no items.
        Set<String> tou = mGdprPrefUtils.getTouHistory();
        Iterator<String> touIt = null;
        if( tou != null )
            touIt = tou.iterator();

        Set<String> su = mGdprPrefUtils.getSoftwareUpdateHistory();
        Iterator<String> suIt = null;
        if( su != null)
            suIt = su.iterator();
        
        Set<String> td = mGdprPrefUtils.getTransferHistory();
        Iterator<String> tdIt = null;
        if( td != null )
            tdIt = td.iterator();
        
        String temp[] = null;
        // Cleared first so repeated calls do not duplicate entries.
        mItems.clear();

        if( touIt != null) {  
            while( touIt.hasNext() ) {
                // Each entry must split on ':' into at least three parts: "SU:false:42" gives
                // title SU, agree false and time 42. Boolean.valueOf treats anything but "true"
                // (ignoring case) as false. A non-numeric time throws NumberFormatException, and
                // fewer than three parts throws ArrayIndexOutOfBoundsException.
                temp = touIt.next().split(":");
                mItems.add(new HistoryItem(temp[0], Boolean.valueOf(temp[1]), Long.valueOf(temp[2])));
            }
        }
        if( suIt != null) {
            while( suIt.hasNext() ) {
                temp = suIt.next().split(":");
                mItems.add(new HistoryItem(temp[0], Boolean.valueOf(temp[1]), Long.valueOf(temp[2])));
            }
        }
        if( tdIt != null) {
            while( tdIt.hasNext() ) {
                temp = tdIt.next().split(":");
                mItems.add(new HistoryItem(temp[0], Boolean.valueOf(temp[1]), Long.valueOf(temp[2])));
            }
        }
        // Sets carry no order, so the list is sorted by descending time. With times 5 and 9,
        // compare returns 1 for (5, 9), which puts 9 first. Equal times keep their merged order
        // because Collections.sort is stable.
        Collections.sort(mItems, new Comparator<HistoryItem>() {
            @Override
            public int compare(HistoryItem lhs, HistoryItem rhs) {
                return (lhs.mTime<rhs.mTime)?1:((lhs.mTime==rhs.mTime)?0:-1);
            }
        });
    }
    
    protected HistoryAdapter mAdapter = null;
    
    @Override
    public void onAttach(Activity activity) {
       super.onAttach(activity);
       DebugLog.debug(TAG, "");
       // onAttach runs before onCreate, so mGdprPrefUtils is ready when makeHistoryItem reads from
       // it.
       mContext = activity;
       
       mGdprPrefUtils = new ConsentHistory(mContext);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Items are built before the adapter is created and set, so the list shows every entry
        // from its first layout.
        makeHistoryItem();
        mAdapter = new HistoryAdapter(getActivity());
        setListAdapter(mAdapter);
    }
}
