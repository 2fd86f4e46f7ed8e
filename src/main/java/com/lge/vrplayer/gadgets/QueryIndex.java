/*
 * Builds the text of an SQL CASE expression that maps a value to a numeric group_index, so rows
 * can be grouped and ordered by their first letter in an order that fits the device's region or
 * language. getGroupIndexQuery reads the system locale's English country name through getLanguage
 * and the default locale's language code, then picks one region key. It writes the opening '#'
 * clause into a StringBuilder that it shares with a per-region helper. That helper, or the inline
 * default branch, appends further WHEN clauses, each usually taking the next index, then closes
 * with an else group and "end as group_index". getContryIsrael is the exception: it starts a fresh
 * builder and ignores the shared one.
 */
package com.lge.vrplayer.gadgets;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * All members are static, and the shown code never writes a field after the class is loaded. The
 * only inputs that change the result are the locale values read on each call and the fieldName
 * argument.
 */
public class QueryIndex {
    /**
     * Each range array holds an inclusive low bound at [0] and high bound at [1]. Both are written
     * into an SQL "between" clause as single-quoted characters. Only the Japan path reads this
     * pair, and it gives the same group number as the hiragana pair.
     */
    static final char[] KatakanaRange = new char[] {
            '\u30A1', '\u30F6'
    };

    /**
     * Paired with KatakanaRange under one shared group number. Because the two ranges do not
     * overlap, the order of their two WHEN clauses does not change the result.
     */
    static final char[] HiraganaRange = new char[] {
            '\u3041', '\u3096'
    };

    /**
     * Read only when the default locale's language code is "fa". Its clause takes group 1 and
     * pushes the Latin group to 2.
     */
    static final char[] Farsi_Chars_range = new char[] {
            '\u0622', '\u06CC'
    };

    /**
     * Read together with GreekSmallLetterRange, and only when nSelectId is COUNTRY_ID_GREECE.
     * Capital and small letters get the same group number.
     */
    static final char[] GreekCapitalcRange = new char[] {
            '\u0391', '\u03A9'
    };

    /**
     * Shares its group number with GreekCapitalcRange, so upper-case and lower-case Greek initials
     * land in one group.
     */
    static final char[] GreekSmallLetterRange = new char[] {
            '\u03B1', '\u03C9'
    };

    /**
     * Read only by getContryIsrael. It gets the first index that getContryIsrael hands out, which
     * is 2 when called from getGroupIndexQuery.
     */
    static final char[] HebrewCapitalRange = new char[] {
            '\u05D0', '\u05EA'
    };

    /**
     * Also read only by getContryIsrael. It gets its own group, one after HebrewCapitalRange: 3
     * when called from getGroupIndexQuery.
     */
    static final char[] HebrewSmallLetterRange = new char[] {
            '\uFB30', '\uFB4A'
    };

    /**
     * Read only when the default locale's language code is "hi". It then becomes group 1, ahead of
     * Latin at 2.
     */
    final static char[] HINDI_LETTER_RANGE = {
            '\u0900', '\u097F'
    };

    /**
     * Read for two language codes, "ar" and "ku". Both produce the same single range clause at
     * group 1.
     */
    final static char[] ARAB_LETTER_RANGE = {
            '\u0600', '\u06FF'
    };


    /**
     * Read only for language code "km", at group 1, with the default Latin grouping following.
     */
    final static char[] KHMER_LETTER_RANGE = {
            '\u1780', '\u17FF'
    };

    /**
     * Read only for language code "my", at group 1, with the default Latin grouping following.
     */
    final static char[] MYANMAR_LETTER_RANGE = {
            '\u1000', '\u109F'
    };



