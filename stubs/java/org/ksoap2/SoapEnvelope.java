/*
 * Stand-in for the kSOAP2 library (org.ksoap2): a small SOAP 1.1 client with the members
 * WebService calls. It writes the envelope for the request object, posts it over
 * HttpURLConnection with the SOAPAction, and reads the reply with XmlPullParser.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
