/*
 * Reads and writes device-management account profiles as rows behind
 * DmAccountContract.CONTENT_URI, copying columns to and from AccProfile fields through the
 * application's content resolver. Rows are matched by ServerID, by AccGUID or by the provider's
 * _id. The ActiveProfile flag marks the current account, and the single-row writers call
 * activateProfile so that only the row just written keeps it. Every method gets its Context from
 * AppContext and does nothing when it is null. Exceptions are logged and turned into a null, false
 * or 0 result, and cursors are closed in finally blocks.
 */
package com.lge.adsuclient.dmclient.datastorage;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

import java.util.ArrayList;

public class ProfileStore {
    private final static String TAG = ProfileStore.class.getSimpleName();

    /**
     * Used both to wrap a value as an SQL string literal in selection clauses and, doubled, to
     * escape quotes inside that value.
     */
    private final static String QUOTE = "'";

    /**
     * Returns the profile whose ServerID equals serverId, with every column copied. It returns
     * null when there is no Context, no matching row, or the query throws. A null serverId becomes
     * the text "null" through String.valueOf, so it only matches a row storing that text.
     */
    public static AccProfile findByServerId(String serverId) {
        AccProfile accProfile = null;
        // quotes inside the value are doubled so it stays one SQL string literal
        String selection = "ServerID = " + QUOTE + String.valueOf(serverId).replace(QUOTE, QUOTE + QUOTE) + QUOTE;
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, selection, null, null);
                // When several rows share the server id, only the first row the provider returns
                // is read.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        accProfile = new AccProfile();
                        // ActiveProfile is stored as an integer, so any positive value maps to
                        // true and 0 maps to false.
                        accProfile.activeProfile = (cursor.getInt(cursor.getColumnIndex("ActiveProfile")) > 0 ? true : false);
                        accProfile.accGuid = cursor.getString(cursor.getColumnIndex("AccGUID"));
                        accProfile.appId = cursor.getString(cursor.getColumnIndex("AppID"));
                        accProfile.serverId = cursor.getString(cursor.getColumnIndex("ServerID"));
                        accProfile.name = cursor.getString(cursor.getColumnIndex("Name"));
                        accProfile.prefConRef = cursor.getString(cursor.getColumnIndex("PrefConRef"));
                        accProfile.aAuthPref = cursor.getString(cursor.getColumnIndex("AAuthPref"));
                        accProfile.conRefPh = cursor.getString(cursor.getColumnIndex("ConRefPh"));
                        accProfile.conRef = cursor.getString(cursor.getColumnIndex("ConRef"));
                        accProfile.addrPh = cursor.getString(cursor.getColumnIndex("AddrPh"));
                        accProfile.addr = cursor.getString(cursor.getColumnIndex("Addr"));
                        accProfile.addrType = cursor.getString(cursor.getColumnIndex("AddrType"));
                        accProfile.portPh = cursor.getString(cursor.getColumnIndex("PortPh"));
                        accProfile.portNbr = cursor.getString(cursor.getColumnIndex("PortNbr"));
                        accProfile.clAuthPh = cursor.getString(cursor.getColumnIndex("CLAuthPh"));
                        accProfile.clAuthLevel = cursor.getString(cursor.getColumnIndex("CLAuthLevel"));
                        accProfile.clAuthType = cursor.getString(cursor.getColumnIndex("CLAuthType"));
                        accProfile.clAuthName = cursor.getString(cursor.getColumnIndex("CLAuthName"));
                        accProfile.clAuthPwd = cursor.getString(cursor.getColumnIndex("CLAuthPwd"));
                        accProfile.clAuthData = cursor.getString(cursor.getColumnIndex("CLAuthData"));
                        accProfile.srAuthPh = cursor.getString(cursor.getColumnIndex("SRAuthPh"));
                        accProfile.srAuthLevel = cursor.getString(cursor.getColumnIndex("SRAuthLevel"));
                        accProfile.srAuthType = cursor.getString(cursor.getColumnIndex("SRAuthType"));
                        accProfile.srAuthName = cursor.getString(cursor.getColumnIndex("SRAuthName"));
                        accProfile.srAuthPwd = cursor.getString(cursor.getColumnIndex("SRAuthPwd"));
                        accProfile.srAuthData = cursor.getString(cursor.getColumnIndex("SRAuthData"));
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
                // Resetting to null means a profile that was only partly filled before a column
                // read failed is never returned.
                accProfile = null;
            } finally {
                // The finally block closes the cursor on both the success path and the exception
                // path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return accProfile;
    }

    /**
     * Returns every stored profile in provider order. The result is null when there is no Context,
     * the query returns no cursor, or reading fails. An empty table gives an empty list rather
     * than null.
     */
    public static ArrayList<AccProfile> getAllProfiles() {
        ArrayList<AccProfile> accProfiles = null;
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    accProfiles = new ArrayList<AccProfile>();
                    // On an empty cursor moveToFirst returns false and isAfterLast is already
                    // true, so the loop body never runs and the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        AccProfile accProfile = new AccProfile();
                        // Every profile from this method starts unselected; findByServerId leaves
                        // the field at AccProfile's own default.
                        accProfile.selected = false;
                        accProfile.activeProfile = cursor.getInt(cursor.getColumnIndex("ActiveProfile")) > 0 ? true : false;
                        accProfile.accGuid = cursor.getString(cursor.getColumnIndex("AccGUID"));
                        accProfile.appId = cursor.getString(cursor.getColumnIndex("AppID"));
                        accProfile.serverId = cursor.getString(cursor.getColumnIndex("ServerID"));
                        accProfile.name = cursor.getString(cursor.getColumnIndex("Name"));
                        accProfile.prefConRef = cursor.getString(cursor.getColumnIndex("PrefConRef"));
                        accProfile.aAuthPref = cursor.getString(cursor.getColumnIndex("AAuthPref"));
                        accProfile.conRefPh = cursor.getString(cursor.getColumnIndex("ConRefPh"));
                        accProfile.conRef = cursor.getString(cursor.getColumnIndex("ConRef"));
                        accProfile.addrPh = cursor.getString(cursor.getColumnIndex("AddrPh"));
                        accProfile.addr = cursor.getString(cursor.getColumnIndex("Addr"));
                        accProfile.addrType = cursor.getString(cursor.getColumnIndex("AddrType"));
                        accProfile.portPh = cursor.getString(cursor.getColumnIndex("PortPh"));
                        accProfile.portNbr = cursor.getString(cursor.getColumnIndex("PortNbr"));
                        accProfile.clAuthPh = cursor.getString(cursor.getColumnIndex("CLAuthPh"));
                        accProfile.clAuthLevel = cursor.getString(cursor.getColumnIndex("CLAuthLevel"));
                        accProfile.clAuthType = cursor.getString(cursor.getColumnIndex("CLAuthType"));
                        accProfile.clAuthName = cursor.getString(cursor.getColumnIndex("CLAuthName"));
                        accProfile.clAuthPwd = cursor.getString(cursor.getColumnIndex("CLAuthPwd"));
                        accProfile.clAuthData = cursor.getString(cursor.getColumnIndex("CLAuthData"));
                        accProfile.srAuthPh = cursor.getString(cursor.getColumnIndex("SRAuthPh"));
                        accProfile.srAuthLevel = cursor.getString(cursor.getColumnIndex("SRAuthLevel"));
                        accProfile.srAuthType = cursor.getString(cursor.getColumnIndex("SRAuthType"));
                        accProfile.srAuthName = cursor.getString(cursor.getColumnIndex("SRAuthName"));
                        accProfile.srAuthPwd = cursor.getString(cursor.getColumnIndex("SRAuthPwd"));
                        accProfile.srAuthData = cursor.getString(cursor.getColumnIndex("SRAuthData"));
                        accProfiles.add(accProfile);
                        // Advancing past the last row makes isAfterLast true, which ends the loop.
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
                // Rows read before the failure are dropped, so callers see either the full list or
                // null.
                accProfiles = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return accProfiles;
    }

    /**
     * Makes one row the only active profile. The row is named by uri when one is given, otherwise
     * by id appended to the content URI. updateProfile and saveProfile's update branch pass a row
     * id with a null uri. saveProfile's insert branch passes the inserted row's uri with an id of
     * -1.
     */
    private static void activateProfile(int id, Uri uri) {
        ContentValues values = new ContentValues();
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            try {
                // The first update has a null selection, so it clears the flag on every row,
                // including the one about to be activated.
                values.put("ActiveProfile", false);
                ctx.getContentResolver().update(DmAccountContract.CONTENT_URI, values, null, null);
                values.put("ActiveProfile", true);
                if (uri == null) {
                    uri = ContentUris.withAppendedId(DmAccountContract.CONTENT_URI, id);
                }
                // This must run after the clearing update; in the other order the clear would also
                // reset the row just activated. If this call throws, the exception is logged and
                // every row is left inactive.
                ctx.getContentResolver().update(uri, values, null, null);
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites CLAuthData and SRAuthData on every row with ActiveProfile = 1. When no row is
     * active nothing changes. There is no return value, so failures show only in the log.
     */
    public static void updateAuthData(String clAuthData, String srAuthData) {
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            ContentValues values = null;
            try {
                values = new ContentValues();
                values.put("CLAuthData", clAuthData);
                values.put("SRAuthData", srAuthData);
                String selection = "ActiveProfile = 1";
                ctx.getContentResolver().update(DmAccountContract.CONTENT_URI, values, selection, null);
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            } finally {
                if (values != null) {
                    values.clear();
                }
            }
        }
    }

    /**
     * Writes a profile's server, address, port and credential columns into an existing row and
     * makes that row active. It returns true once a target row was found and the update and
     * activation calls returned. It returns false when there is no Context, accProfile is null, no
     * row can be found, or a query throws.
     */
    public static boolean updateProfile(AccProfile accProfile) {
        boolean result = false;
        Context ctx = AppContext.getContext();
        if (ctx != null && accProfile != null) {
            Cursor cursor = null;
            ContentValues values = null;
            try {
                values = new ContentValues();
                // Only these ten columns are written; Name, AccGUID, the placeholder columns and
                // both auth data columns keep their stored values.
                values.put("ActiveProfile", accProfile.activeProfile);
                values.put("ServerID", accProfile.serverId);
                values.put("Addr", accProfile.addr);
                values.put("PortNbr", accProfile.portNbr);
                values.put("CLAuthType", accProfile.clAuthType);
                values.put("CLAuthName", accProfile.clAuthName);
                values.put("CLAuthPwd", accProfile.clAuthPwd);
                values.put("SRAuthType", accProfile.srAuthType);
                values.put("SRAuthName", accProfile.srAuthName);
                values.put("SRAuthPwd", accProfile.srAuthPwd);
                // As in findByServerId, a null serverId is matched as the text "null".
                String selection = "ServerID = " + QUOTE + String.valueOf(accProfile.serverId).replace(QUOTE, QUOTE + QUOTE) + QUOTE;

                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, selection, null, null);
                // The first cursor is closed before the variable is reused, because the finally
                // block only closes the last cursor assigned. In the fallback case the active row
                // is rewritten, including its ServerID, with the new server's values.
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // no profile for this server yet: overwrite the active one
                    selection = "ActiveProfile = 1";
                    cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, selection, null, null);
                }

                // If neither query finds a row, nothing is written and false is returned. No new
                // row is inserted here; saveProfile and saveProfiles handle that.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Updating by _id changes exactly one row, even when several rows share a
                    // ServerID.
                    selection = "_id = " + rowId;
                    ctx.getContentResolver().update(DmAccountContract.CONTENT_URI, values, selection, null);
                    // The row becomes the only active profile whatever accProfile.activeProfile
                    // held, because activateProfile rewrites the flag after the update above.
                    activateProfile(rowId, null);
                    // activateProfile catches its own exceptions, so a failure inside it still
                    // leaves result true.
                    result = true;
                }

            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (values != null) {
                    values.clear();
                }
            }
        }
        return result;
    }

    /**
     * Upserts each entry by AccGUID. An entry with a matching row has that row updated with all
     * columns, otherwise a new row is inserted. Null entries and entries with a null accGuid are
     * skipped. A failure on one entry is logged and the loop moves on to the next entry.
     */
    public static boolean saveProfiles(ArrayList<AccProfile> accProfiles) {
        boolean result = false;
        Context ctx = AppContext.getContext();
        if (ctx != null && accProfiles != null) {
            // The size is read once, so the list must not change length while this method runs.
            int accCount = accProfiles.size();
            Cursor cursor = null;
            ContentValues values = null;
            for (int i = 0; i < accCount; i++) {
                AccProfile accProfile = accProfiles.get(i);
                if (accProfile != null) {
                    try {
                        if (accProfile.accGuid != null) {
                            values = new ContentValues();
                            values.put("AccGUID", accProfile.accGuid);
                            // ActiveProfile is written straight from each entry and
                            // activateProfile is not called. The one-active-row rule used by the
                            // single-profile methods is not applied here.
                            values.put("ActiveProfile", accProfile.activeProfile);
                            values.put("AppID", accProfile.appId);
                            values.put("ServerID", accProfile.serverId);
                            values.put("Name", accProfile.name);
                            values.put("PrefConRef", accProfile.prefConRef);
                            values.put("AAuthPref", accProfile.aAuthPref);
                            values.put("ConRefPh", accProfile.conRefPh);
                            values.put("ConRef", accProfile.conRef);
                            values.put("AddrPh", accProfile.addrPh);
                            values.put("Addr", accProfile.addr);
                            values.put("AddrType", accProfile.addrType);
                            values.put("PortPh", accProfile.portPh);
                            values.put("PortNbr", accProfile.portNbr);
                            values.put("CLAuthPh", accProfile.clAuthPh);
                            values.put("CLAuthLevel", accProfile.clAuthLevel);
                            values.put("CLAuthType", accProfile.clAuthType);
                            values.put("CLAuthName", accProfile.clAuthName);
                            values.put("CLAuthPwd", accProfile.clAuthPwd);
                            values.put("CLAuthData", accProfile.clAuthData);
                            values.put("SRAuthPh", accProfile.srAuthPh);
                            values.put("SRAuthLevel", accProfile.srAuthLevel);
                            values.put("SRAuthType", accProfile.srAuthType);
                            values.put("SRAuthName", accProfile.srAuthName);
                            values.put("SRAuthPwd", accProfile.srAuthPwd);
                            values.put("SRAuthData", accProfile.srAuthData);

                            // Matching is by AccGUID, unlike updateProfile and saveProfile, which
                            // match by ServerID.
                            String selection = "AccGUID = " + QUOTE + accProfile.accGuid.replace(QUOTE, QUOTE + QUOTE) + QUOTE;
                            cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, selection, null, null);
                            // An existing row is updated by its _id, so only the first row with
                            // that AccGUID changes. With no match, a new row is inserted with
                            // every column from the entry.
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                                selection = "_id = " + rowId;
                                ctx.getContentResolver().update(DmAccountContract.CONTENT_URI, values, selection, null);
                            } else {
                                ctx.getContentResolver().insert(DmAccountContract.CONTENT_URI, values);
                            }
                            // result reports the last entry that had a non-null accGuid. For
                            // example, entries that succeed, fail, succeed give true, while
                            // entries that succeed then fail give false. An empty list, or one
                            // with only skipped entries, gives false.
                            result = true;
                        }
                    } catch (Exception e) {
                        Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                        if (Logger.isUserdebugBuild) {
                            e.printStackTrace();
                        }
                        result = false;
                    } finally {
                        // Runs once per entry, so each entry's cursor is closed before the next
                        // query.
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (values != null) {
                            values.clear();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Counts all profile rows. The result is 0 for an empty table, a missing Context, a null
     * cursor or a failed query.
     */
    public static int getProfileCount() {
        int count = 0;
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            count = cursor.getCount();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return count;
    }

    /**
     * Saves a profile keyed by ServerID and makes it the active one. A matching row gets the
     * server, name, connection and credential columns overwritten. Otherwise a new row is inserted
     * with a generated AccGUID and default placeholder values, and it is activated. Failures are
     * only logged.
     */
    public static void saveProfile(AccProfile accProfile) {
        Context ctx = AppContext.getContext();
        if (ctx != null && accProfile != null) {
            Cursor cursor = null;
            ContentValues values = null;
            try {
                values = new ContentValues();
                // The existing-row query runs before values is filled; its cursor decides which
                // branch is taken below.
                String selection = "ServerID = " + QUOTE + String.valueOf(accProfile.serverId).replace(QUOTE, QUOTE + QUOTE) + QUOTE;
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, selection, null, null);
                // These sixteen columns are shared by both branches; the insert branch adds
                // further columns below.
                values.put("ServerID", accProfile.serverId);
                values.put("Name", accProfile.name);
                values.put("PrefConRef", accProfile.prefConRef);
                values.put("AAuthPref", accProfile.aAuthPref);
                values.put("ConRef", accProfile.conRef);
                values.put("Addr", accProfile.addr);
                values.put("AddrType", accProfile.addrType);
                values.put("PortNbr", accProfile.portNbr);
                values.put("CLAuthType", accProfile.clAuthType);
                values.put("CLAuthName", accProfile.clAuthName);
                values.put("CLAuthPwd", accProfile.clAuthPwd);
                values.put("CLAuthData", accProfile.clAuthData);
                values.put("SRAuthType", accProfile.srAuthType);
                values.put("SRAuthName", accProfile.srAuthName);
                values.put("SRAuthPwd", accProfile.srAuthPwd);
                values.put("SRAuthData", accProfile.srAuthData);

                // On the update path AccGUID, AppID, ActiveProfile and the placeholder and level
                // columns are left as stored; activateProfile then sets the flag.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                    selection = "_id = " + rowId;
                    ctx.getContentResolver().update(DmAccountContract.CONTENT_URI, values, selection, null);

                    // The activation follows the update, so the updated row is the only active
                    // profile even if it was inactive before.
                    activateProfile(rowId, null);
                } else {

                    // A generated id is written back into the caller's accProfile object as well
                    // as into the new row. When accGuid is already set, AccGUID is not added to
                    // values, so the inserted row does not get it from this method.
                    if (accProfile.accGuid == null) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        // next account id follows the highest numbered one stored
                        cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, null, null, null, "AccGUID");

                        int seq = 0;
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                String prevAccGuid = cursor.getString(cursor.getColumnIndex("AccGUID"));
                                if (prevAccGuid != null) {
                                    // The number is the text after the first run of letters, dashes or
                                    // spaces. For example, "DMAcc-3" splits into "" and "3", giving 3.
                                    // An id with no such number is skipped.
                                    String[] parts = prevAccGuid.trim().split("[a-zA-Z- ]+");
                                    // Allowing at most nine digits caps the number at 999999999,
                                    // so parseInt cannot overflow an int. For example, with stored
                                    // ids "DMAcc-2" and "DMAcc-10", seq ends at 10 and the new id
                                    // is "DMAcc-11".
                                    if (parts.length > 1 && parts[1].matches("\\d{1,9}")) {
                                        seq = Math.max(seq, Integer.parseInt(parts[1]));
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                        // With no rows, or with no numbered AccGUID, seq stays 0 and the new id
                        // is "DMAcc-1".
                        seq = seq + 1;
                        accProfile.accGuid = "DMAcc-" + seq;
                        values.put("AccGUID", accProfile.accGuid);
                    }

                    // Each of the following defaults is added only on the insert path and only
                    // when the field is null. A non-null value in these fields is not put into
                    // values by this method, so it is not written to the new row.
                    if (accProfile.appId == null) {
                        values.put("AppID", "w7");
                    }

                    if (accProfile.addrPh == null) {
                        values.put("AddrPh", "APPSRV");
                    }

                    if (accProfile.portPh == null) {
                        values.put("PortPh", "Port-1");
                    }

                    if (accProfile.conRefPh == null) {
                        values.put("ConRefPh", "ToConRef-1");
                    }

                    if (accProfile.clAuthPh == null) {
                        values.put("CLAuthPh", "CLIENT");
                    }

                    if (accProfile.srAuthPh == null) {
                        values.put("SRAuthPh", "APPSRV");
                    }

                    if (accProfile.clAuthLevel == null) {
                        values.put("CLAuthLevel", "CLCRED");
                    }

                    if (accProfile.srAuthLevel == null) {
                        values.put("SRAuthLevel", "SRVCRED");
                    }

                    // ActiveProfile is not in values, so the insert alone does not mark the row.
                    // activateProfile, called with the returned row uri, sets the flag there and
                    // clears it everywhere else.
                    Uri insertUri = ctx.getContentResolver().insert(DmAccountContract.CONTENT_URI, values);
                    activateProfile(-1, insertUri);
                }

            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            } finally {
                // Closes whichever cursor is current: the ServerID lookup, or the AccGUID scan
                // that replaced it.
                if (cursor != null) {
                    cursor.close();
                }
                if (values != null) {
                    values.clear();
                }
            }
        }
    }

    /**
     * Deletes every row whose AccGUID equals accGuid. A null argument becomes the text "null"
     * through String.valueOf. Nothing reports how many rows were removed, and errors are only
     * logged.
     */
    public static void deleteByAccGuid(String accGuid) {
        String selection = "AccGUID = " + QUOTE + String.valueOf(accGuid).replace(QUOTE, QUOTE + QUOTE) + QUOTE;
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            try {
                ctx.getContentResolver().delete(DmAccountContract.CONTENT_URI, selection, null);
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the ServerID of the first row with ActiveProfile = 1. It returns null when no row is
     * active, there is no Context, or the query throws.
     */
    public static String getActiveServerId() {
        String serverId = null;
        // The projection limits the cursor to these two columns; only ServerID is read.
        String[] projection = {"ActiveProfile", "ServerID"};
        String selection = "ActiveProfile = 1";
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, projection, selection, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            serverId = cursor.getString(cursor.getColumnIndex("ServerID"));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return serverId;
    }

    /**
     * Same lookup as getActiveServerId, returning the active row's Addr, or null in the same
     * cases.
     */
    public static String getActiveAddr() {
        String addr = null;
        // As in getActiveServerId, only Addr is read from the two projected columns.
        String[] projection = {"ActiveProfile", "Addr"};
        String selection = "ActiveProfile = 1";
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, projection, selection, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            addr = cursor.getString(cursor.getColumnIndex("Addr"));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return addr;
    }

    // client auth name of the account DMAcc-1, "EMPTY" when there is none
    public static String getDmAccountAuthName() {
        // Null is returned only when there is no Context or the query throws, so callers can tell
        // a failure apart from the "EMPTY" result.
        String authName = null;
        String[] projection = {"AccGUID", "CLAuthName"};
        // The account id is fixed here, so this method looks at the DMAcc-1 row whichever profile
        // is active.
        String selection = "AccGUID = 'DMAcc-1'";
        Context ctx = AppContext.getContext();
        if (ctx != null) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(DmAccountContract.CONTENT_URI, projection, selection, null, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    authName = cursor.getString(cursor.getColumnIndex("CLAuthName"));
                    if (authName == null) {
                        authName = "EMPTY";
                    }
                } else {
                    authName = "EMPTY";
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
                if (Logger.isUserdebugBuild) {
                    e.printStackTrace();
                }
                // The exception path overrides any value set before the failure, which keeps null
                // meaning failure and nothing else.
                authName = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return authName;
    }
}
