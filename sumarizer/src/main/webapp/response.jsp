<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.List, java.text.SimpleDateFormat, cz.zcu.sumarizer.SumarizerSource" %>
<%!
	private static String html(Object value) {
		return value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<!DOCTYPE html>
<html lang="cs">
<head>
<meta charset="UTF-8">
<title>Sumarizer: <%= html(request.getAttribute("q")) %></title>
</head>
<body>
<h1>Sumarizer</h1>
<p>Dotaz: <strong id="q"><%= html(request.getAttribute("q")) %></strong>, delka souhrnu: <span id="wlength"><%= request.getAttribute("wlength") %></span> slov</p>
<h2>Souhrn</h2>
<% if ((Boolean) request.getAttribute("isNotFound")) { %>
<p id="response">K dotazu nebylo nic nalezeno.</p>
<% } else { %>
<p id="response"><%= html(request.getAttribute("response")) %></p>
<% } %>
<h2>Zdroje (<span id="countSources"><%= request.getAttribute("countSources") %></span>)</h2>
<ul>
<% for (SumarizerSource source : (List<SumarizerSource>) request.getAttribute("sources")) { %>
  <li><a href="<%= html(source.getSource()) %>"><%= html(source.getTitle()) %></a>, <%= new SimpleDateFormat("dd.MM.yyyy").format(source.getDate()) %></li>
<% } %>
</ul>
<p><a href="./">Novy dotaz</a></p>
</body>
</html>
