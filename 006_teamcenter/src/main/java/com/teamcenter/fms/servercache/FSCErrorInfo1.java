package com.teamcenter.fms.servercache;

import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * An FSC error whose message takes 1 parameter(s).
 */
public class FSCErrorInfo1 extends FSCErrorInfo
{
    public FSCErrorInfo1(final int httpCode, final int errorCode, final String textid)
    {
        super(httpCode, errorCode, textid);
    }

    /**
     * @param param1 Parameter 1 of the message.
     * @return The localizable message of this error.
     */
    public String getLocalizableMsg(final String param1)
    {
        // A null parameter becomes "null". Braces and '\' in it are escaped.
        return LocalizableMessage.placeMsgParams(textid, param1);
    }
}
