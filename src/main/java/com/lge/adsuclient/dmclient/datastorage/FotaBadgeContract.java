package com.lge.adsuclient.dmclient.datastorage;

import android.net.Uri;

/**
 * Class for the FotaBadge database table, containing contract for columns that are used in
 * FotaBadge table.
 */
public interface FotaBadgeContract {

    /**
     * The content:// style URL for this table
     */
    Uri CONTENT_URI = Uri.parse("content://" + DmProvider.AUTHORITY + '/' + FotaBadgeContract.TABLE_NAME);

    /*
     * Table name in DMClient internal database.
     */
    String TABLE_NAME = "FotaBadge";
    /**
     * Indicator of whether the fota badge should be displayed or not.
     */
    String COLUMN_BADGE = "FotaBadge";
}
