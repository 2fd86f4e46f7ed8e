package com.lge.adsuclient.adsumanger.entry;

/** Body of the camera's answer to /fota/get updatestatus. */
public class DmStatusResponseBody extends ResponseBody {
    private String result;

    public String getResult() {
        return result;
    }
}
