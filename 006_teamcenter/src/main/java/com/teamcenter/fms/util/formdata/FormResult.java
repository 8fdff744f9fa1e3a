package com.teamcenter.fms.util.formdata;

/**
 * Holds the name, value and metadata of one parsed form field.
 */
final class FormResult
{
    private final String name;
    private final String value;
    private final String metadata;

    /**
     * Instances come only from the three-argument constructor; this no-argument one throws if ever
     * invoked, e.g. reflectively.
     */
    @SuppressWarnings("unused")
    private FormResult() { throw new UnsupportedOperationException(); }

    private FormResult( String n, String v, String md )
    {
        name = n;
        value = v;
        metadata = md;
    }
}
