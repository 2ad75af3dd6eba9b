/*
 * Defines the shared result codes: 0 for success, -1 for unknown, -999999 for timeout.
 */
package uz.isd.commons.result;

public interface HasSuccess {

    Integer SUCCESS_CODE=0;
    Integer UNKNOWN_ERROR_CODE=-1;
    Integer TIMEOUT_CODE=-999999;

    boolean isSuccess();
}
