package com.teamcenter.fms.util.formdata;

import java.io.IOException;

/**
 * Form data (multipart/form-data) that is not well formed, or a form data stream used wrongly.
 */
public class FormDataException extends IOException
{
    /**
     * As an IOException, it passes through the stream methods' throws clauses.
     */
    private static final long serialVersionUID = 1L;

    public FormDataException(final String message)
    {
        super(message);
    }
}
