package com.velneno.saferbus1.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the carrier web service, which can't be had here. A small HTTP server on the
 * loopback address that answers GET {@code <base><term>/any?webKey=...} with the service's XML:
 * one Carrier element for each made-up carrier in stubs/carriers.xml that matches the term. A
 * numeric term equals the DOT or the MC number; any other term is a part of the legal or the DBA
 * name, case ignored.
 */
public class CarrierService {

	private final Document carriers;
	private final HttpServer server;

	/** Starts the service on a free loopback port. */
	public CarrierService() throws Exception {
		carriers = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("stubs/carriers.xml"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/carriers/", this::answer);
		server.start();
	}

	/** The base address that the app's search URL is built on. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/carriers/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (!path.endsWith("/any")) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		String term = path.substring("/carriers/".length(), path.length() - "/any".length()).toLowerCase();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><carriers>");
		NodeList all = carriers.getElementsByTagName("Carrier");
		for (int i = 0; i < all.getLength(); i++) {
			Element carrier = (Element) all.item(i);
			boolean found = term.matches("\\d+")
					? term.equals(text(carrier, "dotNumber")) || term.equals(text(carrier, "mcNumber"))
					: text(carrier, "legalName").toLowerCase().contains(term) || text(carrier, "dbaName").toLowerCase().contains(term);
			if (found) {
				xml.append(serialize(carrier));
			}
		}
		byte[] body = xml.append("</carriers>").toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String text(Element carrier, String tag) {
		return carrier.getElementsByTagName(tag).item(0).getTextContent();
	}

	private static String serialize(Element carrier) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(carrier), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
