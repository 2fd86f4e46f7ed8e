/*
 * Keeps notification data for each token in memory. A static map links each token string to an
 * inner Notification that holds a message, a notification id and a receiver status. The getters
 * return null when the map is empty or has no entry for the token. Each setter creates an entry
 * the first time a token is used and afterwards updates only its own field, so fields set for one
 * token build up across calls. Because the map is static, every instance shares it, and nothing
 * here removes entries.
 */
package com.lge.octopus.tentacles.push.platform.data;

import com.lge.octopus.utils.Logging;

import java.util.HashMap;
import java.util.Map;

public class PushMsgInfo {
    private static final String TAG = "[Push]MsgInfo";

    /**
     * Created lazily either by getInstance or by the first setter, whichever runs first.
     */
    private static Map<String, Notification> sPushMsgMap;

    private static PushMsgInfo sPushMsgInfo = null;

    /**
     * The first call creates both the singleton and the shared map.
     */
    public static PushMsgInfo getInstance() {
        if (sPushMsgInfo == null) {
            sPushMsgInfo = new PushMsgInfo();
        }

        if (sPushMsgMap == null) {
            sPushMsgMap = new HashMap<String, Notification>();
        }

        return sPushMsgInfo;
    }

    /**
     * Returns null when the token was never set. It also returns null when the token was set only
     * through setNotificationID or setReceiverStatus, because that entry's message is still unset.
     */
    public String getMessage(String token) {
        Logging.d(TAG, "[getMessage] " + token);
        String ret = null;

        // The null check on get also covers a token that maps to null.
        if (sPushMsgMap != null && !sPushMsgMap.isEmpty() && sPushMsgMap.get(token) != null) {
            ret = sPushMsgMap.get(token).getMessage();
        }

        return ret;
    }

    public String getNotificationID(String token) {
        Logging.d(TAG, "[getNotificationID] " + token);
        String id = null;

        if (sPushMsgMap != null && !sPushMsgMap.isEmpty() && sPushMsgMap.get(token) != null) {
            id = sPushMsgMap.get(token).getNotificationID();
        }

        return id;
    }

    public String getReceiverStatus(String token) {
        Logging.d(TAG, "[getReceiverStatus]" + token);

        String status = null;

        if (sPushMsgMap != null && !sPushMsgMap.isEmpty() && sPushMsgMap.get(token) != null) {
            status = sPushMsgMap.get(token).getReceiverStatus();
        }

        return status;
    }

    public void setMessage(String token, String message) {
        Logging.d(TAG, "[getMessage] " + token + ", " + message);
        if (sPushMsgMap == null) {
            sPushMsgMap = new HashMap<String, Notification>();
        }

        // A missing token gets a new Notification with only this field filled in. Its other fields
        // stay null until their setters run.
        if (sPushMsgMap.isEmpty() || sPushMsgMap.get(token) == null) {
            Notification notification = new Notification();
            notification.setMessage(message);
            sPushMsgMap.put(token, notification);
            Logging.d(TAG, "[getMessage] new" + sPushMsgMap.size());
        } else {
            sPushMsgMap.get(token).setMessage(message);
            Logging.d(TAG, "[getMessage] modify" + sPushMsgMap.size());
        }
    }

    public void setNotificationID(String token, String id) {
        if (sPushMsgMap == null) {
            sPushMsgMap = new HashMap<String, Notification>();
        }

        // Follows the same create-or-update rule as setMessage, changing only the notification id.
        if (sPushMsgMap.isEmpty() || sPushMsgMap.get(token) == null) {
            Notification notification = new Notification();
            notification.setNotificationID(id);
            sPushMsgMap.put(token, notification);
            Logging.d(TAG, "[setNotificationID] new" + sPushMsgMap.size());
        } else {
            sPushMsgMap.get(token).setNotificationID(id);
            Logging.d(TAG, "[setNotificationID] modify" + sPushMsgMap.size());
        }
    }

    public void setReceiverStatus(String token, String status) {
        Logging.d(TAG, "[setReceiverStatus]" + token + ", " + status);

        if (sPushMsgMap == null) {
            sPushMsgMap = new HashMap<String, Notification>();
        }

        // Follows the same create-or-update rule, changing only the receiver status.
        if (sPushMsgMap.isEmpty() || sPushMsgMap.get(token) == null) {
            Notification notification = new Notification();
            notification.setReceiverStatus(status);
            sPushMsgMap.put(token, notification);
            Logging.d(TAG, "[setReceiverStatus] new" + sPushMsgMap.size());
        } else {
            sPushMsgMap.get(token).setReceiverStatus(status);
            Logging.d(TAG, "[setReceiverStatus] modify" + sPushMsgMap.size());
        }
    }

    /**
     * An inner, non-static class, so each Notification is tied to an enclosing PushMsgInfo
     * instance; the setters above supply this one.
     */
    public class Notification {
        private String mMessage;
        private String mNotificationID;
        private String mReceiverStatus;

        public Notification() {
        }

        public String getMessage() {
            return mMessage;
        }

        public String getNotificationID() {
            return mNotificationID;
        }

        public String getReceiverStatus() {
            return mReceiverStatus;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public void setNotificationID(String notificationID) {
            mNotificationID = notificationID;
        }

        public void setReceiverStatus(String receiverStatus) {
            mReceiverStatus = receiverStatus;
        }
    }
}
