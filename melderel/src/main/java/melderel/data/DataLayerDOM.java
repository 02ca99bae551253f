package melderel.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import melderel.Settings;
import melderel.elements.Ac;
import melderel.elements.Cluster;
import melderel.elements.Corpus;
import melderel.elements.Documents;
import melderel.elements.Language;
import melderel.elements.Model;
import melderel.elements.Models;
import melderel.elements.Name;
import melderel.elements.P;
import melderel.elements.Peer;
import melderel.elements.Peers;
import melderel.elements.Queries;
import melderel.elements.Query;
import melderel.elements.Rem;
import melderel.elements.S;
import melderel.elements.Sbar;
import melderel.elements.Suba;
import melderel.elements.Text;
import melderel.elements.Title;
import melderel.elements.Topic;
import melderel.elements.Topics;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** Tahle třída implementuje komunikaci s xml a implementuje jednotlivé funkce rozhraní DataLayer */
public class DataLayerDOM extends DataLayerBasic implements DataLayer{
    /** Obsahuje data z korpusu */
    private Document documentData;
    /** Obsahuje prrametry ze souboru s nastavením */
    private Document documentSettings;
    
    /** Pomocná proměnná, která si pamatuje id dokumentu */
    private String actualDocid = new String();
    
     /**
     * Metoda načte xml ze souboru
     * @param file požadovaný soubor
     * @return načtený Document nebo null v případě chyby
     */
    private Document XMLReader(String file) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            //externí entity se nenačítají
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // External general and parameter entities are not loaded, so the parse reads only the
            // given file.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setXIncludeAware(false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            //chyby se chytají nastaveným ErrorsDetectedByParser handlerem
            builder.setErrorHandler(new ErrorsDetectedByParser());
            // The path is turned into a file URI string, so relative paths and spaces resolve
            // correctly and relative system ids are resolved against the file's own location.
            return builder.parse(new File(file).toURI().toString());
        } catch (SAXException e) {
            System.out.println("Chyba pri zpracovani souboru.");
        } catch (ParserConfigurationException e) {
            System.out.println("Chyba parseru.");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any of the caught failures gives null, which the public loaders pass on to the caller.
        return null;
    }
    
    /**
     * Metoda ukládá zpracovaný dokument do souboru
     * @param file požadovaný soubor
     * @return true v případě úspěchu, false v případě chyby
     */
    private boolean XMLSaver(String file) {
        try {
            //Vytvoření a nastavení zapisovače
            TransformerFactory tf = TransformerFactory.newInstance();
            // Some TransformerFactory implementations reject this attribute with
            // IllegalArgumentException, which also leads to a false return.
            tf.setAttribute("indent-number",2);
            Transformer zapisovac = tf.newTransformer();
            zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
            // The output declares the same encoding the input declared, if the input declared one.
            if(this.documentData.getXmlEncoding() != null) 
            zapisovac.setOutputProperty(OutputKeys.ENCODING, documentData.getXmlEncoding());
            if(this.documentData.getDoctype() != null)
            if(this.documentData.getDoctype().getSystemId() != null)
            zapisovac.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, documentData.getDoctype().getSystemId());
            //bez deklarace kódování se zapisuje v UTF-8
            String encoding = documentData.getXmlEncoding() != null ? documentData.getXmlEncoding() : "UTF-8";
            // The writer uses the same charset that is declared in the output, so the written
            // bytes match the declaration. Charset.forName throws for an unknown name, and that
            // exception ends in the catch below.
            try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(new File(file)), Charset.forName(encoding))) {
                //Zapsaný soubor
                zapisovac.transform( new DOMSource(documentData), new StreamResult(osw));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Metoda vygeneruje objekt třídy Corpus z načteného dokumentu
     * @param doc načtený dokument
     * @return sestavený objekt třídy Corpus
     */
    private Corpus createCorpus(Document doc){
        Corpus corpus = new Corpus();
        // Only the first corpus element is used. A document without one gives null instead of an
        // empty Corpus.
        Node n = doc.getElementsByTagName("corpus").item(0);
        if(n==null)
            return null;
        NodeList nl = n.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("cluster"))
                    corpus.addCluster(createCluster(tmp));
                else if(tmp.getNodeName().matches("name"))
                    corpus.setName(new Name(getElementContent(tmp)));
                else if(tmp.getNodeName().matches("language"))
                    corpus.setLanguage(new Language(getElementContent(tmp)));
            }
        }
        return corpus;
    }
    
    /**
     * Metoda zpracuje element cluster ze dokumentu a vytvoří z něj objekt typu Cluster
     * @param node uzel s elementem cluster
     * @return sestavený objekt třídy Cluster
     */
    private Cluster createCluster(Node node){
        Cluster cluster = new Cluster();
        NodeList nl = node.getChildNodes();
        //cluster id se bere z atributu node elementu cluster
        cluster.setCid(node.getAttributes().getNamedItem("cid").getNodeValue());
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("title"))
                    cluster.setTitle(new Title(getElementContent(tmp)));
                else if(tmp.getNodeName().matches("topics"))
                    cluster.setTopics(createTopics(tmp));
                else if(tmp.getNodeName().matches("queries"))
                    cluster.setQueries(createQueries(tmp));
                else if(tmp.getNodeName().matches("models"))
                    cluster.setModels(createModels(tmp));
                else if(tmp.getNodeName().matches("peers"))
                    cluster.setPeers(createPeers(tmp));
                else if(tmp.getNodeName().matches("documents"))
                    cluster.setDocuments(createDocuments(tmp));
            }
        }
        return cluster;
    }
    
    /**
     * Metoda zpracuje uzel topics a vratí vytvořený objekt typu Topics.
     * @param node uzel s elementem topics
     * @return sestavený objekt třídy Topics
     */
    private Topics createTopics(Node node){
        Topics topics = new Topics();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("topic"))
                    topics.addTopic(new Topic(getElementContent(tmp)));
            }
        }
        return topics;
    }
    
    /**
     * Metoda zpracuje uzel elementu queries a vrátí odpovídající objekt Queries
     * @param node uzel s elementem queries
     * @return sestavený objekt třídy Queries
     */
    private Queries createQueries(Node node){
        Queries queries = new Queries();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("query")){
                    // Both qid and qtype are required on every query element.
                    String qId = tmp.getAttributes().getNamedItem("qid").getNodeValue();
                    String qType = tmp.getAttributes().getNamedItem("qtype").getNodeValue();
                    String query = getElementContent(tmp);
                    queries.addQuery(new Query(qId,qType,query));
                }
            }
        }
        return queries;
    }
    
    /**
     * Metoda zpracuje uzel elementu models a vrátí odpovídající objekt Models
     * @param node uzel s elementem models
     * @return sestavený objekt třídy Models
     */
    private Models createModels(Node node){
        Models models = new Models();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("model"))
                    models.addModel(createModel(tmp));
            }
        }
        return models;
    }
    
    /**
     * Metoda zpracuje uzel elementu model a vrátí odpovídající objekt Model
     * @param node uzel s elementem model
     * @return sestavený objekt třídy Model
     */
    private Model createModel(Node  node){
        Model model = new Model();
        // A missing attribute makes getNamedItem return null, and the resulting
        // NullPointerException is caught so that the field becomes the empty string instead of
        // failing the whole model.
        try {model.setType(node.getAttributes().getNamedItem("type").getNodeValue());} catch(NullPointerException e) {model.setType("");}
        try {model.setRelqid(node.getAttributes().getNamedItem("relqid").getNodeValue());} catch(NullPointerException e) {model.setRelqid("");}
        try {model.setAuthor(node.getAttributes().getNamedItem("author").getNodeValue());} catch(NullPointerException e) {model.setAuthor("");}
        try {model.setLength(node.getAttributes().getNamedItem("length").getNodeValue());} catch(NullPointerException e) {model.setLength("");}
        try {model.setLunit(node.getAttributes().getNamedItem("lunit").getNodeValue());} catch(NullPointerException e) {model.setLunit("");}
        try {model.setExtunit(node.getAttributes().getNamedItem("extunit").getNodeValue());} catch(NullPointerException e) {model.setExtunit("");}
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("s"))
                    model.addS(createS(tmp));
                else if(tmp.getNodeName().matches("p"))
                    model.addP(createP(tmp));
            }else if(nl.item(i).getNodeType() == Node.TEXT_NODE){
                //U modelu neznáme strukturu, text se rovnou přidá do modelu
                Node tmp = nl.item(i);
                // Model text is collected from direct text nodes only. Text inside s and p
                // children is held by those objects, not appended here.
                model.concatText(tmp.getNodeValue().trim());
            }
        }
        return model;
    }
    
    /**
     * Metoda zpracuje uzel elementu peers a vrátí odpovídající objekt Peers
     * @param node uzel s elementem peers
     * @return sestavený objekt třídy Peers
     */
    private Peers createPeers(Node node){
        Peers peers = new Peers();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("peer"))
                    peers.addPeer(new Peer());
            }
        }
        return peers;
    }
    
    /**
     * Metoda zpracuje uzel elementu documents a vrátí odpovídající objekt Documents
     * @param node uzel s elementem documents
     * @return sestavený objekt třídy Documents
     */
    private Documents createDocuments(Node node){
        Documents documents = new Documents();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().equals("document"))
                    documents.addDocument(createDocument(tmp));
            }
        }
        return documents;
    }

    /**
     * Metoda zpracuje uzel elementu document a vrátí odpovídající objekt Document
     * @param node uzel s elementem document
     * @return sestavený objekt třídy Document
     */
    private melderel.elements.Document createDocument(Node node) {
        melderel.elements.Document document = new melderel.elements.Document();
        // The id stored here is read by createP and createS for every paragraph and sentence
        // parsed below, so it must be set before the children are walked. It keeps its value after
        // this document ends. Paragraphs and sentences parsed elsewhere (for example, in
        // cluster-level models) get the id of the last document read, or the empty string if none
        // was read yet.
        actualDocid = node.getAttributes().getNamedItem("docid").getNodeValue();
        document.setDocid(actualDocid);
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("title"))
                    document.setTitle(new Title(getElementContent(tmp)));
                else if(tmp.getNodeName().matches("models"))
                    document.setModels(createModels(tmp));
                else if(tmp.getNodeName().matches("peers"))
                    document.setPeers(createPeers(tmp));
                else if(tmp.getNodeName().matches("text"))
                    document.setText(createText(tmp));
            }
        }
        return document;
    }
    
    /**
     * Metoda zpracuje uzel elementu text a vrátí odpovídající objekt Text
     * @param node uzel s elementem text
     * @return sestavený objekt třídy Text
     */
    private Text createText(Node node){
        Text text = new Text();
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("p"))
                    text.addParagraph(createP(tmp));
            }
        }
        return text;
    }
    
    /**
     * Metoda zpracuje uzel elementu p a vrátí odpovídající objekt P
     * @param node uzel s elementem p
     * @return sestavený objekt třídy P
     */
    private P createP(Node node){
        P p = new P();
        // The pid attribute is required on every paragraph.
        p.setPid(node.getAttributes().getNamedItem("pid").getNodeValue());
        //Id dokumentu se bere z pomocné proměnné s aktuálně zpracovávaným dokumentem
        p.setDocid(actualDocid);
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("s"))
                    p.addS(createS(tmp));
                else if(tmp.getNodeName().matches("ac"))
                    p.addAc(createAc(tmp));
                else if(tmp.getNodeName().matches("suba"))
                    p.addSuba(createSuba(tmp));
            }else if(nl.item(i).getNodeType() == Node.TEXT_NODE){
                Node tmp = nl.item(i);
                //Text přímo v odstavci se připojí k textu odstavce
                p.concatText(tmp.getNodeValue().trim());
            }
        }
        return p;
    }
    
    /**
     * Metoda zpracuje uzel elementu s a vrátí odpovídající objekt S
     * @param node uzel s elementem s
     * @return sestavený objekt třídy S
     */
    private S createS(Node node){
        S s = new S();
        s.setSid(node.getAttributes().getNamedItem("sid").getNodeValue());
        // The sid attribute is required and a missing one throws out of the parse. The docid
        // attribute is optional; when absent, getNamedItem returns null and the sentence inherits
        // the id of the document currently being parsed.
        try{s.setDocid(node.getAttributes().getNamedItem("docid").getNodeValue());} catch(NullPointerException e) {s.setDocid(this.actualDocid);}
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("sbar")){
                    Sbar sbar = createSbar(tmp);
                    s.addSbar(sbar);
                    // The text of each sbar, ac and suba child is appended in document order, so
                    // the sentence text is the flattened content of its whole subtree. Rem
                    // children are stored but contribute no text.
                    s.concatText(sbar.getText());
                }else if(tmp.getNodeName().matches("ac")){
                    Ac ac = createAc(tmp);
                    s.addAc(ac);
                    s.concatText(ac.getText());
                }
                else if(tmp.getNodeName().matches("suba")){
                    Suba suba = createSuba(tmp);
                    s.addSuba(suba);
                    s.concatText(suba.getText());
                }
                else if(tmp.getNodeName().matches("rem")){
                    Rem rem = createRem(tmp);
                    s.addRem(rem);
                }
            }else if(nl.item(i).getNodeType() == Node.TEXT_NODE){
                Node tmp = nl.item(i);
                // Each direct text piece is trimmed before it is appended, so whitespace at the
                // edges of every fragment is dropped. How fragments are joined is left to
                // concatText.
                s.concatText(tmp.getNodeValue().trim());
            }
        }
        return s;
    }
    
    /**
     * Metoda zpracuje uzel elementu ac a vrátí odpovídající objekt Ac
     * @param node uzel s elementem ac
     * @return sestavený objekt třídy Ac
     */
    private Ac createAc(Node node){
        Ac ac = new Ac();
        // Both aid and acid are required. Nested ac elements are handled by recursion, and their
        // text is appended to this one.
        ac.setAid(node.getAttributes().getNamedItem("aid").getNodeValue());
        ac.setAcid(node.getAttributes().getNamedItem("acid").getNodeValue());
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("sbar")){
                    Sbar sbar = createSbar(tmp);
                    ac.addSbar(sbar);
                    ac.concatText(sbar.getText());
                }else if(tmp.getNodeName().matches("ac")){
                    Ac acTmp = createAc(tmp);
                    ac.addAc(acTmp);
                    ac.concatText(acTmp.getText());
                }
            }else if(nl.item(i).getNodeType() == Node.TEXT_NODE){
                Node tmp = nl.item(i);
                ac.concatText(tmp.getNodeValue().trim());
            }
        }
        return ac;
    }
    
    /**
     * Metoda pro uzel elementu suba vrátí nový prázdný objekt Suba
     * @param node uzel s elementem suba
     * @return sestavený objekt třídy Suba
     */
    private Suba createSuba(Node node){
        // The content of suba is not read, so the text it adds to a sentence comes only from Suba
        // itself.
        return new Suba();
    }
    
    /**
     * Metoda zpracuje uzel elementu sbar a vrátí odpovídající objekt Sbar
     * @param node uzel s elementem sbar
     * @return sestavený objekt třídy Sbar
     */
    private Sbar createSbar(Node node){
        Sbar sbar = new Sbar();
        // Nested sbar and ac elements are parsed recursively, and their text is appended after the
        // text that precedes them.
        sbar.setSbid(node.getAttributes().getNamedItem("sbid").getNodeValue());
        
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("sbar")){
                    Sbar sbarTmp = createSbar(tmp);
                    sbar.addSbar(sbarTmp);
                    sbar.concatText(sbarTmp.getText());
                }else if(tmp.getNodeName().matches("ac")){
                    Ac ac = createAc(tmp);
                    sbar.addAc(ac);
                    sbar.concatText(ac.getText());
                }
            }else if(nl.item(i).getNodeType() == Node.TEXT_NODE){
                Node tmp = nl.item(i);
                sbar.concatText(tmp.getNodeValue().trim());
            }
        }
        return sbar;
    }
    
    /**
     * Metoda zpracuje uzel elementu rem a vrátí odpovídající objekt Rem
     * @param node uzel s elementem rem
     * @return sestavený objekt třídy Rem
     */
    private Rem createRem(Node node){
        return new Rem();
    }
    
    /**
     * Metoda zjistí obsah elementu z uzlu, pokud ji najde tak ho vrátí
     * @param node uzel obsahující element
     * @return obsah elementu nebo null, pokud obsah neexistuje
     */
    private String getElementContent(Node node){
        NodeList nodeList = node.getChildNodes();
        for(int i = 0; i < nodeList.getLength(); i++){
            if(nodeList.item(i).getNodeType() == Node.TEXT_NODE){
                // Only the first direct text node is returned. Text that follows a child element
                // is ignored, so <title>A<b/>B</title> yields "A". An element with no text child
                // yields null. Passing that null to Double.parseDouble or Integer.parseInt in the
                // settings readers throws.
                return nodeList.item(i).getNodeValue().trim();
            }
        }
        return null;
    }
    
    /**
     * Metoda vytvoří objekt Settings ze načteného xml dokumentu
     * @param doc xml dokument s nastaveními
     * @return sestavený objekt Settings
     */
    private Settings createSettings(Document doc) {
        Settings settings = new Settings();
        // The settings root element is required. If it is absent, item(0) is null and the next
        // line throws.
        Node n = doc.getElementsByTagName("settings").item(0);
        NodeList nl = n.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("parameters"))
                    setGeneralParameters(tmp,settings);
                else if(tmp.getNodeName().matches("test"))
                    setTestParameters(tmp,settings);
                else if(tmp.getNodeName().matches("dictionaries"))
                    setDictionaries(tmp,settings);
            }
        }
        return settings;
    }
    
    /**
     * Metoda nastaví generální settings
     * Metoda si nejdříve ověří, zda je daný parametr v nastavení a pak do objektu nastavení zapíše jeho hodnotu
     * @param node uzel elementu parameters
     * @param settings objekt s nastavceními
     */
    private void setGeneralParameters(Node node, Settings settings) {
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("parameter")){
                    // The first name that matches wins. Unknown parameter names are ignored, and a
                    // repeated name overwrites the value set earlier. A missing name attribute
                    // throws.
                    if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("extractor"))
                        settings.setExtractorType(getElementContent(tmp));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cid"))
                        settings.setCid(getElementContent(tmp));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("qid"))
                        settings.setQid(getElementContent(tmp));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("weight"))
                        settings.setWeight(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("multiple"))
                        settings.setMultiple(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cutting"))
                        settings.setCutting(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("lsi"))
                        settings.setLsi(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cos"))
                        settings.setCos(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("sen"))
                        settings.setSen(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("sigmapow"))
                        settings.setSigmaPow(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("lunit"))
                        settings.setLunit(getElementContent(tmp));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("extunit"))
                        settings.setExtunit(getElementContent(tmp));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("length"))
                        settings.setLength(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cosreduce"))
                        settings.setCosReduce(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("outputfile"))
                        settings.setOutPutFileName(getElementContent(tmp));
                }

            }
        }
    }
    
    /**
     * Metoda nastaví testovací parametry ve třídě nastavení podle nastavení v xml
     * @param node uzel s parametry testů
     * @param settings objekt s oastavením
     */
    private void setTestParameters(Node node, Settings settings) {
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("parameter")){
                    if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("lsiInit"))
                        settings.setLsiInit(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("lsiStep"))
                        settings.setLsiStep(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("lsiCount"))
                        settings.setLsiCount(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cosInit"))
                        settings.setCosInit(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cosStep"))
                        settings.setCosStep(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("cosCount"))
                        settings.setCosCount(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("senInit"))
                        settings.setSenInit(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("senStep"))
                        settings.setSenStep(Double.parseDouble(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("senCount"))
                        settings.setSenCount(Integer.parseInt(getElementContent(tmp)));
                    else if(tmp.getAttributes().getNamedItem("name").getNodeValue().matches("outputfile"))
                        settings.setTestOutputFileName(getElementContent(tmp));
                }
            }
        }
    }
    
    /**
     * Metoda nastaví dictionaries podle nastavení v uzlu
     * @param node uzel parametru dicrionaries v settings
     * @param settings objket s seřízeními
     */
    private void setDictionaries(Node node, Settings settings) {
        NodeList nl = node.getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
            if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                Node tmp = nl.item(i);
                if(tmp.getNodeName().matches("dictionary")){
                    // Only the types lemma and stop are recognised, and any other dictionary type
                    // is skipped.
                    if(tmp.getAttributes().getNamedItem("type").getNodeValue().matches("lemma"))
                        settings.setLemmaDict(getElementContent(tmp));
                    else if(tmp.getAttributes().getNamedItem("type").getNodeValue().matches("stop"))
                        settings.setStopsDict(getElementContent(tmp));
                }
            }
        }
    }
    
    /**
     * Metoda načte korpus ze souboru
     * @param file soubor
     * @return načtený korpus nebo null
     */
    @Override
    public Corpus getCorpusFromFile(String file){
        // This replaces the DOM tree that saveCorpusToFile and addPeerToCluster work on. Saving
        // writes this tree, not the Corpus object built from it, so edits made to the Corpus are
        // not written.
        documentData = XMLReader(file);
        if(documentData!=null)
            return createCorpus(documentData);
        return null;
    }
    
    /**
     * Metoda načte korpus ze souboru
     * @param file soubor
     * @return načtený korpus nebo null
     */
    @Override
    public Corpus getCorpusFromFile(File file){
        return getCorpusFromFile(file.getAbsolutePath());
    }
    
    /**
     * Metoda načte settings ze souboru
     * @param file soubor
     * @return načtené settings nebo null
     */
    @Override
    public Settings getSettingsFromFile(File file){
        return getSettingsFromFile(file.getAbsolutePath());
    }
    
    /**
     * Metoda načte settings ze souboru
     * @param fileName název souboru
     * @return načtené Settings nebo null
     */
    @Override
    public Settings getSettingsFromFile(String fileName){
        // The settings tree is kept separately from the corpus tree, so loading settings does not
        // replace a loaded corpus.
        documentSettings = XMLReader(fileName);
        if(documentSettings!=null)
            return createSettings(documentSettings);
        return null;
    }
    
    /**
     * Metoda korpus zapíše do xml souboru
     * @param file cílový soubor
     * @return true v případě úspěchu, false v případě chyby
     */
    @Override
    public boolean saveCorpusToFile(File file){
        return saveCorpusToFile(file.getAbsolutePath());
    }
    
    /**
     * Metoda korpus zapíše do xml souboru
     * @param fileName cílový název souboru
     * @return true v případě úspěchu, false v případě chyby
     */
    @Override
    public boolean saveCorpusToFile(String fileName){
        return this.XMLSaver(fileName);
    }
    
    /**
     * Zatim neimplementováno
     * @param file cílový název souboru
     * @return true v případě úspěchu, false v případě chyby
     */
    @Override
    public boolean saveSettingsToFile(File file){
        return saveSettingsToFile(file.getAbsolutePath());
    }
    
    /**
     * Zatím neimplementováno
     * @param fileName cílový název souboru
     * @return true v případě úspěchu, false v případě chyby
     */
    @Override
    public boolean saveSettingsToFile(String fileName){
        // Settings are never written, so this always returns false.
        return false;
    }

    /**
     * Metoda přidá peer daného cid do struktury dat v předem načteném korpusu
     * @param cid id clusteru do kterého se má peer přidat
     * @param peer objekt daného peeru
     * @return true v případě úspěchu, jinak false
     */
    public boolean addPeerToCluster(String cid, Peer peer) {
        // Requires a corpus loaded by getCorpusFromFile beforehand, otherwise documentData is
        // null. Only the first corpus element is searched.
        NodeList nl = documentData.getElementsByTagName("corpus").item(0).getChildNodes();
        for(int i = 0; i<nl.getLength();i++){
        if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
            Node cluster = nl.item(i);
            // The requested cid is passed to matches, so it is treated as a regular expression
            // pattern that must match the whole attribute value.
            if(cluster.getNodeName().matches("cluster") && cluster.getAttributes().getNamedItem("cid").getNodeValue().matches(cid)){
                // The outer list and counter are reused here. Every path out of this branch
                // returns, so the outer loop never resumes.
                nl = cluster.getChildNodes();
                Node documents = null;
                for(i = 0; i<nl.getLength();i++){
                    if(nl.item(i).getNodeType() == Node.ELEMENT_NODE){
                        Node peers = nl.item(i);
                        if(peers.getNodeName().matches("peers"))
                            return addPeerToPeers(peers,peer);
                        else if(peers.getNodeName().matches("documents"))
                            documents = peers;
                    }
                }
                // No peers element exists yet. It is placed before documents when there is one, so
                // that peers precede documents in the cluster.
                Node peers = documentData.createElement("peers");
                //Pokud je element documents nastaven
                if(documents != null)
                    cluster.insertBefore(peers, documents);
                else
                    cluster.appendChild(peers);
                return addPeerToPeers(peers, peer);
            }
        }
        }
        return false;
    }
    
    /**
     * Metoda vytvoří element peer s jeho větami a přidá ho do uzlu peers
     * @param peers uzel s elementem peers
     * @param peer objekt daného peeru
     * @return true
     */
    private boolean addPeerToPeers(Node peers, Peer peer){
        Element peerNode = documentData.createElement("peer");
        // The peer comment becomes the first child, ahead of the sentence elements added below.
        Comment peerComment = documentData.createComment(peer.getComment());
        peerNode.appendChild(peerComment);
        peerNode.setAttribute("type", peer.getType());
        peerNode.setAttribute("system", peer.getSystem());
        peerNode.setAttribute("length", String.valueOf(peer.getLength()));
        peerNode.setAttribute("lunit", peer.getLunit());
        peerNode.setAttribute("extunit", peer.getExtunit());
        peerNode.setAttribute("relqid", peer.getRelqid());
        // For each sentence only its docid and sid are written, as empty s elements. Sentence text
        // is not stored in the tree.
        for(S s : peer.getSs()){
            Element sNode = documentData.createElement("s");
            sNode.setAttribute("docid", s.getDocid());
            sNode.setAttribute("sid", s.getSid());
            peerNode.appendChild(sNode);
        }
        // Always returns true. Failures inside the DOM calls surface as exceptions instead.
        peers.appendChild(peerNode);
        return true;
    }
}
