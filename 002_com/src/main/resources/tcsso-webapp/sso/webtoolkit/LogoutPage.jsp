<%@ include file="header.jspf" %><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGOUT_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGOUT_TITLE")) %></h1>
<p><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGOUT_MESSAGE")) %></p>
<p><a href="<%= h(controller) %>/home"><%= h(ResourceLookup.getText(app, BUNDLE, locale, "LOGIN_AGAIN")) %></a></p>
</body></html>
