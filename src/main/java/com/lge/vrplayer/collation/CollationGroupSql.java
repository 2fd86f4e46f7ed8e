/*
 * Builds the text of an SQL CASE expression that maps a one-character column value to a numeric
 * group_index, so rows can be grouped and ordered by initial letter in a way that fits the
 * device's country and language. buildGroupIndexSql reads the country from getCountryName and the
 * language from the default Locale. It then starts a shared StringBuilder with the '#' group and
 * either finishes the expression itself or hands the builder and the next free index to one
 * per-language helper. Each helper appends one WHEN per letter or letter run, increments
 * group_index after each one, and closes with an ELSE group and the alias group_index.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds only static members; every method builds and returns a new SQL string and keeps no state
 * between calls.
 */
public class CollationGroupSql {
    /**
     * Each range array is an inclusive pair {lowest, highest} of UTF-16 chars. Because the
     * elements are appended to a StringBuilder as char, each becomes the character itself inside
     * the SQL literal, not its number, so the emitted test reads: column between '<low>' and
     * '<high>'.
     */
    final static char[] katakanaRange = new char[] { 0x30A1, 0x30F6 };
    final static char[] hiraganaRange = new char[] { 0x3041, 0x3096 };
    /**
     * This range lies wholly inside arabicRange below (0x0622 to 0x06CC within 0x0600 to 0x06FF).
     * buildGroupIndexSql tests the fa language before ar and ku, so fa devices get this narrower
     * test rather than the full Arabic block.
     */
    final static char[] persianRange = new char[] { 0x0622, 0x06CC };
    final static char[] greekUpperRange = new char[] { 0x0391, 0x03A9 };
    final static char[] greekLowerRange = new char[] { 0x03B1, 0x03C9 };
    final static char[] hebrewRange = new char[] { 0x05D0, 0x05EA };
    /**
     * Used only by buildHebrewSql, which gives these characters a group of their own right after
     * the base Hebrew letters.
     */
    final static char[] hebrewPresentationRange = new char[] { 0xFB30, 0xFB4A };
    /**
     * Used only by the hi branch of buildGroupIndexSql, where the whole block becomes one group.
     */
    final static char[] devanagariRange = new char[] { 0x0900, 0x097F }; // Hindi
    final static char[] arabicRange = new char[] { 0x0600, 0x06FF };
    final static char[] khmerRange = new char[] { 0x1780, 0x17FF };
    final static char[] myanmarRange = new char[] { 0x1000, 0x109F };

    /**
     * These codes serve only as int keys. buildGroupIndexSql sets one of them from the country
     * name and then switches on it, so every value used as a case label must differ from the
     * others, or the switch does not compile.
     */
    private final static int southKoreaCode = 82;
    private final static int japanCode = 81;
    private final static int greeceCode = 30;
    private final static int russiaCode = 7;
    private final static int bulgariaCode = 359;
    private final static int israelCode = 972;
    private final static int thailandCode = 66;
    private final static int macedoniaCode = 389;
    private final static int swedenCode = 46;
    private final static int turkeyCode = 90;
    private final static int croatiaCode = 385;
    private final static int romaniaCode = 40;
    private final static int czechCode =  420;
    private final static int spainCode = 34;
    private final static int polandCode = 48;
    private final static int sloveniaCode = 386;
    private final static int hungaryCode = 36;
    private final static int latviaCode = 371;
    private final static int lithuaniaCode = 370;
    private final static int ukraineCode = 380;
    /**
     * Set by the language branches after they have already appended their own range test; like the
     * starting value 0, it reaches the default branch of the switch.
     */
    private final static int defaultCode = 1;

    /**
     * Returns the country of the system configuration's locale as its English display name, for
     * example "South Korea" or "Czech Republic", which is exactly what the equals tests in
     * buildGroupIndexSql compare against.
     */
    public static String getCountryName(Context context) {
        // Returned if reading the configuration throws; it matches none of the country names
        // tested in buildGroupIndexSql, so the grouping then depends only on the language tests or
        // falls to the default Latin layout.
        String countryName = "English";
        try {
            countryName = Resources.getSystem().getConfiguration().locale.getDisplayCountry(Locale.ENGLISH);
        } catch (Exception e) {
        }

        return countryName;
    }

