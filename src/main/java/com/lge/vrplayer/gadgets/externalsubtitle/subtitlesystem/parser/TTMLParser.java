/*
 * Parses a TTML-style XML subtitle stream into a SubtitleData list of timed cues. parse walks the
 * pull-parser events. The tt tag supplies the language, region ids containing "rollup" are
 * counted, and each p start tag opens a new cue through readSubtitle. Each non-blank text node
 * under p or span goes to readText, which attaches it to that cue, appends it to an earlier cue
 * with the same start, or first inserts a blank filler cue across a gap. mSubtitleSync and
 * mLanguage carry this state between the helpers and are not reset between parse calls on one
 * instance.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.parser;

import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.data.Subtitle;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.data.SubtitleData;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.data.SubtitleSync;
import com.lge.vrplayer.util.VLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TTMLParser {
    private static final String TAG = "TTMLParser";
    /**
     * Cue built from the most recent p tag: readText fills in its text and finalSubtitleData reads
     * its end time, so readSubtitle must have set it before any text arrives.
     */
    private SubtitleSync mSubtitleSync;
    private String mLanguage;

    /**
     * Count of region ids containing "rollup" from the last parse that finished; if parse throws,
     * it keeps its previous value, which starts at 0.
     */
    private int mRollupRegionCnt;

    public static void main(String[] args) {
    }
    public TTMLParser() {}
    /**
     * Parses the file at the given path and prints the result. Errors are only printed, and the
     * finally block closes the stream in every case.
     */
    public TTMLParser(String smmiPath) {
        FileInputStream fis = null;
        SubtitleData subData;
        try {
            fis = new FileInputStream(smmiPath);
            subData = parse(fis);
            if(subData != null) subData.output();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }finally {
            try {
                if(fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            
        }
    }
    public SubtitleData parse(InputStream _stream)  throws XmlPullParserException, IOException
    {
        int r_roll_cnt = 0;
        int parserEvent;
        String tagName = null;
        XmlPullParserFactory factory;
        XmlPullParser parser;
        
        factory = XmlPullParserFactory.newInstance();
        parser = factory.newPullParser();
        // With namespace processing off, prefixed attributes keep their literal names, which is
        // why "xml:lang" and "xml:id" can be matched as plain strings.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        InputStreamReader isr = new InputStreamReader(_stream, "UTF-8");
        parser.setInput(isr);	//read xml's contents
        
        // Skips the prolog so that the first event handled is the root element's START_TAG.
        parser.nextTag();
        VLog.d(TAG,"===============START OF PARSING==================");

        SubtitleData subtitleData = new SubtitleData();
        parserEvent = parser.getEventType();

        while(parserEvent != XmlPullParser.END_DOCUMENT)
        {
            switch(parserEvent)
            {
                case XmlPullParser.START_TAG:	//상수 2
                    // A br start tag leaves tagName untouched, so the text after it still belongs
                    // to the enclosing p or span, and readText adds it to the same cue with a
                    // separator.
                    if(parser.getName().equals("br")) break;
                    tagName = parser.getName();
                    {
                        if(tagName.equals("tt")){
                            int attrCnt = parser.getAttributeCount();
                            if(attrCnt>0){
                                for(int i=0;i<attrCnt;i++){
                                    VLog.d(TAG, "getAttributeName: " +  parser.getAttributeName(i));
                                    if(parser.getAttributeName(i).equals("xml:lang")){
                                        mLanguage = parser.getAttributeValue(i);
                                        break;
                                    }
                                }
                            }

                        }else if(tagName.equals("region")){
                            String region = parser.getAttributeValue(null, "xml:id");
                            VLog.d(TAG,"region="+region);
                            if(region.indexOf("rollup")>=0)
                                r_roll_cnt++;
                        }else if(tagName.equals("p")){
                            readSubtitle(parser,subtitleData);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:		//상수 3
                    // tagName takes the closing tag's name, so text after </span> inside a p still
                    // counts as span text and is appended without a separator.
                    if(!parser.getName().equals("br")) tagName = parser.getName();
                    break;

                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.TEXT:		//상수 4
                {
                    if(tagName != null && (tagName.equals("p") || tagName.equals("span"))){
                        boolean isSpan = false;
                        isSpan = tagName.equals("span");
                        readText(parser, subtitleData, isSpan);
                    }
                    
                 }
                    break;

                case XmlPullParser.CDSECT:
                    break;

                case XmlPullParser.COMMENT:
                    break;

                case XmlPullParser.DOCDECL:
                    break;

                case XmlPullParser.END_DOCUMENT:
                    break;

                case XmlPullParser.ENTITY_REF:
                    break;

                case XmlPullParser.IGNORABLE_WHITESPACE:
                    break;

                case XmlPullParser.PROCESSING_INSTRUCTION:
                    break;
                default:
                    break;

            }

            parserEvent = parser.next();
        }
        
        // Adds the trailing clearing cue once every p has been read.
        subtitleData = finalSubtitleData(subtitleData);
        
        mRollupRegionCnt = r_roll_cnt;


        // Closing the reader also closes the caller's stream.
        isr.close();
        VLog.d(TAG,"===============END OF PARSING==================");
        
        return subtitleData;
    }
    
    /**
     * Adds a "&nbsp;" entry starting at the last cue's end, so the final line gets cleared. No end
     * time is set. Nothing is added if no p has ever been read.
     */
    private SubtitleData finalSubtitleData(SubtitleData subtitleData) {
        SubtitleSync ss;
        Subtitle subtitle;
        
        if( mSubtitleSync != null) {
            ss = new SubtitleSync();
            ss.setStart(mSubtitleSync.getEnd());
            subtitle = new Subtitle();
            subtitle.setSubtitle("&nbsp;");
            if (mLanguage != null)
                subtitle.setLang(mLanguage);
            
            ss.setSubtitle(subtitle);
            subtitleData.addSubtitleSync(ss);
        }
        
        return subtitleData;
    }
    
    /**
     * Starts a new cue from the p tag's timing. begin is required, end wins over dur, and dur is
     * added to the start, e.g. begin 00:00:01:000 with dur 00:00:02:000 gives 1000–3000 ms. The
     * region name picks the sync style, and "roll" is checked before "paint", so a region naming
     * both counts as roll.
     */
    private void readSubtitle(XmlPullParser parser, SubtitleData subtitleData) throws IOException {
       String region = null;
         mSubtitleSync = new SubtitleSync();
         mSubtitleSync.setStart(getMilliSecond(parser.getAttributeValue(null, "begin")));
         String end = parser.getAttributeValue(null, "end");
         if(end != null) mSubtitleSync.setEnd(getMilliSecond(end));
         else mSubtitleSync.setEnd(mSubtitleSync.getStart() + getMilliSecond(parser.getAttributeValue(null, "dur")));
         
         region = parser.getAttributeValue(null, "region");
         if(region == null){      
            mSubtitleSync.setSyncStyle(1); //1 = default
         } else if(region.indexOf("roll") >= 0) {
             mSubtitleSync.setSyncStyle(2); //2 = roll
         } else if(region.indexOf("paint") >= 0) {
             mSubtitleSync.setSyncStyle(3); //3 = paint
         } else {
             mSubtitleSync.setSyncStyle(1); //1 = default
         }
    }
    
    /**
     * The previous cue in the list decides the path. If it ended more than 500 ms before this cue
     * starts, a filler cue spans the gap first: end 1000 and start 2000 give a filler from 1000 to
     * 2000, while start 1400 gives none. If it started at the same time, the text is appended to
     * it instead. So several text nodes of one p, or separate p tags with equal begin, become one
     * cue.
     */
    private void readText(XmlPullParser parser, SubtitleData subtitleData, boolean isSpan) throws XmlPullParserException, IOException {

        // skip whitespace-only text
        if(parser.isWhitespace()) return;
        
        String txt = parser.getText();

        StringBuffer sb = null;  
        
        Subtitle subtitle;
        ArrayList<SubtitleSync> subtitleSyncs;
        SubtitleSync ss;

        subtitle = new Subtitle();
        if (mLanguage != null)
            subtitle.setLang(mLanguage);

        subtitleSyncs = subtitleData.getSubtitleSyncList(mLanguage);
        if(subtitleSyncs != null && subtitleSyncs.size() > 0) {
            SubtitleSync lastSync = subtitleSyncs.get(subtitleSyncs.size() - 1);
            // add empty subtitle
            if (lastSync.getEnd() + 500 < mSubtitleSync.getStart()) {
                ss = new SubtitleSync();
                ss.setSyncStyle(mSubtitleSync.getSyncStyle());
                ss.setEnd(mSubtitleSync.getStart());
                ss.setStart(lastSync.getEnd());
                subtitle.setSubtitle("&nbsp");
                ss.setSubtitle(subtitle);
                subtitleData.addSubtitleSync(ss);

                // new Subtitle preparing
                subtitle = new Subtitle();
                if (mLanguage != null)
                    subtitle.setLang(mLanguage);
            }else if(lastSync.getStart() == mSubtitleSync.getStart()){
                // append new text in current overlaped subtitle, not new subtitle
                sb = new StringBuffer();
                // Span text is appended directly; other text is preceded by a space in paint style
                // and by "<br>" otherwise.
                if(!isSpan) {
                    if(mSubtitleSync.getSyncStyle() == 3) {
                        sb.append(" ");
                    } else {
                        sb.append("<br>");
                    }
                }
                sb.append(txt);
                lastSync.getSubtitle().setAppendSubtitle(sb.toString());
                return;
            }
        }
        subtitle.setSubtitle(txt);
        if(mSubtitleSync != null) mSubtitleSync.setSubtitle(subtitle);
        subtitleData.addSubtitleSync(mSubtitleSync);
    }
    
    public void output(SubtitleData data)
    {
        data.output();
    }
    
    public int getRollupRegionCnt()
    {
        return mRollupRegionCnt;
    }
    /**
     * Handles only exactly four colon-separated fields, hours:minutes:seconds:milliseconds, e.g.
     * "00:01:02:500" gives 62500. A value containing "s", lacking ":" or with another field count
     * gives 0, and a non-numeric field throws NumberFormatException.
     */
    public int getMilliSecond(String time)
    {
        int milliSecond;
        int hour,min,sec,mil;
        milliSecond = hour = min = sec = mil =0;
        if(time.indexOf("s") < 0&&time.indexOf(":")>=0){
            StringTokenizer t = new StringTokenizer(time,":");
            if(t.countTokens()==4){
                hour = Integer.parseInt(t.nextToken()) * 60*60 * 1000;
                min = Integer.parseInt(t.nextToken()) * 60 * 1000;
                sec = Integer.parseInt(t.nextToken()) * 1000;
                mil = Integer.parseInt(t.nextToken());
            }
            milliSecond = hour+min+sec+mil;
        }
        return milliSecond;
    }

}
