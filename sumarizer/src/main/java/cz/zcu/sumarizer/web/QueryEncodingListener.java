package cz.zcu.sumarizer.web;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;

/**
 * WebSumarizer expects the container to decode the query string as ISO-8859-1 and re-reads it as
 * UTF-8. Jetty 9.4 decodes query strings as UTF-8 unless a request names another charset in this
 * attribute; other containers ignore it.
 */
public class QueryEncodingListener implements ServletRequestListener {

	public void requestInitialized(ServletRequestEvent event) {
		// Set when each request starts, so the value is in place before the servlet reads any
		// parameter.
		event.getServletRequest().setAttribute("org.eclipse.jetty.server.Request.queryEncoding", "ISO-8859-1");
	}

	public void requestDestroyed(ServletRequestEvent event) {
	}
}
