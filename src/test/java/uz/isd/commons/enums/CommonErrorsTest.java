/*
 * Checks the CommonErrors constants as a whole: codes follow declaration order one by one from
 * 10001, each Russian text holds Cyrillic and each Uzbek text holds none, and NOT_FOUND keeps its
 * exact texts in three languages.
 */
package uz.isd.commons.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommonErrorsTest {

    @Test
    void codesRunUpFrom10001AndTextsSitUnderTheirLanguage() {
        CommonErrors[] errors = CommonErrors.values();
        for (int i = 0; i < errors.length; i++) {
            // The constant's name is the failure message, so a broken entry is named; inserting a
            // constant mid-list shifts every later code.
            assertEquals(10001 + i, errors[i].getCode(), errors[i].name());
            assertTrue(errors[i].getDetails().get("ru").matches(".*\\p{IsCyrillic}.*"), errors[i].name());
            assertFalse(errors[i].getDetails().get("uz").matches(".*\\p{IsCyrillic}.*"), errors[i].name());
        }
        assertEquals("Ma'lumot topilmadi!", CommonErrors.NOT_FOUND.getDetails().get("uz"));
        assertEquals("Информация не найдена!", CommonErrors.NOT_FOUND.getDetails().get("ru"));
        assertEquals("The information is not found!", CommonErrors.NOT_FOUND.getDetails().get("en"));
    }
}
