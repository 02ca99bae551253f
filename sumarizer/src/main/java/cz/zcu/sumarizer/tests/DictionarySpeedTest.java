/*
 * Two standalone routines over a dictionary file of space-separated word pairs. sortVoc filters
 * voc.ldict into a sorted voc-min.ldict, and HashMapTest loads voc-min.ldict into a HashMap, then
 * times the load and one lookup. main runs only the load test, so voc-min.ldict must already exist
 * in the working directory.
 */
package cz.zcu.sumarizer.tests;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DictionarySpeedTest {
	
	private static void HashMapTest() {
		// The map is presized so it does not rehash repeatedly while filling.
		HashMap<String, String> hashmap = new HashMap<String, String>(2200000);
		String dictFileName = "voc-min.ldict";
		long counter = 0;
		long start = System.currentTimeMillis();
		
		try {
			BufferedReader bfr = new BufferedReader(new FileReader(dictFileName));
			String line;
			String[] pair;
			
			while ((line = bfr.readLine()) != null) {
				pair = line.split(" ");
				// Lines without a space, including empty ones, are skipped, and tokens past the
				// second are ignored; a repeated key keeps its last value.
				if (pair.length > 1) {
					hashmap.put(pair[0].trim(), pair[1].trim());
				}
				
				// Progress is printed every 10000 lines read, and skipped lines count too.
				if (counter % 10000 == 0) {
					System.out.println(counter);
				}
				counter++;
			}
			
			bfr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println("Load: " + ((System.currentTimeMillis() - start) / 1000.0));
		
		start = System.currentTimeMillis();
		System.out.println(hashmap.get("smetenu"));
		System.out.println("Get: " + ((System.currentTimeMillis() - start) / 1000.0));
	}
	
	public static void sortVoc() {
		ArrayList<String> pairs = new ArrayList<String>();
		String vocFileName = "voc.ldict";
		String minVocFileName = "voc-min.ldict";
		long counter = 0;
		
		try {
			BufferedReader bfr = new BufferedReader(new FileReader(vocFileName), 1);
			String line;
			String[] pair;
			
			while ((line = bfr.readLine()) != null) {
				pair = line.split(" ");
				// Pairs whose two words are identical are dropped, so the output keeps only
				// entries that map a word to a different one.
				if (pair.length > 1 && !pair[0].equals(pair[1])) {
					pairs.add(pair[0] + " " + pair[1]);
				}
				
				if (counter % 10000 == 0) {
					System.out.println(counter);
				}
				counter++;
			}
			
			bfr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// seradime
		Collections.sort(pairs);
		
		// ulozime
		try {
			BufferedWriter bfw = new BufferedWriter(new FileWriter(minVocFileName));
			// After the sort, each stored line is "first second", so the file is ordered by the
			// first word.
			for (String item: pairs.toArray(new String[0])) {
				bfw.write(item + "\n");
			}
			bfw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {		
		HashMapTest();
	}

}