    /**
     * Returns a CASE expression over column that ends with "end as group_index", so it can stand
     * as one item of a select list. The country and language tests run in the order written: a
     * South Korea or Japan device never reaches the language tests, and a device whose language is
     * fa, hi, km, my, ar or ku takes that branch even if its country would match a later test.
     * Lower group numbers come first when the result is sorted by group_index.
     */
    public static String buildGroupIndexSql(Context context, String column) {
        StringBuilder builder = new StringBuilder();
        // group_index is the next number to hand out; each append of group_index++ writes the
        // current value and then moves on, so the order of the WHEN lines is the order of the
        // numbers except where the Japan, Greece and Hebrew paths reset or offset it.
        int group_index = 0;
        // 0 means no country or language test matched; like defaultCode, it falls to the default
        // branch of the switch.
        int countryCode = 0;
        String countryName = getCountryName(context);

        // '#' always opens the shared builder as group 0, so in these layouts those rows come
        // first; after this line group_index is 1.
        builder.append("case ").append(" when ").append(column).append(" = '#'").append(" then ").append(group_index++);

        // Korean, Japanese, Greek, Bulgarian, Hebrew, Thai and Russian groups start at 2
        if (countryName.equals("South Korea")) {
            // The bump skips index 1, so the Korean helper starts its first letter at 2.
            countryCode = southKoreaCode;
            group_index++;
        } else if (countryName.equals("Japan")) {
            // The bump leaves index 1 free; the default branch later gives it to the kana while
            // Latin takes 2, so kana rows sort before Latin ones.
            countryCode = japanCode;
            group_index++;
        } else if ("fa".equals(Locale.getDefault().getLanguage())) {
            countryCode = defaultCode;
            // Persian takes group 1 right after '#', and the default branch then places Latin at 2
            // and the else group at 3. The hi, km, my, ar and ku branches below follow the same
            // layout with their own ranges.
            builder.append("      when ").append(column).append(" between '").append(persianRange[0]).append("' and '").append(persianRange[1])
                .append("'").append(" then ").append(group_index++);
        } else if ("hi".equals(Locale.getDefault().getLanguage())) {
            countryCode = defaultCode;
            builder.append("      when ").append(column).append(" between '").append(devanagariRange[0]).append("' and '").append(devanagariRange[1])
                .append("'").append(" then ").append(group_index++);
        } else if ("km".equals(Locale.getDefault().getLanguage())) {
            countryCode = defaultCode;
            builder.append("      when ").append(column).append(" between '").append(khmerRange[0]).append("' and '").append(khmerRange[1])
                .append("'").append(" then ").append(group_index++);
        } else if ("my".equals(Locale.getDefault().getLanguage())) {
            countryCode = defaultCode;
            builder.append("      when ").append(column).append(" between '").append(myanmarRange[0]).append("' and '").append(myanmarRange[1])
                .append("'").append(" then ").append(group_index++);
        } else if ("ar".equals(Locale.getDefault().getLanguage()) || "ku".equals(Locale.getDefault().getLanguage())) {
            // ar and ku share the full arabicRange; fa, matched earlier, has already taken the
            // narrower persianRange.
            countryCode = defaultCode;
            builder.append("      when ").append(column).append(" between '").append(arabicRange[0]).append("' and '").append(arabicRange[1])
                .append("'").append(" then ").append(group_index++);
        } else if (countryName.equals("Greece")) {
            // Bumped like Japan, so the default branch can place the Greek letters at 1, ahead of
            // Latin at 2.
            countryCode = greeceCode;
            group_index++;
        } else if (countryName.equals("Bulgaria")) {
            countryCode = bulgariaCode;
            group_index++;
        } else if (countryName.equals("Israel")) {
            // The bump makes buildHebrewSql start at 2.
            countryCode = israelCode;
            group_index++;
        } else if (countryName.equals("Thailand")) {
            // Thailand is bumped but has no case in the switch, so it ends in the default branch
            // with Latin at 2 and else at 3, and no row is given group 1.
            countryCode = thailandCode;
            group_index++;
        } else if (countryName.equals("Russia")) {
            countryCode = russiaCode;
            group_index++;
        } else if (countryName.equals("Macedonia")) {
            // From here down there is no bump, so each helper starts its first letter at 1, right
            // after '#' at 0.
            countryCode = macedoniaCode;
        } else if (countryName.equals("Sweden")) {
            // Sweden has a key but no case in the switch, so it gets the same default Latin
            // grouping as a country that matched nothing.
            countryCode = swedenCode;
        } else if (countryName.equals("Turkey")) {
            countryCode = turkeyCode;
        } else if (countryName.equals("Croatia")) {
            countryCode = croatiaCode;
        } else if (countryName.equals("Romania")) {
            countryCode = romaniaCode;
        } else if (countryName.equals("Czech Republic")) {
            countryCode = czechCode;
        } else if (countryName.equals("Spain")) {
            countryCode = spainCode;
        } else if (countryName.equals("Poland")) {
            countryCode = polandCode;
        } else if (countryName.equals("Slovenia")) {
            countryCode = sloveniaCode;
        } else if (countryName.equals("Hungary")) {
            countryCode = hungaryCode;
        } else if (countryName.equals("Latvia")) {
            countryCode = latviaCode;
        } else if (countryName.equals("Lithuania")) {
            countryCode = lithuaniaCode;
        } else if (countryName.equals("Ukraine")) {
            countryCode = ukraineCode;
        }

        // Each case hands the shared builder, already holding the '#' WHEN, to one helper that
        // appends the remaining WHEN lines, the ELSE and the END. Any key without a case here,
        // including 0, defaultCode, japanCode, greeceCode, thailandCode and swedenCode, goes to
        // default.
        switch (countryCode) {
        case southKoreaCode:
            // With the bump, group_index is 2 here, so the 14 jamo take 2 to 15, Latin 16 and else
            // 17.
            return buildKoreanSql(builder, column, group_index);
        case russiaCode:
            return buildBulgarianSql(builder, column, group_index);
        case bulgariaCode:
            return buildRussianSql(builder, column, group_index);
        case israelCode:
            // Unlike the other helpers, buildHebrewSql is not given the builder, so the "'#' then
            // 0" WHEN written above is dropped and '#' is placed by that method instead.
            return buildHebrewSql(column, group_index);
        case macedoniaCode:
            // With no bump the 32 Macedonian letters take 1 to 32, Latin 33 and else 34.
            return buildMacedonianSql(builder, column, group_index);
        case turkeyCode:
            return buildTurkishSql(builder, column, group_index);
        case ukraineCode:
            return buildUkrainianSql(builder, column, group_index);
        case croatiaCode:
            return buildCroatianSql(builder, column, group_index);
        case romaniaCode:
            return buildRomanianSql(builder, column, group_index);
        case czechCode:
            return buildCzechSql(builder, column, group_index);
        case spainCode:
            return buildSpanishSql(builder, column, group_index);
        case polandCode:
            return buildPolishSql(builder, column, group_index);
        case sloveniaCode:
            return buildSlovenianSql(builder, column, group_index);
        case hungaryCode:
            return buildHungarianSql(builder, column, group_index);
        case latviaCode:
            return buildLatvianSql(builder, column, group_index);
        case lithuaniaCode :
            return buildLithuanianSql(builder, column, group_index);
        default:
			// Lower- and upper-case Latin share one group: the first append writes group_index
			// without incrementing and the second uses group_index++. With no bump, both take 1
			// and group_index becomes 2; for Japan, Greece and the other bumped countries they
			// take 2 and group_index becomes 3.
			builder.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ")
                .append(group_index).append("      when ").append(column).append(" between 'A' and 'Z'").append(" then ")
				.append(group_index++);

            // Japanese KANA
            if (countryCode == japanCode) {
                // nextIndex keeps the index after Latin while group_index goes back to 1, the slot
                // left free by the Japan bump. Trace for Japan: Latin already holds 2, kana gets
                // 1, and group_index returns to 3 for the else group, so kana sorts first although
                // its WHEN lines come after Latin.
                int nextIndex;
                if (countryCode == japanCode) {
                    nextIndex = group_index;
                    group_index = 1;
				} else {
                    nextIndex = group_index + 1;
                }
				// Hiragana and katakana share one group number, as the two Latin cases do.
				builder.append("      when ").append(column).append(" between '").append(hiraganaRange[0]).append("' and '").append(hiraganaRange[1])
                    .append("'").append(" then ").append(group_index).append("      when ").append(column).append(" between '").append(katakanaRange[0])
                    .append("' and '").append(katakanaRange[1]).append("'").append(" then ").append(group_index);
                // Restoring nextIndex keeps the else group above Latin; without it the else group
                // would be written as 1 and merge with the kana.
                group_index = nextIndex;
			}

            // Greek alphabet
            if (countryCode == greeceCode) {
                // Same scheme as the kana block: Greek upper and lower case share group 1, Latin
                // keeps 2, and group_index is restored to 3 for the else group.
                int nextIndex;
                if (countryCode == greeceCode) {
                    nextIndex = group_index;
                    group_index = 1;
                } else {
                    nextIndex = group_index + 1;
                }
				builder.append("      when ").append(column).append(" between '").append(greekUpperRange[0]).append("' and '").append(greekUpperRange[1])
                    .append("'").append(" then ").append(group_index).append("      when ").append(column).append(" between '").append(greekLowerRange[0])
                    .append("' and '").append(greekLowerRange[1]).append("'").append(" then ").append(group_index);
                group_index = nextIndex;
			}

            // etc
			builder.append("      else ").append(group_index++).append("      end as group_index");
			return builder.toString();
		}
	}

