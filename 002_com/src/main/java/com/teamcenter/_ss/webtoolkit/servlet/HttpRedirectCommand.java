package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.i18n.ResourceLookup;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Redirects the client's request to the URL defined by the "link" attribute of
 * the command with which this command was configured.
 */
public class HttpRedirectCommand extends ResponseCommand {
    // String constants.
    private static final String BUNDLE = "com.teamcenter._ss.webtoolkit.servlet.text.TextBundle";
    private static final String REDIRECT_NO_LINK_DEFINED = "REDIRECT_NO_LINK_DEFINED";

    /*
     * Constants for attributes used in the configuration.
     */
    public static final String LINK = "link";

    /**
     * Redirects to the configured link, or warns if none is defined.
     */
    @Override
    protected void doHandleResponse(ExecutionContext context, RequestReader reader,
		HttpServletResponse response) throws IOException {
        String url = null;

        // Reads "link" from the command configuration, not from the execution context, so a
        // per-request link does not change the target.
        url = getConfiguration().getAttrValue(LINK);
        // With no link, nothing is written to the response; only a warning is logged.
        if (url != null) {
            // Redirects the client's request.
            response.sendRedirect(url);
        }
        else {
            String msg = ResourceLookup.getText(getApplicationContext(),
                BUNDLE, getApplicationContext().getSystemLocale(),
                REDIRECT_NO_LINK_DEFINED);
            OsUtil.warn(msg);
        }
    }
}
