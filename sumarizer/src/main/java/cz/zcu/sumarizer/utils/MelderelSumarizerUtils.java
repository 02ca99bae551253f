/*
 * Static helpers that load word resources from text files and reduce a text to keywords through
 * the melderel controller. Lemma pairs and stop words are read line by line into maps of the kind
 * getKeywords takes. readSettings loads a melderel Settings object and turns a failed load into an
 * IOException.
 */
package cz.zcu.sumarizer.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import melderel.Settings;
import melderel.controller.Controller;
import melderel.data.DataLayerDOM;
import melderel.elements.Word;

public class MelderelSumarizerUtils {



    public static HashMap<String, String> getLemmaPairsFromFile(String filename) throws IOException {
        HashMap<String, String> lemma = new HashMap<String, String>();
        try (BufferedReader bfr = new BufferedReader(new FileReader(filename))) {
            String line;
            String[] pair;
            while ((line = bfr.readLine()) != null) {
                // Lines starting with '#' are comments; the length check keeps an empty line from
                // failing in charAt.
                if (line.length() > 0 && line.charAt(0) == '#') {
                    continue;
                }
                pair = line.split(" ");
                // Only the first two space-separated tokens count, so "a b c" maps a to b; a
                // repeated key keeps its last value, and empty lines fall out here.
                if (pair.length > 1) {
                    lemma.put(pair[0].trim(), pair[1].trim());
                }
            }
        }

        return lemma;
    }

    public static HashMap<String, String> getStopWordsFromFile(String filename) throws IOException {
        HashMap<String, String> stopWords = new HashMap<String, String>();
        try (BufferedReader bfr = new BufferedReader(new FileReader(filename))) {
            String stopWord;
            while ((stopWord = bfr.readLine()) != null) {
                // Each line maps to itself untrimmed, so a lookup must match the exact line text,
                // and duplicate lines collapse into one entry.
                stopWords.put(stopWord, stopWord);
            }
        }

        return stopWords;
    }

    public static HashSet<String> getStopWordsFromFileAsHashSet(String filename) throws IOException {
        HashSet<String> stopWords = new HashSet<String>();
        try (BufferedReader bfr = new BufferedReader(new FileReader(filename))) {
            String stopWord;
            while ((stopWord = bfr.readLine()) != null) {
                stopWords.add(stopWord);
            }
        }

        return stopWords;
    }

    public static String getKeywords(String text, HashMap<String, String> lemmaPairs, HashMap<String, String> stopWords, int cutting) {
        // ziskame hodnoty slov
        Controller controller = new Controller();
        ArrayList<Word> queryWords = controller.queryToWords(text);

        // checkSense runs before the loop, which then keeps only the words whose isSense() is true
        // and joins them with single spaces.
        controller.checkSense(queryWords, stopWords, cutting);

        StringBuffer sb = new StringBuffer();
        for (Word word : queryWords) {
            if (word.isSense()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word.getWord2());
            }
        }

        return sb.toString();
    }

    public static Settings readSettings(String filename) throws IOException {
        Settings settings = new DataLayerDOM().getSettingsFromFile(filename);
        // A null result becomes an IOException, so callers handle failure on a single path.
        if (settings == null) {
            throw new IOException("Soubor s nastavenim se nepodarilo nacist!");
        }

        return settings;
    }
}
