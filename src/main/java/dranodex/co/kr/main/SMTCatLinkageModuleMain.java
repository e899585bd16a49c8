/*
 * Links an app to a card terminal through SMTTransDriverMain: it builds request frames with
 * SMTMsgData, writes them through the driver, and parses the terminal's answer bytes. Replies come
 * either by polling SMTRcvData or as EVT_RECEIVE messages on the main-looper handler, and both
 * paths run the same SMTDataParser and answer ACK or NACK the same way. All state is static and
 * shared, so a send must run VariableInit before the matching receive. The handler forwards each
 * non-receive event to the caller's OnTransCallback, and a receive event only once the exchange
 * completes or exits.
 */
package dranodex.co.kr.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import dranodex.co.kr.crypto.SignEncDec;
import dranodex.co.kr.protocol.SMTMsgData;
import dranodex.co.kr.transdirvermodule.SMTTransDriverMain;
import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

/**
 * Every field but mHandler is static, so creating a second instance replaces the callback, driver
 * and receive state for all existing instances.
 */
public class SMTCatLinkageModuleMain {

	private static String TAG = SMTCatLinkageModuleMain.class.getSimpleName();

	private static String MODULE_VERSION = "DRANODEX ANDROID CAT VERSION V1.1 - 2018.06.28";

	/**
	 * Gets each non-receive event, and each receive event whose parse ended in COMPLETE or EXIT.
	 */
	private static SMTTransDriverMain.OnTransCallback mOnTransCallback = null;

	private static SMTTransDriverMain mpTransDriver = null;
	private Handler mHandler = null;
	
	private static int mMsgType = 0;

	/**
	 * Holds the frame from the latest STX chunk, sized 5120; it is reallocated on each ACK and by
	 * VariableInit.
	 */
	private static byte[] mRcvData = null;
	private static int mRcvLen = 0;
	/**
	 * Message length read from the text in bytes 1..4 of the held frame; 0 means unknown or
	 * invalid, which blocks parsing.
	 */
	private static int mMsgTotalLen = 0;
	/**
	 * Collects parsed fields from MsgParser; it is created only by VariableInit, so a receive is
	 * meant to follow SMTSendData.
	 */
	private static LinkedHashMap<String, String> mOutData = null;
	/**
	 * Outcome of the last parse: mRcvRetcode holds the code, and mRcvEVTRet says whether to keep
	 * reading, answer with NACK, complete or exit.
	 */
	private static int mRcvRetcode = 0;
	private static int mRcvEVTRet = 0;

	/**
	 * Default sync mode, restored on the driver after each temporary switch to sync mode.
	 */
	private static boolean mbIsSync = false;

	public SMTCatLinkageModuleMain(Context context, int nConnectType, SMTTransDriverMain.OnTransCallback pCallback, boolean bIsSync) {
		mOnTransCallback = pCallback;
		mbIsSync = bIsSync;

		mRcvData = new byte[5120];

		mHandler = new Handler(context.getMainLooper(), mHandlerCallback);
		mpTransDriver = new SMTTransDriverMain(context, nConnectType, mHandler, bIsSync); 
	}

	/**
	 * Unlike the other constructor, this passes the current static mbIsSync, which is false unless
	 * an earlier instance set it.
	 */
	public SMTCatLinkageModuleMain(Context context, int nConnectType, SMTTransDriverMain.OnTransCallback pCallback) {
		mOnTransCallback = pCallback;

		mRcvData = new byte[5120];

		mHandler = new Handler(context.getMainLooper(), mHandlerCallback);
		mpTransDriver = new SMTTransDriverMain(context, nConnectType, mHandler, mbIsSync); 
	}

	public String SMTGetVersion() {
		return MODULE_VERSION;
	}

	public SparseArray<Object> SMTListSearch() {
		return mpTransDriver.SMTGetDeviceList();
	}

	/**
	 * The trade type is set on the driver before each connect.
	 */
	public int SMTDeviceConnect() {
		mpTransDriver.SetTradeType(SMTCommon.TRADE_TYPE_CAT);
		return mpTransDriver.SMTDeviceConnect();
	}

