package melderel;

/**
 * predstavuje sadu nastaveni pro generovani extraktu
 */
public class Settings implements Cloneable {
	
	//konstanty, vychozi nastaveni
	public static String TEST = "test";
	/**
	 * Name of the settings file read at startup, resolved relative to the working directory.
	 */
	public static String SETTINGS_FILE_NAME = "settings.xml";
	private static String EXTRACTOR = "melderel";
	private static String CID = "all";
	private static String QID = "1";
	private static String QUERY_STRING = "";
	/**
	 * The constants below are the defaults that the constructor copies into each new instance;
	 * changing one changes every Settings built afterwards.
	 */
	private static double WEIGHT = 2.0;
	private static double MULTIPLE = 0.0;
	private static int CUTTING = 2;
	private static int LSI = 1;
	private static double COS = 70.0;
	private static double SEN = 0.4;
	private static double SIGMA_POW = 2.0;
	private static String LUNIT = "w";
	private static String EXTUNIT = "s";
	private static int LENGTH = 200;
	private static double COS_REDUCE = 0.7;
	private static String OUTPUT_FILE_NAME = "melderel.xml";
	private static int LSI_INIT = 1;
	private static int LSI_STEP = 1;
	/**
	 * With init 1, step 1 and count 5 the lsi search covers 1 to 5, assuming count is the number
	 * of values tried.
	 */
	private static int LSI_COUNT = 5;
	private static double COS_INIT = 0.0;
	private static double COS_STEP = 10.0;
	/**
	 * With init 0.0, step 10.0 and count 10 the cos search covers 0.0 to 90.0 under the same
	 * assumption.
	 */
	private static int COS_COUNT = 10;
	private static double SEN_INIT = 0.0;
	private static double SEN_STEP = 0.1;
	/**
	 * With init 0.0, step 0.1 and count 10 the sen search covers about 0.0 to 0.9; floating-point
	 * steps do not land exactly on tenths.
	 */
	private static int SEN_COUNT = 10;
	private static String TEST_OUTPUT_FILENAME = "melderel-test.txt";
	private static String LEMMA_DICT = "duc_ldict.eng";
	private static String STOPS_DICT = "stoplist_berry.eng";
	
	//nastaveni
	/**
	 * defaultne "melderel", pripadne jmeno dalsiho extraktoru
	 */
	private String extractor;
	/**
	 * ID clusteru
	 */
	private String cid;
	/**
	 * id query pro dany dotaz
	 */
	private String qid;
	/**
	 * Default is empty, meaning no query text is set.
	 */
	private String queryString;
	/**
	 * vaha UQ, defaultne 2.0
	 */
	private double weight;
	/**
	 * vaha MQ, defaultne 0.0
	 */
	private double multiple;
	/**
	 * kolik procent vlastnich (vesmirnych, specifickych - zabiji - hypery) slov ma byt oriznuto z vety a vhozeno na konec
	 */
	private int cutting;
	/**
	 * default 1, pocet nejvice vahovanych navazujicich topicu
	 */
	private int lsi;
	/**
	 * default 70.0, maximalni uhel stupnovana cosinem
	 */
	private double cos;
	/**
	 * default 0.4 urcuje minimalni vahu, kterou ma slovo v topicu mit aby bylo pouzito v lsi!
	 */
	private double sen;
	/**
	 * default 2.0 mocnina vah singulaernich hodnot
	 */
	private double sigmaPow;
	/**
	 * jednotka lsi default w - slova, moznost s - veta
	 */
	private String lunit;
	/**
	 * jednotky extraktu defaultne s, moznost w
	 */
	private String extunit;
	/**
	 * velikost extraktu v poctu extunit
	 */
	private int length;
	/**
	 * hodnota, kterou se redukuji intervaly pri kamufrove klasifikaci
	 */
	private double cosReduce;
	/**
	 * soubor do ktereho se ulozi navrzeny extrakt
	 */
	private String outputFileName;
	
	/**
	 * Casti pro optimalizaci jmenovane CV (cross-verifor)!!!!
	 * slouzi k definovani prohledavaciho prostoru pro uvedene proste hodnoty
	 */
	private int lsiInit;
	/**
	 * lsiInit, lsiStep and lsiCount together define the lsi values searched in test mode; similar
	 * triples follow for cos and sen.
	 */
	private int lsiStep;
	private int lsiCount;
	private double cosInit;
	private double cosStep;
	private int cosCount;
	private double senInit;
	private double senStep;
	private int senCount;
	private String testOutputFileName;
	
	/**
	 * ve kterem souboru je lemmatizacni slovnik
	 */
	private String lemmaDict;
	/**
	 * ve kterem souboru je slovnik stop slov
	 */
	private String stopsDict;
	
