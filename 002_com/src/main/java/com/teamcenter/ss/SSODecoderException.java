package com.teamcenter.ss;

/**
 * Encoded data could not be decoded.
 */
public class SSODecoderException extends SSOException
{
    /**
     * Fixed serialization ID; changing it breaks earlier serialized exceptions.
     */
    private static final long serialVersionUID = 7108L;

    public SSODecoderException(String message)
    {
        super(message);
    }
}
