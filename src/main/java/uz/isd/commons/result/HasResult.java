/*
 * Combines the result interfaces and provides shared success, unknown and timeout instances, with
 * defaults that derive success and timeout from the code.
 */
package uz.isd.commons.result;

import java.util.Objects;

import uz.isd.commons.enums.CommonErrors;

public interface HasResult extends HasSuccess, HasResultDetails, HasResultMessage, HasResultCode, HasResultError {

    HasResult SUCCESS= new CommonSuccessResult();

    HasResult UNKNOWN_ERROR= new CommonUnknownResult();

    HasResult TIMEOUT= new CommonTimeoutResult();

    /**
     * The three shown implementations override this with fixed values that agree with their codes.
     */
    @Override
    default boolean isSuccess(){
        return Objects.equals(getCode(),SUCCESS_CODE);
    }
    default boolean isTimeout(){
        return Objects.equals(getCode(),TIMEOUT_CODE);
    }
    @Override
    default CommonErrors getError() {
        return CommonErrors.INVALID_REQUEST;
    }

    @Override
    default void setError(CommonErrors error) {

    }
}
