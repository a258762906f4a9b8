/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the
 * request SoapObject as the body element and reads the response element back into a SoapObject.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** ASP.NET style: the parameters are in the method's namespace. */
	public boolean dotNet;

	private SoapObject bodyOut;
	private SoapObject bodyIn;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	/** The first property of the response element (the <Method>Result of an ASMX reply). */
	public Object getResponse() {
		// Only the first property is returned, as a String or a SoapObject; ksoap2 gives a
		// SoapPrimitive for text and a Vector when there are several.
		if (bodyIn == null || bodyIn.values.isEmpty())
			return null;
		return bodyIn.values.get(0);
	}

	@Override
	protected void writeBody(StringBuilder xml) {
		String prefix = "";
		if (dotNet) {
			xml.append('<').append(bodyOut.name).append(" xmlns=\"").append(escape(bodyOut.namespace)).append("\">");
		} else {
			prefix = "n0:";
			xml.append("<n0:").append(bodyOut.name).append(" xmlns:n0=\"").append(escape(bodyOut.namespace)).append("\">");
		}
		for (int i = 0; i < bodyOut.names.size(); i++) {
			String name = bodyOut.names.get(i);
			Object value = bodyOut.values.get(i);
			if (value == null)
				xml.append('<').append(name).append(" xsi:nil=\"true\"/>");
			else
				xml.append('<').append(name).append('>').append(escape(value.toString()))
						.append("</").append(name).append('>');
		}
		xml.append("</").append(prefix).append(bodyOut.name).append('>');
	}

	@Override
	protected void readBody(Element content) {
		bodyIn = read(content);
	}

	private static SoapObject read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element e = (Element) n;
			object.addProperty(e.getLocalName(), child(e, null) != null ? read(e) : e.getTextContent());
		}
		return object;
	}
}
