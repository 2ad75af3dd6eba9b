/*
 * Failed result for a timeout, with the code TIMEOUT_CODE, so isTimeout on it returns true.
 */
package uz.isd.commons.result;

import java.util.HashMap;

public class CommonTimeoutResult implements HasResult {
    @Override
    public Integer getCode() {
        return TIMEOUT_CODE;
    }

    @Override
    public String getMessage() {
        return "Timeout occurred";
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public Object getDetails() {
        // Returns a new map on each call, keyed uz, ru and en, with the timeout text in each
        // language.
        return new HashMap<>(5) {{
            put("uz", "Surov vaqti uzayib ketti");
            put("ru", "Истекло время ожидания ответа");
            put("en", "Timeout occurred");
        }};
    }
}
