package com.teamcenter.ss;

/**
 * The session handle is already in use.
 */
public class SSODuplicateHandleException extends SSOException
{
    /**
     * Fixed serialization ID; changing it breaks earlier serialized exceptions.
     */
    private static final long serialVersionUID = 7107L;

    public SSODuplicateHandleException(String message)
    {
        super(message);
    }
}
