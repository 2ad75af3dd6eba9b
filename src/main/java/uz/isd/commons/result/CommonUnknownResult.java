/*
 * Failed result for an unrecognized error, with code -1 and localized details.
 */
package uz.isd.commons.result;

import java.util.HashMap;

public class CommonUnknownResult implements HasResult {
    @Override
    public Integer getCode() {
        return UNKNOWN_ERROR_CODE;
    }

    @Override
    public String getMessage() {
        return "UNKNOWN_ERROR";
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public Object getDetails() {
        // Returns a new map on each call, keyed uz, ru and en.
        return new HashMap<>(5) {{
            put("uz", "Noma'lum xato");
            put("ru", "Неизвестная ошибка");
            put("en", "Unknown error");
        }};
    }
}