    /**
     * These values are used only as keys: getGroupIndexQuery stores one in nSelectId and the
     * switch then selects on it. They must stay distinct from each other, since duplicate case
     * labels would not compile.
     */
    private static final int COUNTRY_ID_KOR = 82;
    private static final int COUNTRY_ID_JPN = 81;
    /**
     * This is the starting value of nSelectId. Any country name or language code not matched below
     * keeps it and takes the default Latin-only branch.
     */
    private static final int COUNTRY_ID_USA = 1;
    private static final int COUNTRY_ID_GREECE = 30;
    private static final int COUNTRY_ID_RUSSIA = 7;
    private static final int COUNTRY_ID_SWEDEN = 46;
    private static final int COUNTRY_ID_TURKEY = 90;
    private static final int COUNTRY_ID_CROATIA = 385;
    private static final int COUNTRY_ID_ROMANIA = 40;
    private static final int COUNTRY_ID_CZECH_REPULIC = 420;
    private static final int COUNTRY_ID_SAPIN = 34;
    private static final int COUNTRY_ID_POLAND = 48;
    private static final int COUNTRY_ID_SLOVENIA_REPUBLIC = 386;
    private static final int COUNTRY_ID_HUNGARY = 36;
    private static final int COUNTRY_ID_UKRAINE = 380;
    private static final int COUNTRY_ID_LATVIA = 371;
    /**
     * Set by the Thailand branch, but the switch has no case for it. That path therefore reaches
     * the default label.
     */
    private static final int COUNTRY_ID_THAILAND = 66;
    private static final int COUNTRY_ID_LITHUAINA = 370;
    private static final int COUNTRY_ID_BULGARIA = 359;
    private static final int COUNTRY_ID_MACEDONIA = 389;
    private static final int COUNTRY_ID_ISRAEL = 972;


