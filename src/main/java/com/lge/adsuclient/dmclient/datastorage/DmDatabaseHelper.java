/*
 * Creates the SQLite file LgDm.db at version 1 with the three tables that DmProvider serves.
 * onCreate builds each CREATE TABLE statement from the contract constants, so the table and column
 * names in the SQL always match what the provider and its callers use.
 */
package com.lge.adsuclient.dmclient.datastorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

class DmDatabaseHelper extends SQLiteOpenHelper {


    /**
     * The file name here must stay equal to DmProvider.DB_NAME, because the provider deletes the
     * file by that name when it finds the database corrupt.
     */
    public DmDatabaseHelper(Context context) {
        super(context, "LgDm.db", null, 1);
    }

    /**
     * Create the database's tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // One builder is reused for all three statements and emptied before each one, so no text
        // from the previous statement leaks into the next.
        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE ").append(AgentScheduleContract.TABLE_NAME).append(" (");
        // Every table gets an _id INTEGER PRIMARY KEY, so a new row gets its rowid as the key.
        // That is the id DmProvider appends to insert results and matches in its single-row URIs.
        sb.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY, ");
        sb.append(AgentScheduleContract.COLUMN_START_TIME).append(" TEXT);");
        db.execSQL(sb.toString());

        sb.delete(0, sb.length()); // Clear the string builder
        sb.append("CREATE TABLE ").append(FotaBadgeContract.TABLE_NAME).append(" (");
        sb.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY, ");
        sb.append(FotaBadgeContract.COLUMN_BADGE).append(" TEXT);");
        db.execSQL(sb.toString());

        sb.delete(0, sb.length()); // Clear the string builder
        // In DmAccount only ActiveProfile is declared INTEGER and every other column is TEXT, so
        // port numbers and auth levels are stored as strings with text affinity.
        sb.append("CREATE TABLE ").append(DmAccountContract.TABLE_NAME).append(" (");
        sb.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY, ");
        sb.append(DmAccountContract.ACTIVE_PROFILE).append(" INTEGER,");
        sb.append(DmAccountContract.ACC_GUID).append(" TEXT,");
        sb.append(DmAccountContract.APP_ID).append(" TEXT,");
        sb.append(DmAccountContract.SERVER_ID).append(" TEXT,");
        sb.append(DmAccountContract.NAME).append(" TEXT,");
        sb.append(DmAccountContract.PREF_CON_REF).append(" TEXT,");
        sb.append(DmAccountContract.AAUTH_PREF).append(" TEXT,");
        sb.append(DmAccountContract.CON_REF_PH).append(" TEXT,");
        sb.append(DmAccountContract.CON_REF).append(" TEXT,");
        sb.append(DmAccountContract.ADDR_PH).append(" TEXT,");
        sb.append(DmAccountContract.ADDR).append(" TEXT,");
        sb.append(DmAccountContract.ADDR_TYPE).append(" TEXT,");
        sb.append(DmAccountContract.PORT_PH).append(" TEXT,");
        sb.append(DmAccountContract.PORT_NBR).append(" TEXT,");
        sb.append(DmAccountContract.CL_AUTH_PH).append(" TEXT,");
        sb.append(DmAccountContract.CL_AUTH_TYPE).append(" TEXT,");
        sb.append(DmAccountContract.CL_AUTH_LEVEL).append(" TEXT,");
        sb.append(DmAccountContract.CL_AUTH_NAME).append(" TEXT,");
        sb.append(DmAccountContract.CL_AUTH_PWD).append(" TEXT,");
        sb.append(DmAccountContract.CL_AUTH_DATA).append(" TEXT,");
        sb.append(DmAccountContract.SR_AUTH_PH).append(" TEXT,");
        sb.append(DmAccountContract.SR_AUTH_TYPE).append(" TEXT,");
        sb.append(DmAccountContract.SR_AUTH_LEVEL).append(" TEXT,");
        sb.append(DmAccountContract.SR_AUTH_NAME).append(" TEXT,");
        sb.append(DmAccountContract.SR_AUTH_PWD).append(" TEXT,");
        sb.append(DmAccountContract.SR_AUTH_DATA).append(" TEXT);");
        db.execSQL(sb.toString());
    }

    /**
     * Drop the notes table and create the tables again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notes");
        onCreate(db);
    }
}
