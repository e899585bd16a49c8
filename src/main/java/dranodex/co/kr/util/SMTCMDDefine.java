/*
 * Holds one-byte command codes as named constants, so code can compare against names instead of
 * raw bytes. The SCMD group pairs requests with reply codes that carry the _R suffix. The three
 * SDATA bytes form a small separate group. The DCMD group is a second command set, split by prefix
 * into the MYBI, TMY, CB and HPY families plus general, key and EMV commands. The groups reuse
 * byte values: 0xA0 is both SCMD_INITSIGN and DCMD_CB_ONLINE_LOAD1, so a code means something only
 * together with the command set in use. The class has no state and no methods.
 */
package dranodex.co.kr.util;

public class SMTCMDDefine
{
	/**
	 * Values from 0x80 up do not fit a signed Java byte, so the cast wraps them to negatives. For
	 * example, 0xA0 is 160 and is stored as 160 - 256 = -96. A byte widened to an int in the range
	 * 0 to 255 must be masked with & 0xFF, or the int cast back to byte, before it can equal these
	 * constants.
	 */
	public static final byte SCMD_INITSIGN = (byte)0xA0;
	public static final byte SCMD_INPUTSIGN = (byte)0xA1;
	public static final byte SCMD_REQSIGN = (byte)0xA2;
	
	public static final byte SCMD_MSGDISP = (byte)0xA4;
	public static final byte SCMD_SENDIMAGE = (byte)0xA5;
	
	public static final byte SCMD_WORKINGKEY = (byte)0xA6;
	public static final byte SCMD_PINMAXLEN = (byte)0xA7;
	public static final byte SCMD_PLAINDATA = (byte)0xA8;
	public static final byte SCMD_ENCRYPTPIN = (byte)0xA9;
	public static final byte SCMD_PLAINPIN = (byte)0xAA;
	public static final byte SCMD_CARDINFO = (byte)0xAB;
	public static final byte SCMD_CANCELINFO = (byte)0xAC;
	public static final byte SCMD_DISPLAY_CLEAR = (byte)0xAD;
	
	public static final byte SCMD_INPUT_DCC = (byte)0xC1;
	public static final byte SCMD_INPUTSIGN_KT = (byte)0xC2;
	public static final byte SCMD_INPUT_USER_CONFIRM = (byte)0xC3;
	public static final byte SCMD_INPUT_MULTI_ACOUNT = (byte)0xC4;
	
	public static final byte SCMD_SIGNPAD_VERSION = (byte)0xE1;
	public static final byte SCMD_SIGNPAD_DOWNLOAD = (byte)0xE2;
	public static final byte SCMD_DOWNLOAD_CANCEL = (byte)0xE3;
	public static final byte SCMD_JOB_END = (byte)0xE4;
	public static final byte SCMD_DOWNLOAD_TRANS = (byte)0xE5;
	public static final byte SCMD_ENCRYPT_FIRSTKEY = (byte)0xE6;
	
	/**
	 * Each reply code in this block and the next two equals its request code plus 0x10:
	 * SCMD_INITSIGN 0xA0 + 0x10 = 0xB0, and SCMD_SIGNPAD_VERSION 0xE1 + 0x10 = 0xF1.
	 * SCMD_INPUTSIGN_ERR_R (0xBE) and SCMD_COMMON_R (0xFF) have no SCMD request at that offset.
	 */
	public static final byte SCMD_INITSIGN_R = (byte)0xB0;
	public static final byte SCMD_INPUTSIGN_R = (byte)0xB1;
	public static final byte SCMD_REQSIGN_R = (byte)0xB2;
	public static final byte SCMD_PLAINDATA_R = (byte)0xB8;
	public static final byte SCMD_ENCRYPTPIN_R = (byte)0xB9;
	public static final byte SCMD_PLAINPIN_R = (byte)0xBA;
	public static final byte SCMD_CARDINFO_R = (byte)0xBB;
	public static final byte SCMD_CANCELINFO_R = (byte)0xBC;
	public static final byte SCMD_INPUTSIGN_ERR_R = (byte)0xBE;
	
