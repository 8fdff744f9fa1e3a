/*
 * Holds what the meta model describes about one tool in final fields set once by the constructor:
 * its identity and launch data, the file formats it reads and writes, its capability flags and the
 * actions it offers.
 */
package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * An application that views or edits the files of a dataset type.
 */
public class Tool
{
    private final String mName;
    private final String mDescription;
    /**
     * The format lists and the action list are kept as the caller passed them, not copied, so
     * later changes to those lists show through here.
     */
    private final List<String> mInputFormats;
    private final List<String> mOutputFormats;
    private final String mLaunchCommand;
    private final String mMimeType;
    private final String mPackageName;
    private final String mReleaseDate;
    private final String mSymbol;
    private final String mVendorName;
    private final String mVersion;
    /**
     * These seven flags come in as adjacent positional boolean parameters, so swapping two at a
     * call site still compiles.
     */
    private final boolean mCallbackEnabled;
    private final boolean mDigitalSignatureCapable;
    private final boolean mDownloadRequired;
    private final boolean mEmbedApplication;
    private final boolean mMarkupCapable;
    private final boolean mViewCapable;
    private final boolean mVviRequired;
    /**
     * Each ToolAction pairs an action name with a map from names to the ActionReference entries it
     * works on.
     */
    private final List<ToolAction> mActions;

    public Tool(String name, String description, List<String> inputFormats, List<String> outputFormats, String launchCommand, String mimeType, String packageName, String releaseDate, String symbol, String vendorName, String version, boolean callbackEnabled, boolean digitalSignatureCapable, boolean downloadRequired, boolean embedApplication, boolean markupCapable, boolean viewCapable, boolean vviRequired, List<ToolAction> actions)
    {
        mName = name;
        mDescription = description;
        mInputFormats = inputFormats;
        mOutputFormats = outputFormats;
        mLaunchCommand = launchCommand;
        mMimeType = mimeType;
        mPackageName = packageName;
        mReleaseDate = releaseDate;
        mSymbol = symbol;
        mVendorName = vendorName;
        mVersion = version;
        mCallbackEnabled = callbackEnabled;
        mDigitalSignatureCapable = digitalSignatureCapable;
        mDownloadRequired = downloadRequired;
        mEmbedApplication = embedApplication;
        mMarkupCapable = markupCapable;
        mViewCapable = viewCapable;
        mVviRequired = vviRequired;
        mActions = actions;
    }
}
