/*
 * Declares the numeric result code; HasSuccess defines the constant values.
 */
package uz.isd.commons.result;

public interface HasResultCode {

    Integer getCode();
}
