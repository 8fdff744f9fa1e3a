package com.mivaren.tc.sso;

/**
 * The session handle is already in use.
 */
public class SSODuplicateHandleException extends SSOException
{
    /**
     * Keep this fixed so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 7215L;

    public SSODuplicateHandleException(String message)
    {
        super(message);
    }
}