	public void SMTDeviceDisConnect() {
		if(mpTransDriver != null) {
			mpTransDriver.SMTDisconnect();
		}
		// After this, SMTRcvData and SMTImageDataPrint return ERR_NOT_CREATE_CLASS, while the
		// plain pass-through methods dereference the null driver.
		mpTransDriver = null;
	}

	public void SMTDeviceSet(int nIdx) {
		mpTransDriver.SMTSetDevice(nIdx);
	}

	public void SMTPermission() {
		mpTransDriver.SMTPermissionGain();
	}

	public int SMTDeviceSend(byte[] src, int nSndLen, int nTimeout) {
		return mpTransDriver.SMTDeviceWrite(src, nSndLen, nTimeout);
	}

	public int SMTGetConnectType() {
		return mpTransDriver.SMTGetConnectType();
	}

	public void SMTSetIPPort(String strIP, int nPort) {
		mpTransDriver.SMTSetIPPort(strIP, nPort);
	}

	public int SMTTimeoutSet(int nSecond) {
		return mpTransDriver.SMTTimeoutSet(nSecond);
	}

	/**
	 * Sends without reading a reply, with the driver in sync mode for the call. nLen is the length
	 * of strSndData, and the send buffer holds nLen / 2 bytes, so an 8-character string gives 4
	 * bytes.
	 */
	public int SMTSendNoResponse(boolean bIsConvert, String strSndData, int nLen, HashMap<String, String> mapData) {
		int nRet = 0;
		int nSndLen = 0;
		byte[] bySndData = new byte[nLen / 2];

		mpTransDriver.SetSync(true);

		if(nLen != 0) {
			nSndLen = SendConvert(bIsConvert, strSndData, nLen, bySndData);
			SMTUtil.SMTLOG(TAG, String.format("[NO RES] STR(%d), RET(%d), ATH(%d)", strSndData.length(), nSndLen, bySndData.length));
			// Dumps the sent bytes in rows of 16, starting at offset 5.
			for(int i = 5 ; i < nSndLen ; i += 16)
				SMTUtil.SMTLOGHEXA(TAG, "SMTSendNoResponse", bySndData, i, ((i+16) < nSndLen)?(i+16):nSndLen);

			nRet = mpTransDriver.SMTDeviceWrite(bySndData, nSndLen, 5000);
		} else {
			// With nLen 0, strSndData is used as the service type of a MSG_TYPE_NAME message built
			// by SMTSendData.
			nRet = SMTSendData(SMTCommon.MSG_TYPE_NAME, strSndData, mapData);
		}

		// Restores the mode chosen at construction even when the write failed.
		mpTransDriver.SetSync(mbIsSync);
		return nRet;
	}

	/**
	 * Builds the request for nType and strServiceType, writes it, and returns the write result or
	 * the MakeMsg error.
	 */
	public int SMTSendData(int nType, String strServiceType, HashMap<String, String> mapData) {
		int nRet = 0;
		byte[] bySndData = new byte[5012];
		SMTMsgData msgData = new SMTMsgData();

		// Clears the previous exchange so the reply to this request is parsed as nType into a
		// fresh mOutData.
		VariableInit();

		mMsgType = nType;
		if(strServiceType.compareTo("99999") != 0) {
			nRet = msgData.MakeMsg(nType, strServiceType, mapData, bySndData);
			SMTUtil.SMTLOG(TAG, String.format(" ===> Ret (%d) MSG LEN (%d)", nRet, bySndData.length));
		} else {
			// Service type "99999": send three FF bytes
			bySndData[0] = 12;
			bySndData[1] = 12;
			bySndData[2] = 12;
			nRet = 3;
		}

		// A build result of 0 or less is returned as is, and nothing is written.
		if (nRet > 0) {
			nRet = mpTransDriver.SMTDeviceWrite(bySndData, nRet, 5000);
		}

		return nRet;
	}

