<%@ include file="../webtoolkit/header.jspf" %><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "REDIRECT_ERROR_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "REDIRECT_ERROR_TITLE")) %></h1>
<%@ include file="../webtoolkit/errors.jspf" %>
</body></html>
