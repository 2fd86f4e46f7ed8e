/*
 * Mutable record of a node URI, an access type and an integer format, passed as an array to the
 * native change notification; the no-argument constructor leaves both strings null.
 */
package com.lge.adsuclient.jni.app.data;

public class AppAddNotify {

   public String strURI; // Node URI
   public int iFormat;
   public String strAccessType;

    public AppAddNotify()
    {
        strURI = null;
        iFormat = 0;//Integer Format
        strAccessType = null;
    }
    public AppAddNotify(String strURI,String strAccessType, int iFormat)
    {
        this.strURI = strURI;
        this.strAccessType = strAccessType;
        this.iFormat = iFormat;
    }
}