	/**
	 * Blocking receive loop. Each read is parsed, then answered with ACK x3 or NACK x3 and read
	 * again, until COMPLETE, EXIT or a read of 0 or less, which is returned as is. A parse that
	 * leaves CONTINUE or NACK without a send-needs code just reads again.
	 */
	public int SMTRcvData(LinkedHashMap<String, String> lhRcv, int nTimeout) {
		int nRet = 0;
		int nLen = 0;
		byte[] rcvData = new byte[5120];

		if(mpTransDriver == null)
			return SMTERRORCODE.ERR_NOT_CREATE_CLASS;

		for(;;) {
			nLen = mpTransDriver.SMTDeviceRead(rcvData, nTimeout);
			if(nLen <= 0) {
				nRet = nLen;
				break;
			}

			nRet = SMTDataParser(rcvData, nLen);
			SMTUtil.SMTLOG(TAG, String.format("[CAT RCV EVENT] ====> PARSER RETURN CODE (%d)", nRet));

			if((mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_CONTINUE) && (mRcvRetcode == SMTERRORCODE.ERR_CAT_ACK_SEND_NEEDS)) {
				// Message parsed: answer with ACK x3 and keep reading
				byte[] bySndTmp = new byte[4];
	
				bySndTmp[0] = 6;
				bySndTmp[1] = 6;
				bySndTmp[2] = 6;
	
				nRet = mpTransDriver.SMTDeviceWrite(bySndTmp, 3, 5000);
			} else if((mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_NACK) && (mRcvRetcode == SMTERRORCODE.ERR_CAT_NACK_SEND_NEEDS)) {
				// Parse failed: answer with NACK x3 and keep reading
				byte[] bySndTmp = new byte[4];
	
				bySndTmp[0] = 21;
				bySndTmp[1] = 21;
				bySndTmp[2] = 21;
	
				nRet = mpTransDriver.SMTDeviceWrite(bySndTmp, 3, 5000);
			} else if(mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_COMPLETE) {
				if(mRcvRetcode == SMTERRORCODE.ERR_CAT_ACK_SEND_NEEDS)
					nRet = 1;
				else
					nRet = mRcvRetcode;

				if(mOutData != null && lhRcv != null)
					lhRcv.putAll(mOutData);
				break;
			} else if(mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_EXIT) {
				if(mRcvRetcode != 0) {
					nRet = mRcvRetcode;
				}
				break;
			}
		}
	
		return nRet;
	}

	public int SMTSignBMPtoENC(Context context, byte byMIdx, byte[] byWKEY, String strEncData, String strPath) {
		return SignEncDec.SMTSignDEC(context, byMIdx, byWKEY, strEncData, strPath);
	}

	/**
	 * The key text must be exactly 16 characters, or ERR_WORKING_KEY is returned and nothing is
	 * decoded; its bytes come from the platform default charset.
	 */
	public int SMTSignBMPtoENC(Context context, byte byMIdx, String strWKEY, String strEncData, String strPath) {
		int nRet = 0;
		byte[] byWKEY = null;

		SMTUtil.SMTLOG(TAG, String.format("[SMTSignBMPtoENC] WKEY LENGTH(%d)", strWKEY.length()));

		if(strWKEY.length() != 16) {
			nRet = SMTERRORCODE.ERR_WORKING_KEY;
		} else {
			byWKEY = strWKEY.getBytes();
			nRet = SignEncDec.SMTSignDEC(context, byMIdx, byWKEY, strEncData, strPath);
		}

		return nRet;
	}
	
	public int SMTSignENCtoBMP(byte byMIdx, byte[] byWKEY, String strInData, int nInLen, byte[] byEncSign, byte[] byHashData) {
		return SignEncDec.SMTSignENC(byMIdx, byWKEY, strInData, nInLen, byEncSign, byHashData);
	}
	
	/**
	 * Same 16-character key rule as the string overload of SMTSignBMPtoENC, here before
	 * SMTSignENC.
	 */
	public int SMTSignENCtoBMP(byte byMIdx, String strWKEY, String strInData, int nInLen, byte[] byEncSign, byte[] byHashData) {
		int nRet = 0;
		byte[] byWKEY = null;
	
		SMTUtil.SMTLOG(TAG, String.format("[SMTSignENCtoBMP] WKEY LENGTH(%d)", strWKEY.length()));

		if(strWKEY.length() != 16) {
			nRet = SMTERRORCODE.ERR_WORKING_KEY;
		} else {
			byWKEY = strWKEY.getBytes();
			nRet = SignEncDec.SMTSignENC(byMIdx, byWKEY, strInData, nInLen, byEncSign, byHashData);
		}

		return nRet;
	}

	public int SMTPrintCMDtoBMP(int nType, String strFilePath, byte[] byResult) {
		return SMTUtil.ImagePrintMake(false, nType, strFilePath, byResult);
	}
	
