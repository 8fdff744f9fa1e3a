/*
 * Fills the numbered placeholders %1, %2 and so on in a code's text with the given data strings.
 */
package com.teamcenter.soa.internal.common;

public class LocaleMessageHandler
{
	public static String getMessage(BaseCode baseCode)
	{
		return baseCode.getText();
	}
	
    public static String getMessage(BaseCode baseCode, String[] data)
    {
        String text = baseCode.getText();
        // With no data or no text, the text is returned unchanged, which may be null.
        if (data == null || text == null)
            return text;
        
        // Placeholders are 1-based: data[0] replaces every %1, and a null entry is written as
        // "null".
        for (int i = 1; i <= data.length; i++)
        {
            String replaceDataStr = "%" + i;
            if (data[i - 1] == null)
            {
                text = text.replace(replaceDataStr, "null");
            }
            else
            {
                text = text.replace(replaceDataStr, data[i - 1]);
            }
        }

        return text;
    }

}
