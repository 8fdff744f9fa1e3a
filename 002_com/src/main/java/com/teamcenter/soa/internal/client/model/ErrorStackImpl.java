/*
 * Holds the errors of one input as three parallel arrays of codes, levels and messages, with the
 * client id and index of the input and an optional object. The constructor keeps the arrays it is
 * given. The getters return clones, so changing a returned array does not change the stored one.
 * toString joins the entries as "code: message".
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelObject;

/**
 * The errors of one input, as ObjectFactory builds them from the wire form.
 */
public class ErrorStackImpl implements ErrorStack
{
    private final int[] mCodes;
    private final int[] mLevels;
    private final String[] mMessages;
    private final String mClientId;
    private final int mClientIndex;
    private final ModelObject mObject;

    public ErrorStackImpl(int[] codes, int[] levels, String[] messages, String clientId, int clientIndex,
            ModelObject object)
    {
        mCodes = codes;
        mLevels = levels;
        mMessages = messages;
        mClientId = clientId;
        mClientIndex = clientIndex;
        mObject = object;
    }

    @Override
    public int[] getCodes()
    {
        return mCodes.clone();
    }

    @Override
    public int[] getLevels()
    {
        return mLevels.clone();
    }

    @Override
    public String[] getMessages()
    {
        return mMessages.clone();
    }

    @Override
    public String getClientId()
    {
        return mClientId;
    }

    @Override
    public int getClientIndex()
    {
        return mClientIndex;
    }

    @Override
    public boolean hasAssociatedObject()
    {
        return mObject != null;
    }

    @Override
    public ModelObject getAssociatedObject()
    {
        return mObject;
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        // The loop runs over mMessages, so mCodes must be at least as long or an
        // ArrayIndexOutOfBoundsException follows. With codes {1, 2} and messages {"a", "b"} the
        // result is "1: a; 2: b", and with no messages it is "".
        for (int i = 0; i < mMessages.length; i++)
        {
            if (buf.length() > 0)
                buf.append("; ");
            buf.append(mCodes[i]).append(": ").append(mMessages[i]);
        }
        return buf.toString();
    }
}
