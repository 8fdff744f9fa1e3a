package com.teamcenter.fms.servercache;

import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * An FSC error whose message takes 0 parameter(s).
 */
public class FSCErrorInfo0 extends FSCErrorInfo
{
    public FSCErrorInfo0(final int httpCode, final int errorCode, final String textid)
    {
        super(httpCode, errorCode, textid);
    }

    /**
     * @return The localizable message of this error.
     */
    public String getLocalizableMsg()
    {
        // No parameters are appended, so the result equals textid.
        return LocalizableMessage.placeMsgParams(textid);
    }
}
