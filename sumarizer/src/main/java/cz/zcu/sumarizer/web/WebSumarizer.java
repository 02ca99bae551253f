package cz.zcu.sumarizer.web;

import cz.zcu.sumarizer.SumarizerData;
import cz.zcu.sumarizer.jobs.Jobs;
import cz.zcu.sumarizer.jobs.MelderelSumarizerJob;
import cz.zcu.sumarizer.jobs.TextAbstracterJob;
import cz.zcu.sumarizer.pageparser.PageParser;
import cz.zcu.sumarizer.pageparser.PageParserDefinition;
import cz.zcu.sumarizer.utils.MelderelSumarizerUtils;
import cz.zcu.sumarizer.websearches.NovinkySearch;
import cz.zcu.sumarizer.websearches.Search;
import cz.zcu.sumarizer.websearches.SearchResult;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import melderel.Settings;

/**
 * Servlet implementation class WebSumarizer
 */
public class WebSumarizer extends HttpServlet {
	private static final long serialVersionUID = -1022009145148640056L;

	private HashMap<String, String> lemmaPairs;
	private HashMap<String, String> stopWords;
	private Settings settings;
	private PageParserDefinition ppd;

	/**
	 * @see Servlet#init(ServletConfig)
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		System.out.println("Nacitam slovniky a nastaveni...");

		// Any IOException makes init fail, so the servlet is not put into service without its
		// dictionaries or settings.
		try {
			lemmaPairs = MelderelSumarizerUtils.getLemmaPairsFromFile(getServletContext().getRealPath(getServletContext().getInitParameter("lemmafile")));
			stopWords = MelderelSumarizerUtils.getStopWordsFromFile(getServletContext().getRealPath(getServletContext().getInitParameter("stopwordsfile")));
			settings = MelderelSumarizerUtils.readSettings(getServletContext().getRealPath(getServletContext().getInitParameter("settingsfile")));
			ppd = new PageParserDefinition().load(getServletContext().getRealPath(getServletContext().getInitParameter("pageparserfile")));
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Chyba pri nacitani slovniku nebo ruzneho nasatveni.");
			throw new ServletException(e);
		}

		System.out.println("Nacteno.");
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest,
	 *      HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// Z request zjistim co dat hledat, doslovna funkcnost. Pro prohledani
		// internetu je nejprve nutne hledane retezce upravit.
		String rawQuery = req.getParameter("q");
		// Container decodes parameters as ISO-8859-1 by default; re-reading those bytes as UTF-8
		// recovers Czech characters sent by a UTF-8 form. A missing q becomes "" so the redirect
		// check below applies.
		String query = rawQuery == null ? "" : new String(rawQuery.getBytes("iso-8859-1"), "UTF-8");

		// Vygeneruji nahodny nazev souboru na stranne obsahu. Slouzi pro
		// ukladani docasnych souboru, do kterych se ulozi data pro zpracovani.
		// Na zaver je nahodnym nazvem meno take parametr pro odkaz na vystupni
		// data
		String filename = getServletContext().getRealPath("WEB-INF/output/" + UUID.randomUUID() + ".xml");

		// Nastaveni pro zpracovani pozadavku
		Settings userSettings = settings.clone();

		// Maximalni velikost vystupu
		int wlength = 255;
		// An empty field keeps the default.
		if (req.getParameter("wlength") != null && req.getParameter("wlength").length() > 0) {
			// A non-numeric wlength throws NumberFormatException out of doGet; there is no
			// fallback to the default here.
			wlength = Integer.parseInt(req.getParameter("wlength"), 10);
		}

		// Clamp to the range 50..1000, so wlength=5000 becomes 1000 and wlength=10 becomes 50.
		if (wlength > 1000) {
			wlength = 1000;
		}

		if (wlength < 50) {
			wlength = 50;
		}

		// userSettings is this request's own copy of the shared settings, so the length reaches
		// neither later nor concurrent requests.
		userSettings.setLength(wlength);

		// Pokud neni k dispozici dotaz, presmeruji zpet na uvodni stranku
		if (query.length() == 0) {
			res.sendRedirect("./");
			return;
		}

		// Pokud mam dotaz, pak si z nej zjistim klicova slova
		String keywords = MelderelSumarizerUtils.getKeywords(query, lemmaPairs, stopWords, 2);
		System.out.println("Klicova slova: " + keywords);

		// Pro zjisteni rleventnich webovych stranek je nutne provest hledani na
		// internetu
		Search s = new NovinkySearch(keywords);
		// doSearch catches its own errors, so on failure this is the empty initial array and not
		// null.
		SearchResult[] sr = s.doSearch().getResults();

		SumarizerData sd = new SumarizerData(filename);
		sd.CreateQuery(query);

		PageParser parser = new PageParser(ppd);
		for (SearchResult r : sr) {
			parser.setUrl(r.getUrl());
			parser.parse(true);

			// Pages without a parsed title are skipped, so the saved file may hold fewer documents
			// than sr has results.
			if (parser.getTitle() != null) {
				sd.addDocument(parser.getUrl().toString(), parser.getDate(), parser.getTitle(), parser.getContent());
			}
		}
		// The file is written even with zero documents, because it is reloaded below in every
		// case.
		sd.save();

		// Nepotrebuji jiz data, protoze mam nacachovan soubor ze ktereho data
		// mohu kdykoliv nacist
		s = null;
		sd = null;

		// Musim se ujistit, ze jsem nasel relaventni text
		if (sr.length > 0) {
			// Webs search jsem provedl a nyni ma sance spustit sumarizaci textu
			// Proto musim provest serii uloh
			Jobs jobs = new Jobs();

			// Prvni uloha je vytvoreni zakladniho souhrnu (extraktu) textu
			MelderelSumarizerJob msj = new MelderelSumarizerJob(filename, userSettings);
			msj.setLemmaPairs(lemmaPairs);
			msj.setStopWords(stopWords);
			jobs.add(msj);

			// Druha uloha je jiz zakladni abstraktni sumarizace textu
			jobs.add(new TextAbstracterJob(filename));

			// Spustim provadeni sady uloh
			try {
				// A failing job is only logged; the page is still rendered from whatever the file
				// holds.
				jobs.Execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Vypisu statistiky
			System.out.println("Hotovo. Trvalo to: " + (jobs.getRunTimeInMilis() / 1000.0) + " s");
		}

		// Vysledky nadeale nebudu potrebovat
		sr = null;

		// Nacitam si data ze souboru, abych je mohl smerovat uzivateli.
		sd = new SumarizerData(filename).load();

		// Nyni vystup
		req.setAttribute("q", query);
		req.setAttribute("wlength", wlength);
		req.setAttribute("response", sd.getResultAbstractText());
		// isNotFound reflects documents saved to the file, not the number of search hits.
		req.setAttribute("isNotFound", sd.getDocuments().length == 0);
		req.setAttribute("sources", Arrays.asList(sd.getDocuments()));
		req.setAttribute("countSources", sd.getDocuments().length);

		getServletContext().getRequestDispatcher("/response.jsp").forward(req, res);
	}

}
