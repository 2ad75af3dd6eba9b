/*
 * Runs KeycloakAccessTokenService against an in-process HTTP server that records each posted form
 * and answers with a status and body set per step. Tests do not wait for time to pass: they move
 * the shared container's login time back, so each test covers login, cache reuse, refresh or
 * re-login in milliseconds, and the messages of refused requests are pinned.
 */
package uz.isd.commons.keycloak.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uz.isd.commons.keycloak.config.KeycloakOauthClientProperties;
import uz.isd.commons.keycloak.service.dto.TokenContainer;
import uz.isd.commons.keycloak.service.dto.TokenResponse;

class KeycloakAccessTokenServiceTest {

    /**
     * One decoded form per request, in order, so a test can count requests and see which grant
     * each used.
     */
    private final List<Map<String, String>> posted = new ArrayList<>();
    private final TokenContainer container = new TokenContainer();
    /**
     * The anonymous subclass binds the service to this test's container, which loginSecondsAgo
     * edits between calls.
     */
    private final KeycloakAccessTokenService service = new KeycloakAccessTokenService() {
        @Override
        public TokenContainer getContainer() {
            return container;
        }
    };
    private final KeycloakOauthClientProperties properties = new KeycloakOauthClientProperties();
    private HttpServer server;
    private int status;
    private String body;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the actual port is read back into the token URL
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/realms/test/protocol/openid-connect/token", exchange -> {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                // Values are URL-decoded so they compare equal to the plain settings.
                form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
            posted.add(form);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        properties.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/realms/test/protocol/openid-connect/token");
        properties.setUsername("user");
        properties.setPassword("secret");
        properties.setClientId("client");
        properties.setRealm("test");
        properties.setClientSecret("client-secret");
        properties.setGrandType("password");
        properties.setScope("openid");
        // Each test starts with a successful answer carrying token "first" and refresh token
        // "refresh-first".
        answer(200, "first");
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    private void answer(int status, String accessToken) {
        this.status = status;
        // expires_in 60 and refresh_expires_in 300 are the lifetimes the timing tests count
        // against.
        body = "{\"access_token\":\"" + accessToken + "\",\"expires_in\":60,\"refresh_expires_in\":300,"
                + "\"refresh_token\":\"refresh-" + accessToken + "\",\"token_type\":\"Bearer\"}";
    }

    private void loginSecondsAgo(long seconds) {
        // Moving the stored login time back by some seconds has the same effect as that many
        // seconds passing.
        container.setLoginTimeInSecond(container.getLoginTimeInSecond() - seconds);
    }

    @Test
    void logsInWithPasswordGrantThenReusesTheCachedToken() {
        TokenResponse first = service.getToken(properties);
        assertEquals("first", first.getToken());
        assertTrue(first.isSuccess());
        assertEquals(0, first.getStatus().getCode());
        assertEquals(Map.of("username", "user", "password", "secret", "client_id", "client", "realm", "test",
                "client_secret", "client-secret", "grant_type", "password", "scope", "openid"), posted.get(0));

        answer(200, "second");
        // The server now offers "second", yet the cached "first" comes back and no second request
        // is posted.
        assertEquals("first", service.getToken(properties).getToken());
        assertEquals(1, posted.size());
    }

    @Test
    void refreshesAfterAccessLifetimeAndLogsInAgainAfterRefreshLifetime() {
        service.getToken(properties);
        answer(200, "refreshed");
        // 50 seconds is still inside the 60-second access lifetime, yet a refresh is expected, so
        // renewal happens some margin before expiry; the refresh form carries only client
        // credentials, grant type and the stored refresh token.
        loginSecondsAgo(50);
        assertEquals("refreshed", service.getToken(properties).getToken());
        assertEquals(Map.of("client_id", "client", "client_secret", "client-secret",
                "grant_type", "refresh_token", "refresh_token", "refresh-first"), posted.get(1));

        answer(200, "relogged");
        // After a further 290 seconds the 300-second refresh lifetime counts as spent, so a new
        // password login is expected.
        loginSecondsAgo(290);
        assertEquals("relogged", service.getToken(properties).getToken());
        assertEquals("password", posted.get(2).get("grant_type"));
    }

    @Test
    void refusalsBecomeRuntimeExceptions() {
        answer(401, "none");
        assertEquals("UNAUTHORIZED", assertThrows(RuntimeException.class, () -> service.getToken(properties)).getMessage());
        answer(500, "none");
        // For 500 the expected message is the code followed directly by the reason phrase.
        assertEquals("500Internal Server Error",
                assertThrows(RuntimeException.class, () -> service.getToken(properties)).getMessage());

        answer(200, "first");
        service.getToken(properties);
        answer(400, "none");
        // After a good login, stepping back 50 seconds makes the next call a refresh, so this 400
        // is a refused refresh.
        loginSecondsAgo(50);
        assertEquals("BAD_REQUEST", assertThrows(RuntimeException.class, () -> service.getToken(properties)).getMessage());
    }
}
