/*
 * Holds a subtitle's language tag and text; the text grows by appending and prints to standard
 * output with carriage returns shown as <br>.
 */
package com.lge.vrplayer.subtitle.parser;

public class SubtitleDocument {
    private String lang = "";
    private String text = null;
    
    public String getLang() {
        return lang;
    }
    
    public void setLang(String lang) {
        this.lang = lang;
    }
    
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void print() {
        char[] cr = {'\r'};
        System.out.println("[SUBTITLE LANG = " + lang + "]");
        System.out.println(
                text.replaceAll(new String(cr), "<br>"));
    }
    
    public void appendText(String text) {
        StringBuffer sb = new StringBuffer();
        // Skipping a null text means the first append yields just the new text, not "null"
        // followed by it.
        if (this.text != null) {
            sb.append(this.text);
        }
        sb.append(text);
        this.text = sb.toString();
    }
}
