package melderel.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Panel se stavovym pruhem, do ktereho Melderel zapisuje, co prave dela.
 */
public class InfoPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar = new JProgressBar();

	public InfoPanel() {
		super(new BorderLayout());
		progressBar.setStringPainted(true);
		progressBar.setString("");
		add(progressBar, BorderLayout.CENTER);
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}
}