	/**
	 * Builds the print data in two ImagePrintMake passes and writes it in sync mode; a result
	 * below 1 from either pass is returned without writing.
	 */
	public int SMTImageDataPrint(int nType, String strFilePath) { 
		int nRet = 0;
		byte[] bySndData = null;

		if(mpTransDriver == null)
			return SMTERRORCODE.ERR_NOT_CREATE_CLASS;

		// First call only returns the required buffer size
		nRet = SMTUtil.ImagePrintMake(true, nType, strFilePath, null);
		if(nRet < 1)
			return nRet;

		bySndData = new byte[nRet];
		nRet = SMTUtil.ImagePrintMake(false, nType, strFilePath, bySndData);
		if(nRet < 1)
			return nRet;

		mpTransDriver.SetSync(true);

		nRet = mpTransDriver.SMTDeviceWrite(bySndData, nRet, 5000);

		mpTransDriver.SetSync(mbIsSync);

		return nRet;
	}

	/**
	 * Fills byHexa, sized nLen / 2, from the first nLen bytes of strData. It then copies the
	 * result into Data and returns its length, or an error code if the result is empty or the
	 * encoding fails.
	 */
	private int SendConvert(boolean bIsConvert, String strData, int nLen, byte[] Data) {

		int nRet = 0;
		int nLenTmp = 0;
		byte[] byHexa = null;
		byte[] byAnsi = null;

		nLenTmp = (nLen / 2);

		byHexa = new byte[nLenTmp];
		SMTUtil.atoh(strData.getBytes(), nLen, byHexa);

		if(bIsConvert == true) {
			try {
				// The decoded bytes are read as a String in the default charset and re-encoded as
				// CP949, so the length returned can differ from nLen / 2.
				byAnsi = new String(byHexa).getBytes("CP949");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return SMTERRORCODE.ERR_UNSUPPORTED_ENCODING_EXCEPTION;
			}
		} else {
			byAnsi = byHexa;
		}

		if(byAnsi == null) {
			nRet = SMTERRORCODE.ERR_DATA_NOT_NULL;
		} else if(byAnsi.length == 0) {
			nRet = SMTERRORCODE.ERR_DATA_LENGTH_ZERO;
		} else {
			nRet = byAnsi.length;
			System.arraycopy(byAnsi, 0, Data, 0, byAnsi.length);
		}

		return nRet;
	}
	
	/**
	 * Handler entry point: copies msg.obj into a 5120-byte buffer, so nSrcLen may not exceed 5120.
	 */
	private static int SMTDataParser(Object obSrc, int nSrcLen) { 
		byte[] bySrc = new byte[5120];

		if(nSrcLen > 0)
			System.arraycopy((byte[]) obSrc, 0, bySrc, 0, nSrcLen);

		return SMTDataParser(bySrc, nSrcLen);
	}
	
	/**
	 * Classifies a chunk by its first byte, using the names in its log lines. ACK, NACK, FF and
	 * DLE set only the outcome fields, while STX stores and parses a frame. The return is 1 or the
	 * MsgParser result on success, 0 when nothing was parsed, or the length itself when it is 0 or
	 * less.
	 */
	private static int SMTDataParser(byte[] bySrc, int nSrcLen) { 
		int nRet = 0;
		String strTmp = new String();
		SMTMsgData msgData = new SMTMsgData();

		SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] nSrcLen (%d)", nSrcLen));

