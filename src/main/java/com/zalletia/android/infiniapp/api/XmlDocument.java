/*
 * Holds one DOM Document, made by parse from a stream or by empty as a bare Response root, and
 * adds static helpers that most lookups funnel into. getChildElements walks one parent's sibling
 * chain, and the name, element and text lookups filter or read its result. findElement and
 * getNodes search the whole subtree instead, and only findElement throws when nothing matches.
 * Parsing, builder creation and serializing rethrow their checked exceptions unchecked through
 * Lombok's SneakyThrows.
 */
package com.zalletia.android.infiniapp.api;

import com.zalletia.android.infiniapp.api.exceptions.XmlElementNotFoundException;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lombok.SneakyThrows;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM document of an API response, with the lookups the parsers use. Name lookups search the
 * direct children of an element; a missing element gives null (or an empty list), and the
 * "required" flag of the value lookups does not throw by itself.
 */
public class XmlDocument {

    protected final Document document;

    /**
     * Protected, so instances come from parse or empty, or from subclasses.
     */
    protected XmlDocument(Document document) {
        this.document = document;
    }

    /**
     * Creates a fresh default factory and builder on each call; a ParserConfigurationException
     * escapes unchecked without being declared.
     */
    @SneakyThrows
    protected static DocumentBuilder newBuilder() {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }

    @SneakyThrows
    public static XmlDocument parse(InputStream stream) {
        // Parse errors (SAXException) and read errors (IOException) escape unchecked rather than
        // as declared exceptions.
        return new XmlDocument(newBuilder().parse(stream));
    }

    public static XmlDocument empty() {
        Document document = newBuilder().newDocument();
        // Gives the blank document a root, so getValue and other root-based lookups find no
        // children and return null instead of failing on a missing document element.
        document.appendChild(document.createElement("Response"));
        return new XmlDocument(document);
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Text of the named child of the root element.
     */
    public String getValue(String name, boolean required) {
        return getValue(document.getDocumentElement(), name, required);
    }

    public static Element findElement(Document document, String name) throws XmlElementNotFoundException {
        // getElementsByTagName searches the whole document in document order, so this returns the
        // first match at any depth, not only a child of the root.
        Node node = document.getElementsByTagName(name).item(0);
        if (node == null) {
            throw new XmlElementNotFoundException(String.format("Unknown API data: %s not found", name));
        }
        return (Element) node;
    }

    public static List<Element> findElements(Element root, String name) {
        return getChildElements(root, name);
    }

    public static List<Element> getChildElements(Element parent) {
        List<Element> elements = new ArrayList<>();
        // Follows getFirstChild and getNextSibling, keeping document order and skipping text,
        // comment and other non-element nodes; for example <A>x<B/><!--c--><C/></A> yields [B, C].
        // A childless parent gives an empty list.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                elements.add((Element) node);
            }
        }
        return elements;
    }

    public static List<Element> getChildElements(Element parent, String name) {
        List<Element> elements = new ArrayList<>();
        for (Element element : getChildElements(parent)) {
            // Exact, case-sensitive match against the full tag name, so under
            // <L><Item/><item/><Item/></L> the name Item matches two elements.
            if (name.equals(element.getTagName())) {
                elements.add(element);
            }
        }
        return elements;
    }

    public static List<Element> getChildren(Element parent) {
        return getChildElements(parent);
    }

    public static Iterable<Element> childElements(Element parent) {
        return getChildElements(parent);
    }

    public static List<Element> getElements(Element parent, String name) {
        return getChildElements(parent, name);
    }

    public static Element getChildElement(Element parent, String name) {
        List<Element> elements = getChildElements(parent, name);
        // Returns the first match only; later siblings with the same name are ignored.
        return elements.isEmpty() ? null : elements.get(0);
    }

    public static Element getElement(Element parent, String name) {
        return getChildElement(parent, name);
    }

    public static NodeList getNodes(Element parent, String name) {
        // Unlike the child lookups, returns the live DOM list of matches at every depth below
        // parent.
        return parent.getElementsByTagName(name);
    }

    public static String getText(Element element) {
        // getTextContent joins the text of all descendants without trimming, so <T>A<b>B</b></T>
        // gives AB. A present but empty element gives an empty string, which callers can tell
        // apart from the null of a missing one.
        return element == null ? null : element.getTextContent();
    }

    public static String getElementText(Element element) {
        return getText(element);
    }

    public static String getText(Element parent, String name) {
        return getText(getChildElement(parent, name));
    }

    public static String getChildText(Element parent, String name) {
        return getText(parent, name);
    }

    public static String getChildText(Element parent, String name, boolean required) {
        return getText(parent, name);
    }

    public static String getChildValue(Element parent, String name) {
        return getText(parent, name);
    }

    public static String getChildValue(Element parent, String name, boolean required) {
        return getText(parent, name);
    }

    public static String getValue(Element parent, String name, boolean required) {
        return getText(parent, name);
    }

    public static String getTextValue(Element parent, String name, boolean required) {
        return getText(parent, name);
    }

    public static String getAttribute(Element element, String name) {
        // The DOM returns an empty string, not null, when the attribute is absent.
        return element.getAttribute(name);
    }

    public static String toXmlString(Document document) {
        // Serializes only the root element and its subtree.
        return toXmlString(document.getDocumentElement());
    }

    @SneakyThrows
    public static String toXmlString(Node node) {
        // A new default Transformer on each call does an identity copy of node into the writer;
        // transformer errors escape unchecked.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }
}
