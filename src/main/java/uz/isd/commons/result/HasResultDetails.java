/*
 * Declares extra result data; the shown implementations return language-keyed maps.
 */
package uz.isd.commons.result;

public interface HasResultDetails {

    Object getDetails();
}
