/*
 * Holds the cached token response and the epoch second it was stored; when either is null, the
 * access service logs in again.
 */
package uz.isd.commons.keycloak.service.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TokenContainer {
    private AccessTokenResponse accessTokenResponse;
    private Long loginTimeInSecond;
}
