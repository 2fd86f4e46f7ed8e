package com.lge.adsuclient.adsumanger.entry;

/** Body of the camera's answer to a /fota/commands request. */
public class DmCommandResponseBody extends ResponseBody {
    /** "success" or "failure". */
    private String result;

    public String getResult() {
        return result;
    }
}
