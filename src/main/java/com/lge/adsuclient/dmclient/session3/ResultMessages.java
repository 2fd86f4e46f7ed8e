/*
 * Bodies POSTed to the install notify URI on completion or cancellation.
 */
package com.lge.adsuclient.dmclient.session3;

public interface ResultMessages {
    public String SUCCESS_MESSAGE = "900 " + "Success";
    public String USER_CANCELLED_MESSAGE = "902 " + "User Cancelled";
}
