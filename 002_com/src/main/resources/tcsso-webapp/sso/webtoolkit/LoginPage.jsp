<%@ include file="header.jspf" %><%
    String action = (String) request.getAttribute("javax.servlet.forward.request_uri");
    String query = (String) request.getAttribute("javax.servlet.forward.query_string");
    if (action == null) action = controller + "/home";
    if (query != null) action += "?" + query;
    boolean banner = xc != null && Boolean.parseBoolean((String) xc.getGlobalContext().getAttrValue("tcsso.client.enable.notice.consent.logon.banner"));
%><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_TITLE")) %></h1>
<%@ include file="errors.jspf" %>
<form method="post" action="<%= h(action) %>">
<% if (banner) { %><p class="banner"><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGON_BANNER")) %></p>
<p><label><input type="checkbox" name="banner_accepted" value="true" required="required"/> <%= h(ResourceLookup.getText(app, BUNDLE, locale, "BANNER_ACCEPT")) %></label></p>
<% } %><p><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_USER")) %>: <input name="username"/></p>
<p><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_PASSWORD")) %>: <input type="password" name="password"/></p>
<p><input type="submit" value="<%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_SUBMIT")) %>"/></p>
</form>
</body></html>
