/*
 * Parses XML text with DOM into Carrier objects and their CarrierMeasure rows. parseCarrier
 * appends to two lists owned by the instance, and callers read them through the getters. Nothing
 * clears the lists, so repeated calls add to earlier results, and each call re-sorts the whole
 * carrier list by Carrier.CarrierNameComparator. A measure is tied to its carrier only by the
 * carrier's dotNumber string. The getValue helpers return "" for a missing tag rather than null.
 */
package com.velneno.saferbus1;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {
    /**
     * Holds every parsed carrier, kept sorted by name after each parseCarrier call.
     */
    private final List<Carrier> list = new ArrayList<>();
    /**
     * Holds the measures of all carriers in parse order; they are matched to carriers through
     * dotNumber.
     */
    private final List<CarrierMeasure> measureList = new ArrayList<>();

    // Keep the parser from resolving external entities and DTDs
    private static void disableExternalEntities(DocumentBuilderFactory dbf) {
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
    }

    /**
     * Returns null when parsing fails; the exception is only logged.
     */
    public Document getDomElement(String xml) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
        } catch (SAXException e) {
            Log.e("Error: ", e.getMessage());
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
        }
        return doc;
    }

    public List<Carrier> getCarrierList() {
        return this.list;
    }

    public Carrier getCarrierItem(int iIndex) {
        return this.list.get(iIndex);
    }

    public List<CarrierMeasure> getMeasureList() {
        return this.measureList;
    }

    /**
     * strSearch is compared against lower-cased names, so it only matches if it is itself lower
     * case.
     */
    public void parseCarrier(String xml, String strSearch) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
        } catch (SAXException e) {
            Log.e("Error: ", e.getMessage());
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
        }
        // A response that does not parse, such as an "Error..." one, adds nothing.
        if (doc == null) return;
        NodeList carrierNodeList = doc.getElementsByTagName("Carrier");
        int length = carrierNodeList.getLength();
        for (int i = 0; i < length; i++) {
            Element e = (Element) carrierNodeList.item(i);
            String strDotNum = getValue(e, "dotNumber");
            String strLegalName = getValue(e, "legalName");
            String strDBAName = getValue(e, "dbaName");
            String strMCNumber = getValue(e, "mcNumber");
            String strAllowToOp = getValue(e, "allowToOperate");
            String strBusVeh = getValue(e, "busVehicle");
            String strLimoVeh = getValue(e, "limoVehicle");
            String strMiniBus = getValue(e, "miniBusVehicle");
            String strMotorcoachVeh = getValue(e, "motorcoachVehicle");
            String strPassengerVeh = getValue(e, "passengerVehicle");
            String strVanVeh = getValue(e, "vanVehicle");
            String strOpType = getValue(e, "operationType");
            String strTelNum = getValue(e, "telephone");
            String strCity = getValue(e, "phyCity");
            String strCountry = getValue(e, "phyCountry");
            String strState = getValue(e, "phyState");
            String strStreet = getValue(e, "phyStreet");
            String strZip = getValue(e, "phyZip");
            String strOutOfService = getValue(e, "outOfService");
            String strOutOfServiceDate = getValue(e, "outOfServiceDate");
            // For example, with search "star", legal name "ACME" and DBA name "Star Tours", the
            // legal name is replaced by "Star Tours" so the list shows the name that matched; the
            // DBA name is kept.
            if ((strLegalName.toLowerCase().indexOf(strSearch) < 0) && strDBAName.toLowerCase().indexOf(strSearch) >= 0) {
                strLegalName = strDBAName;
            }
            Carrier carrier = new Carrier(strDotNum, strMCNumber, strLegalName, strDBAName, strAllowToOp, strBusVeh, strLimoVeh, strMiniBus, strMotorcoachVeh, strPassengerVeh, strVanVeh, strOpType, strTelNum, strCity, strCountry, strState, strStreet, strZip, IsThereMeasure(e, "CarrierMeasure"), ShowBasicList(e, "CarrierMeasure"), strOutOfService, strOutOfServiceDate);
            this.list.add(carrier);
            // getElementsByTagName walks all descendants in document order, so the nth "basic",
            // "percentile" and other tags are read as the nth measure of this carrier.
            for (int n = 0; n < carrier.getNumerOfMeasure(); n++) {
                String dotNumber = carrier.getDotNumber();
                // Attributes are taken by position in the element's attribute map: index 1 is
                // stored as basicID and index 2 as basicDesc.
                String basicID = getTheAttrValue(e, "basic", n, 1);
                String basicDesc = getTheAttrValue(e, "basic", n, 2);
                String percentile = getValue(e, "percentile", n);
                String strRdDeficient = getValue(e, "rdDeficient", n);
                String strRDSVDeficient = getValue(e, "rdsvDeficient", n);
                String strSnapshotDate = getValue(e, "snapshotDate", n);
                String strSVDeficient = getValue(e, "svDeficient", n);
                String TotalInspViol = getValue(e, "totalInspectionWithViolation", n);
                String TotalViol = getValue(e, "totalViolation", n);
                CarrierMeasure caMeasure = new CarrierMeasure(dotNumber, basicID, basicDesc, percentile, strRdDeficient, strRDSVDeficient, strSnapshotDate, strSVDeficient, TotalInspViol, TotalViol);
                this.measureList.add(caMeasure);
            }
        }
        // Sorting after the loop re-orders carriers from earlier calls as well.
        Collections.sort(this.list, Carrier.CarrierNameComparator);
    }

    /**
     * Returns null when the attribute is absent.
     */
    private String getNodeValue(NamedNodeMap map, String key) {
        String nodeValue = null;
        Node node = map.getNamedItem(key);
        if (node != null) {
            nodeValue = node.getNodeValue();
        }
        return nodeValue;
    }

    /**
     * Returns the first direct text child of elem, or "" when elem is null or has no text child.
     * For example, source text "&amp;amp;" decodes to "&amp;", which becomes "-".
     */
    public final String getElementValue(Node elem) {
        if (elem != null && elem.hasChildNodes()) {
            for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.TEXT_NODE) {
                    // Any literal "&amp;" left in the decoded text becomes "-".
                    return child.getTextContent().replace("&amp;", "-");
                }
            }
        }
        return "";
    }

    /**
     * n.item returns null past the end, so iWhichNode must be below the match count and the
     * element must have more than iWhichAttr attributes.
     */
    public final String getTheAttrValue(Element item, String str, int iWhichNode, int iWhichAttr) {
        NodeList n = item.getElementsByTagName(str);
        Node elem = n.item(iWhichNode);
        NamedNodeMap attrs = elem.getAttributes();
        return attrs.item(iWhichAttr).getNodeValue();
    }

    /**
     * Joins attribute 0 of every match, each followed by " ~ ". For example, two matches "A" and
     * "B" give "A ~ B ~ ", and no match gives "".
     */
    public final String getTheAttrValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        String myList = "";
        for (int i = 0; i < n.getLength(); i++) {
            NamedNodeMap attrs = n.item(i).getAttributes();
            myList = myList + attrs.item(0).getNodeValue() + " ~ ";
        }
        return myList;
    }

    /**
     * Both text and CDATA nodes are CharacterData. Any other first child, such as an element or
     * comment, gives "N/A".
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        String data = child instanceof CharacterData ? ((CharacterData) child).getData() : "N/A";
        return data;
    }

    /**
     * Returns the number of matching descendants, which is 0 when there are none.
     */
    public int IsThereMeasure(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return n.getLength() <= 0 ? 0 : n.getLength();
    }

    /**
     * For each measure, joins basic attribute 1 with the upper-cased rdDeficient value and ends it
     * with ":". The last colon is then cut off. For example, basics "A" and "B" with "y" and "n"
     * give "AY:BN".
     */
    public String ShowBasicList(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        String strList = "";
        for (int i = 0; i < n.getLength(); i++) {
            strList = strList + getTheAttrValue(item, "basic", i, 1) + getValue(item, "rdDeficient", i).toUpperCase() + ":";
        }
        return n.getLength() > 0 ? strList.substring(0, strList.length() - 1) : "";
    }

    /**
     * Reads the first matching descendant. A missing tag gives "".
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return getElementValue(n.item(0));
    }

    /**
     * Reads the match at position iWhichOne. An index past the end yields a null node, which gives
     * "".
     */
    public String getValue(Element item, String str, int iWhichOne) {
        NodeList n = item.getElementsByTagName(str);
        return getElementValue(n.item(iWhichOne));
    }
}
