<%@ include file="header.jspf" %><%@ page import="com.teamcenter.ss.webtoolkit.servlet.RequestReader,java.util.Enumeration"
%><html><head><title><%= h(ResourceLookup.getText(app, BUNDLE, locale, "FORM_TITLE")) %></title></head>
<body>
<h1><%= h(ResourceLookup.getText(app, BUNDLE, locale, "FORM_TITLE")) %></h1>
<% RequestReader reader = (RequestReader) xc.getAttrValue("httpRequestReader"); %>
<p>reader: <span id="reader"><%= h(reader.getClass().getSimpleName()) %></span></p>
<ul>
<% Enumeration<String> names = reader.getParameterNames();
   while (names != null && names.hasMoreElements()) { String n = names.nextElement(); Object v = xc.getAttrValue(n); %>
<li><%= h(n) %>=<%= h(v instanceof String[] ? String.join(",", (String[]) v) : v) %></li>
<% } %>
</ul>
<form method="post" action="<%= h(controller) %>/form"><input name="text"/><input type="submit" value="urlencoded"/></form>
<form method="post" enctype="multipart/form-data" action="<%= h(controller) %>/form"><input name="text"/><input type="file" name="file"/><input type="submit" value="multipart"/></form>
</body></html>
