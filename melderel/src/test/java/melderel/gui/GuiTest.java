/*
 * Drives the Melderel Swing window through a whole session and through a failed load. The first
 * test builds the program, reads its settings, creates the window on the event thread and finds it
 * among the open frames. In one event-thread task it then opens a corpus, selects a cluster,
 * summarizes with a query, extracts, adds the extract and saves, and afterwards it checks the
 * saved XML. The second test registers a Gui as an observer of a program, opens the corpus and
 * then asks for a missing file. The gui field is shared with close(), which disposes whichever
 * window the test found or built.
 */
package melderel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import melderel.Melderel;
import melderel.Settings;

import org.junit.After;
import org.junit.Test;

/**
 * The window that Melderel opens with no arguments, driven as a user would.
 */
public class GuiTest {
	/**
	 * Set by each test so that close() can dispose it; it stays null if the first test finds no
	 * visible Gui.
	 */
	private Gui gui;

	@After
	public void close() {
		// The check matters when the lookup before the assertNotNull found nothing.
		if (gui != null)
			gui.dispose();
	}

	@Test
	public void summarizesAClusterAndAddsTheExtract() throws Exception {
		Melderel program = new Melderel();
		// The settings are read before the window is built, because the stop words and lemma pairs
		// checked below come from them.
		program.readSettings(Settings.SETTINGS_FILE_NAME);
		// invokeAndWait makes the frame exist before Frame.getFrames is scanned.
		SwingUtilities.invokeAndWait(program::createAndShowGUI);
		// getFrames also returns frames that earlier tests disposed, so only a visible Gui is
		// kept.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof Gui && frame.isVisible())
				gui = (Gui) frame;
		assertNotNull(gui);
		assertFalse(program.getStopWords().isEmpty());
		assertFalse(program.getLemmaPairs().isEmpty());

		File saved = File.createTempFile("melderel", ".xml");
		// doClick runs the button's listeners at once on the calling thread. Running every step in
		// one event-thread task therefore keeps them in this order, with each result ready for the
		// next assertion.
		SwingUtilities.invokeAndWait(() -> {
			gui.fileChosen(0, new File("src/test/resources/corpus.xml"));
			assertEquals(2, gui.clusterListModel.size());
			// Summarize stays off until a cluster is selected, and extract stays off until a
			// summary exists.
			assertFalse(gui.sumarizeButton.isEnabled());
			gui.clusterList.setSelectedIndex(0);
			assertFalse(gui.extractButton.isEnabled());
			gui.queryField.setText("airports closed");
			gui.sumarizeButton.doClick();
			assertEquals("airports closed", program.getSettings().getQueryString());
			assertTrue(gui.extractButton.isEnabled());
			gui.extractButton.doClick();
			assertTrue(gui.extractModel.getRowCount() > 0);
			assertTrue(gui.scoreLabel.getText().startsWith("precision: "));
			assertTrue(gui.addExtractButton.isEnabled());
			gui.addExtractButton.doClick();
			// Index 1 writes the corpus to the temporary file, where index 0 above opened one.
			gui.fileChosen(1, saved);
		});
		String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
		saved.delete();
		// With limit -1, split keeps trailing empty pieces, so pieces minus one equals the number
		// of matches. For example, "a<peer b" splits into 2 pieces, which gives 1 peer, the one
		// extract added.
		assertEquals(1, text.split("<peer ", -1).length - 1);
		assertTrue(text.contains("system=\"melderel\""));
	}

	@Test
	public void showsAnAlertAsAWarning() throws Exception {
		Melderel program = new Melderel();
		gui = new Gui(program);
		program.addObserver(gui);
		SwingUtilities.invokeAndWait(() -> gui.fileChosen(0, new File("src/test/resources/corpus.xml")));
		// invokeLater is used because the alert dialog is modal and would block an invokeAndWait
		// until it closed. The test thread polls for the dialog instead.
		SwingUtilities.invokeLater(() -> gui.fileChosen(0, new File("missing.xml")));
		JDialog dialog = null;
		// It polls up to 100 times at 100 ms, which is about ten seconds.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isVisible())
					dialog = (JDialog) window;
		}
		assertNotNull(dialog);
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
		assertEquals("Soubor s daty se nepodarilo otevrit ci nacist!", pane.getMessage());
		// Closing the modal dialog lets the event-thread task that opened it finish.
		dialog.dispose();
		// the corpus opened before stays
		assertEquals(2, program.getCorpus().getClusters().size());
	}
}
