/*
 * Collects shared compile-time constants for the SDK: USB request codes and vendor and product
 * ids, int-encoded booleans and sentinels, millisecond durations, GPIO bit masks, string keys,
 * intent actions and categories, and package status values. It holds no state and has no methods,
 * so callers read the fields statically. Every field is a static final primitive or String set
 * from a constant expression, so the compiler copies each value into the classes that read it.
 * Changing a value here therefore only takes effect in those classes once they are rebuilt.
 */
package fr.norvodor.sdk.utils.core;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class CpcDefinitions {

    // The private constructor, together with the final class modifier, keeps the class from being
    // instantiated or subclassed, so it serves only as a namespace for constants.
    private CpcDefinitions() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // USB
    ///////////////////////////////////////////////////////////////////////////
    public static final byte USB_GET_DESCRIPTOR = 0x06;
    // Under the USB standard, the GET_DESCRIPTOR request (USB_GET_DESCRIPTOR, 0x06) carries the
    // descriptor type in the high byte of wValue and the index in the low byte. 0x300 is type 3
    // (string) with index 0, so a string at index 2 is requested with 0x300 | 2 = 0x302. That
    // result is an int in Java and needs a cast to go back to short; 0x300 itself (768) fits in a
    // short.
    public static final short USB_DESCRIPTOR_TYPE_STRING = 0x300;

    ///////////////////////////////////////////////////////////////////////////
    // CONSTANT VALUES
    ///////////////////////////////////////////////////////////////////////////
    public static final int FALSE = 0;
    // Booleans are encoded as ints with 1 and 0. CpcLiterals.itob treats only 1 as true, so 2, or
    // IGNORE's -1, reads back as false.
    public static final int TRUE = 1;
    // ENABLE and DISABLE alias TRUE and FALSE by value, so they compare equal to them and pass
    // through CpcLiterals.itob the same way.
    public static final int ENABLE = TRUE;
    public static final int DISABLE = FALSE;
    // IGNORE and INVALID_ID are both -1, so a received -1 does not by itself show which meaning
    // was meant. INVALID_ID_L carries the same sentinel for long ids.
    public static final int IGNORE = -1;
    public static final int INVALID_ID = -1;
    public static final long INVALID_ID_L = -1;
    // Each duration builds on the one above: TIME_MS_1MIN = 60 * 1000 = 60000 and TIME_MS_10MIN =
    // 10 * 60000 = 600000 milliseconds, well inside int range.
    public static final int TIME_MS_1S = 1000;
    public static final int TIME_MS_1MIN = 60 * TIME_MS_1S;
    public static final int TIME_MS_10MIN = 10 * TIME_MS_1MIN;
    // Each GPIO byte is a distinct single bit, so several can share one mask. BYTE_GPIO_1 |
    // BYTE_GPIO_3 gives 0x05, and (mask & BYTE_GPIO_3) != 0 tests the third. A further bit in the
    // same scheme would be 0x10.
    public static final byte BYTE_GPIO_1 = 0x01;
    public static final byte BYTE_GPIO_2 = 0x02;
    public static final byte BYTE_GPIO_3 = 0x04;
    public static final byte BYTE_GPIO_4 = 0x08;

    ///////////////////////////////////////////////////////////////////////////
    // PCSC Id
    ///////////////////////////////////////////////////////////////////////////
    public static final String PCSC_DESCRIPTION_RFID_READER = "";
    public static final String PCSC_DESCRIPTION_SAM_READER = "";
    public static final String PCSC_DESCRIPTION_OK5127CKMINI_READER = "";
    public static final String PCSC_DESCRIPTION_SMARTCARD_READER = "";
    public static final String PCSC_DESCRIPTION_SMARTCARD_READER_INTRABET = "";
    public static final String PCSC_DESCRIPTION_OK5127CKMINI_SAM_READER = "";
    public static final String ASK_READER_PORT = "";
    public static final String ASK_READER_DESCRIPTION = "";
    public static final String HID_ICLASS_PROX_READER_PORT = "";
    public static final String AGRIDENT_READER_PORT = "";

    ///////////////////////////////////////////////////////////////////////////
    // BARCODE Id
    ///////////////////////////////////////////////////////////////////////////
    public static final String BARCODE_READER_MODEL_INTRABET = "";
    public static final String BARCODE_READER_PORT_INTRABET = "";
    public static final String BARCODE_N6603_READER_PORT = "Camera";
    public static final String BARCODE_READER_MODEL_CONE = "";
    public static final String BARCODE_READER_PORT_CONE = "";
    public static final String OCR_READER_PORT_CONE = "";
    public static final int OCR_READER_BAUDRATE_CONE = 9600;
    public static final String BARCODE_READER_PORT_CIZI = "";
    public static final String BARCODE_READER_PORT_ID_PLATFORM = "";

    ///////////////////////////////////////////////////////////////////////////
    // GSMR Id
    ///////////////////////////////////////////////////////////////////////////
    public static final String GSMR_FTDI_READER_PORT = "";


    ///////////////////////////////////////////////////////////////////////////
    // keys
    ///////////////////////////////////////////////////////////////////////////
    public static final String KEY_PATH = "path";
    public static final String KEY_NAME = "name";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_TESTS = "tests";
    public static final String KEY_CYCLE = "cycle";
    // KEY_RIGHT and KEY_LEFT are ints, unlike the String keys around them, so they cannot stand
    // where a string key is expected.
    public static final int KEY_RIGHT = 103;
    public static final int KEY_LEFT = 102;

    ///////////////////////////////////////////////////////////////////////////
    // keys
    ///////////////////////////////////////////////////////////////////////////
    public static final String KEY_APN = "";
    public static final String KEY_ID = "";
    public static final String _ID = "";
    public static final String KEY_IP = "";
    public static final String KEY_MCC = "";
    public static final String KEY_MNC = "";
    public static final String KEY_OS = "";
    public static final String KEY_SN = "";
    public static final String KEY_TRY = "";

    @SuppressWarnings("WeakerAccess")
    public static final String KEY_GPIO_VAL = "";
    public static final String KEY_GPIO_NAME = "";

    ///////////////////////////////////////////////////////////////////////////
    // Bluetooth SPP Id
    ///////////////////////////////////////////////////////////////////////////
    public static final String BT_SPP_SERVICE_ID = "";

    ///////////////////////////////////////////////////////////////////////////
    // Various keys
    ///////////////////////////////////////////////////////////////////////////
    public static final String KEY_ACTION = "action";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_API = "api";
    public static final String KEY_APP = "app";
    public static final String KEY_AUTOTIME = "autotime";
    public static final String KEY_AUTOZONE = "autozone";
    public static final String KEY_BAUDRATE = "baudrate";
    public static final String KEY_BARCODE = "barcode";
    // The derived keys are built by concatenation. KEY_BARCODE_TIMEOUT is "barcode.scan.timeout"
    // and KEY_BARCODE_TIMEOUT_SOFT is "barcode.scan.timeout.soft". Because every operand is a
    // constant, the results are compile-time constants too. Editing KEY_BARCODE changes the text
    // of every key derived from it.
    public static final String KEY_BARCODE_TIMEOUT = KEY_BARCODE + ".scan.timeout";
    public static final String KEY_BARCODE_TIMEOUT_SOFT = KEY_BARCODE_TIMEOUT + ".soft";
    public static final String KEY_BARCODE_DISPLAY = KEY_BARCODE + ".scan.display";
    public static final String KEY_BARCODE_SOUND = KEY_BARCODE + ".scan.sound";
    public static final String KEY_BARCODE_KEYBOARDWEDGE = KEY_BARCODE + ".keyboardwedge";
    public static final String KEY_BARCODE_SYMBOLOGY = KEY_BARCODE + ".symbology";
    public static final String KEY_BRIGHTNESS = "brightness";
    public static final String KEY_CAMERA_KEYBOARDWEDGE = "camera.keyboardwedge";
    public static final String KEY_CHARGE = "charge";
    public static final String KEY_CLASS = "class";
    public static final String KEY_CONE = "cone";
    public static final String KEY_COPY = "copy";
    public static final String KEY_DATA = "data";
    public static final String KEY_DEFAULT = "default";
    public static final String KEY_DNS1 = "dns1";
    public static final String KEY_DNS2 = "dns2";
    public static final String KEY_DOWNLOAD = "download";
    public static final String KEY_ENABLE = "enable";
    public static final String KEY_ERROR = "error";
    public static final String KEY_ETHERNET = "ethernet";
    public static final String KEY_FINGERPRINT = "fingerprint";
    public static final String KEY_FILTER = "filter";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_FREE = "free";
    public static final String KEY_FROM = "from";
    public static final String KEY_HANDSHAKE = "handshake";
    public static final String KEY_INTENT = "intent";
    public static final String KEY_INTO = "into";
    public static final String KEY_INCREMENTAL = "incremental";
    public static final String KEY_INFO = "info";
    public static final String KEY_INTRABET = "intrabet";
    public static final String KEY_INVENTORY = "inventory";
    public static final String KEY_INSTALL = "install";
    public static final String KEY_KEY = "key";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_LAUNCH = "launch";
    public static final String KEY_LEN = "len";
    public static final String KEY_LIST = "list";
    public static final String KEY_LOCKSCREEN_DISABLED = "lockscreen.disabled";
    public static final String KEY_LOGS = "logs";
    public static final String KEY_MAC = "mac";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_MAPPING = "mapping";
    public static final String KEY_MAX = "max";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_MIN = "min";
    public static final String KEY_MODEL = "model";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_PACKAGE = "package";
    public static final String KEY_POWER = "power";
    public static final String KEY_PRINT = "print";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_PROPERTY_VALUE = "property_value";
    public static final String KEY_RAM = "ram";
    public static final String KEY_RATE = "rate";
    public static final String KEY_REBOOT = "reboot";
    public static final String KEY_REGISTER = "register";
    public static final String KEY_RELEASE = "release";
    // The text is "res", not "result", so lookups must use this constant or that exact text.
    public static final String KEY_RESULT = "res";
    public static final String KEY_REVISION = "revision";
    public static final String KEY_RFID = "rfid";
    // Resolves to "rfid.keyboardwedge", following the same prefix-plus-suffix pattern as the
    // barcode keys.
    public static final String KEY_RFID_KEYBOARDWEDGE = KEY_RFID + ".keyboardwedge";
    public static final String KEY_RSSI = "rssi";
    public static final String KEY_SERIAL = "serial";
    public static final String KEY_SERIAL_NUMBER = "serial_number";
    public static final String KEY_SHA1 = "sha1";
    public static final String KEY_SHORTCUT = "shortcut";
    public static final String KEY_SHUTDOWN = "shutdown";
    public static final String KEY_SIM = "sim";
    public static final String KEY_SMARTCARD = "smartcard";
    public static final String KEY_START = "start";
    public static final String KEY_STATE = "state";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STORAGE = "storage";
    public static final String KEY_SYSTEM = "system";
    public static final String KEY_TAG = "tag";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_TIME = "time";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_TIMEZONE = "timezone";
    public static final String KEY_TYPE = "type";
    public static final String KEY_UNINSTALL = "uninstall";
    public static final String KEY_UPDATE = "update";
    public static final String KEY_URI = "uri";
    public static final String KEY_URL = "url";
    public static final String KEY_VERSION = "version";
    // The value is camel-case "enableNow", unlike the lower-case keys around it. Java string
    // equality is case-sensitive, so "enablenow" would not match.
    public static final String KEY_WIFI_ENABLE_NOW = "enableNow";
    public static final String KEY_USED = "used";

    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_WIFI = "wifi";
    public static final String KEY_BLUETOOTH = "bluetooth";
    public static final String KEY_NFC = "nfc";
    public static final String KEY_GPS = "gps";
    // KEY_EXT_GPIO is a prefix of KEY_EXT_GPIO_1 through KEY_EXT_GPIO_4 and of KEY_EXT_GPIO_EN. A
    // startsWith test on it would therefore match all five, while equals tells them apart.
    public static final String KEY_EXT_GPIO_1 = "EXTERNAL_GPIO_1";
    public static final String KEY_EXT_GPIO_2 = "EXTERNAL_GPIO_2";
    public static final String KEY_EXT_GPIO_3 = "EXTERNAL_GPIO_3";
    public static final String KEY_EXT_GPIO_4 = "EXTERNAL_GPIO_4";
    public static final String KEY_EXT_GPIO = "EXTERNAL_GPIO";
    public static final String KEY_EXT_GPIO_EN = "EXTERNAL_GPIO_EN";
    public static final String KEY_SCAN_TRIGGER = "SCAN_TRIGGER";
    public static final String KEY_SCAN_BUS = "SCAN_BUS";
    public static final String KEY_SCAN_WAKEUP = "SCAN_WAKEUP";
    public static final String KEY_SCAN_POWER = "SCAN_POWER";
    // The USB GPIO keys begin with "EXTERNAL_USB_GPIO", not "EXTERNAL_GPIO", so a prefix test on
    // KEY_EXT_GPIO does not match them.
    public static final String KEY_EXT_USB_GPIO_1 = "EXTERNAL_USB_GPIO_1";
    public static final String KEY_EXT_USB_GPIO_2 = "EXTERNAL_USB_GPIO_2";
    public static final String KEY_EXT_USB_GPIO_3 = "EXTERNAL_USB_GPIO_3";
    public static final String KEY_EXT_USB_GPIO_4 = "EXTERNAL_USB_GPIO_4";
    public static final String KEY_USB_GPIO_INIT = "hdk.usb.gpio.initialized";

    public static final String KEY_IO_EXPANDER_SET_OUTPUT = "IO_EXP_SET_OUTPOUT";
    public static final String KEY_IO_EXPANDER_DISABLE = "DISABLE_IO_EXPANDER";
    public static final String KEY_IO_EXPANDER_ENABLE = "ENABLE_IO_EXPANDER";
    public static final String KEY_TOUCH_SCREEN_DISABLE = "TOUCH_SCREEN_DISABLE";
    public static final String KEY_WIFI_PASS = "pass";
    public static final String KEY_WIFI_SSID = "ssid";

    public static final String KEY_MOBILE_DATA = "mobile_data";
    public static final String KEY_WWAN = "wwan";

    // BarcodeData is a prefix of BarcodeDataBytes, so exact equality, not a prefix or contains
    // test, is needed to keep these keys apart.
    public static final String KEY_BARCODE_DATA = "BarcodeData";
    public static final String KEY_KEYBOARD_WEDGE_DATA = "KeyboardWedgeData";
    public static final String KEY_BARCODE_DATA_BYTES = "BarcodeDataBytes";

    public static final String KEY_TAG_TYPE = "tagType";

    public static final String KEY_SERVER = "server";

    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_SECURE = "secure";
    public static final String KEY_GLOBAL = "global";
    public static final String KEY_GET_PIN = "GET_PIN";
    public static final String KEY_PIN_VAL = "PIN_VAL";


    ///////////////////////////////////////////////////////////////////////////
    // CPC Specifics
    ///////////////////////////////////////////////////////////////////////////
    public static final int VID_NORVODOR = 49305;

    ///////////////////////////////////////////////////////////////////////////
    // FTDI Specifics
    ///////////////////////////////////////////////////////////////////////////
    public static final int VID_FTDI_GENERAL = 1027;
    // PID_FTDI_BARCODE is written in decimal: 24577 is 0x6001. VID_FTDI_GENERAL just above is
    // 1027, which is 0x0403, the same value as VID_FTDI_EXPANSION_PORT, so either constant matches
    // the same vendor id.
    public static final int PID_FTDI_BARCODE = 24577;
    public static final int PID_FTDI_EXPANSION_PORT = 0x6010;
    public static final int VID_FTDI_EXPANSION_PORT = 0x0403;
    public static final int PID_FTDI_GSMR = 0x6015;
    public static final int PID_FTDI_FT4222H = 0x601c;

    // These deprecated aliases hold exactly the values of PID_FTDI_EXPANSION_PORT and
    // VID_FTDI_EXPANSION_PORT, so old and new names behave the same in comparisons.
    @Deprecated
    public static final int FTDI_PID_EXPANSION_PORT = PID_FTDI_EXPANSION_PORT;
    @Deprecated
    public static final int FTDI_VID_EXPANSION_PORT = VID_FTDI_EXPANSION_PORT;

    ///////////////////////////////////////////////////////////////////////////
    // Intrabet VID PIDs
    ///////////////////////////////////////////////////////////////////////////
    public static final int PID_INTRABET_PRINTER = 24596;

    ///////////////////////////////////////////////////////////////////////////
    // Categories
    ///////////////////////////////////////////////////////////////////////////
    // Custom category
    public final static String CATEGORY_SETTINGS_CUSTOM = "fr.norvodor.intent.category.settings.CUSTOM";
    // Global setting
    public final static String CATEGORY_SETTINGS_GLOBAL = "fr.norvodor.intent.category.settings.GLOBAL";
    // Secure setting
    public final static String CATEGORY_SETTINGS_SECURE = "fr.norvodor.intent.category.settings.SECURE";
    // System setting
    public final static String CATEGORY_SETTINGS_SYSTEM = "fr.norvodor.intent.category.settings.SYSTEM";


    public final static String CATEGORY_BARCODE = "fr.norvodor.intent.category.BARCODE";
    public static final String CATEGORY_MASTERISATION = "fr.norvodor.intent.category.MASTERISATION";

    ///////////////////////////////////////////////////////////////////////////
    // Masterisation intents
    ///////////////////////////////////////////////////////////////////////////
    public final static String ACTION_USB_PERMISSION = "fr.norvodor.permission.usb";
    // Android matches intent actions and categories by exact, case-sensitive string. Each value
    // here must therefore be identical on the sending and the receiving side.
    // ACTION_USB_PERMISSION uses a different prefix from the intent actions that follow it.
    public final static String ACTION_INSTALL = "fr.norvodor.intent.action.INSTALL";
    public final static String ACTION_UNINSTALL = "fr.norvodor.intent.action.UNINSTALL";
    public final static String ACTION_SET_SETTINGS = "fr.norvodor.intent.action.SET_SETTINGS";
    /**
     * @deprecated use ACTION_GET_FINGER_PRINT instead
     */
    @Deprecated
    public final static String ACTION_GET_PINGER_PRINT =
            "fr.norvodor.intent.action.GET_FINGER_PRINT";
    // This holds the same text as the deprecated ACTION_GET_PINGER_PRINT, so an intent sent under
    // either name reaches the same receivers, and the two cannot be told apart.
    public final static String ACTION_GET_FINGER_PRINT =
            "fr.norvodor.intent.action.GET_FINGER_PRINT";
    public final static String ACTION_SHUTDOWN = "fr.norvodor.intent.action.SHUTDOWN";
    public static final String ACTION_RESULT = "fr.norvodor.intent.action.RESULT";
    // These three use a ".masterisation" segment instead of ".action", so a filter written for the
    // action-style names above will not catch them.
    public static final String ACTION_LOG = "fr.norvodor.intent.masterisation.LOG";
    public static final String ACTION_LAUNCH_TESTS = "fr.norvodor.intent.masterisation.LAUNCH_TESTS";
    public static final String ACTION_LAUNCH_CONFIG = "fr.norvodor.intent.masterisation.LAUNCH_CONFIG";
    public final static String ACTION_USB_DEVICE_READY = "fr.norvodor.usb.DEVICE_READY";

    ////////////////////////////////////////////////////
    // INTENT
    ///////////////////////////////////////////////////
    public static final String INTENT_SYSTEM_SERVICE_PACKAGE_BASE = "fr.norvodor.service";
    public static final String INTENT_ACTION_SETTINGS_BIND = "fr.norvodor.service.settings.BIND";
    public static final String INTENT_SERVICE_SETTINGS = "fr.norvodor.intent.service.CpcSettingsService";
    public static final String INTENT_SERVICE_BARCODE_CLASS =
            "fr.norvodor.service.barcode.CpcBarcodeService";
    public static final String INTENT_KEYBOARD_WEDGE_CLASS =
            "fr.norvodor.service.keyboardwedge.CpcKeyboardWedgeService";
    public static final String INTENT_ACTION_START_BARCODE_SERVICE =
            "fr.norvodor.intent.action.start.barcode.service";
    public static final String INTENT_ACTION_STOP_BARCODE_SERVICE =
            "fr.norvodor.intent.action.stop.barcode.service";
    public static final String INTENT_ACTION_ETHERNET_SERVICE =
            "fr.norvodor.intent.action.ETHERNET_SERVICE";
    public static final String INTENT_ACTION_SCAN =
            "fr.norvodor.intent.action.SCAN";
    public static final String INTENT_ACTION_STOP_SCAN =
            "fr.norvodor.intent.action.scan.STOP";
    public static final String INTENT_ACTION_NOTIF_RESULT =
            "fr.norvodor.intent.action.notif.result";
    public static final String INTENT_POWER_REQUEST =
            "fr.norvodor.intent.powermanagementrequest";
    public static final String INTENT_POWER_REQUEST_CLASS_CIZI =
            "fr.norvodor.service.powermgmt.Cizi";
    public static final String INTENT_POWER_REQUEST_CLASS_CONE =
            "fr.norvodor.service.powermgmt.Cone";
    public static final String INTENT_POWER_REQUEST_CLASS_IDPLATFORM =
            "fr.norvodor.service.powermgmt.Id2mp";
    public static final String INTENT_POWER_ID_PLATFORM =
            "fr.norvodor.service.power.IdPlatform.BIND";
    public static final String SET_POWER_RESULT =
            "fr.norvodor.intent.setpowerresult";
    @Deprecated
    public static final String INTENT_ACTION_BARCODE_UPDATE_SETTINGS =
            "fr.norvodor.intent.action.update.settings";
    public static final String BROADCAST_INPUT_STATE_CHANGE =
            "fr.norvodor.broadcast.inputstatechange";
    // These two spell "Action" with a capital A, unlike the other actions. Because action matching
    // is case-sensitive, that spelling has to be kept exactly.
    public static final String ACTION_BARCODE_ACTIVE = "fr.norvodor.intent.Action.barcode.ACTIVE";
    public static final String ACTION_BARCODE_RESULT = "fr.norvodor.intent.Action.barcode.RESULT";

    ///////////////////////////////////////////////////////////////////////////
    //    IDKeyboardWedge
    ///////////////////////////////////////////////////////////////////////////
    public static final String ACTION_KEYBOARD_WEDGE = "fr.norvodor.intent.keyboardwedge";
    public static final String ACTION_SCAN_SUCCESS = "fr.norvodor.intent.scansuccess";
    public static final String ACTION_SCAN_ERROR = "fr.norvodor.intent.scanfailed";
    public static final String ACTION_AGRIDENT_SUCCESS = "fr.norvodor.intent.agridentsuccess";
    public static final String ACTION_AGRIDENT_ERROR = "fr.norvodor.intent.agridentfailed";
    ///////////////////////////////////////////////////////////////////////////
    //    cpcAskeyBarcode
    ///////////////////////////////////////////////////////////////////////////
    public static final String INTENT_ACTION_ASKEY_SCAN_BDCST = "com.askey.scanner.keybroadcast";
    // These values fall outside this SDK's own prefix, and two sit under android.intent.action.
    // They must match, character for character, the text the other side broadcasts or listens for.
    public static final String INTENT_ACTION_ASKEY_ENABLE_BARCODE_SERVICE = "com.askey.scanner.enableservice";
    public static final String INTENT_ACTION_ASKEY_DISABLE_BARCODE_SERVICE = "com.askey.scanner.disableservice";
    public static final String INTENT_ACTION_ASKEY_BARCODE_BUTTON = "android.intent.action.BARCODE_BUTTON";
    public static final String INTENT_ACTION_ASKEY_BARCODE_STOP = "android.intent.action.BARCODE_STOP";

    public static final String BROADCAST_PACKAGE_STATUS = "fr.norvodor.broadcast.package.status";

    ///////////////////////////////////////////////////////////////////////////
    // Package status values
    ///////////////////////////////////////////////////////////////////////////
    public static final String STATUS_CHECKSUM = "Checksum";
    // Status values are capitalised words compared as exact strings, so "end" would not equal
    // STATUS_END.
    public static final String STATUS_END = "End";
    public static final String STATUS_OPEN = "Open";
    public static final String STATUS_PREPARE = "Prepare";
    public static final String STATUS_UPDATE = "Update";
    public static final String STATUS_VERSION = "Version";

    public final static int VID_FP_COLOMBO_READER = 0x113f;
    public final static int PID_FP_COLOMBO_READER = 0x1100;

    public final static int VID_FP_FUTRONIC_READER = 0x1491;
    public final static int PID_FP_FUTRONIC_READER = 0x20;

    public final static int VID_FP_SUPREMA = 0x16d1;
    public final static int PID_FP_SUPREMA_SFU_S21 = 0x408;

    // VID_FP_READER_KOJAK and VID_FP_COLOMBO_READER are both 0x113f, so these two readers are told
    // apart only by product id: 0x1300 against 0x1100.
    public final static int VID_FP_READER_KOJAK = 0x113f;
    public final static int PID_FP_READER_KOJAK = 0x1300;

    // 0x08E6 is also the value of every Gemalto, SAM and smartcard VID below, so a vendor id check
    // alone cannot separate those devices; the product id does.
    public final static int VID_GEMPLUS_GENERAL = 0x08E6;
    public final static int PID_GEMPLUS_GEMCORE = 0x3479;

    /*
    * Depreciated
 */
    @Deprecated
    public final static int FP_READER_VID = VID_FP_COLOMBO_READER;
    // FP_READER_VID and FP_READER_PID alias the COLOMBO reader ids, 0x113f and 0x1100.
    @Deprecated
    public final static int FP_READER_PID = PID_FP_COLOMBO_READER;



    public final static int PID_OCR_ACCESSIS_READER = 0xc20;
    public final static int VID_OCR_ACCESSIS_READER = 0xc20;

    ///////////////////////////////////////////////////////////////////////////
    // ASK READER
    ///////////////////////////////////////////////////////////////////////////
    public static final int VID_RFID_ELYCTIS = 0x1FFA;
    public static final int PID_RFID_ELYCTIS = 0x0002;
    // 0xA540 is 42304, above 0x7FFF, as is VID_NORVODOR's 49305. Stored as int these ids stay
    // positive, while a short would hold them as negative numbers, so keep them as int when
    // comparing against device ids.
    public static final int PID_RFID_ASK = 0xA540;
    public static final int PID_RFID_HID_ICLASS = 0x1C1A;

    ///////////////////////////////////////////////////////////////////////////
    // Gemalto Specifics
    ///////////////////////////////////////////////////////////////////////////
    public static final int VID_GEMALTO_CR30 = 0x08E6;
    // Several names share values. PID_SAM_CR30 and PID_GEMALTO_CR30 are both 0x3480, and
    // PID_GEMALTO_CR20 and PID_SMARTCARD_CR20 are both 0x3437, so a device that matches one name
    // also matches its twin.
    public static final int VID_SAM_CR30 = 0x08E6;
    public static final int PID_SAM_CR30 = 0x3480;
    public static final int VID_GEMALTO_CR20 = 0x08E6;
    public static final int PID_GEMALTO_CR20 = 0x3437;
    public static final int PID_GEMALTO_CR30 = 0x3480;
    public static final int PID_SMARTCARD_CR20 = 0x3437;
    public static final int VID_SMARTCARD_CR20 = 0x08E6;

    ///////////////////////////////////////////////////////////////////////////
    // HID
    ///////////////////////////////////////////////////////////////////////////
    public static final int PID_HID_OK5127MINICK_READER = 0x5127;
    public static final int VID_HID_OK5127MINICK_READER = 0x076B;

}
