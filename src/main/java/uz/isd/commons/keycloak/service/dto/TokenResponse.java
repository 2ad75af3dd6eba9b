package uz.isd.commons.keycloak.service.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What getToken returns: the access token when success is true, and the status either way.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TokenResponse {
    private String token;
    /**
     * Primitive, so an instance made with no arguments starts as false.
     */
    private boolean success;
    private TokenResponseStatus status;
}
