package uz.isd.commons.keycloak.service.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of Keycloak's token endpoint; lifetimes are in seconds. An error answer fills only error
 * and errorDescription.
 */
@Data
@NoArgsConstructor
public class AccessTokenResponse {
    @JsonProperty("access_token")
    private String accessToken;
    /**
     * Long rather than long, so a field missing from the body stays null instead of 0.
     */
    @JsonProperty("expires_in")
    private Long expiresIn;
    @JsonProperty("refresh_expires_in")
    private Long refreshExpiresIn;
    @JsonProperty("refresh_token")
    private String refreshToken;
    private String error;
    @JsonProperty("error_description")
    private String errorDescription;

    /**
     * Builds an error-only answer; every token and lifetime field stays null.
     */
    public AccessTokenResponse(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }
}
