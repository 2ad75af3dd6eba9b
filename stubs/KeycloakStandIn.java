/*
 * A plain stand-in for Keycloak's token endpoint, not Keycloak: it answers the password and
 * refresh_token grants for one client and one user, so that the library's token client can be run
 * on this machine. Start: java stubs/KeycloakStandIn.java [port] [access-seconds]
 * [refresh-seconds] [client-id] [client-secret] [username] [password]
 */

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class KeycloakStandIn {

    private static final Map<String, Long> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static long accessSeconds;
    private static long refreshSeconds;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(arg(args, 0, "8180"));
        accessSeconds = Long.parseLong(arg(args, 1, "60"));
        refreshSeconds = Long.parseLong(arg(args, 2, "300"));
        String clientId = arg(args, 3, "commons-client");
        String clientSecret = arg(args, 4, "commons-secret");
        String username = arg(args, 5, "demo");
        String password = arg(args, 6, "demo-password");

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Any realm name in the path is served by the same client and user, unlike Keycloak, which
        // answers 404 for a realm it does not have.
        server.createContext("/realms/", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !exchange.getRequestURI().getPath().matches("/realms/[^/]+/protocol/openid-connect/token")) {
                send(exchange, "-", 404, "{\"error\":\"not_found\"}");
                return;
            }
            Map<String, String> form = form(exchange);
            String grant = form.get("grant_type");
            boolean client = clientId.equals(form.get("client_id")) && clientSecret.equals(form.get("client_secret"));
            if ("password".equals(grant)) {
                if (client && username.equals(form.get("username")) && password.equals(form.get("password"))) {
                    send(exchange, grant, 200, newTokens());
                } else {
                    send(exchange, grant, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid user credentials\"}");
                }
            } else if ("refresh_token".equals(grant)) {
                Long expiry = REFRESH_TOKENS.get(String.valueOf(form.get("refresh_token")));
                // A refresh token is checked only for its expiry, unlike Keycloak, which also
                // rejects one issued to another client.
                if (client && expiry != null && expiry > System.currentTimeMillis()) {
                    send(exchange, grant, 200, newTokens());
                } else {
                    send(exchange, grant, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid refresh token\"}");
                }
            } else {
                // client_credentials, which Keycloak supports, gets unsupported_grant_type here.
                send(exchange, grant, 400, "{\"error\":\"unsupported_grant_type\"}");
            }
        });
        server.start();
        System.out.println("Keycloak stand-in on http://127.0.0.1:" + port + "/realms/{realm}/protocol/openid-connect/token");
    }

    private static String arg(String[] args, int index, String fallback) {
        return args.length > index ? args[index] : fallback;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : null);
        }
        return form;
    }

    private static String newTokens() {
        String refreshToken = UUID.randomUUID().toString();
        REFRESH_TOKENS.put(refreshToken, System.currentTimeMillis() + refreshSeconds * 1000);
        // Tokens are random UUIDs, whereas Keycloak issues signed JWTs.
        return "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":" + accessSeconds
                + ",\"refresh_expires_in\":" + refreshSeconds + ",\"refresh_token\":\"" + refreshToken
                + "\",\"token_type\":\"Bearer\"}";
    }

    private static void send(HttpExchange exchange, String grant, int status, String json) throws IOException {
        System.out.println("grant " + grant + " -> " + status + " " + json);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
