/*
 * Reads stop-word lists and space-separated word/lemma dictionaries from text files into hash
 * maps. It also writes a test report of precision, recall, f-measure, r1 and r2 for each
 * combination of the lsi, cos and sen parameters, either to a file or to standard output. The File
 * overloads pass the absolute path to the String versions. Read errors are caught with no action,
 * so a missing or unreadable file gives an empty or partial map.
 */
package melderel.data;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import melderel.utils.TestReport;

public class DataLayerBasic {

	public HashMap<String, String> readStopWordsFromFile(String filename) {

		HashMap<String, String> stopWords = new HashMap<>();
		try (BufferedReader bfr = new BufferedReader(new FileReader(filename))) {
			String stopWord;
			while ((stopWord = bfr.readLine()) != null) {
				// Each word maps to itself, so a lookup by key answers whether a word is a stop
				// word; duplicate lines collapse into one entry.
				stopWords.put(stopWord, stopWord);
			}
		} catch (IOException e) {
		}
		return stopWords;
	}

	public HashMap<String, String> readStopWordsFromFile(File file) {
		return readStopWordsFromFile(file.getAbsolutePath());
	}

	/**
	 * Nacte ze souboru slovniku lemmat a ulozi jej jako Hash mapu. Kazdy radek v souboru je zapsan ve tvaru
	 * "<slovo> <koren>".
	 */
	public HashMap<String, String> readLemmaDictFromFile(String filename) {

		HashMap<String, String> lemma = new HashMap<>();
		try (BufferedReader bfr = new BufferedReader(new FileReader(filename))) {
			String line;
			while ((line = bfr.readLine()) != null) {
				// A line with no space gives one element and is skipped; fields after the second
				// are ignored, and a repeated word keeps the lemma from its last line.
				String[] pair = line.split(" ");
				if (pair.length > 1) {
					lemma.put(pair[0].trim(), pair[1].trim());
				}
			}
		} catch (IOException e) {
		}
		return lemma;
	}

	public HashMap<String, String> readLemmaDictFromFile(File file) {
		return readLemmaDictFromFile(file.getAbsolutePath());
	}




	public boolean saveTestReportToFile(String filename, TestReport testReport) {
		double[][][][] results = testReport.getResults();
		String nl = System.getProperty("line.separator");
		String line = "-------------------------------------------------" + nl;
		BufferedWriter bw = null;
		// The whole name must equal "monitor" for output to go to System.out; then no file is
		// opened and bw stays null.
		boolean monitor = filename.matches("monitor");
		try {
			if (!monitor)
				bw = new BufferedWriter(new FileWriter(filename));
			DecimalFormat dfShort = new DecimalFormat();
			DecimalFormat df = new DecimalFormat();
			// For example, lsi 5 prints as 005.000 and cos 0.25 prints as 000.250.
			dfShort.applyPattern("000.000");
			df.applyPattern("0.00000");
			if (monitor) {
				System.out.println(line);
			} else {
				bw.write(line);
			}
			for (int i = 0; i < results.length; i++) {
				for (int j = 0; j < results[i].length; j++) {
					for (int k = 0; k < results[i][j].length; k++) {
						// Indices map to grid values as init plus index times step, e.g. lsiInit
						// 10, lsiStep 5 and i 2 give lsi 20.
						int lsi = testReport.getSettings().getLsiInit() + i * testReport.getSettings().getLsiStep();
						double cos = testReport.getSettings().getCosInit() + j * testReport.getSettings().getCosStep();
						double sen = testReport.getSettings().getSenInit() + k * testReport.getSettings().getSenStep();
						// Slot 3 divides slots 0 to 2 and slot 6 divides slots 4 and 5, printing
						// "-x-" on a zero divisor; e.g. slot 0 of 1.5 with slot 3 of 2 prints
						// precision 0.75000.
						String result = "konfigurace: lsi = " + dfShort.format(lsi) + ", cos = " + dfShort.format(cos) + ", sen = " + dfShort.format(sen) + nl + "precision: " + (results[i][j][k][3] == 0 ? "-x-" : df.format((results[i][j][k][3] == 0 ? 0 : results[i][j][k][0] / results[i][j][k][3])))
								+ "  recall: " + (results[i][j][k][3] == 0 ? "-x-" : df.format((results[i][j][k][3] == 0 ? 0 : results[i][j][k][1] / results[i][j][k][3])))
								+ "  f-measure: " + (results[i][j][k][3] == 0 ? "-x-" : df.format((results[i][j][k][3] == 0 ? 0 : results[i][j][k][2] / results[i][j][k][3])))
								+ "  r1: " + (results[i][j][k][6] == 0 ? "-x-" : df.format((results[i][j][k][4] / results[i][j][k][6])))
								+ "  r2: " + (results[i][j][k][6] == 0 ? "-x-" : df.format((results[i][j][k][5] / results[i][j][k][6])))
								+ nl + line;
						if (monitor)
							System.out.println(result);
						else
							bw.write(result);
					}
				}
			}
			// Summary extremes come from TestReport and are written once, after every
			// configuration.
			String result = "max precision: " + df.format(testReport.getMaxPrecision()) + nl
					+ "max recall:    " + df.format(testReport.getMaxRecall()) + nl
					+ "max f-measure: " + df.format(testReport.getMaxFMeasure()) + nl
					+ "max rouge 1:   " + df.format(testReport.getMaxRouge1()) + nl
					+ "max rouge 2:   " + df.format(testReport.getMaxRouge2()) + nl
					+ "min precision: " + df.format(testReport.getMinPrecision()) + nl
					+ "min recall:    " + df.format(testReport.getMinRecall()) + nl
					+ "min f-measure: " + df.format(testReport.getMinFMeasure()) + nl
					+ "min rouge 1:   " + df.format(testReport.getMinRouge1()) + nl
					+ "min rouge 2:   " + df.format(testReport.getMinRouge2()) + nl;
			if (monitor)
				System.out.println(result);
			else
				bw.write(result);
			// Closing flushes the buffer, so text still held in it is written to the file.
			if (!monitor)
				bw.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// The writer is closed after a failed write too, and false is returned.
			try {
				// bw is null in monitor mode, or when the FileWriter constructor threw before
				// assignment.
				if (bw != null)
					bw.close();
			} catch (IOException closing) {
			}
			return false;
		}
	}

	public boolean saveTestReportToFile(File file, TestReport testReport) {
		// An absolute path includes its directories, so it never equals "monitor" and this
		// overload writes to a file.
		return saveTestReportToFile(file.getAbsolutePath(), testReport);
	}




}
