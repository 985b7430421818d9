package places;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Places web service's nearby search, which can't be reached here. It answers
 * GET ?location=lat,lng&radius=meters&type=t in the service's JSON form with the places of
 * places.tsv (type, lat, lng, name, vicinity) of that type within that radius. The map test starts
 * it from the project's root, on a free loopback port.
 */
public class PlacesServer {

	public static HttpServer start(int port) throws IOException {
		List<String> places = Files.readAllLines(Path.of("stubs/places/places.tsv"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body = search(places, exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String search(List<String> places, String rawQuery) {
		Map<String, String> query = new HashMap<>();
		for (String pair : String.valueOf(rawQuery).split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], URLDecoder.decode(keyValue[keyValue.length - 1], StandardCharsets.UTF_8));
		}
		StringBuilder results = new StringBuilder();
		try {
			String[] location = query.get("location").split(",");
			double radius = Double.parseDouble(query.get("radius"));
			for (String line : places) {
				String[] place = line.split("\t");
				if (query.getOrDefault("type", place[0]).equals(place[0]) && meters(location, place) <= radius)
					results.append(results.length() == 0 ? "" : ",").append(String.format("{\"name\":\"%s\",\"vicinity\":\"%s\","
							+ "\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s}}}", place[3], place[4], place[1], place[2]));
			}
		} catch (RuntimeException e) {
			return "{\"results\":[],\"status\":\"INVALID_REQUEST\"}";
		}
		return "{\"results\":[" + results + "],\"status\":\"" + (results.length() == 0 ? "ZERO_RESULTS" : "OK") + "\"}";
	}

	/** Great-circle distance in meters from lat,lng to a place, by the haversine formula. */
	static double meters(String[] location, String[] place) {
		double lat1 = Math.toRadians(Double.parseDouble(location[0]));
		double lat2 = Math.toRadians(Double.parseDouble(place[1]));
		double dLng = Math.toRadians(Double.parseDouble(place[2]) - Double.parseDouble(location[1]));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
