/*
 * Stand-in for the kSOAP2 library (org.ksoap2): a small SOAP 1.1 client with the members
 * WebService calls. It writes the envelope for the request object, posts it over
 * HttpURLConnection with the SOAPAction, and reads the reply with XmlPullParser.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private SoapObject bodyOut;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** The text of the first element inside the method's response element, or null if it has none. */
    public Object getResponse() {
        return response;
    }

    /** The request as a SOAP 1.1 envelope. */
    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        xml.append("<n0:").append(bodyOut.name).append(" xmlns:n0=\"").append(escape(bodyOut.namespace)).append("\">");
        for (String[] property : bodyOut.properties) {
            xml.append('<').append(property[0]).append('>').append(escape(property[1]))
                    .append("</").append(property[0]).append('>');
        }
        xml.append("</n0:").append(bodyOut.name).append("></v:Body></v:Envelope>");
        return xml.toString();
    }

    /** Reads a reply envelope; a SOAP fault becomes an IOException with the fault's text. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        response = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (!(parser.nextTag() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                && "Body".equals(parser.getName()))) {
            skip(parser);
        }
        parser.nextTag();
        if ("Fault".equals(parser.getName())) {
            String fault = "";
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if ("faultstring".equals(parser.getName())) {
                    fault = parser.nextText();
                } else {
                    skip(parser);
                }
            }
            // This stub throws a plain IOException; kSOAP2 throws SoapFault, an IOException
            // subclass that also carries the fault code.
            throw new IOException("SOAP fault: " + fault);
        }
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            // The result is kept as a String. A first child holding elements makes nextText throw
            // here, where kSOAP2 returns a SoapPrimitive or SoapObject.
            response = parser.nextText();
        }
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        for (int depth = 1; depth > 0;) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
