/*
 * Picks an XmpParser for a MIME type by looking up a parser class and creating a fresh instance
 * through its no-argument constructor. Unknown types and any failure to instantiate both fall back
 * to one shared stub.
 */
package com.lge.gallery.data.core.vr.parser;

import com.lge.gallery.data.core.vr.parser.common.ParserStub;
import com.lge.gallery.data.core.vr.parser.common.XmpParser;
import com.lge.gallery.data.core.vr.parser.jpeg.JpegParser;
import com.lge.gallery.data.core.vr.parser.mp4.Mp4Parser;

import java.util.HashMap;

public class ParserFactory {
    private static final XmpParser STUB = new ParserStub();
    private static HashMap<String, Class<? extends XmpParser>> sParserMap = new HashMap<String, Class<? extends XmpParser>>();
    static {
        sParserMap.put("image/jpg", JpegParser.class);
        sParserMap.put("image/jpeg", JpegParser.class);
        sParserMap.put("video/mp4", Mp4Parser.class);
    }

    public static XmpParser createParser(String contentType) {
        // Lookup is exact and case-sensitive, so "IMAGE/JPEG" or a null type finds no class and
        // gets the stub.
        Class<? extends XmpParser> parser = sParserMap.get(contentType);
        if (parser == null) {
            return STUB;
        } else {
            try {
                return parser.newInstance();
            } catch (Exception e) {
                return STUB;
            }
        }
    }
}
