/*
 * Calls the token service from the command line: five arguments fill the client settings for the
 * password grant, then getToken runs the given number of times on one instance. Because that
 * instance keeps one container, later calls see the token stored by earlier ones, and a pause
 * longer than its lifetime makes them renew instead of reuse it.
 */
package uz.isd.commons.example;

import uz.isd.commons.keycloak.config.KeycloakOauthClientProperties;
import uz.isd.commons.keycloak.service.KeycloakAccessTokenService;
import uz.isd.commons.keycloak.service.dto.TokenContainer;

/**
 * A caller's part: keeps one TokenContainer and asks for a token several times.
 * Arguments: token-url username password client-id client-secret [calls, 3] [pause-seconds, 0]
 */
public class TokenExample extends KeycloakAccessTokenService {

    private final TokenContainer container = new TokenContainer();

    @Override
    public TokenContainer getContainer() {
        return container;
    }

    public static void main(String[] args) throws InterruptedException {
        KeycloakOauthClientProperties properties = new KeycloakOauthClientProperties();
        // The first five arguments are required; with fewer, the array access throws before any
        // request. Realm and scope stay null.
        properties.setUrl(args[0]);
        properties.setUsername(args[1]);
        properties.setPassword(args[2]);
        properties.setClientId(args[3]);
        properties.setClientSecret(args[4]);
        properties.setGrandType("password");
        int calls = args.length > 5 ? Integer.parseInt(args[5]) : 3;
        long pauseSeconds = args.length > 6 ? Long.parseLong(args[6]) : 0;
        TokenExample example = new TokenExample();
        for (int call = 1; call <= calls; call++) {
            if (call > 1) {
                Thread.sleep(pauseSeconds * 1000);
            }
            try {
                System.out.println("call " + call + ": " + example.getToken(properties));
            } catch (RuntimeException e) {
                System.out.println("call " + call + ": " + e.getMessage());
            }
        }
    }
}
