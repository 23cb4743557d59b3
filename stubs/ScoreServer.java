/*
 * Stand-in for the game's score server, which can't be had here. It keeps the submitted entries
 * while it runs and answers the top five, highest score first, as "rank.name,score" records
 * joined by "~~". The game reaches it as its HTTP proxy (http.proxyHost/http.proxyPort).
 *
 * Run: java stubs/ScoreServer.java [port]   (default 8080)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String[]> entries = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/score/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : (raw == null ? "" : raw).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String path = exchange.getRequestURI().getPath();
            StringBuilder answer = new StringBuilder();
            int status = 200;
            synchronized (entries) {
                if (path.endsWith("/scoresubmission.asp") && query.containsKey("name") && query.containsKey("score")) {
                    entries.add(new String[] {query.get("name"), String.valueOf(Integer.parseInt(query.get("score")))});
                    entries.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
                    answer.append("OK");
                } else if (path.endsWith("/globalhighscore1.asp")) {
                    for (int i = 0; i < entries.size() && i < 5; i++) {
                        answer.append(i == 0 ? "" : "~~").append(i + 1).append('.')
                                .append(entries.get(i)[0]).append(',').append(entries.get(i)[1]);
                    }
                } else {
                    status = 404;
                }
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("score server on 127.0.0.1:" + port);
    }
}