	public static final byte SCMD_INPUT_DCC_R = (byte)0xD1;
	public static final byte SCMD_INPUT_USER_CONFIRM_R = (byte)0xD3;
	public static final byte SCMD_INPUT_MULTI_ACOUNT_R = (byte)0xD4;
	
	public static final byte SCMD_SIGNPAD_VERSION_R = (byte)0xF1;
	public static final byte SCMD_DOWNLOAD_TRANS_R = (byte)0xF5;
	public static final byte SCMD_ENCRYPT_FIRSTKEY_R = (byte)0xF6;
	public static final byte SCMD_COMMON_R = (byte)0xFF;
	
	/**
	 * These values also appear as DCMD codes (0xEA as DCMD_15693, 0xEC as DCMD_CASHCARD_PAY), so a
	 * single switch could not carry both names as case labels.
	 */
	public static final byte SDATA_SIGN_CANCEL = (byte)0xEC;
	public static final byte SDATA_SIGN_CLEAR = (byte)0xEE;
	public static final byte SDATA_SIGN_FINISH = (byte)0xEA;

	//Demon 명령줄	
	public static final byte DCMD_MAIN_TAG = (byte) 0x80;
	/**
	 * For values below 0x80, as in this block, the (byte) cast changes nothing. DCMD_MYBI_BALANCE
	 * (0x61) is the same byte as DCMD_CHECK_ENC_KEY.
	 */
	public static final byte DCMD_MYBI_BALANCE = (byte) 0x61;
	public static final byte DCMD_MYBI_CHARGE = (byte) 0x62;
	public static final byte DCMD_MYBI_PURCHASE = (byte) 0x63;
	public static final byte DCMD_MYBI_CANCEL_CHARGE = (byte) 0x64;
	public static final byte DCMD_MYBI_CHANGE_INFO = (byte) 0x65;
	public static final byte DCMD_MYBI_LSAM_INFO = (byte) 0x66;
	public static final byte DCMD_MYBI_LSAM_INIT = (byte) 0x67;
	public static final byte DCMD_MYBI_LSAM_LOAD = (byte) 0x68;
	
	public static final byte DCMD_MYBI_PURCHASE_CAN = (byte) 0x70;
	public static final byte DCMD_MYBI_REPUND_CHARGE = (byte) 0x71;
	public static final byte DCMD_MYBI_LSAM_CHALLENGE= (byte) 0x72;	
	public static final byte DCMD_MYBI_LSAM_SESSION=(byte)0x73;
	public static final byte DCMD_MYBI_LSAM_ReadData=(byte)0x76;
	public static final byte DCMD_MYBI_PAY_INFO=(byte)0x77;
	public static final byte DCMD_MYBI_GET_SAMINFO=(byte)0x78;

	public static final byte DCMD_TMY_BALANCE=(byte) 0x40;
	public static final byte DCMD_TMY_PURCHASE=(byte) 0x41;
	public static final byte DCMD_TMY_CHARGE_1=(byte) 0x42;
	public static final byte DCMD_TMY_CHARGE_2=(byte) 0x43;
	public static final byte DCMD_TMY_MILE_CHARGE_1=(byte) 0x44;
	/**
	 * DCMD_TMY_REPURCHASE has the same value, 0x44, as DCMD_TMY_MILE_CHARGE_1 and DCMD_SET_DT. A
	 * switch on the byte can therefore name only one of them, because duplicate case constants do
	 * not compile, and the byte alone does not say which meaning applies.
	 */
	public static final byte DCMD_TMY_REPURCHASE=(byte) 0x44;
	public static final byte DCMD_TMY_MILE_CHARGE_2=(byte) 0x45;
	public static final byte DCMD_TMY_REFUND_1=(byte) 0x46;
	public static final byte DCMD_TMY_REFUND_2=(byte) 0x47;
	public static final byte DCMD_TMY_EXCHANGE_1=(byte) 0x48;
	public static final byte DCMD_TMY_EXCHANGE_2=(byte) 0x49;
	public static final byte DCMD_TMY_CANCEL_CHARGE_1=(byte) 0x50;
	public static final byte DCMD_TMY_CANCEL_CHARGE_2=(byte) 0x51;
	public static final byte DCMD_TMY_PURCHASE_BACKUP_DATA=(byte) 0x52;    
	public static final byte DCMD_TMY_PURCHASE_SEND_DATA=(byte) 0x53;
	public static final byte DCMD_TMY_CANCEL=(byte) 0x54;
	public static final byte DCMD_TMY_CANCEL_PURCHASE=(byte) 0x55;
	public static final byte DCMD_TMY_PURCHASE_CAN=(byte) 0x56;
	/**
	 * DCMD_TMY_INFO is 0x5F, so it sits out of numeric order between 0x56 and the membership codes
	 * 0x57 to 0x59.
	 */
	public static final byte DCMD_TMY_INFO=(byte) 0x5F;
	public static final byte DCMD_TMY_GET_MEMBERSHIP=(byte) 0x57;
	public static final byte DCMD_TMY_SET_MEMBERSHIP=(byte) 0x58;
	public static final byte DCMD_TMY_INIT_MEMBERSHIP=(byte) 0x59;