	/**
	 * Vytvori defaultni nastaveni
	 */
	public Settings() {
		// Every field starts from its class default, so a Settings is fully usable without a
		// settings file.
		extractor = EXTRACTOR;
		cid = CID;
		qid = QID;
		queryString = QUERY_STRING;
		weight = WEIGHT;
		multiple = MULTIPLE;
		cutting = CUTTING;
		lsi = LSI;
		cos = COS;
		sen = SEN;
		sigmaPow = SIGMA_POW;
		lunit = LUNIT;
		extunit = EXTUNIT;
		length = LENGTH;
		cosReduce = COS_REDUCE;
		outputFileName = OUTPUT_FILE_NAME;
		lsiInit = LSI_INIT;
		lsiStep = LSI_STEP;
		lsiCount = LSI_COUNT;
		cosInit = COS_INIT;
		cosStep = COS_STEP;
		cosCount = COS_COUNT;
		senInit = SEN_INIT;
		senStep = SEN_STEP;
		senCount = SEN_COUNT;
		testOutputFileName = TEST_OUTPUT_FILENAME;
		lemmaDict = LEMMA_DICT;
		stopsDict = STOPS_DICT;
	}

	public int getLsi() {
		return lsi;
	}

	public void setLsi(int newValue) {
		lsi = newValue;
	}

	public double getCos() {
		return cos;
	}

	public void setCos(double newValue) {
		cos = newValue;
	}

	public double getSen() {
		return sen;
	}

	public void setSen(double newValue) {
		sen = newValue;
	}

	public double getSigmaPow() {
		return sigmaPow;
	}

	public void setSigmaPow(double newValue) {
		sigmaPow = newValue;
	}

	public String getExtractorType() {
		return extractor;
	}

	public void setExtractorType(String newValue) {
		extractor = newValue;
	}

	public double getMultiple() {
		return multiple;
	}

	public void setMultiple(double newValue) {
		multiple = newValue;
	}

	public int getCutting() {
		return cutting;
	}

	public void setCutting(int newValue) {
		cutting = newValue;
	}

	public String getLunit() {
		return lunit;
	}

	public void setLunit(String newValue) {
		lunit = newValue;
	}

	public String getExtunit() {
		return extunit;
	}

	public void setExtunit(String newValue) {
		extunit = newValue;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int newValue) {
		length = newValue;
	}

	public double getCosReduce() {
		return cosReduce;
	}

	public void setCosReduce(double newValue) {
		// Values of 1.0 or more are rejected and replaced by the default 0.7, so cosReduce always
		// stays below 1.0; for example, 1.5 becomes 0.7 and 0.5 is kept.
		cosReduce = (newValue >= 1.0) ? COS_REDUCE : newValue;
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String newValue) {
		// A null qid is stored as an empty string, so getQid never returns null after this setter.
		if (newValue == null) {
			qid = "";
		} else {
			qid = newValue;
		}
	}

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String newValue) {
		// Unlike setQid, null is stored as is here.
		queryString = newValue;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String newValue) {
		cid = newValue;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double newValue) {
		weight = newValue;
	}

	public String getOutPutFileName() {
		return outputFileName;
	}

	public void setOutPutFileName(String newValue) {
		outputFileName = newValue;
	}

	public int getLsiInit() {
		return lsiInit;
	}

	public void setLsiInit(int newValue) {
		lsiInit = newValue;
	}

	public int getLsiStep() {
		return lsiStep;
	}

	public void setLsiStep(int newValue) {
		lsiStep = newValue;
	}

	public int getLsiCount() {
		return lsiCount;
	}

	public void setLsiCount(int newValue) {
		lsiCount = newValue;
	}

	public double getCosInit() {
		return cosInit;
	}

	public void setCosInit(double newValue) {
		cosInit = newValue;
	}

	public double getCosStep() {
		return cosStep;
	}

	public void setCosStep(double newValue) {
		cosStep = newValue;
	}

	public int getCosCount() {
		return cosCount;
	}

	public void setCosCount(int newValue) {
		cosCount = newValue;
	}

	public double getSenInit() {
		return senInit;
	}

	public void setSenInit(double newValue) {
		senInit = newValue;
	}

	public double getSenStep() {
		return senStep;
	}

	public void setSenStep(double newValue) {
		senStep = newValue;
	}

	public int getSenCount() {
		return senCount;
	}

	public void setSenCount(int newValue) {
		senCount = newValue;
	}

	public String getLemmaDict() {
		return lemmaDict;
	}

	public void setLemmaDict(String newValue) {
		lemmaDict = newValue;
	}

	public String getStopsDict() {
		return stopsDict;
	}

	public void setStopsDict(String newValue) {
		stopsDict = newValue;
	}

	public String getTestOutputFileName() {
		return testOutputFileName;
	}

	public void setTestOutputFileName(String newValue) {
		testOutputFileName = newValue;
	}

	/**
	 * Vytvori kopii nastaveni; vsechny polozky jsou cisla nebo retezce, takze zmena kopie se
	 * originalu nedotkne.
	 */
	@Override
	public Settings clone() {
		try {
			return (Settings) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
