package com.teamcenter.fms.servercache;

import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * An FSC error whose message takes 4 parameter(s).
 */
public class FSCErrorInfo4 extends FSCErrorInfo
{
    public FSCErrorInfo4(final int httpCode, final int errorCode, final String textid)
    {
        super(httpCode, errorCode, textid);
    }

    /**
     * @param param1 Parameter 1 of the message.
     * @param param2 Parameter 2 of the message.
     * @param param3 Parameter 3 of the message.
     * @param param4 Parameter 4 of the message.
     * @return The localizable message of this error.
     */
    public String getLocalizableMsg(final String param1, final String param2, final String param3, final String param4)
    {
        // The order of the four parameters must match {0}..{3} in the text, since they are placed
        // by position.
        return LocalizableMessage.placeMsgParams(textid, param1, param2, param3, param4);
    }
}
