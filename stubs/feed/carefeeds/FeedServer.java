/*
 * Stand-in for the feed server www.carefeeds.example, which cannot be had here. A small HTTP
 * server that answers the app's feed paths from the records of feeds.xml beside it and serves
 * the other files of its folder (images). The app keeps its URLs and reaches it through the JVM's
 * proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port).
 * Run alone: java stubs/feed/carefeeds/FeedServer.java PORT
 */
package carefeeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FeedServer {
	/** Feed path, record element, id parameter of a detail path (null for a paged list). */
	private static final String[][] FEEDS = {
		{"iPhoneAppTreatment.aspx", "Treatment", null},
		{"iPhoneAppTreatmentdetail.aspx", "Treatment", "treatmentid"},
		{"iPhoneAppMedProvider.aspx", "MedProvider", null},
		{"iPhoneAppMedProviderDetail.aspx", "MedProvider", "medId"},
		{"iPhoneAppMedicalTourism.aspx", "TravelProvider", null},
		{"iPhoneAppMedicalTourismDetail.aspx", "TravelProvider", "travelId"},
		{"iPhoneAppDestination.aspx", "Destination", "articleid"},
	};

	private final File dir;
	private final Document data;
	private final HttpServer server;

	public FeedServer(File dir, int port) throws Exception {
		this.dir = dir;
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, "feeds.xml"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public static void main(String[] args) throws Exception {
		FeedServer feeds = new FeedServer(new File(args.length > 1 ? args[1] : "stubs/feed/carefeeds"), Integer.parseInt(args[0]));
		System.out.println("feeds on 127.0.0.1:" + feeds.port());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		byte[] body;
		String type = "text/xml; charset=utf-8";
		String[] feed = null;
		for (String[] f : FEEDS) {
			if (f[0].equalsIgnoreCase(name)) {
				feed = f;
			}
		}
		try {
			if (feed != null) {
				body = (feed[2] == null ? list(feed[1], query) : detail(feed[1], query.get(feed[2]))).getBytes(StandardCharsets.UTF_8);
			} else {
				File file = new File(dir, name);
				if (name.isEmpty() || !file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				body = Files.readAllBytes(file.toPath());
				// image/* would make URLConnection.getContent() hand back an ImageProducer
				type = "application/octet-stream";
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The records that carry every filter of the query as an attribute, cut to one page. */
	private String list(String element, Map<String, String> query) throws Exception {
		int skip = Integer.parseInt(query.getOrDefault("itemSkip", "0"));
		int take = Integer.parseInt(query.getOrDefault("itemTake", "10"));
		List<Element> matches = new ArrayList<Element>();
		NodeList records = data.getElementsByTagName(element);
		for (int i = 0; i < records.getLength(); i++) {
			Element record = (Element) records.item(i);
			boolean match = true;
			for (Map.Entry<String, String> filter : query.entrySet()) {
				if (!filter.getKey().equals("itemSkip") && !filter.getKey().equals("itemTake")) {
					match &= filter.getValue().equals(record.getAttribute(filter.getKey()));
				}
			}
			if (match) {
				matches.add(record);
			}
		}
		int allPage = take > 0 ? (matches.size() + take - 1) / take : 0;
		StringBuilder out = new StringBuilder("<" + element + "s allPage=\"" + allPage + "\">");
		for (int i = skip; i < Math.min(matches.size(), skip + take); i++) {
			out.append(serialize(matches.get(i)));
		}
		return out.append("</" + element + "s>").toString();
	}

	/** The record with that ID, or nothing for an unknown one. */
	private String detail(String element, String id) throws Exception {
		NodeList records = data.getElementsByTagName(element);
		for (int i = 0; i < records.getLength(); i++) {
			Element record = (Element) records.item(i);
			if (record.getAttribute("ID").equals(id)) {
				return serialize(record);
			}
		}
		return "";
	}

	private static String serialize(Node node) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(out));
		return out.toString();
	}
}
