/*
 * Collects shared int and String constants. These include Bluetooth device-type and bond-state
 * values copied from Android's BluetoothDevice, plus connection, trade, event and thread-result
 * codes. It also holds crypto mode selectors, prepaid family numbers, and text keys for EMV
 * requests and tags. Every member is static, and there are no methods. Several fields are not
 * final, so they are set when the class loads rather than being compile-time constants.
 */
package dranodex.co.kr.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

public class SMTCommon
{

	/**
	 * The annotation silences Android lint's InlinedApi check. That check flags platform int
	 * constants like these, which the compiler copies into this class, in case they come from a
	 * newer API than the app's minimum.
	 */
	@SuppressLint("InlinedApi")
	public static int BT_TYPE_CLASSIC = BluetoothDevice.DEVICE_TYPE_CLASSIC;
	@SuppressLint("InlinedApi")
	public static int BT_TYPE_DUAL = BluetoothDevice.DEVICE_TYPE_DUAL;
	@SuppressLint("InlinedApi")
	public static int BT_TYPE_BLE = BluetoothDevice.DEVICE_TYPE_LE;
	@SuppressLint("InlinedApi")
	public static int BT_TYPE_UNKNOWN = BluetoothDevice.DEVICE_TYPE_UNKNOWN;
	
	/**
	 * Like the device-type fields, these are not final, so Java does not treat them as constants
	 * and they cannot serve as switch case labels.
	 */
	public static int BT_PAIRING_NONE = BluetoothDevice.BOND_NONE;
	public static int BT_PAIRING_DONE = BluetoothDevice.BOND_BONDED;
	public static int BT_PAIRING_ING = BluetoothDevice.BOND_BONDING;
	
	/**
	 * CONNECT_TYPE_AUTO is 0, so an int field left at Java's default value reads as the auto type.
	 */
	public static final int			CONNECT_TYPE_AUTO					= 0;
	public static final int			CONNECT_TYPE_USB_DEVICE				= 1;
	public static final int			CONNECT_TYPE_USB_ACCESSORY			= 2;
	public static final int			CONNECT_TYPE_LAN					= 3;
	public static final int			CONNECT_TYPE_BLUETOOTH				= 4;
	
	/**
	 * Trade types start at 1, so a default 0 matches none of them. Unlike the connection types,
	 * they are non-final and can be reassigned at run time.
	 */
	public static int       TRADE_TYPE_CAT                  = 1;
	public static int 		TRADE_TYPE_SIGNPAD 				= 2;
	public static int 		TRADE_TYPE_DONGLE 				= 3;
	public static int		TRADE_TYPE_SERVER				= 4;
	
	
	/**
	 * The event codes sit in separate ranges: 1 to 8, 100, and 10000 to 10004 for the CAT thread
	 * results. A code from one range can therefore be told apart from the others by value alone.
	 */
	public static final int EVT_LIST_SEARCHING                      = 1; 
	public static final int EVT_LIST_SEARCH_COMPLETE                = 2;
	public static final int EVT_CONNECT                                                             = 3;
	public static final int EVT_DISCONNECT                                                  = 4;
	public static final int EVT_SEND                                                                = 5;
	public static final int EVT_RECEIVE                                                             = 6;
	public static final int EVT_SET_DEVICE                                                  = 7;
	public static final int EVT_PERMISSION_SET                              = 8;
	
	public static final int EVT_BOND_CHANGE = 100;
	
	public static final int CAT_THREAD_EVT_TYPE_CONTINUE                    = 10000;
	public static final int CAT_THREAD_EVT_TYPE_COMPLETE                    = 10001;
	public static final int CAT_THREAD_EVT_TYPE_EXIT                                = 10002;
	public static final int CAT_THREAD_EVT_TYPE_NOTI                        = 10003;
	public static final int CAT_THREAD_EVT_TYPE_NACK                        = 10004;
	
	public static final int	MSG_TYPE_NUMBER				= 1;
	public static final int	MSG_TYPE_NAME				= 2;
	
	
	public static final int		ENC_TYPE_PIVATE_KEY			= 1;
	public static final int   	ENC_TYPE_PUBLIC_KEY			= 2;
	
	/**
	 * BASE64_ENC, SIGN_ENC and DES_ENCRYPT_MODE are all 1, and their decode counterparts are all
	 * 2. The int alone does not say which operation family it selects.
	 */
	public static final int 	BASE64_ENC					= 1;
	public static final int 	BASE64_DEC					= 2;
	public static final int 	SIGN_ENC					= 1;
	public static final int 	SIGN_DEC					= 2;
	public static final int		DES_ENCRYPT_MODE			= 1;
	public static final int		DES_DECRYPT_MODE			= 2;
	
