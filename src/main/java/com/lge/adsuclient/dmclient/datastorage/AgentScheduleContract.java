package com.lge.adsuclient.dmclient.datastorage;

import android.net.Uri;

/**
 * Class for the AgentSchedule database table, containing contract for columns that are used in
 * AgentSchedule table.
 */
public interface AgentScheduleContract {

    /**
     * The content:// style URL for this table
     */
    Uri CONTENT_URI = Uri.parse("content://" + DmProvider.AUTHORITY + '/' + AgentScheduleContract.TABLE_NAME);

    /*
     * Table name in DMClient internal database.
     */
    String TABLE_NAME = "AgentSchedule";
    /**
     * Start time of a scheduled event.
     */
    String COLUMN_START_TIME = "eventStartTime";
}
