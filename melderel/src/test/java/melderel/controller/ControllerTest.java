package melderel.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import melderel.Settings;
import melderel.data.DataLayerDOM;
import melderel.elements.Cluster;
import melderel.elements.Corpus;
import melderel.elements.Model;
import melderel.elements.S;
import melderel.utils.TestReport;

import org.junit.Test;

/**
 * Rules of the corpus model and the controller that the batch and test modes rest on.
 */
public class ControllerTest {
	private DataLayerDOM dataLayer = new DataLayerDOM();
	private Controller controller = new Controller();

	private Corpus corpus() {
		return dataLayer.getCorpusFromFile("src/test/resources/corpus.xml");
	}

	private Corpus corpus(String xml) throws Exception {
		File file = File.createTempFile("corpus", ".xml");
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		Corpus corpus = dataLayer.getCorpusFromFile(file.getAbsolutePath());
		file.delete();
		return corpus;
	}

	@Test
	public void testSweepScoresOnAClusterCopyAndLeavesTheCorpusUnchanged() throws Exception {
		Corpus corpus = corpus();
		Settings settings = new Settings();
		settings.setLsiCount(1);
		settings.setCosCount(1);
		settings.setSenCount(2);
		TestReport report = controller.test(corpus, settings, dataLayer.readStopWordsFromFile("stoplist_berry.eng"), new HashMap<String, String>());
		File file = File.createTempFile("report", ".txt");
		assertTrue(dataLayer.saveTestReportToFile(file, report));
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("max rouge 2:"));
		file.delete();
		double[] result = report.getResults()[0][0][1];
		// only c1 has an extract and an abstract model of length 200
		assertEquals(1, result[3], 0);
		assertEquals(1, result[6], 0);
		assertTrue(result[0] > 0 && result[4] > 0 && result[5] > 0);
		for (Cluster cluster : corpus.getClusters())
			for (S s : cluster.getSs())
				assertTrue(s.getWords().isEmpty());
	}

	@Test
	public void comparatorCountsSentencesOfExtractModelsOfTheSetLength() {
		Cluster cluster = corpus().getClusters().get(0);
		Model model = cluster.getModels().getModels().get(0);
		assertEquals(200, model.getLength());
		Settings settings = new Settings();
		ResultComparator comparator = new ResultComparator();
		S[] found = model.getSs().subList(0, 3).toArray(new S[0]);
		comparator.resultCompare(cluster, found, settings, controller);
		assertEquals(1.0, comparator.getPrecision(), 1e-9);
		assertEquals(3.0 / 9, comparator.getRecall(), 1e-9);
		assertTrue(comparator.isExtTestCorrect() && comparator.isAbsTestCorrect());
		settings.setLength(100);
		comparator.resultCompare(cluster, found, settings, controller);
		assertTrue(!comparator.isExtTestCorrect() && !comparator.isAbsTestCorrect());
		assertEquals(0, comparator.getPrecision() + comparator.getRouge1(), 0);
	}

	@Test
	public void partsOfTheCorpusFileAreReadAsTheCodeExpects() throws Exception {
		Cluster cluster = corpus("<corpus><cluster cid='x'><models>"
				+ "<model type='extract'><p pid='1'><s docid='d' sid='1'/><s docid='d' sid='2'/></p></model>"
				+ "<model type='abstract' length='10'> Ash fell. <s sid='9'/> Again. </model></models>"
				+ "<documents><document docid='d'><text><p pid='1'>"
				+ "<s sid='1'>Ash <sbar sbid='1'> covered <ac aid='1' acid='1'>the</ac></sbar> ash cloud</s>"
				+ "<s sid='2'>Cloud  moved</s></p></text></document></documents></cluster></corpus>").getClusters().get(0);
		ArrayList<Model> models = cluster.getModels().getModels();
		assertEquals(0, models.get(0).getLength());
		assertEquals(2, models.get(0).getSs().size());
		assertEquals("Ash fell. Again.", models.get(1).getText());
		assertEquals("Ash covered the ash cloud", cluster.getSs().get(0).getText());
		assertTrue(cluster.getQueries().getQueries().isEmpty());

		controller.sentenceIntoWord(cluster);
		HashMap<String, String> stop = new HashMap<String, String>();
		stop.put("the", "the");
		controller.checkSense(cluster, stop, 2);
		controller.lemmatization(cluster, new HashMap<String, String>(), false);
		HashMap<String, Integer> rows = cluster.getSenseWord();
		assertEquals(4, rows.size());
		assertEquals(Arrays.asList(0, 1, 2, 3), Arrays.asList(rows.get("ash"), rows.get("covered"), rows.get("cloud"), rows.get("moved")));
	}

	@Test
	public void settingsFileTakesAFractionalCosStart() throws Exception {
		File file = File.createTempFile("settings", ".xml");
		Files.write(file.toPath(), "<settings><test><parameter name='cosInit'>2.5</parameter><parameter name='cosCount'>3</parameter></test></settings>".getBytes("UTF-8"));
		Settings settings = dataLayer.getSettingsFromFile(file.getAbsolutePath());
		file.delete();
		assertEquals(2.5, settings.getCosInit(), 0);
		assertEquals(3, settings.getCosCount());
	}

	@Test
	public void randomExtractStopsOnceItReachesTheLength() {
		Cluster cluster = corpus().getClusters().get(1);
		controller.sentenceIntoWord(cluster);
		Settings settings = new Settings();
		settings.setLength(25);
		ExtractorRandom extractor = new ExtractorRandom();
		S[] extract = extractor.getClusterLsi(cluster, settings);
		int words = 0;
		for (S s : extract)
			words += s.getSumOfWords();
		assertTrue(words >= 25 && words - extract[extract.length - 1].getSumOfWords() < 25);
		assertEquals(6, extractor.processData(new Settings()).length);
	}

	@Test
	public void lsiExtractKeepsTheOrderOfTheCluster() {
		Cluster cluster = corpus().getClusters().get(0);
		ExtractorLsiJama extractor = new ExtractorLsiJama();
		controller.prepareData(extractor, cluster, new Settings(), new HashMap<String, String>(), new HashMap<String, String>());
		extractor.setThreshHoldLsi(1);
		extractor.setThreshHoldCos(70);
		Settings settings = new Settings();
		settings.setLength(60);
		ArrayList<S> all = cluster.getSs();
		int last = -1;
		S[] extract = extractor.processData(settings);
		assertTrue(extract.length > 2 && extract.length < all.size());
		for (S s : extract) {
			assertTrue(all.indexOf(s) > last);
			last = all.indexOf(s);
		}
	}

	@Test
	public void lsiExtractTakesNoMoreTopicsThanTheClusterHas() throws Exception {
		Cluster cluster = corpus("<corpus><cluster cid='x'><documents><document docid='d'><text><p pid='1'>"
				+ "<s sid='1'>Ash cloud</s><s sid='2'>Cloud ash ash</s><s sid='3'>Ash</s><s sid='4'>Cloud</s>"
				+ "</p></text></document></documents></cluster></corpus>").getClusters().get(0);
		ExtractorLsiJama extractor = new ExtractorLsiJama();
		controller.prepareData(extractor, cluster, new Settings(), new HashMap<String, String>(), new HashMap<String, String>());
		extractor.setThreshHoldLsi(5);
		extractor.setThreshHoldCos(70);
		assertEquals(4, extractor.processData(new Settings()).length);
	}

	@Test
	public void sentencesWithoutAnLsiValueAreRankedLast() {
		ArrayList<SLsi> ranked = new ArrayList<SLsi>();
		for (double value : new double[] { 1, Double.NaN, 3, Double.NaN, 2 }) {
			SLsi s = new SLsi(null, ranked.size());
			s.setLsiValue(value);
			ranked.add(s);
		}
		int[] order = new int[5];
		int i = 0;
		for (SLsi s : new ExtractorLsiJama().sortByLsiValue(ranked))
			order[i++] = s.getIndex();
		assertEquals("[2, 4, 0, 1, 3]", Arrays.toString(order));
	}
}
