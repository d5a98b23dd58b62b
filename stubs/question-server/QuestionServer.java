// Stand-in for the app's question server: serves exam JSON files for GET /exams/<name>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class QuestionServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: java QuestionServer.java <port> [examsDir]");
            System.exit(1);
        }
        int port = Integer.parseInt(args[0]);
        Path examsDir = Paths.get(args.length > 1 ? args[1] : "stubs/question-server/exams");

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, examsDir));
        server.start();
        System.out.println("Question server on http://localhost:" + port);
    }

    private static void handle(HttpExchange exchange, Path examsDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = "/exams/";
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(prefix)) {
            String name = path.substring(prefix.length());
            if (!name.isEmpty() && !name.contains("/") && !name.contains("..")) {
                Path file = examsDir.resolve(name + ".json");
                if (Files.isRegularFile(file)) {
                    byte[] body = Files.readAllBytes(file);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    send(exchange, 200, body);
                    return;
                }
            }
        }
        send(exchange, 404, "Not found".getBytes());
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
