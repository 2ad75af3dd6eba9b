package uz.isd.commons.keycloak.service.dto;

/**
 * Statuses of a token request; SUCCESS has the same code 0 as HasSuccess.SUCCESS_CODE.
 */
public enum Errors {

    SUCCESS(0, "SUCCESS"),

    INVALID_PARAMS(1, "Invalid params");

    /**
     * Fixed per constant; TokenResponseStatus(Errors) copies both values.
     */
    private final Integer code;

    private final String message;

    Errors(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
