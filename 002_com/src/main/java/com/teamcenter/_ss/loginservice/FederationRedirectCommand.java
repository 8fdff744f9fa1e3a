package com.teamcenter._ss.loginservice;

import com.teamcenter._ss.webtoolkit.servlet.ResponseCommand;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends the user to the federation identity provider to sign in: the link the user asked for
 * ("RelayLink") is kept in the HTTP session as "link", and the browser is redirected to the
 * provider's URL (property "link") with the callback URL of this application (parameter "acs",
 * the command link of property "callback" with the query of the link asked for) and the
 * federation type (parameter "type", property "type").
 */
public class FederationRedirectCommand extends ResponseCommand
{
    @Override
    protected void doHandleResponse(ExecutionContext context, RequestReader reader, HttpServletResponse response)
        throws IOException
    {
        HttpServletRequest request = reader.getRequest();
        // Kept in the HTTP session because the callback arrives as a separate request.
        request.getSession().setAttribute("link", context.getAttrValue("RelayLink"));
        String callback = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
                + request.getContextPath() + request.getServletPath() + "/" + getConfiguration().getAttrValue("callback")
                + (request.getQueryString() != null ? "?" + request.getQueryString() : "");
        String type = getConfiguration().getAttrValue("type");
        // The "link" property must carry no query of its own, since "?acs=" is appended directly.
        // A missing type is sent as an empty value.
        response.sendRedirect(getConfiguration().getAttrValue("link") + "?acs=" + URLEncoder.encode(callback, "UTF-8")
                + "&type=" + URLEncoder.encode(type != null ? type : "", "UTF-8"));
    }
}
