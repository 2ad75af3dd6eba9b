/*
 * Pins the shared results: SUCCESS has code 0 and English text "Success", UNKNOWN_ERROR has code
 * -1 and is neither success nor timeout, and TIMEOUT is a timeout, not a success, whose error is
 * CommonErrors.INVALID_REQUEST.
 */
package uz.isd.commons.result;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import uz.isd.commons.enums.CommonErrors;

class HasResultTest {

    @Test
    void commonResultsCarryTheirCodeAndState() {
        assertEquals(0, HasResult.SUCCESS.getCode());
        assertTrue(HasResult.SUCCESS.isSuccess());
        // getDetails is cast to Map so its English entry can be read by key.
        assertEquals("Success", ((Map<?, ?>) HasResult.SUCCESS.getDetails()).get("en"));

        assertEquals(-1, HasResult.UNKNOWN_ERROR.getCode());
        assertFalse(HasResult.UNKNOWN_ERROR.isSuccess());
        assertFalse(HasResult.UNKNOWN_ERROR.isTimeout());

        assertTrue(HasResult.TIMEOUT.isTimeout());
        assertFalse(HasResult.TIMEOUT.isSuccess());

        assertEquals(CommonErrors.INVALID_REQUEST, HasResult.TIMEOUT.getError());
    }
}
