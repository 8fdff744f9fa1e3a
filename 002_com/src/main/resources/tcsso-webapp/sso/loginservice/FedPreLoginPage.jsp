<%@ include file="../webtoolkit/header.jspf" %><%
    String action = (String) request.getAttribute("javax.servlet.forward.request_uri");
    String query = (String) request.getAttribute("javax.servlet.forward.query_string");
    if (action == null) action = controller + "/home";
    if (query != null) action += "?" + query;
%><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_TITLE")) %></h1>
<p class="banner"><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGON_BANNER")) %></p>
<form method="post" action="<%= h(action) %>">
<input type="hidden" name="banner_accepted" value="true"/>
<input type="submit" value="<%= h(ResourceLookup.getText(app, BUNDLE, locale, "BANNER_CONTINUE")) %>"/>
</form>
</body></html>
