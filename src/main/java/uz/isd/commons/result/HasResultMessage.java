/*
 * Declares the plain-text message of a result.
 */
package uz.isd.commons.result;

public interface HasResultMessage {

    String getMessage();
}
