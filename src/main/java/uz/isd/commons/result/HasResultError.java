/*
 * Lets a result expose and accept one of the common error values.
 */
package uz.isd.commons.result;

import uz.isd.commons.enums.CommonErrors;

public interface HasResultError {

    CommonErrors getError();

    void setError(CommonErrors error);

}