	/**
	 * The autoload, parameter and log codes are in the 0x80 range, so the cast stores them as
	 * negative bytes; 0x81, for instance, becomes -127.
	 */
	public static final byte DCMD_TMY_INIT_AUTOLOAD=(byte) 0x81;
	public static final byte DCMD_TMY_AUTOLOAD=(byte) 0x82;	
	public static final byte DCMD_TMY_CONFIRM_AUTOLOAD=(byte) 0x83;	
	public static final byte DCMD_TMY_INIT_PARAM=(byte) 0x84;
	public static final byte DCMD_TMY_UPDATE_PARAM=(byte) 0x85;
	public static final byte DCMD_TMY_PSAMINFO=(byte) 0x8B;
	public static final byte DCMD_TMY_REQ_TR=(byte) 0x8C;
	public static final byte DCMD_TMY_LOG_DEL=(byte) 0x8D;	

	public static final byte DCMD_CB_BALANCE=(byte) 0x90;
	public static final byte DCMD_CB_PURCHASE=(byte) 0x91;
	public static final byte DCMD_CB_CHARGE=(byte) 0x92;
	public static final byte DCMD_CB_PURCHASE_CAN=(byte) 0x93;
	public static final byte DCMD_CB_CANCEL_CHARGE=(byte) 0x94;	
	public static final byte DCMD_CB_REPUND_CHARGE=(byte) 0x95;
	public static final byte DCMD_CB_GET_SAMID=(byte) 0x96;
	public static final byte DCMD_CB_GET_SAMBAL=(byte) 0x97;
	public static final byte DCMD_CB_SET_LIMIT=(byte) 0x98;
	public static final byte DCMD_CB_SET_LIMIT_2=(byte) 0x99;
	public static final byte DCMD_CB_SET_MAX=(byte) 0x9A;
	public static final byte DCMD_CB_SET_MAX_2=(byte) 0x9B;
	public static final byte DCMD_CB_LSAM_LOAD=(byte) 0x9C;
	public static final byte DCMD_CB_LSAM_LOAD_2=(byte) 0x9D;
	public static final byte DCMD_CB_REPURCHASE=(byte) 0x9E;
	public static final byte DCMD_CB_REQ_TR=(byte) 0x9F;
	/**
	 * The CB block runs from 0x90 to 0xA1. Its last two values are the same bytes as SCMD_INITSIGN
	 * and SCMD_INPUTSIGN.
	 */
	public static final byte DCMD_CB_ONLINE_LOAD1=(byte) 0xA0;
	public static final byte DCMD_CB_ONLINE_LOAD2=(byte) 0xA1;

