/*
 * Turns the camera's list of supported file formats into comma-separated size strings. The sizes
 * are split into picture (jpeg) or video (mp4), and into full or half sphere mode, and the default
 * and current size of each of the four groups is recorded. getOption walks the list, formats each
 * entry as width x height and hands it to updateFileformat. updateFileformat appends the size to
 * one of two builders and calls setDefaultSize or setCurrentSize when the entry is flagged. All
 * four lists are written to the parameters after the loop, even when empty, and setOption sends
 * nothing back.
 */
package com.lge.osc.options;

import java.util.ArrayList;

/**
 * For getting an option.
 *
 * <pre>
 * value : [FileFormat]
 * 		FileFormat={type,width,height,_sphereMode,_current,_default}
 * 		type : jpeg, mp4
 * 		width, height : size
 * 		_sphereMode : "full" for full sphere sizes, otherwise half
 * 		_current : which format item is set to current, true, false
 * 		_default : which format item is the default, true, false
 *
 * </pre>
 *
 */
public class AllFileFormatSupported extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {

        // Anything other than an ArrayList leaves the parameters unchanged.
        if(option != null && option instanceof ArrayList<?>){

            StringBuilder supportedFullPictureSizes = new StringBuilder();
            StringBuilder supportedHalfPictureSizes = new StringBuilder();
            StringBuilder supportedFullVideoSizes = new StringBuilder();
            StringBuilder supportedHalfVideoSizes = new StringBuilder();

            int optionListSize = ((ArrayList<?>)option).size();

            for(int i=0; i< optionListSize ; i++){

                // Each element must be an OscData with Integer width and height; for example,
                // width 1920 and height 1080 give "1920x1080".
                OscData format = (OscData)((ArrayList<?>)option).get(i);
                String type = (String)format.get("type");
                int width = (Integer)format.get("width");
                int height = (Integer)format.get("height");
                String size =  Integer.toString(width)+"x"+Integer.toString(height);

                // Types other than jpeg and mp4 are skipped and never reach the size lists.
                if("jpeg".equals(type)){
                    updateFileformat(supportedFullPictureSizes,supportedHalfPictureSizes,format,size,params,true);

                }else if("mp4".equals(type)){
                    updateFileformat(supportedFullVideoSizes,supportedHalfVideoSizes,format,size,params,false);
                }
            }

            params.setSupportedFullPictureSizes(supportedFullPictureSizes.toString());
            params.setSupportedHalfPictureSizes(supportedHalfPictureSizes.toString());
            params.setSupportedFullVideoSizes(supportedFullVideoSizes.toString());
            params.setSupportedHalfVideoSizes(supportedHalfVideoSizes.toString());
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        return null;
    }

    private void updateFileformat(StringBuilder fullPictureSize, StringBuilder halfPictureSize, OscData format, String size, OscParameters params, boolean isPicture) {

        // Any _sphereMode other than "full", including a missing one, sends the size to the half
        // list.
        Boolean isFull = "full".equals(format.get("_sphereMode"));

        if(isFull){
            // The comma goes only between entries, so sizes a then b give "a,b" with no leading
            // separator.
            if(fullPictureSize.length()>0) {
                fullPictureSize.append(",");
            }
            fullPictureSize.append(size);
        } else {
            if(halfPictureSize.length()>0) {
                halfPictureSize.append(",");
            }
            halfPictureSize.append(size);
        }

        // Set Default Size
        if(format.get("_default") != null && (Boolean)format.get("_default")) {
            setDefaultSize(isPicture, isFull, params, size);
        }

        // Set Current Size
        if(format.get("_current") != null && (Boolean)format.get("_current")) {
            setCurrentSize(isPicture, isFull, params, size);
        }
    }

    /**
     * Picks one of four setters by media kind and sphere mode.
     */
    void setDefaultSize(boolean isPicture, boolean isFull, OscParameters params, String size) {
        if(isFull){
            if(isPicture) {
                params.setDefaultFullPictureSize(size);
            } else {
                params.setDefaultFullVideoSize(size);
            }

        } else {
            if(isPicture) {
                params.setDefaultHalfPictureSize(size);
            } else {
                params.setDefaultHalfVideoSize(size);
            }
        }
    }

    void setCurrentSize(boolean isPicture, boolean isFull, OscParameters params, String size) {
        if(isFull){
            if(isPicture) {
                params.setCurrentFullPictureSize(size);
            } else {
                params.setCurrentFullVideoSize(size);
            }

        } else {
            if(isPicture) {
                params.setCurrentHalfPictureSize(size);
            } else {
                params.setCurrentHalfVideoSize(size);
            }
        }
    }
}
