package uz.isd.commons.keycloak.service.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Code and message of a token result, given directly or taken from an Errors constant.
 */
@Data
@AllArgsConstructor
public class TokenResponseStatus {
    private Integer code;
    private String message;

    /**
     * A null constant throws NullPointerException here, before any field is set.
     */
    public TokenResponseStatus(Errors errors) {
        this(errors.getCode(), errors.getMessage());
    }
}
