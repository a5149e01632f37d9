/*
 * Stand-in for the kSOAP2 library (org.ksoap2): a small SOAP 1.1 client with the members
 * WebService calls. It writes the envelope for the request object, posts it over
 * HttpURLConnection with the SOAPAction, and reads the reply with XmlPullParser.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A request element: its namespace, its name and its child properties in order. */
public class SoapObject {

    final String namespace;
    final String name;
    final List<String[]> properties = new ArrayList<String[]>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // Keeps only String.valueOf(value), so null becomes the text null; kSOAP2 keeps the
        // object.
        properties.add(new String[] { name, String.valueOf(value) });
        return this;
    }
}
