/*
 * Caches one OAuth token response in a container supplied by the subclass and, on each getToken
 * call, decides whether to reuse it, refresh it, or log in again. getToken reads the stored
 * response and login time and works out the seconds elapsed plus a ten-second margin. It compares
 * that figure first with the refresh lifetime and then with the access lifetime. A new login and a
 * refresh both go through setContainer, which overwrites the stored response and resets the login
 * time to now.
 */
package uz.isd.commons.keycloak.service;

import lombok.extern.slf4j.Slf4j;
import org.springframework.util.ObjectUtils;

import uz.isd.commons.keycloak.config.KeycloakOauthClientProperties;
import uz.isd.commons.keycloak.service.dto.AccessTokenResponse;
import uz.isd.commons.keycloak.service.dto.Errors;
import uz.isd.commons.keycloak.service.dto.TokenContainer;
import uz.isd.commons.keycloak.service.dto.TokenResponse;
import uz.isd.commons.keycloak.service.dto.TokenResponseStatus;

@Slf4j
public abstract class KeycloakAccessTokenService {

    public static final int TEN_SECOND = 10;
    /**
     * One sender per service instance, created with the object; it holds its own RestClient.
     */
    public final KeycloakTokenSender keyCloakTokenService = new KeycloakTokenSender();

    /**
     * Must not return null, since getToken and setContainer dereference it on every call; the
     * subclass decides where the cached state lives and how widely it is shared.
     */
    public abstract TokenContainer getContainer();

    protected KeycloakAccessTokenService() {
    }

    public TokenResponse getToken(KeycloakOauthClientProperties properties) {
        if (getContainer().getAccessTokenResponse() == null) {
            log.info("get new token >>>");
            return getTokenAndSetContainer(properties);
        }
        AccessTokenResponse accessTokenResponse = getContainer().getAccessTokenResponse();

        log.debug("accessToken is not null");
        if (getContainer().getLoginTimeInSecond() == null) {
            log.warn("login time not found, get access token!");
            return getTokenAndSetContainer(properties);
        }
        if (accessTokenResponse.getExpiresIn() == null || accessTokenResponse.getRefreshExpiresIn() == null) {
            log.debug("access_token expire or refres_token expire time is null, get new token");
            return getTokenAndSetContainer(properties);
        }
        log.debug("accessTokenContainer.login time: {}", getContainer().getLoginTimeInSecond());

        // Adding the margin treats tokens as expired ten seconds early: with a login at 1000 s and
        // the time now 1290 s, the lifetime is 1290 - 1000 + 10 = 300, so an expiresIn of 300
        // already counts as expired.
        long tokenLifeTime = currentTimeMillisToSeconds(System.currentTimeMillis()) - getContainer().getLoginTimeInSecond() + TEN_SECOND;
        log.info("lifeTime: {}", tokenLifeTime);
        // The refresh lifetime is checked first so that once it has passed, a full login is done
        // instead of a refresh; with expiresIn 300 and refreshExpiresIn 1800, a lifetime of 300
        // refreshes and 1800 logs in.
        if (tokenLifeTime >= accessTokenResponse.getRefreshExpiresIn()) {
            log.warn("refresh token expired, get access token!");
            return getTokenAndSetContainer(properties);
        } else if (tokenLifeTime >= accessTokenResponse.getExpiresIn()) {
            log.info("access token expired, do refresh token!");
            return refreshTokenAndSetContainer(accessTokenResponse.getRefreshToken(), properties);
        } else if (ObjectUtils.isEmpty(accessTokenResponse.getAccessToken())) {
            log.warn("access token in context is null, get access token!");
            return getTokenAndSetContainer(properties);
        } else {//get current token
            log.info("token is not expired, get current token");
            return getCurrentTokenAndParseToResult(accessTokenResponse);
        }
    }

    private TokenResponse getCurrentTokenAndParseToResult(AccessTokenResponse accessTokenResponse) {
        return new TokenResponse(accessTokenResponse.getAccessToken(), true, new TokenResponseStatus(Errors.SUCCESS));
    }

    private TokenResponse refreshTokenAndSetContainer(String token, KeycloakOauthClientProperties properties) {
        return setContainer(keyCloakTokenService.getRefreshToken(token, properties));
    }

    private TokenResponse getTokenAndSetContainer(KeycloakOauthClientProperties properties) {
        return setContainer(keyCloakTokenService.getAccessToken(properties));
    }

    private TokenResponse getErrorTokenResponse(Errors errors) {
        return getErrorTokenResponse(new TokenResponseStatus(errors));
    }

    private TokenResponse getErrorTokenResponse(TokenResponseStatus status) {
        TokenResponse response = new TokenResponse();
        response.setSuccess(false);
        response.setStatus(status);
        log.error("return error tokenResponse: {}", status);
        return response;
    }

    /**
     * Success is reported for any response the sender returns, because the sender signals HTTP
     * errors by throwing out of the call. Resetting the login time here means a refreshed token's
     * lifetimes are measured from the refresh, not from the first login.
     */
    private TokenResponse setContainer(AccessTokenResponse accessTokenResponse) {
        log.info("getToken SUCCESS, set to container");
        getContainer().setAccessTokenResponse(accessTokenResponse);
        getContainer().setLoginTimeInSecond(currentTimeMillisToSeconds(System.currentTimeMillis()));
        TokenResponse tokenResponse = new TokenResponse();
        tokenResponse.setToken(accessTokenResponse.getAccessToken());
        tokenResponse.setSuccess(true);
        tokenResponse.setStatus(new TokenResponseStatus(Errors.SUCCESS));
        log.info("return tokenResponse");
        return tokenResponse;
    }
 
    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    private static long currentTimeMillisToSeconds(long currentTimeMillis) {
        return currentTimeMillis / 1000;
    }
}
