/*
 * Defines a fixed catalogue of application errors, each pairing a numeric code with a primary
 * message and a map of translations keyed by language tag. Every constant is built through the
 * five-argument constructor, which folds the Russian, Uzbek and English texts into an unmodifiable
 * map under the keys uz, ru and en. Callers read the code, message and translation map through the
 * getters, and toString renders all three alongside the constant name. The only state is the
 * per-constant final fields set during enum class initialization.
 */
package uz.isd.commons.enums;

import java.util.Map;

public enum CommonErrors {

    /**
     * Arguments follow the constructor order: code, primary message, then the Russian, Uzbek and
     * English texts. For code 10001, details maps uz to "Ma'lumot topilmadi!", ru to the Russian
     * text and en to the English one.
     */
    NOT_FOUND(10001, "The information is not found!", "Информация не найдена!", "Ma'lumot topilmadi!", "The information is not found!"),

    NOT_COMPLETED_FIELD(10002,
            "Please, provide missing fields!",
            "Пожалуйста, укажите недостающие поля!",
            "Iltimos, yetishmayotgan maydonlarni kiriting!",
            "Please, provide missing fields!"),



    NOT_COMPLETED_ACTION(10003,
            "The action process is failed! Please, try again!",
            "Процесс действия не выполнен! Пожалуйста, попробуйте еще раз!",
            "Harakat jarayoni amalga oshmadi! Iltimos, yana bir bor urinib ko'ring!",
            "The action process is failed! Please, try again!"),

    UN_SUPPORTED_MEDIA_TYPE(10004,
            "Unsupported media type is provided!",
            "Указан неподдерживаемый тип носителя!",
            "Qo'llab-quvvatlanmaydigan media turi taqdim etilgan!",
            "Unsupported media type is provided!"),

    INVALID_PASSWORD(10005,
            "The password is invalid!",
            "Пароль недействителен!",
            "Parol yaroqsiz!",
            "The password is invalid!"),


    FILE_NOT_FOUND(10006,
            "File is not found!",
            "Файл не найден!",
            "Fayl topilmadi!",
            "File is not found!"),

    /**
     * The primary message and the en entry are separate values and may differ. Here message is
     * "FORBIDDEN" while details.get("en") is "Forbidden".
     */
    FORBIDDEN(10007,
            "FORBIDDEN",
            "Нет доступа",
            "Ruxsat yo'q",
            "Forbidden"),

    INVALID_CREDENTIALS(10008,
            "Invalid credentials",
            "Недействительные учетные данные",
            "Hisob ma\u02bclumotlari yaroqsiz",
            "Invalid credentials"),

    INVALID_REQUEST(10009,
            "Invalid request",
            "Неверный запрос",
            "So'rov yaroqsiz",
            "Invalid request"),

    LIMIT_ALREADY_EXISTS(10010,
            "Limit already exists",
            "Лимит уже существует",
            "Limit allaqachon mavjud",
            "Limit already exists"),

    USER_ROLE_NOT_VALID(10011,
            "Client type is not FULL or ONLINE",
            "Тип клиента не является FULL или ONLINE",
            "Mijoz turi FULL yoki ONLINE emas",
            "Client type is not FULL or ONLINE"),
    NOT_VALID_DATE_RANGE(10012,
            "Date range is not valid",
            "Диапазон дат недействителен",
            "Sana oralig\u2018i noto\u2018g\u2018ri",
            "Date range is not valid,"
    ),
    INVALID_TRAN_REQUEST(10013,
            "Request not valid, date period not given",
            "Запрос недействителен, период даты не указан",
            "So'rov yaroqsiz, sana muddati ko'rsatilmagan",
            "Request not valid, date period not given"),
    INVALID_TRAN_DATE_REQUEST(10014,
            "Request not valid, date period is too large",
            "Запрос недействителен, период даты слишком велик",
            "So‘rov yaroqsiz, sana muddati juda katta",
            "Request not valid, date period is too large"),

    ACCOUNT_ARCHIVE_ERROR(10015,
            "Archive error occurred",
            "Произошла ошибка архива",
            "Arxivda xatolik yuz berdi",
            "Archive error occurred"),

    UNEXPECTED_ERROR_OCCURRED(10016,
            "UNEXPECTED ERROR OCCURRED",
            "ПРОИЗОШЛА НЕОЖИДАННАЯ ОШИБКА",
            "KUTILMAGAN XATO",
            "UNEXPECTED ERROR OCCURRED"),
    MAIN_BRANCH_EXISTS(10017,
            "MAIN BRANCH EXISTS",
            "Основной филиал существует",
            "Asosiy filial mavjud",
            "Main branch exists"),

    BRANCH_NOT_FOUND(10018,
            "BRANCH NOT FOUND",
            "Филиал не найдена",
            "Filial topilmadi",
            "Branch not found"),

    STRUCTURE_OWNER_NOT_FOUND(10019,
            "STRUCTURE OWNER NOT FOUND",
            "Владелец структуры не найден",
            "Struktura egasi topilmadi",
            "Structure owner not found"),

    STRUCTURE_NOT_FOUND(10020,
            "STRUCTURE NOT FOUND",
            "Структура не найден",
            "Struktura topilmadi",
            "Structure not found"),

