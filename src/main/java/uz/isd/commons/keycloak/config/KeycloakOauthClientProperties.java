package uz.isd.commons.keycloak.config;

import lombok.Data;

/**
 * Client settings for Keycloak's token endpoint, filled by the caller; url is the full token URL,
 * for example http://host:port/realms/REALM/protocol/openid-connect/token.
 */
@Data
public class KeycloakOauthClientProperties {
    private String url;
    private String username;
    private String password;
    private String clientId;
    private String realm;
    private String clientSecret;
    /**
     * Sent as the grant_type form field; the shown callers set "password".
     */
    private String grandType;
    private String scope;
}