	public static final byte DCMD_HPY_BALANCE=(byte) 0xB1;
	public static final byte DCMD_HPY_PURCHASE=(byte) 0xB2;
	public static final byte DCMD_HPY_REPURCHASE=(byte) 0xB5;
	public static final byte DCMD_HPY_PURCHASE_CAN=(byte) 0xBA;
	public static final byte DCMD_HPY_GET_SAMID=(byte) 0xBB;
	public static final byte DCMD_HPY_REQ_TR=(byte) 0xBC;

	public static final byte DCMD_POLL = (byte) 0x07;
	public static final byte DCMD_SET_PARAM = (byte) 0x12;
	public static final byte DCMD_READY_SALETR = (byte) 0x30;
	/**
	 * DCMD_RESET (0x31) is the same byte as DCMD_CASH_CANCEL. DCMD_GET_DT and DCMD_SET_DT (0x43,
	 * 0x44) equal DCMD_TMY_CHARGE_2 and DCMD_TMY_MILE_CHARGE_1.
	 */
	public static final byte DCMD_RESET = (byte) 0x31;
	public static final byte DCMD_GET_DT = (byte) 0x43;
	public static final byte DCMD_SET_DT = (byte) 0x44;

	// Demon EncKey
	public static final byte DCMD_GET_PARAM = (byte) 0xB6;
	/**
	 * DCMD_GET_MASTER_PKEY and DCMD_SET_MASTER_PKEY (0xB0, 0xB1) overlap SCMD_INITSIGN_R and
	 * DCMD_HPY_BALANCE. DCMD_SET_PUBLIC_VKEY (0x51) equals DCMD_TMY_CANCEL_CHARGE_2.
	 */
	public static final byte DCMD_GET_MASTER_PKEY = (byte) 0xB0;
	public static final byte DCMD_SET_MASTER_PKEY = (byte) 0xB1;
	public static final byte DCMD_SET_PUBLIC_VKEY = (byte) 0x51;
	public static final byte DCMD_GET_PUBLIC_VKEY = (byte) 0x50;
	public static final byte DCMD_GET_ENC_KEY = (byte) 0x60;
	public static final byte DCMD_CHECK_ENC_KEY = (byte) 0x61;
	public static final byte DCMD_AUTH_ENC_KEY = (byte) 0x62;	
	/**
	 * Here the reply code is one below its request (0xAF - 1 = 0xAE), not 0x10 above it as in the
	 * SCMD pairs.
	 */
	public static final byte DCMD_GET_STATUS = (byte)0xAF;
	public static final byte DCMD_GET_STATUS_R = (byte)0xAE;
	
	//EMV 선불카드 Demon 명령줄
	public static final byte DCMD_15693=(byte) 0xEA;
	public static final byte DCMD_UID=(byte) 0xEB;
	public static final byte DCMD_TOTREAD=(byte) 0x35;
	public static final byte DCMD_TOT_CARDINFO=(byte) 0x7A;
	public static final byte DCMD_CASHCARD_PAY = (byte) 0xEC;
	public static final byte DCMD_UPAY = (byte) 0xE6;
	public static final byte DCMD_PAYON=(byte) 0xE3;
	public static final byte DCMD_CASH_CANCEL=(byte) 0x31;
	
	public static final byte DCMD_CASH_CARD=(byte) 0x10;//충전 , 업데이트 명령줄
	
	public static final byte DCMD_EMV_2_AC=(byte) 0x30;
	/**
	 * Two pairs here share a value: DCMD_SEC_STATUS_CHECK and DCMD_SEC_READY_SALETR are both 0x32,
	 * and DCMD_SEC_DONGLE_INFO and DCMD_SEC_READY_CANSALETR are both 0x33. DCMD_EMV_2_AC (0x30)
	 * also equals DCMD_READY_SALETR.
	 */
	public static final byte DCMD_SEC_STATUS_CHECK = (byte) 0x32;
	public static final byte DCMD_SEC_DONGLE_INFO = (byte) 0x33;
	public static final byte DCMD_SEC_READY_SALETR = (byte) 0x32;
	public static final byte DCMD_SEC_READY_CANSALETR = (byte) 0x33;
	public static final byte DCMD_ENC_FIRST_KEY_CONFIRM_80 = (byte) 0x34;
	
	
}
