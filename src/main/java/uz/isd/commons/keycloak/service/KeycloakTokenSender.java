/*
 * Posts form-encoded OAuth token requests to the configured URL and maps the JSON reply onto
 * AccessTokenResponse. getAccessToken sends user and client credentials with the configured grant
 * type, while getRefreshToken sends client credentials and a refresh token with grant type
 * refresh_token. Any 4xx or 5xx reply becomes a RuntimeException thrown to the caller. When
 * properties are null, a response object is returned and no request is sent.
 */
package uz.isd.commons.keycloak.service;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClient;

import uz.isd.commons.keycloak.config.KeycloakOauthClientProperties;
import uz.isd.commons.keycloak.service.dto.AccessTokenResponse;
import uz.isd.commons.keycloak.service.dto.Errors;

@Slf4j
public class KeycloakTokenSender {

    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String CLIENT_ID = "client_id";
    public static final String CLIENT_SECRET = "client_secret";
    /**
     * Holds the form key grant_type, whatever the constant is called.
     */
    public static final String GRAND_TYPE = "grant_type";
    public static final String SCOPE = "scope";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String REALM = "realm";
    /**
     * Built once with default settings and no base URL, so each call passes the full URL from
     * properties.
     */
    private final RestClient restClient = RestClient.builder().build();

    protected AccessTokenResponse getAccessToken(KeycloakOauthClientProperties properties) {
        if (properties == null) {
            log.error("credentials is null");
            // Returns a response built from the INVALID_PARAMS code, as a string, and its message
            // rather than throwing; the access service will store it like any other response.
            return new AccessTokenResponse(String.valueOf(Errors.INVALID_PARAMS.getCode()), Errors.INVALID_PARAMS.getMessage());
        }
        MultiValueMap<String, String> requestMap = new LinkedMultiValueMap<>();
        setParams(requestMap, properties);
        return restClient.post()
                .uri(properties.getUrl())
                .contentType(MediaType.APPLICATION_FORM_URLENCODED)
                .body(requestMap)
                .retrieve()
                .onStatus(HttpStatusCode::isError, (request, response) -> {
                    // A 401 yields the message UNAUTHORIZED. Any other error joins the numeric
                    // code and the status text with no separator, so a 500 with the text Internal
                    // Server Error gives 500Internal Server Error.
                    if (Objects.equals(response.getStatusCode(), HttpStatus.UNAUTHORIZED)) {
                        throw new RuntimeException(HttpStatus.UNAUTHORIZED.name());
                    }
                    throw new RuntimeException(response.getStatusCode().value() + response.getStatusText());
                })
                .body(AccessTokenResponse.class);
    }

    protected AccessTokenResponse getRefreshToken(String token, KeycloakOauthClientProperties properties) {
        if (properties == null) {
            log.error("credentials is null");
            return new AccessTokenResponse(String.valueOf(Errors.INVALID_PARAMS.getCode()), Errors.INVALID_PARAMS.getMessage());
        }
        LinkedMultiValueMap<String, String> refreshTokenRequest = new LinkedMultiValueMap<>();
        refreshTokenRequest.add(CLIENT_ID, properties.getClientId());
        refreshTokenRequest.add(CLIENT_SECRET, properties.getClientSecret());
        // The grant type is fixed here, unlike the login request, which takes it from properties.
        refreshTokenRequest.add(GRAND_TYPE, REFRESH_TOKEN);
        refreshTokenRequest.add(REFRESH_TOKEN, token);
        return restClient.post().
                uri(properties.getUrl())
                .contentType(MediaType.APPLICATION_FORM_URLENCODED)
                .body(refreshTokenRequest)
                .retrieve()
                .onStatus(HttpStatusCode::isError, (request, response) -> {
                    // A 400 yields the message BAD_REQUEST; other errors are formatted as in
                    // getAccessToken.
                    if (Objects.equals(response.getStatusCode(), HttpStatus.BAD_REQUEST)) {
                        throw new RuntimeException(HttpStatus.BAD_REQUEST.name());
                    }
                    throw new RuntimeException(response.getStatusCode().value() + response.getStatusText());
                })
                .body(AccessTokenResponse.class);
    }

    /**
     * Adds each of the seven parameters once, and the LinkedMultiValueMap keeps them in this order
     * in the form body.
     */
    private void setParams(MultiValueMap<String, String> requestMap, KeycloakOauthClientProperties properties) {
        requestMap.add(USERNAME, properties.getUsername());
        requestMap.add(PASSWORD, properties.getPassword());
        requestMap.add(CLIENT_ID, properties.getClientId());
        requestMap.add(REALM, properties.getRealm());
        requestMap.add(CLIENT_SECRET, properties.getClientSecret());
        requestMap.add(GRAND_TYPE, properties.getGrandType());
        requestMap.add(SCOPE, properties.getScope());
    }
}
