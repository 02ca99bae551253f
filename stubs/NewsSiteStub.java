/*
 * Stand-in for the two web sites that cz.zcu.sumarizer reads and that cannot be reached from here:
 * the news site www.novinky.cz (its search page and its articles) and the search engine
 * www.google.cz. It is an HTTP proxy for those two hosts only: start it with
 *     java stubs/NewsSiteStub.java <port>
 * from the repository's root, and start the programs with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>; the URLs in the
 * code stay as written. It searches the few articles stored under stubs/novinky/ for real.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NewsSiteStub {
	static final String NEWS_HOST = "www.novinky.cz";
	static final int PAGE_SIZE = 10;

	/** A stored article: its path on the site, its title and its text without markup. */
	record Article(String path, String title, String text) {
	}

	static List<Article> articles = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		// started from the repository's root, where the articles lie in stubs/novinky
		Path dir = Paths.get("stubs", "novinky");
		try (Stream<Path> files = Files.walk(dir)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".html")).sorted().collect(Collectors.toList())) {
				String html = Files.readString(file);
				Matcher title = Pattern.compile("<h1>(.*?)</h1>", Pattern.DOTALL).matcher(html);
				articles.add(new Article("/" + dir.relativize(file).toString().replace('\\', '/'),
						title.find() ? title.group(1).trim() : file.getFileName().toString(),
						html.replaceAll("<[^>]+>", " ")));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, dir);
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain; charset=utf-8", "error");
			}
		});
		server.start();
		System.out.println("NewsSiteStub: " + articles.size() + " articles, port " + args[0]);
	}

	static void handle(HttpExchange exchange, Path dir) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		String path = uri.getPath();
		String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
		if (NEWS_HOST.equals(host) && path.equals("/hledej")) {
			int page = Integer.parseInt(param(query, "page", "1"));
			send(exchange, 200, "text/html; charset=utf-8", novinkyResults(search(param(query, "w", "")), page));
		} else if ("www.google.cz".equals(host) && path.equals("/search")) {
			int start = Integer.parseInt(param(query, "start", "0"));
			send(exchange, 200, "text/html; charset=utf-8", googleResults(search(param(query, "q", "")), start));
		} else if (NEWS_HOST.equals(host) && path.endsWith(".html") && !path.contains("..")
				&& Files.isRegularFile(dir.resolve(path.substring(1)))) {
			send(exchange, 200, "text/html; charset=utf-8", Files.readString(dir.resolve(path.substring(1))));
		} else {
			send(exchange, 404, "text/html; charset=utf-8", "<html><body><h1>404</h1></body></html>");
		}
	}

	static String param(String query, String name, String otherwise) {
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name))
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
		}
		return otherwise;
	}

	/** Lower case, without diacritics. */
	static String plain(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}

	/**
	 * Articles holding at least one keyword, those with the most keywords first. Words with a
	 * colon (site:…) are operators, not keywords.
	 */
	static List<Article> search(String keywords) {
		List<String> words = new ArrayList<>();
		// Words with a colon are dropped, so this stub ignores every operator, while Google
		// applies an operator such as site: to filter its results.
		for (String word : plain(keywords).split("\\s+"))
			if (!word.isEmpty() && !word.contains(":"))
				words.add(word);
		// a stable sort keeps the stored order among articles with as many keywords
		return articles.stream().filter(article -> hits(article, words) > 0)
				.sorted(Comparator.comparingInt((Article article) -> -hits(article, words))).collect(Collectors.toList());
	}

	static int hits(Article article, List<String> words) {
		String text = plain(article.title() + " " + article.text());
		return (int) words.stream().filter(text::contains).count();
	}

	static String novinkyResults(List<Article> found, int page) {
		StringBuilder html = new StringBuilder("<html><head><title>Hledání - Novinky.cz</title></head><body>\n");
		int from = (page - 1) * PAGE_SIZE;
		int to = Math.min(found.size(), from + PAGE_SIZE);
		if (from < to) {
			html.append("<p class=\"count\">\n  Zobrazuji <strong>").append(from + 1).append("</strong> - <strong>").append(to)
					.append("</strong> z <strong>").append(found.size()).append("</strong> nalezených\n</p>\n");
			for (Article article : found.subList(from, to))
				html.append("<div class=\"item\"><h3 class=\"serif\"><a href=\"http://").append(NEWS_HOST).append(article.path())
						.append("\">").append(article.title()).append("</a></h3></div>\n");
		} else {
			html.append("<p class=\"empty\">Nic nenalezeno.</p>\n");
		}
		return html.append("</body></html>\n").toString();
	}

	static String googleResults(List<Article> found, int start) {
		StringBuilder html = new StringBuilder("<html><head><title>Google</title></head><body>\n");
		int to = Math.min(found.size(), start + PAGE_SIZE);
		if (start < to) {
			html.append("<font size=-1>Výsledky <b>").append(start + 1).append("</b> - <b>").append(to)
					.append("</b> z asi <b>").append(found.size()).append("</b></font>\n");
			for (Article article : found.subList(start, to))
				html.append("<div class=g><!--m--><h2 class=r><a href=\"http://").append(NEWS_HOST).append(article.path())
						.append("\" class=l>").append(article.title()).append("</a></h2><!--n--></div>\n");
		}
		return html.append("</body></html>\n").toString();
	}

	static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
