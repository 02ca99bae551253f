package melderel.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import melderel.Melderel;
import melderel.elements.Cluster;
import melderel.elements.Corpus;
import melderel.elements.S;
import melderel.utils.Alert;
import melderel.utils.Result;

/**
 * Okno programu Melderel: seznam clusteru, dotaz, tlacitka pro sumarizaci a zobrazeny extrakt.
 */
public class Gui extends JFrame implements Observer {
	private static final long serialVersionUID = 1L;

	private Melderel melderel;
	private InfoPanel infoPanel = new InfoPanel();
	DefaultListModel<String> clusterListModel = new DefaultListModel<String>();
	JList<String> clusterList = new JList<String>(clusterListModel);
	JTextField queryField = new JTextField(30);
	JButton sumarizeButton = new JButton("Sumarizovat");
	JButton extractButton = new JButton("Vytvorit extrakt");
	JButton addExtractButton = new JButton("Pridat extrakt do korpusu");
	DefaultTableModel extractModel = new DefaultTableModel(new Object[] { "sid", "docid", "text" }, 0);
	JLabel scoreLabel = new JLabel(" ");
	/**
	 * index clusteru, pro ktery byla naposledy provedena sumarizace, -1 pokud zadny
	 */
	private int sumarizedIndex = -1;
	/**
	 * zobrazeny extrakt a index clusteru, ke kteremu patri
	 */
	Result result;
	private int resultIndex = -1;

	public Gui(Melderel melderel) {
		super("Melderel");
		this.melderel = melderel;
		melderel.readStopWordsDictionary();
		melderel.readLemmatizationDictionary();

		JMenu fileMenu = new JMenu("Soubor");
		fileMenu.add(menuItem("Otevrit korpus...", 0));
		fileMenu.add(menuItem("Ulozit korpus...", 1));
		fileMenu.addSeparator();
		fileMenu.add(menuItem("Nacist stop slova...", 2));
		fileMenu.add(menuItem("Nacist lemmatizacni slovnik...", 3));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		setJMenuBar(menuBar);

		clusterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		clusterList.addListSelectionListener(e -> updateButtons());
		sumarizeButton.addActionListener(e -> sumarize());
		extractButton.addActionListener(e -> melderel.createExtract(clusterList.getSelectedIndex()));
		addExtractButton.addActionListener(e -> melderel.addExtract(resultIndex, result));

		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		controls.add(new JLabel("Dotaz:"));
		controls.add(queryField);
		controls.add(sumarizeButton);
		controls.add(extractButton);
		controls.add(addExtractButton);

		JPanel extractPanel = new JPanel(new BorderLayout());
		extractPanel.add(new JScrollPane(new JTable(extractModel)), BorderLayout.CENTER);
		extractPanel.add(scoreLabel, BorderLayout.SOUTH);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(clusterList), extractPanel);
		split.setDividerLocation(150);

		getContentPane().add(controls, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(infoPanel, BorderLayout.SOUTH);
		updateButtons();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(900, 600);
		setVisible(true);
	}

	public InfoPanel getInfoPanel() {
		return infoPanel;
	}

	/**
	 * Polozka menu, ktera vybere soubor a preda jej Melderelu.
	 */
	private JMenuItem menuItem(String label, int action) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(new File("."));
			int answer = action == 1 ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
			if (answer == JFileChooser.APPROVE_OPTION)
				fileChosen(action, chooser.getSelectedFile());
		});
		return item;
	}

	void fileChosen(int action, File file) {
		switch (action) {
		case 0:
			melderel.openFile(file);
			break;
		case 1:
			melderel.saveFile(file);
			break;
		case 2:
			melderel.readStopWordsDictionary(file);
			break;
		default:
			melderel.readLematizationDictionary(file);
		}
	}

	private void sumarize() {
		melderel.getSettings().setQueryString(queryField.getText());
		melderel.sumarizationCluster(clusterList.getSelectedIndex());
	}

	private void updateButtons() {
		int index = clusterList.getSelectedIndex();
		sumarizeButton.setEnabled(index >= 0);
		extractButton.setEnabled(index >= 0 && index == sumarizedIndex);
		addExtractButton.setEnabled(result != null);
	}

	public void update(Observable o, Object arg) {
		if (arg instanceof Alert) {
			JOptionPane.showMessageDialog(this, ((Alert) arg).getMessage(), "Upozorneni", JOptionPane.WARNING_MESSAGE);
		} else if (arg instanceof Corpus) {
			clusterListModel.clear();
			for (Cluster cluster : ((Corpus) arg).getClusters())
				clusterListModel.addElement(cluster.getCid() + (cluster.getTitle() == null ? "" : " - " + cluster.getTitle().getText()));
			sumarizedIndex = -1;
			showResult(null);
		} else if (arg instanceof Cluster) {
			sumarizedIndex = clusterList.getSelectedIndex();
			infoPanel.getProgressBar().setString("sumarizace hotova");
		} else if (arg instanceof Result) {
			resultIndex = clusterList.getSelectedIndex();
			showResult((Result) arg);
			infoPanel.getProgressBar().setString("extrakt vytvoren");
		}
		updateButtons();
	}

	private void showResult(Result newResult) {
		result = newResult;
		extractModel.setRowCount(0);
		scoreLabel.setText(" ");
		if (result == null)
			return;
		for (S s : result.getExtractS())
			extractModel.addRow(new Object[] { s.getSid(), s.getDocid(), s.getText() });
		DecimalFormat df = new DecimalFormat("0.00000");
		scoreLabel.setText("precision: " + df.format(result.getPrecision()) + "  recall: " + df.format(result.getRecall())
				+ "  f-measure: " + df.format(result.getFMeasure()) + "  rouge 1: " + df.format(result.getRouge1())
				+ "  rouge 2: " + df.format(result.getRouge2()));
	}
}
