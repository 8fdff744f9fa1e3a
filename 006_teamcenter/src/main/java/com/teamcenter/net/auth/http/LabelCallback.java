package com.teamcenter.net.auth.http;

import javax.security.auth.callback.Callback;

/**
 * Callback that carries a label text to show in the dialog.
 */

public class LabelCallback implements Callback
{

    /**
     * Shown as-is; the dialog adds no input field for it.
     */
    private String label;

    public LabelCallback(final String label)
    {
        this.label = label;
    }

    /**
     * Retrieves the label
     * 
     * @return String labels
     */
    public String getLabel()
    {
        return this.label;
    }
}
