<%@ include file="header.jspf" %><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "HOME_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "WELCOME")) %> <%= h(xc.getUserContext().getUserName()) %></h1>
<ul>
<li><a href="<%= h(controller) %>/form">form</a></li>
<li><a href="<%= h(controller) %>/redirect">redirect</a></li>
<li><a href="<%= h(controller) %>/response">response</a></li>
<li><a href="<%= h(controller) %>/logout">logout</a></li>
<li><a href="<%= h(controller) %>/logoutandchallenge">logoutandchallenge</a></li>
</ul>
</body></html>