	/**
	 * Hebrew charset set the top of a list
	 */
	private static String buildHebrewSql(String column, int group_index) {
		// Starts a new CASE rather than extending the caller's builder, so '#' is tested after the
		// letters. With group_index 2 from the Israel bump: Hebrew letters 2, presentation forms
		// 3, Latin 4, '#' 105 and else 5. The '#' number is read after the Latin increment, so it
		// is 5 plus 100 and sorts after the else group.
		StringBuilder builder = new StringBuilder();
		builder.append("case ")
			.append(" when ").append(column).append(" between '").append(hebrewRange[0]).append("' and '").append(hebrewRange[1])
            .append("' then ").append(group_index++)
			.append("      when ").append(column).append(" between '").append(hebrewPresentationRange[0]).append("' and '").append(hebrewPresentationRange[1])
            .append("' then ").append(group_index++)
			.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ").append(group_index++)
            .append("      when ").append(column).append(" = '#'").append(" then ").append(group_index + 100)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Plain letters are cut into runs at each accented letter, which is matched by its own
	 * equality test and given its own group right after the run it follows. With no bump: a to c
	 * 1, č 2, ć 3, d 4, đ 5, e to s 6, š 7, t to z 8, ž 9, else 10.
	 */
	private static String buildCroatianSql(StringBuilder builder, String column, int group_index) {
        builder.append("      when ").append(column).append(" between 'a' and 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'č'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ć'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'd'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'đ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'e' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'š'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 't' and 'z'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ž'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * h to i stays one run and dotless ı gets the next group after it. Numbered from 1: a to c 1,
	 * ç 2, d to g 3, h to i 4, ı 5, j to o 6, ö 7, p to s 8, ş 9, t to u 10, ü 11, v to z 12, else
	 * 13.
	 */
	private static String buildTurkishSql(StringBuilder builder, String column, int group_index) {
        builder.append("      when ").append(column).append(" between 'a' and 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ç'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'd' and 'g'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'h' and 'i'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ı'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'j' and 'o'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ö'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'p' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ş'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 't' and 'u'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ü'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'v' and 'z'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * a is tested on its own so that ă and â can follow it as separate groups, and t is likewise
	 * alone before ţ. Numbered from 1: a 1, ă 2, â 3, b to i 4, î 5, j to s 6, ş 7, t 8, ţ 9, u to
	 * z 10, else 11.
	 */
	private static String buildRomanianSql(StringBuilder builder, String column, int group_index) {
        builder.append("      when ").append(column).append(" = 'a'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ă'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'â'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'b' and 'i'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'î'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'j' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ş'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 't'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ţ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'u' and 'z'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * A plain letter is split out of its run wherever accented forms follow it, for example d 5
	 * then ď 6, and e 7, é 8, ě 9. The 28 WHEN lines take 1 to 28 when started at 1, so the else
	 * group is 29.
	 */
	private static String buildCzechSql(StringBuilder builder, String column, int group_index) {
        builder.append("      when ").append(column).append(" = 'a'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'á'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'b' and 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'č'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'd'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ď'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'e'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'é'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ě'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'f' and 'i'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'í'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'j' and 'n'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ň'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'o'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ó'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'p' and 'r'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ř'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'š'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 't'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ť'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'u'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ú'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ů'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'v' and 'y'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ý'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'z'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ž'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * b and c are each tested alone, and ź and ż follow the t to z run as their own groups. The 19
	 * WHEN lines take 1 to 19 when started at 1, with else at 20; for example a 1, ą 2, ł 10, ń
	 * 12.
	 */
	private static String buildPolishSql(StringBuilder builder, String column, int group_index) {
		builder
			.append("      when ").append(column).append(" = 'a'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ą'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'b'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ć'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'd'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'e'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ę'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'f' and 'l'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ł'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'm' and 'n'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ń'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'o'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ó'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'p' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ś'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 't' and 'z'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ź'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ż'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Each letter with a macron or cedilla follows the run or single letter before it as its own
	 * group; l stands alone so ļ can come next. The 22 WHEN lines take 1 to 22 when started at 1,
	 * with else at 23.
	 */
	private static String buildLatvianSql(StringBuilder builder, String column, int group_index) {
        builder
			.append("      when ").append(column).append(" = 'a'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ā'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'b' and 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'č'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'd' and 'e'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ē'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'f' and 'g'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ģ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'h' and 'i'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ī'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'j' and 'k'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ķ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'l'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ļ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'm' and 'n'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ņ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'o' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'š'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 't' and 'u'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ū'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'v' and 'z'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ž'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * After the j to o run, ó, ö and ő take three separate groups, 8, 9 and 10, and after p to u,
	 * ú, ü and ű take 12, 13 and 14. Numbered from 1, v to z is 15 and else 16.
	 */
	private static String buildHungarianSql(StringBuilder builder, String column, int group_index) {
        builder
			.append("      when ").append(column).append(" = 'a'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'á'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'b' and 'e'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'é'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'f' and 'i'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'í'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'j' and 'o'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ó'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ö'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ő'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'p' and 'u'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ú'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ü'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ű'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'v' and 'z'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Numbered from 1: a to c 1, č 2, d to s 3, š 4, t to z 5, ž 6, else 7.
	 */
	private static String buildSlovenianSql(StringBuilder builder, String column, int group_index) {
        builder
			.append("      when ").append(column).append(" between 'a' and 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'č'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'd' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'š'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 't' and 'z'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ž'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * ñ is placed between the a to n run and the o to z run: a to n 1, ñ 2, o to z 3, else 4 when
	 * started at 1.
	 */
	private static String buildSpanishSql(StringBuilder builder, String column, int group_index) {
        builder
			.append("      when ").append(column).append(" between 'a' and 'n'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ñ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'o' and 'z'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * ę and ė follow the d to e run as two groups, and ų and ū follow t to u as two groups. The 16
	 * WHEN lines take 1 to 16 when started at 1, with else at 17.
	 */
	private static String buildLithuanianSql(StringBuilder builder, String column, int group_index) {
        builder
			.append("      when ").append(column).append(" = 'a'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ą'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'b' and 'c'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'č'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'd' and 'e'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ę'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ė'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'f' and 'i'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'į'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'j' and 's'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'š'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 't' and 'u'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ų'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ū'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'v' and 'z'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ž'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Gives each of 31 Cyrillic letters its own group, with ё between е and ж, then one group for
	 * Latin a to z and a last ELSE group. Started at 2, the letters take 2 to 32, Latin 33 and
	 * else 34.
	 */
	private static String buildRussianSql(StringBuilder builder, String column, int group_index) {
		builder
			.append("      when ").append(column).append(" = 'а'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'б'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'в'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'г'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'д'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'е'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ё'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ж'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'з'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'и'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'й'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'к'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'л'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'м'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'н'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'о'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'п'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'р'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'с'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'т'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'у'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ф'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'х'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ц'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ч'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ш'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'щ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ъ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ь'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ю'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'я'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Gives each of 32 Cyrillic letters its own group, including ы and э and no ё, then one group
	 * for Latin a to z and a last ELSE group. Started at 2, the letters take 2 to 33, Latin 34 and
	 * else 35.
	 */
	private static String buildBulgarianSql(StringBuilder builder, String column, int group_index) {
		builder
				.append("      when ").append(column).append(" = 'а'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'б'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'в'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'г'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'д'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'е'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ж'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'з'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'и'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'й'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'к'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'л'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'м'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'н'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'о'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'п'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'р'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'с'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'т'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'у'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ф'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'х'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ц'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ч'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ш'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'щ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ъ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ы'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ь'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'э'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ю'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'я'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ").append(group_index++)
				.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Tests 14 single consonant jamo by equality, so a row lands in one of these groups only when
	 * its column value is exactly that jamo. Any other value, such as a full syllable, falls to
	 * the ELSE group unless it lies in the Latin run. The jamo order here is the group order.
	 */
	private static String buildKoreanSql(StringBuilder builder, String column, int group_index) {
        builder
			.append("      when ").append(column).append(" = 'ㄱ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㄴ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㄷ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㄹ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅁ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅂ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅅ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅇ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅈ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅊ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅋ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅌ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅍ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" = 'ㅎ'").append(" then ").append(group_index++)
			.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ").append(group_index++)
			.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Ukraine has no bump, so this list starts at 1. Its letters run from 1 to 33, then Latin is
	 * 34 and else is 35.
	 */
	private static String buildUkrainianSql(StringBuilder builder, String column, int group_index) {
		// Places ґ after г, є after е, and і and ї after и, and has no ъ, ы or э; the ELSE line
		// still increments, but its value is not used after the method returns.
		builder
				.append("      when ").append(column).append(" = 'а'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'б'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'в'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'г'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ґ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'д'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'е'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'є'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ж'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'з'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'и'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'і'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ї'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'й'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'к'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'л'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'м'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'н'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'о'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'п'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'р'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'с'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'т'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'у'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ф'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'х'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ц'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ч'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ш'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'щ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ь'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ю'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'я'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ").append(group_index++)
				.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

	/**
	 * Gives each of 32 Cyrillic letters its own group, including ѓ, ѕ, ј, љ, њ, ќ and џ in their
	 * places, then one Latin group and one ELSE group; each letter number is its start value plus
	 * its position in the list, counting from 0.
	 */
	private static String buildMacedonianSql(StringBuilder builder, String column, int group_index) {
		builder
				.append("      when ").append(column).append(" = 'а'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'б'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'в'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'г'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'д'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ѓ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'е'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ж'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'з'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ѕ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'и'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ј'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'к'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'л'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'љ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'м'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'н'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'њ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'о'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'п'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'р'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'с'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'т'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ќ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'у'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ф'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'х'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ц'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ч'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'џ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'ш'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" = 'щ'").append(" then ").append(group_index++)
				.append("      when ").append(column).append(" between 'a' and 'z'").append(" then ").append(group_index++)
				.append("      else ").append(group_index++).append("      end as group_index");
		return builder.toString();
	}

}