    PROFESSION_NOT_FOUND(10021,
            "PROFESSION NOT FOUND",
            "Профессия не найдена",
            "Kasb topilmadi",
            "Profession not found"),
    STATE_RULE_NOT_FOUND(10022,
            "STATE RULE NOT FOUND",
            "Правило штата не найдено",
            "Davlat qoidasi topilmadi",
            "State rule not found"),
    PERSON_NOT_FOUND(10023, "Person not found", "Человек не найден", "Shaxs topilmadi", "Person not found"),
    STRUCTURE_HEAD_EXIST(10024, "STRUCTURE HEAD ALREADY EXISTS",
            "Глава структуры уже существует",
            "Struktura boshi allaqachon mavjud",
            "StructureHead already exists"),
    USER_EXIST(10025,
            "Login name is already used!",
            "Логин уже используется!",
            "Login allaqachon ishlatilgan!",
            "Login name is already used!"),
    EMAIL_EXIST(10026,
            "Email is already used!",
            "Электронная почта уже используется!",
            "Elektron pochta allaqachon ishlatilgan!",
            "Email is already used!"),
    USER_NOT_FOUND_FROM_REMOTE_AUTH(10027, "User not found from remote auth",
            "Пользователь не найден из удаленной аутентификации",
            "Masofaviy autentifikatsiyadan foydalanuvchi topilmadi",
            "User not found from remote auth"),
    USER_STATUS_EQUALS(10028,
            "User status from database and request is equal",
            "Статус пользователя из базы данных и запроса равен",
            "Ma'lumotlar bazasi va so'rovdan foydalanuvchi holati teng",
            "User status from database and request is equal"),
    USER_PHONE_MOBILE_EXIST(10029,
            "User phone mobile is already exists",
            "Мобильный телефон пользователя уже существует",
            "Foydalanuvchining mobil telefoni allaqachon mavjud",
            "User phone mobile is already exists"),

    USER_NOT_FOUND(10030,
            "User not found",
            "Пользователь не найден",
            "Foydalanuvchi topilmadi",
            "User not found"),
    ANOR_RPC_ERROR(10031,
            "AnorHub response  is not success",
            "Ответ AnorHub не удался",
            "AnorHub javobi muvaffaqiyatli emas",
            "AnorHub response  is not success"),
    USER_ID_EXIST(10032,
            "A new user cannot already have an ID",
            "Новый пользователь не может уже иметь идентификатор",
            "Yangi foydalanuvchi allaqachon identifikatorga ega bo'lishi mumkin emas",
            "A new user cannot already have an ID"),
    INVALID_ID(10033,
            "Given id is not valid",
            "Указанный идентификатор недействителен",
            "Berilgan id yaroqsiz",
            "Given id is not valid"),
    INVALID_JWT(10034,
            "Invalid JWT token",
            "Недействительный токен JWT",
            "JWT tokeni yaroqsiz",
            "Invalid JWT token"
    ),
    /**
     * Codes run in declaration order from 10001 to 10035 with no gaps, and the semicolon here ends
     * the constant list. Nothing in the enum checks that codes are unique, so a duplicate code
     * would compile and be indistinguishable through getCode.
     */
    CHANGE_PASSWORD_ERROR(10035,
            "Password not changed",
            "Пароль не изменен",
            "Parol o'zgartirilmagan",
            "Password not changed");

    /**
     * Lowercase language tags used as the detail map keys. A lookup with any other key, such as
     * "UZ" or "de", returns null from the map.
     */
    private static final String UZ = "uz";
    private static final String RU = "ru";
    private static final String EN = "en";

    /**
     * Boxed so that getCode returns an Integer. Every constant here supplies a literal, so the
     * value is never null for them.
     */
    private final Integer code;

    /**
     * Primary text kept apart from the translation map and returned by getMessage and toString.
     */
    private final String message;

    private final Map<String, String> details;


    /**
     * The parameter order puts ru before uz, unlike the key order of the map. Swapping those two
     * arguments in a constant therefore silently swaps the Russian and Uzbek texts instead of
     * failing.
     */
    CommonErrors(Integer code, String message, String ru, String uz, String en) {
        this.code = code;
        this.message = message;
        // Map.of yields an unmodifiable map and throws NullPointerException on a null value. A
        // null translation in any constant therefore fails enum class initialization rather than
        // surfacing later at lookup. Its iteration order is unspecified, which affects how
        // toString prints details.
        details = Map.of(UZ, uz, RU, ru, EN, en);
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored map itself. For the five-argument constants it is unmodifiable, so a
     * caller wanting to adjust the texts must copy it first.
     */
    public Map<String, String> getDetails() {
        return details;
    }

    @Override
    public String toString() {
        // This replaces the default enum toString, which would return just name(), so string
        // concatenation and logging show the full record. For example:
        // CommonErrors.INVALID_ID(code=10033, message=Given id is not valid, details={...}).
        // name() still yields the bare constant name for valueOf.
        return "CommonErrors." + name() + "(code=" + getCode() + ", message=" + getMessage() + ", details=" + getDetails() + ")";
    }

    /**
     * Stores the given map by reference without copying. With this constructor, the mutability and
     * null handling of details depend on the map the caller passes, unlike the Map.of path above.
     */
    CommonErrors(final Integer code, final String message, final Map<String, String> details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
