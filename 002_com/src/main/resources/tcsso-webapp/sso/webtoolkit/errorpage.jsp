<%@ include file="header.jspf" %><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "ERROR_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "ERROR_TITLE")) %></h1>
<%@ include file="errors.jspf" %>
<p><a href="<%= h(controller) %>/home"><%= h(ResourceLookup.getText(app, BUNDLE, locale, "HOME_TITLE")) %></a></p>
</body></html>
