/*
 * Result for a successful outcome, with code 0, the message SUCCESS, and localized texts keyed by
 * language.
 */
package uz.isd.commons.result;

import java.util.HashMap;

public class CommonSuccessResult implements HasResult {
    @Override
    public Integer getCode() {
        return SUCCESS_CODE;
    }

    @Override
    public String getMessage() {
        return "SUCCESS";
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public Object getDetails() {
        // The double-brace initializer builds a fresh anonymous HashMap on each call, so a caller
        // that changes the map affects no one else.
        return new HashMap<>(5) {{
            put("ru", "Успешно");
            put("en", "Success");
            put("uz", "Muvafaqiyatli");
        }};
    }

}
