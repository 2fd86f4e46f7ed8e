/*
 * Classifies and tests the language of the default locale.
 */
package com.lge.gallery.display;

import java.util.Locale;

public class LocaleUtil
{
	public static int getLocaleType()
	{
		Locale defaultLocale = Locale.getDefault();
		String lang = defaultLocale.getLanguage();
		// Starts at 1 and becomes 2 when the language matches any entry in
		// LocaleConstants.SPECIAL_LANGUAGES; an empty list always yields 1.
		int localeType = 1;

		for(int i = 0; i < LocaleConstants.SPECIAL_LANGUAGES.length; i++)
		{
			if(lang.equals(LocaleConstants.SPECIAL_LANGUAGES[i]))
			{
				localeType = 2;
				break;
			}
		}
		return localeType;
	}

	public static boolean isLanguage(String lang)
	{
		String currentLang = Locale.getDefault().getLanguage();

		return currentLang.equals(lang);
	}
}