		if(nSrcLen > 0) {
			if(bySrc[0] == 6) {

				// A trailing DLE ends the exchange; ACK+DLE keeps mRcvRetcode from the earlier
				// frame parse, which the callers turn into 1.
				if (bySrc[nSrcLen-1] == 16) {
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] ACK + DLE RCV (%d)", nSrcLen));
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_COMPLETE;
				} else {
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] ACK RCV (%d)", nSrcLen));
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_CONTINUE;
					mRcvRetcode = 1;
				}
				// Any held partial frame is dropped once the terminal acknowledges.
				mRcvData = new byte[5120];

			} else if (bySrc[0] == 21) {
				mRcvRetcode = SMTERRORCODE.ERR_CAT_NACK_RCV;

				if(bySrc[nSrcLen-1] == 16) {
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] NACK RCV (%d)", nSrcLen));
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_EXIT;
				} else {
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] NACK RCV (%d)", nSrcLen));
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_CONTINUE;
				}
			} else if (bySrc[0] == 12) {
				mRcvRetcode = SMTERRORCODE.ERR_CAT_FF_RCV;
				if (bySrc[nSrcLen-1] == 16) {
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] FF + DLE RCV (%d)", nSrcLen));
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_EXIT;
				} else {
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] FF RCV (%d)", nSrcLen));
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_CONTINUE;
				}
			} else if (bySrc[0] == 16) {
				SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] DLE RCV (%d)", nSrcLen));
				nRet = 1;
				mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_COMPLETE;
			} else if(bySrc[0] == 2) {
				SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] STX RCV (%d)", nSrcLen));

				if (mRcvData == null)
					mRcvData = new byte[5120];

				// An STX starts a new frame (a resend after NACK too): it replaces what was held
				System.arraycopy(bySrc, 0, mRcvData, 0, nSrcLen);
				mRcvLen = nSrcLen;
				mMsgTotalLen = 0;

				// Bytes 1..4 after STX hold the total message length as text
				if((mMsgTotalLen == 0) && (mRcvLen > 5)) {
					try {
						strTmp = new String(mRcvData, 1, 4, "CP949");
						mMsgTotalLen = Integer.parseInt(strTmp);
						// Accepted range is 1 to 5120, the held buffer size; anything else or
						// non-digit text requests a NACK.
						if((mMsgTotalLen < 1) || (mMsgTotalLen > mRcvData.length)) {
							SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] LENGTH ERROR MSG LEN(%d), TOTALLEN(%d)", mMsgTotalLen, mRcvLen));
							mMsgTotalLen = 0;
							mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_NACK;
							mRcvRetcode = SMTERRORCODE.ERR_CAT_NACK_SEND_NEEDS;
						} else {
							SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] LENGTH OK MSG LEN(%d), TOTALLEN(%d)", mMsgTotalLen, mRcvLen));
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						nRet = SMTERRORCODE.ERR_UNSUPPORTED_ENCODING_EXCEPTION;
						mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_NACK;
					} catch (NumberFormatException e) {
						SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] LENGTH FORMAT ERROR TOTALLEN(%d)", mRcvLen));
						mMsgTotalLen = 0;
						mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_NACK;
						mRcvRetcode = SMTERRORCODE.ERR_CAT_NACK_SEND_NEEDS;
					}
				}

				// The frame is parsed only when this single chunk holds at least mMsgTotalLen
				// bytes. A shorter chunk returns 0 and leaves the outcome fields as they were.
				if(mRcvLen >= mMsgTotalLen && mMsgTotalLen != 0) {
					nRet = msgData.MsgParser(mMsgType, mRcvData, mMsgTotalLen, mOutData);
					SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] PARSER OK MSG LEN(%d), TOTALLEN(%d)", mMsgTotalLen, mRcvLen));

					if(nRet > 0) {
						mRcvRetcode = SMTERRORCODE.ERR_CAT_ACK_SEND_NEEDS;
					} else {
						mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_NACK;
						mRcvRetcode = SMTERRORCODE.ERR_CAT_NACK_SEND_NEEDS;
					}
				}

				// Turns a successful parse into CONTINUE, which with ERR_CAT_ACK_SEND_NEEDS makes
				// the caller send ACK.
				if(nRet > 0)
					mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_CONTINUE;
				
				for(int i = 0 ; i < mRcvLen ; i++) {
					if(i == 0)
						strTmp = String.format("0x%02X ", mRcvData[i]);
					else
						strTmp = strTmp + String.format("0x%02X ", mRcvData[i]);
				}
				SMTUtil.SMTLOG(TAG, strTmp);

			}else {
				SMTUtil.SMTLOG(TAG, String.format("[SMTDataParser] STX AFTER ELSE DATA RCV (%d)", mRcvLen));
				mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_NACK;
			}
		} else {
			nRet = nSrcLen;
			mRcvRetcode = nSrcLen;
			mRcvEVTRet = SMTCommon.CAT_THREAD_EVT_TYPE_EXIT;
		}

		return nRet;
	}

	/**
	 * This runs on the main looper. The receive path sets its result on `msg` itself. Returning
	 * true marks every event as handled.
	 */
	final private static Handler.Callback mHandlerCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			int nEvent = msg.what;
			String strMSG;
			int nRet = 0;

			SMTUtil.SMTLOG(TAG, String.format("[CAT CALLBACK] ====> EVENT(%d), RetCode(%d)", msg.what, msg.arg1));

			switch (nEvent) {
			case SMTCommon.EVT_LIST_SEARCHING:
				strMSG = "List Searching ....";
				break;
			case SMTCommon.EVT_LIST_SEARCH_COMPLETE:
				strMSG = "List Search Complete";
				break;
			case SMTCommon.EVT_CONNECT:
				strMSG = "Connect";
				break;
			case SMTCommon.EVT_DISCONNECT:
				strMSG = "Disconnect";
				break;
			case SMTCommon.EVT_SEND:
				strMSG = "Data Send";
				break;
			case SMTCommon.EVT_RECEIVE:
				strMSG = "Data Recevie";

				// Same ACK/NACK reply rules as SMTRcvData, but results go back on msg itself: arg1
				// becomes 1 or the code, and obj becomes the parsed map.
				nRet = SMTDataParser(msg.obj, msg.arg1);
				SMTUtil.SMTLOG(TAG, String.format("[CAT RCV EVENT] ====> PARSER RETURN CODE (%d) MSGR(%d) EVTRET(%d), RetCODE(%d)", nRet, msg.arg1, mRcvEVTRet, mRcvRetcode));

				if((mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_CONTINUE) && (mRcvRetcode == SMTERRORCODE.ERR_CAT_ACK_SEND_NEEDS)) {
					byte[] bySndTmp = new byte[4];

					bySndTmp[0] = 6;
					bySndTmp[1] = 6;
					bySndTmp[2] = 6;

					nRet = mpTransDriver.SMTDeviceWrite(bySndTmp, 3, 5000);
				} else if((mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_NACK) && (mRcvRetcode == SMTERRORCODE.ERR_CAT_NACK_SEND_NEEDS)) {
					byte[] bySndTmp = new byte[4];

					bySndTmp[0] = 21;
					bySndTmp[1] = 21;
					bySndTmp[2] = 21;

					nRet = mpTransDriver.SMTDeviceWrite(bySndTmp, 3, 5000);
				} else if(mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_COMPLETE) {
					if(mRcvRetcode == SMTERRORCODE.ERR_CAT_ACK_SEND_NEEDS)
						msg.arg1 = 1;
					else
						msg.arg1 = mRcvRetcode;

					if(mOutData != null)
						msg.obj = mOutData;
				} else if(mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_EXIT) {
					if(mRcvRetcode != 0)
						msg.arg1 = mRcvRetcode;
				}
				break;
			case SMTCommon.EVT_SET_DEVICE:
				strMSG = "Set Device";
				break;
			default:
				strMSG = "default";
				break;
			}

			SMTUtil.SMTLOG(TAG, String.format("[EVENT] nEvnet(%d) (%s)", nEvent, strMSG));

			// Intermediate receive chunks stay internal; the caller sees a receive only when the
			// exchange completes or exits.
			if(nEvent == SMTCommon.EVT_RECEIVE) {
				if((mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_COMPLETE) || (mRcvEVTRet == SMTCommon.CAT_THREAD_EVT_TYPE_EXIT)) {
					SMTUtil.SMTLOG(TAG, String.format("[EVENT] SEND OK"));
					if (mOnTransCallback != null) 
						mOnTransCallback.OnTransEvent(msg);
				}
			}  else { 
				SMTUtil.SMTLOG(TAG, String.format("[EVENT] NORMAL SEND OK"));
				if (mOnTransCallback != null)
					mOnTransCallback.OnTransEvent(msg);
			}

			return true;
		}
	};

	/**
	 * Resets per-exchange state; it is called only from SMTSendData.
	 */
	private void VariableInit() {
		mMsgType = 0;

		mRcvLen = 0;
		mMsgTotalLen = 0;
		mRcvEVTRet = 0;
		mRcvRetcode = 0;

		mRcvData = new byte[5120];
		mOutData = new LinkedHashMap<String, String>();
	}
}
