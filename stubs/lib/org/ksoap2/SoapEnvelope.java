/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (the library is not served by any
 * package registry). Only what GetApkThread uses: a SOAP 1.1 envelope around one request body,
 * written to XML and read back from the response.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SoapEnvelope {

	public static final int VER11 = 110;

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public String encodingStyle;

	protected final int version;

	protected SoapEnvelope(int version) {
		this.version = version;
	}

	/** The request as a SOAP 1.1 document. */
	public String toXml() {
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"").append(ENV).append("\">");
		xml.append("<soap:Body");
		if (encodingStyle != null)
			xml.append(" soap:encodingStyle=\"").append(escape(encodingStyle)).append('"');
		xml.append('>');
		writeBody(xml);
		xml.append("</soap:Body></soap:Envelope>");
		return xml.toString();
	}

	/** Reads a response document; a soap:Fault becomes an IOException with its faultstring. */
	public void parse(InputStream in) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
		Element body = child(root, "Body");
		Element content = body == null ? null : child(body, null);
		if (content == null)
			throw new IOException("SOAP response without body");
		// A fault is thrown here, during call(), as a plain IOException; ksoap2 keeps it as a
		// SoapFault and throws it from getResponse().
		if ("Fault".equals(content.getLocalName())) {
			Element faultstring = child(content, "faultstring");
			throw new IOException(faultstring != null ? faultstring.getTextContent() : content.getTextContent());
		}
		readBody(content);
	}

	protected abstract void writeBody(StringBuilder xml);

	protected abstract void readBody(Element content);

	/** First element child of parent, with the given local name (any name when null). */
	protected static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& (localName == null || localName.equals(n.getLocalName())))
				return (Element) n;
		}
		return null;
	}

	protected static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