	/**
	 * The prepaid families are numbered 0 to 3 in a zero-based sequence. Because they are
	 * non-final, they can be reassigned at run time.
	 */
	public static int PRE_TRADE_MYBI=0;
	public static int PRE_TRADE_TMONEY=1;
	public static int PRE_TRADE_CASHBEE=2;
	public static int PRE_TRADE_HANPAY=3;
	
	
	//EMV REQUEST DEFINE
	public static String EMV_REQ_AMOUNT						="AMONUT";
	/**
	 * These keys are compared as text, so the string value counts, not the field name. The
	 * literals are spelled as written, e.g. AMONUT and HYPSUNG CODE, and any key built by hand
	 * must match them exactly.
	 */
	public static String EMV_REQ_WORKINGKEY					="WORKING KEY";
	public static String EMV_REQ_MASTERKEY_IDX				="MASTERKEY IDX";
	public static String EMV_REQ_TRADE_DATE					="TRADE DATE";
	public static String EMV_REQ_TRADE_TIME					="TRADE TIME";
	public static String EMV_REQ_FALLBACK_REQ				="FALLBACK REQ";
	public static String EMV_REQ_PIN_INPUT_SET				="PIN INPUT SET";
	public static String EMV_REQ_OFFLINE_PIN				="OFFLINE PIN";
	public static String EMV_REQ_PAN_SET					="PAN SET";
	public static String EMV_REQ_INPUT_WAIT_SET				="INPUT WAIT SET";
	public static String EMV_REQ_KS_MOBILE_MEMBER			="KS MOBILE MEMBER";
	public static String EMV_REQ_HYOSUNG_CODE				="HYPSUNG CODE";
	public static String EMV_REQ_OTHER_AMOUNT				="OTHER AMOUNT";
	
	//EMV TAG DEFINE
	public static String EMV_TAG_56 = "56";
	/**
	 * Most values here are EMV tag numbers written as hex text. D2FULL, D2ASC, D3FULL and D4FULL
	 * are plain names in the same string namespace, so not every key parses as hex.
	 */
	public static String EMV_TAG_D2FULL = "D2FULL";
	public static String EMV_TAG_57 = "57";
	public static String EMV_TAG_D2ASC = "D2ASC";
	public static String EMV_TAG_D3FULL = "D3FULL";
	public static String EMV_TAG_9F66 = "9F66";
	public static String EMV_TAG_9F26 = "9F26";
	public static String EMV_TAG_9F27 = "9F27";
	public static String EMV_TAG_9F10 = "9F10";
	public static String EMV_TAG_9F37 = "9F37";
	public static String EMV_TAG_9F36 = "9F36";
	public static String EMV_TAG_95 = "95";
	public static String EMV_TAG_9A = "9A";
	public static String EMV_TAG_9B = "9B";
	public static String EMV_TAG_9C = "9C";
	public static String EMV_TAG_5F2A = "5F2A";
	public static String EMV_TAG_5A = "5A";
	public static String EMV_TAG_5F34 = "5F34";
	public static String EMV_TAG_82 = "82";
	public static String EMV_TAG_9F1A = "9F1A";
	public static String EMV_TAG_9F02 = "9F02";
	public static String EMV_TAG_9F03 = "9F03";
	public static String EMV_TAG_9F34 = "9F34";
	public static String EMV_TAG_9F33 = "9F33";
	public static String EMV_TAG_9F35 = "9F35";
	public static String EMV_TAG_9F1E = "9F1E";
	public static String EMV_TAG_84 = "84";
	public static String EMV_TAG_9F09 = "9F09";
	public static String EMV_TAG_9F08 = "9F08";
	public static String EMV_TAG_9F41 = "9F41";
	public static String EMV_TAG_D4FULL = "D4FULL";
	public static String EMV_TAG_9F74 = "9F74";
	public static String EMV_TAG_9F4B = "9F4B";	
	public static String EMV_TAG_99 = "99";
	public static String EMV_TAG_44 = "44";
	public static String EMV_TAG_01 = "01";
	public static String EMV_TAG_55 = "55";
	public static String EMV_TAG_A4 = "A4";
	public static String EMV_TAG_DF60 = "DF60";
	public static String EMV_TAG_DF50 = "DF50";
	public static String EMV_TAG_DF62 = "DF62";
	public static String EMV_TAG_DF63 = "DF63";
	public static String EMV_TAG_DF64 = "DF64";
	public static String EMV_TAG_DF65 = "DF65";
	public static String EMV_TAG_DF66 = "DF66";

	
	/**
	 * IN/OUT and POS/CAT combine into four codes from 1 to 4; 0 is not among them.
	 */
	public static final int		EMV_ICPARSER_IN_POS		= 1;
	public static final int		EMV_ICPARSER_OUT_POS	= 2;
	public static final int		EMV_ICPARSER_IN_CAT		= 3;
	public static final int		EMV_ICPARSER_OUT_CAT	= 4;
}