    /**
     * Returns a complete "case ... end as group_index" expression. fieldName is pasted verbatim
     * into every WHEN, so it must already be a valid SQL column or expression. Context is only
     * forwarded to getLanguage, which does not read it. Example for a device in the United States
     * with language "en": '#' is 0, a to z and A to Z are both 1, else is 2.
     */
    public static String getGroupIndexQuery(Context context, String fieldName) {
        // nIndex is the next group number to hand out. Each append of nIndex++ writes the current
        // value and moves on, so clause order decides the numbers.
        int nIndex = 0;
        int nSelectId = COUNTRY_ID_USA;
        // contryQuery is overwritten on every path through the switch below, so the empty initial
        // value is never returned.
        String contryQuery = "";
        StringBuilder caseStr = new StringBuilder();
        // Despite the name, this holds a country display name in English, such as "Japan", not a
        // language name.
        String currLanguage = getLanguage(context);

        // '#' is always group 0 and the first WHEN. A CASE takes its first matching WHEN, so any
        // later clause that also matched '#' would never be reached. After this line nIndex is 1.
        caseStr.append("case  when ").append(fieldName).append(" = '#' then ").append(nIndex); nIndex++;

        // Korea and Japan are tested before the language-code checks. These two regions therefore
        // win even when the default language is, for example, "fa".
        if (currLanguage.equals("South Korea")) {
            nSelectId = COUNTRY_ID_KOR;
            // Skips index 1, so getContryKorea starts numbering its clauses at 2.
            nIndex++;
        } else if (currLanguage.equals("Japan")) {
            nSelectId = COUNTRY_ID_JPN;
            // Moves nIndex to 2, so the default branch gives Latin group 2 and else group 3, while
            // the kana clauses use 1.
            nIndex++;
        } else {
            // The language-code checks run before the remaining country names. A matching language
            // adds its script range as group 1 and leaves nSelectId at COUNTRY_ID_USA. The default
            // branch then adds Latin as group 2 and else as group 3.
            String lang = Locale.getDefault().getLanguage();
            // Example for "fa": '#' is 0, the Farsi range is 1, a to z and A to Z are 2, and else
            // is 3.
            if ("fa".equals(lang)) {
                caseStr.append("      when ").append(fieldName).append(" between '")
                        .append(Farsi_Chars_range[0]).append("' and '")
                        .append(Farsi_Chars_range[1]).append("' then ").append(nIndex++);
            } else if ("hi".equals(lang)) {
                caseStr.append("      when ").append(fieldName).append(" between '")
                        .append(HINDI_LETTER_RANGE[0]).append("' and '")
                        .append(HINDI_LETTER_RANGE[1]).append("' then ").append(nIndex++);
            } else if ("km".equals(lang)) {
                caseStr.append("      when ").append(fieldName).append(" between '")
                        .append(KHMER_LETTER_RANGE[0]).append("' and '")
                        .append(KHMER_LETTER_RANGE[1]).append("' then ").append(nIndex++);
            } else if ("my".equals(lang)) {
                caseStr.append("      when ").append(fieldName).append(" between '")
                        .append(MYANMAR_LETTER_RANGE[0]).append("' and '")
                        .append(MYANMAR_LETTER_RANGE[1]).append("' then ").append(nIndex++);
            } else if ("ar".equals(lang)) {
                caseStr.append("      when ").append(fieldName).append(" between '")
                        .append(ARAB_LETTER_RANGE[0]).append("' and '")
                        .append(ARAB_LETTER_RANGE[1]).append("' then ").append(nIndex++);
            } else if ("ku".equals(lang)) {
                // "ku" reuses the Arabic range, so it yields the same expression as "ar".
                caseStr.append("      when ").append(fieldName).append(" between '")
                        .append(ARAB_LETTER_RANGE[0]).append("' and '")
                        .append(ARAB_LETTER_RANGE[1]).append("' then ").append(nIndex++);
            } else if (currLanguage.equals("Greece")) {
                nSelectId = COUNTRY_ID_GREECE;
                nIndex++;
            } else if (currLanguage.equals("Bulgaria")) {
                // Skips index 1, so getContryBulgaria numbers its letters from 2.
                nSelectId = COUNTRY_ID_BULGARIA;
                nIndex++;
            } else if (currLanguage.equals("Israel")) {
                // Skips index 1. getContryIsrael then numbers from 2 and puts '#' at 105.
                nSelectId = COUNTRY_ID_ISRAEL;
                nIndex++;
            } else if (currLanguage.equals("Thailand")) {
                // Reserves index 1, but no clause uses it for this region: Latin gets 2 and else
                // gets 3.
                nSelectId = COUNTRY_ID_THAILAND;
                nIndex++;
            } else if (currLanguage.equals("Russia")) {
                // Skips index 1, so getContryRussia numbers its letters from 2.
                nSelectId = COUNTRY_ID_RUSSIA;
                nIndex++;
            } else if (currLanguage.equals("Macedonia")) {
                // From here on there is no increment, so each helper's first clause takes group 1,
                // straight after the '#' group 0.
                nSelectId = COUNTRY_ID_MACEDONIA;
            } else if (currLanguage.equals("Sweden")) {
                nSelectId = COUNTRY_ID_SWEDEN;
            } else if (currLanguage.equals("Turkey")) {
                nSelectId = COUNTRY_ID_TURKEY;
            } else if (currLanguage.equals("Croatia")) {
                nSelectId = COUNTRY_ID_CROATIA;
            } else if (currLanguage.equals("Romania")) {
                nSelectId = COUNTRY_ID_ROMANIA;
            } else if (currLanguage.equals("Czech Republic")) {
                nSelectId = COUNTRY_ID_CZECH_REPULIC;
            } else if (currLanguage.equals("Spain")) {
                nSelectId = COUNTRY_ID_SAPIN;
            } else if (currLanguage.equals("Poland")) {
                nSelectId = COUNTRY_ID_POLAND;
            } else if (currLanguage.equals("Slovenia")) {
                nSelectId = COUNTRY_ID_SLOVENIA_REPUBLIC;
            } else if (currLanguage.equals("Hungary")) {
                nSelectId = COUNTRY_ID_HUNGARY;
            } else if (currLanguage.equals("Latvia")) {
                nSelectId = COUNTRY_ID_LATVIA;
            } else if (currLanguage.equals("Lithuania")) {
                nSelectId = COUNTRY_ID_LITHUAINA;
            } else if (currLanguage.equals("Ukraine")) {
                nSelectId = COUNTRY_ID_UKRAINE;
            }
        }

        // A key with no case label, such as COUNTRY_ID_THAILAND, jumps to the default label. Every
        // branch ends in break, so no case falls into the next.
        switch (nSelectId) {
            case COUNTRY_ID_ISRAEL:
                // Only fieldName and nIndex are passed. The caseStr already holding the '#' clause
                // is dropped, and this helper writes its own '#' clause.
                contryQuery = getContryIsrael(fieldName, nIndex);
                break;
            case COUNTRY_ID_CROATIA:
                // This and the other helpers except getContryIsrael append to caseStr after the
                // '#' clause. They return the whole text, ending with the else group and the
                // alias.
                contryQuery = getContryCroatia(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_TURKEY:
                contryQuery = getContryTurkey(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_ROMANIA:
                contryQuery = getContryRomania(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_CZECH_REPULIC:
                contryQuery = getContryCzech_republic(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_POLAND:
                contryQuery = getContryPoland(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_LATVIA:
                contryQuery = getContryLatvia(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_SLOVENIA_REPUBLIC:
                contryQuery = getContrySlovenia_republic(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_SAPIN:
                contryQuery = getContrySpain(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_HUNGARY:
                contryQuery = getContryHungary(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_LITHUAINA:
                contryQuery = getContryLithuaina(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_BULGARIA:
                contryQuery = getContryBulgaria(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_KOR:
                contryQuery = getContryKorea(caseStr, fieldName, nIndex);
                break;
            // The listed keys share this path with any unmatched key. Only COUNTRY_ID_JPN and
            // COUNTRY_ID_GREECE add extra clauses below.
            case COUNTRY_ID_USA:
            case COUNTRY_ID_GREECE:
            case COUNTRY_ID_JPN:
            default:
                // lower and upper case Latin letters share one group
                caseStr.append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex)
                        .append("      when ").append(fieldName).append(" between 'A' and 'Z' then ").append(nIndex++);

                // Holds the fixed group number for the extra script clauses. It is declared
                // without a value, and each block below assigns it before use.
                int nLangeIndex;
                if (nSelectId == COUNTRY_ID_JPN) {
                    if (nSelectId == COUNTRY_ID_JPN) {
                        nLangeIndex = 1; // kana letters always take group 1
                    } else {
                        nLangeIndex = nIndex++;
                    }
                    // The kana clauses come after the Latin ones but use the lower number. Japan
                    // example: '#' is 0, Latin is 2, both kana ranges are 1, and else is 3.
                    caseStr.append("      when ").append(fieldName).append(" between '").append(HiraganaRange[0]).append("' and '").append(HiraganaRange[1])
                            .append("' then ").append(nLangeIndex)
                            .append("      when ").append(fieldName).append(" between '").append(KatakanaRange[0]).append("' and '").append(KatakanaRange[1])
                            .append("' then ").append(nLangeIndex);
                }

                if (nSelectId == COUNTRY_ID_GREECE) {
                    if (nSelectId == COUNTRY_ID_GREECE) {
                        nLangeIndex = 1; // Greek letters always take group 1
                    } else {
                        nLangeIndex = nIndex++;
                    }
                    // Greece example: '#' is 0, Latin is 2, capital and small Greek are 1, and
                    // else is 3, so Greek initials sort before Latin.
                    caseStr.append("      when ").append(fieldName).append(" between '").append(GreekCapitalcRange[0]).append("' and '").append(GreekCapitalcRange[1])
                            .append("' then ").append(nLangeIndex)
                            .append("      when ").append(fieldName).append(" between '").append(GreekSmallLetterRange[0]).append("' and '").append(GreekSmallLetterRange[1])
                            .append("' then ").append(nLangeIndex);
                }
                // The else group takes nIndex without an increment, which is one more than the
                // last group handed out. For the United States example that is 2.
                caseStr.append("      else ").append(nIndex).append("      end as group_index");
                contryQuery = caseStr.toString();
                break;
            // These labels sit after default in the source. The switch still jumps to them
            // directly, and the break on the default path keeps it from falling into them.
            case COUNTRY_ID_RUSSIA:
                contryQuery = getContryRussia(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_UKRAINE:
                contryQuery = getContryUkraine(caseStr, fieldName, nIndex);
                break;
            case COUNTRY_ID_MACEDONIA:
                contryQuery = getContryMacedonia(caseStr, fieldName, nIndex);
                break;
        }

        // The result is the text only. Nothing here runs it against a database.
        return  contryQuery;
    }

    /**
     * Returns the country of the system configuration's locale as an English display name, for
     * example "South Korea". If reading it throws, the value stays "English", which matches no
     * region in getGroupIndexQuery and leads to the default Latin grouping.
     */
    public static String getLanguage(Context context) {
        String language = "English";

        try {
            // Resources.getSystem() reads the system-wide configuration, so the result reflects
            // the device locale rather than any resource configuration of the calling app.
            Configuration systemConfig = Resources.getSystem().getConfiguration();
            // Locale.ENGLISH keeps the name in English whatever the UI language is. The string
            // literals compared in getGroupIndexQuery depend on that.
            language = systemConfig.locale.getDisplayCountry(Locale.ENGLISH);
        }catch(Exception e) {
        }
        return language;
    }


    /**
     * Builds a complete expression from scratch. Called with 2: the two Hebrew ranges are 2 and 3,
     * a to z is 4, '#' is 105, and else is 5. The '#' WHEN comes after the letter clauses here,
     * and its large value places it after every other group.
     */
    private static String getContryIsrael(String fieldName, int nIndex) {
        StringBuilder caseStr = new StringBuilder();

        // nIndex+100 reads nIndex without incrementing it. After three increments it is 5, so '#'
        // gets 105 and the else group still gets 5.
        caseStr.append("case  when ").append(fieldName).append(" between '").append(HebrewCapitalRange[0]).append("' and '").append(HebrewCapitalRange[1])
        .append("' then ").append(nIndex++).append("      when ").append(fieldName).append(" between '").append(HebrewSmallLetterRange[0]).append("' and '").append(HebrewSmallLetterRange[1])
        .append("' then ").append(nIndex++).append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '#' then ").append(nIndex+100)
        .append("      else ").append(nIndex++).append("      end as group_index");

        return caseStr.toString();
    }


    /**
     * Called with 1, after the '#' clause. Latin is split into ranges around single-character
     * matches, and each clause takes its own group: 1 to 9, with else at 10. Adding a clause
     * shifts every later number by one.
     */
    private static String getContryCroatia(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" between 'a' and 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u010D' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0107' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'd' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0111' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'e' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0161' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 't' and 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017E' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        // Returns the shared builder's full text, including the '#' clause that getGroupIndexQuery
        // wrote first.
        return caseStr.toString();
    }

    /**
     * Called with 1: twelve clauses numbered 1 to 12 and else at 13. The 'h' to 'i' range is a
     * single group, 4, with the next single-character match at 5.
     */
    private static String getContryTurkey(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" between 'a' and 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00e7' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'd' and 'g' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'h' and 'i' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0131' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'j' and 'o' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00f6' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'p' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u015f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 't' and 'u' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00fc' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'v' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        // This text still begins with the '#' clause from getGroupIndexQuery, so it forms one
        // complete CASE.
        return caseStr.toString();
    }

    /**
     * Called with 1: 'a' is 1, the next two exact matches are 2 and 3, 'b' to 'i' is 4, and the
     * last range 'u' to 'z' is 10, with else at 11.
     */
    private static String getContryRomania(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = 'a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0103' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00e2' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'b' and 'i' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00EE' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'j' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u015f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 't' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0163' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'u' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: twenty-eight clauses give groups 1 to 28 and else is 29. Most Latin letters
     * get an exact-match clause of their own, and only four short ranges are used.
     */
    private static String getContryCzech_republic(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = 'a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00e1' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'b' and 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u010D' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'd' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u010F' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00e9' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u011B' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'f' and 'i' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00ED' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'j' and 'n' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0148' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'o' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00f3' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'p' and 'r' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0159' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0161' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 't' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0165' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'u' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00fa' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u016f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'v' and 'y' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00FD' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017E' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        // Returns the text built on the shared builder, so calling this helper twice on one
        // builder would append a second set of clauses.
        return caseStr.toString();
    }

    /**
     * Called with 1: nineteen clauses give groups 1 to 19 and else is 20. The 't' to 'z' range at
     * 17 is followed by two exact matches at 18 and 19.
     */
    private static String getContryPoland(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = 'a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0105' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0107' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'd' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0119' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'f' and 'l' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0142' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'm' and 'n' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0144' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'o' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00f3' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'p' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u015b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 't' and 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017c' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: twenty-two clauses alternate Latin ranges with single-character matches,
     * giving groups 1 to 22 and else at 23.
     */
    private static String getContryLatvia(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = 'a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0101' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'b' and 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u010D' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'd' and 'e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0113' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'f' and 'g' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0123' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'h' and 'i' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u012B' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'j' and 'k' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0137' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = 'l' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u013C' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'm' and 'n' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0146' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'o' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0161' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 't' and 'u' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u016B' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'v' and 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017E' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: three Latin ranges each followed by one exact match, giving groups 1 to 6 and
     * else at 7.
     */
    private static String getContrySlovenia_republic(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" between 'a' and 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u010D' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'd' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0161' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 't' and 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017E' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: 'a' to 'n' inclusive is 1, the one exact match is 2, 'o' to 'z' is 3, and
     * else is 4.
     */
    private static String getContrySpain(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" between 'a' and 'n' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00F1' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'o' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: fifteen clauses give groups 1 to 15 and else is 16. After 'j' to 'o' at 7,
     * three exact matches take 8, 9 and 10.
     */
    private static String getContryHungary(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = 'a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00e1' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'b' and 'e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00e9' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'f' and 'i' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00ed' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'j' and 'o' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00f3' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00f6' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0151' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'p' and 'u' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00fa' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u00fc' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0171' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'v' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: sixteen clauses give groups 1 to 16 and else is 17. The 't' to 'u' range at
     * 12 is followed by two exact matches at 13 and 14.
     */
    private static String getContryLithuaina(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = 'a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0105' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'b' and 'c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u010D' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'd' and 'e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0119' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0117' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'f' and 'i' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u012F' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'j' and 's' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0161' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 't' and 'u' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0173' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u016B' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'v' and 'z' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u017E' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 2 from getGroupIndexQuery: thirty-one exact single-letter matches give groups 2
     * to 32, a to z is 33, and else is 34. Latin initials therefore sort after all Cyrillic ones.
     */
    private static String getContryBulgaria(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = '\u0430' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0431' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0432' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0433' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0434' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0435' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0451' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0436' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0437' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0438' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0439' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043d' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0440' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0441' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0442' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0443' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0444' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0445' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0446' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0447' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0448' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0449' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        // This text begins with the '#' clause at group 0, so '#' sorts ahead of every letter
        // group.
        return caseStr.toString();
    }

    /**
     * Called with 2: thirty-two exact single-letter matches give groups 2 to 33, a to z is 34, and
     * else is 35. Its letter list differs from getContryBulgaria's, so group numbers for the same
     * letter differ between the two regions.
     */
    private static String getContryRussia(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = '\u0430' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0431' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0432' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0433' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0434' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0435' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0436' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0437' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0438' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0439' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043d' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0440' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0441' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0442' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0443' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0444' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0445' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0446' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0447' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0448' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0449' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044d' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 2: fourteen exact single-character matches give groups 2 to 15, a to z is 16,
     * and else is 17. Group 1 is skipped by the increment in getGroupIndexQuery.
     */
    private static String getContryKorea(StringBuilder caseStr, String fieldName, int nIndex) {
        caseStr.append("      when ").append(fieldName).append(" = '\u3131' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3134' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3137' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3139' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3141' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3142' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3145' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3147' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u3148' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u314a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u314b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u314c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u314d' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u314e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1, the 33 Cyrillic letters are 1 to 33, a-z is 34 and else is 35.
     */
    private static String getContryUkraine(StringBuilder caseStr, String fieldName, int nIndex) {
        // Clauses are numbered in the order written, so inserting a letter shifts every later
        // letter group, and also the a to z and else groups, by one.
        caseStr.append("      when ").append(fieldName).append(" = '\u0430' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0431' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0432' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0433' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0491' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0434' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0435' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0454' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0436' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0437' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0438' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0456' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0457' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0439' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043d' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0440' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0441' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0442' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0443' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0444' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0445' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0446' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0447' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0448' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0449' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u044f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        return caseStr.toString();
    }

    /**
     * Called with 1: thirty-two exact single-letter matches give groups 1 to 32, a to z is 33, and
     * else is 34.
     */
    private static String getContryMacedonia(StringBuilder caseStr, String fieldName, int nIndex) {

        caseStr.append("      when ").append(fieldName).append(" = '\u0430' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0431' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0432' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0433' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0434' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0453' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0435' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0436' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0437' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0455' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0438' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0458' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043b' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0459' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043d' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u045a' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043e' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u043f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0440' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0441' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0442' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u045c' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0443' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0444' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0445' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0446' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0447' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u045f' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0448' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" = '\u0449' then ").append(nIndex++)
        .append("      when ").append(fieldName).append(" between 'a' and 'z' then ").append(nIndex++)
        .append("      else ").append(nIndex++).append("      end as group_index");
        // Returns the shared builder's text, which ends the CASE with the group_index alias.
        return caseStr.toString();
    }
}
