// Stand-in (README) for the game's login server and for Huawei's report receiver: a small JDK HTTP
// server on loopback, on the port that its caller picks (0 takes a free one).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    /** Each report it took, as it came. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer mServer;

    public StandInServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A login is answered from what it holds, and refused when its token is empty.
        mServer.createContext("/login", exchange -> {
            try {
                JSONObject login = new JSONObject(read(exchange));
                int status = login.optString("token").isEmpty() ? 403 : 200;
                login.remove("token");
                answer(exchange, status, login.toString());
            } catch (JSONException e) {
                answer(exchange, 400, e.getMessage());
            }
        });
        mServer.createContext("/report", exchange -> {
            String report = read(exchange);
            System.out.println("report server got: " + report);
            reports.add(report);
            answer(exchange, 200, "{\"code\":0}");
        });
        mServer.start();
    }

    public String address() {
        return "http://" + mServer.getAddress().getHostString() + ":" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
