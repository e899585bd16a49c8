/*
 * Builds and parses framed telegrams whose field layout comes from a per-service list in
 * SMTMsgDataMap. MakeMsg walks that list. It writes STX, FS and ETX control bytes for framing
 * entries and CP949 text for data entries, then patches a four-digit decimal length after STX and
 * appends a BCC byte. MsgParser reads the service code at bytes 5 to 8 to pick the same list. It
 * then walks the list with a running offset and stores each size and data field under its Number
 * or Name key, using GetLengthGap to find where each data field ends.
 */
package dranodex.co.kr.protocol;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

public class SMTMsgData
{
	private String TAG = SMTMsgData.class.getSimpleName();
	/**
	 * Supplies the ordered field list for each service code; both building and parsing rely on
	 * that order matching the byte layout.
	 */
	private SMTMsgDataMap mMsgMap = new SMTMsgDataMap();
	
	/**
	 * Returns the number of bytes copied into outData, including the trailing BCC, or an
	 * SMTERRORCODE value for an unknown service code or an encoding failure. The telegram must fit
	 * both the 5012-byte work buffer and outData, or arraycopy throws.
	 */
	public int MakeMsg(int nType, String strServiceType, HashMap<String, String> data, byte[] outData)
	{
		String 	strData 		     						= new String();
		String	strKey  		     						= new String();
		int 	nLen    		     						= 0;
		String	name    		     						= new String();
		
		byte 	byData[]		     						= new byte[5012];
		byte	byTmp[] 		     						= new byte[4500];
		
		ArrayList<SMTMsgInfo> mapList = mMsgMap.GetList(strServiceType);
		if ( mapList == null )
			return SMTERRORCODE.ERR_CAT_NOT_SERVICE_CODE;
			
        Iterator<SMTMsgInfo> iter = mapList.iterator();
        while( iter.hasNext() )
        {
        	SMTMsgInfo 		msgInfo 	= iter.next();
        	
        	// nType only picks which key of each entry is looked up in data; framing entries below
        	// are still recognised by Name whatever the key type.
        	if ( nType == SMTCommon.MSG_TYPE_NUMBER )
        		strKey	= msgInfo.Number;
        	else
        		strKey	= msgInfo.Name;
        	
        	// 서비스 유형 항목은 인자로 받은 서비스 타입을 사용
        	if ( strKey.compareTo("0062") == 0 ||
         			strKey.compareTo("서비스 유형") == 0 )
        		strData	= strServiceType;
        	else if ( data != null )
            	strData	= data.get(strKey);
        	else
        		strData = null;
        	
        	SMTUtil.SMTLOG(TAG, String.format( "===> Key(%s), len(%s), data(%s)", msgInfo.Name, msgInfo.Length, strData));
        	name = msgInfo.Name;	// 길이가 고정인것 STX, length (Fixed) - FS, ETX
        	// Each framing entry writes one control byte and advances by its declared Length, so a
        	// Length above 1 leaves the extra bytes at zero.
        	if  ( name.compareTo(SMTMsgDataMap.MSG_TYPE_TELEGRAM_STX.Name) == 0)
        	{
        		byData[nLen] = 0x02;	// STX
        	    nLen += Integer.valueOf(msgInfo.Length);
        	}
            else if ( name.compareTo(SMTMsgDataMap.MSG_TYPE_TELEGRAM_SIZE.Name) == 0)
            {
            	byData[nLen] = 0x00;	// 만들때는 할필요 없음. 나중에 계산.
            	nLen += Integer.valueOf(msgInfo.Length);
            }
            else if ( name.compareTo(SMTMsgDataMap.MSG_TYPE_TELEGRAM_FS.Name) == 0)
            {
            	byData[nLen] = 0x1C;	// FS
            	nLen += Integer.valueOf(msgInfo.Length);
            }
            else if ( name.compareTo(SMTMsgDataMap.MSG_TYPE_TELEGRAM_ETX.Name) == 0)
            {
            	byData[nLen] = 0x03;	// ETX
            	nLen += Integer.valueOf(msgInfo.Length);
            }
            else
            {
            	// A null or empty value writes nothing, not even padding, so the FS entries around
            	// it end up adjacent; for a variable-length field the parser reads that back as an
            	// empty value.
            	if ( strData == null ) 
            	{
            		SMTUtil.SMTLOG(TAG, String.format( "NUL ===> name(%s), len(%d), data(%s) ", name, nLen, strData));
            		continue;
            	}
            	
            	if  ( strData.length() == 0 )
            	{
            		SMTUtil.SMTLOG(TAG, String.format( "LENGTH 0 ===> name(%s), len(%d), data(%s)", name, nLen, strData));
            		continue;
            	}
            	
            	// The offset advances by the encoded byte count, not by the character count; in
            	// CP949 each Hangul character takes two bytes.
            	try 	{		byTmp= strData.getBytes("CP949");
            			}	catch (UnsupportedEncodingException e) {	e.printStackTrace();	return SMTERRORCODE.ERR_UNSUPPORTED_ENCODING_EXCEPTION;		}
            	SMTUtil.SMTLOG(TAG, String.format( "===> name(%s), len(%d), byTmp.length(%d) after(%d) (%d)", name, nLen, byTmp.length, nLen+byTmp.length, strData.length()));
            	
            	System.arraycopy(byTmp,  0, byData, nLen, byTmp.length);
            	nLen += byTmp.length;
            }
        	SMTUtil.SMTLOG(TAG, String.format( "===> name(%s), len(%d), data(%s) ", name, nLen, strData));
        }
        					
        // The size field holds the final length including the BCC byte about to be added: a
        // 20-byte body gives "0021". It is written at fixed offset 1, so the layout needs a
        // one-byte STX entry followed directly by the four-byte SIZE entry.
        strData	= String.format(Locale.KOREAN, "%04d", nLen+1);
		byTmp	= strData.getBytes();
		System.arraycopy(byTmp, 0, byData, 1, 4);
		
		// MakeBCC is called only after the length digits are patched in, so those digits are part
		// of its input.
		byData[nLen] = SMTUtil.MakeBCC(byData, nLen);
		nLen ++;
		System.arraycopy(byData, 0, outData, 0, nLen);
	
		return nLen;
		
	}
	
	/**
	 * Fills outData in layout order and returns 1 when the BCC entry is reached; the BCC byte
	 * itself is not read. A negative nSrcLen is returned unchanged. Other failures return an
	 * SMTERRORCODE value and leave the fields parsed so far in outData. If the list ends without a
	 * BCC entry, the result is whatever the last step left in nRet.
	 */
	public int MsgParser(int nType, byte[] bySrc, int nSrcLen, LinkedHashMap<String, String> outData)
	{
		int 	nRet 		         	= 0;
		int		nTotalLen				= 0;
		String	strKey					= new String();
		String	strData					= new String();
		String  strServiceType			= new String();

		if ( nSrcLen < 0 )
			return nSrcLen;

		// Bounds use the smaller of the stated length and the array size. Nine bytes are needed
		// because the service code sits at offsets 5 to 8, after STX and the four size digits.
		int		nAvailLen				= Math.min(nSrcLen, bySrc.length);
		if ( nAvailLen < 9 )
			return SMTERRORCODE.ERR_CAT_DATA_OVERFLOW;

		try 	{	strServiceType	= new String(bySrc, 5, 4, "CP949");
				} 	catch (UnsupportedEncodingException e) { e.printStackTrace(); return SMTERRORCODE.ERR_UNSUPPORTED_ENCODING_EXCEPTION;	}

		SMTUtil.SMTLOG(TAG, String.format( "[PARSER] Service Code (%s)", strServiceType) );
		ArrayList<SMTMsgInfo> mapList = mMsgMap.GetList(strServiceType);
		if ( mapList == null )
			return SMTERRORCODE.ERR_CAT_NOT_SERVICE_CODE;
		
        Iterator<SMTMsgInfo> iter = mapList.iterator();
        while( iter.hasNext() )
        {
	      	SMTMsgInfo msgInfo = iter.next();
	      	strKey	= GetKey(nType, msgInfo);
	      	if ( strKey == null )
	      	{
	      		nRet	= SMTERRORCODE.ERR_CAT_NOT_KEY_NAME;
	      		break;
	      	}
	      	// Framing entries only step the offset by their declared length; the byte at that
	      	// position is not checked.
	      	if ( KeyCompare(SMTMsgDataMap.MSG_TYPE_TELEGRAM_STX, strKey) )
	      		nTotalLen += Integer.valueOf(SMTMsgDataMap.MSG_TYPE_TELEGRAM_STX.Length);
            else if (KeyCompare(SMTMsgDataMap.MSG_TYPE_TELEGRAM_FS, strKey))  // FS
            	nTotalLen += Integer.valueOf(SMTMsgDataMap.MSG_TYPE_TELEGRAM_FS.Length);
            else if (KeyCompare(SMTMsgDataMap.MSG_TYPE_TELEGRAM_ETX, strKey))  // ETX
               	nTotalLen += Integer.valueOf(SMTMsgDataMap.MSG_TYPE_TELEGRAM_ETX.Length);
            else if (KeyCompare(SMTMsgDataMap.MSG_TYPE_TELEGRAM_SIZE, strKey)) // Data length
            {
            	// The four size digits are stored as read, for example "0021"; they are not
            	// compared with nSrcLen.
            	if ( nTotalLen < 0 || nTotalLen + 4 > nAvailLen )
            	{
            		nRet	= SMTERRORCODE.ERR_CAT_DATA_OVERFLOW;
            		break;
            	}
         		try 	{	strData = new String(bySrc, nTotalLen, 4, "CP949");	} 
        				catch (UnsupportedEncodingException e) {	e.printStackTrace();	nRet = SMTERRORCODE.ERR_UNSUPPORTED_ENCODING_EXCEPTION;	break;	}
         		SMTUtil.SMTLOG(TAG, String.format( "[MsgParser] Data (%s) Len(%d)", strData, nTotalLen));
      			outData.put(strKey, strData);
            	nTotalLen += Integer.valueOf(SMTMsgDataMap.MSG_TYPE_TELEGRAM_SIZE.Length);
            }
            else if ( KeyCompare(SMTMsgDataMap.MSG_TYPE_BCC, strKey) )
            {
            	nRet = 1;
            	break;
            }
            else  // Data
            {
               	// The gap is the field's byte count up to the next FS or ETX. The delimiter is not
               	// consumed here but by the FS or ETX entry that follows in the list.
               	nRet	= GetLengthGap(msgInfo, strKey, bySrc, nTotalLen);
                if ( nRet < 0 )
                	break;
                if ( nTotalLen < 0 || nTotalLen + nRet > nAvailLen )
                {
                	nRet	= SMTERRORCODE.ERR_CAT_DATA_OVERFLOW;
                	break;
                }
            	try 	{	strData = new String(bySrc, nTotalLen, nRet, "CP949");	}
            			catch (UnsupportedEncodingException e) {	e.printStackTrace(); 	nRet = SMTERRORCODE.ERR_UNSUPPORTED_ENCODING_EXCEPTION;	break;	}
            	outData.put(strKey, strData);
               	nTotalLen += nRet;  // gap이 length
            }
        }
		return nRet;
	}
	/**
	 * Uses the same key choice as MakeMsg; it yields null only when the chosen member is null,
	 * which the parser reports as ERR_CAT_NOT_KEY_NAME.
	 */
	private String GetKey(int nType, SMTMsgInfo src)
	{
		if ( nType == SMTCommon.MSG_TYPE_NUMBER )
			return src.Number;
		else
			return src.Name;
	}
	/**
	 * Matching on either key lets framing entries be recognised whichever key type the caller
	 * chose.
	 */
	private boolean KeyCompare(SMTMsgInfo info, String src)
	{
		return src.compareTo(info.Name) == 0 || src.compareTo(info.Number) == 0;
	}
	/**
	 * Length is either digits, meaning an exact size, or "V" plus digits, meaning a maximum; any
	 * other form makes substring or Integer.valueOf throw. Example: offset 9 with an FS at index
	 * 17 gives a gap of 8. That gap is accepted for "8" or "V20", gives ERR_CAT_LENGTH_DIFFERENT
	 * for "10", and gives ERR_CAT_DATA_OVERFLOW for "V5".
	 */
	private int GetLengthGap(SMTMsgInfo info, String Key, byte[] src, int offset)
	{
       	int 	nLen 						= 0;
		int		i							= 0;
		int		nRet						= 0;
       	int 	nSubLen 					= 0;	
       	boolean	bIsVariable					= false;
       	
       	if ( info.Length.substring(0, 1).compareTo("V") == 0 )
       	{
       		nLen	= Integer.valueOf(info.Length.substring(1));
       		bIsVariable = true;
       	}
       	else
       	{
       		nLen	= Integer.valueOf(info.Length);
       		bIsVariable = false;
       	}
       	SMTUtil.SMTLOG(TAG, String.format( "Key [%s], offset(%d)", Key, offset ));
		int		nEnd						= src.length;
		if ( offset < 0 )
			return SMTERRORCODE.ERR_CAT_DATA_OVERFLOW;
		// The scan runs to the end of the array, not to nSrcLen, and the caller re-checks the
		// result against its available length. A zero byte before any delimiter, or no delimiter
		// at all, is reported as overflow.
		for(i=offset;i<nEnd;i++)
		{
			if( src[i] == 0 )
			{
				// -1 marks the zero-byte case for the check after the loop.
				i = -1;
				break;
			}

			if( src[i] == 0x1C || src[i] == 0x03 ) //FS or ETX
			{
				nSubLen = i-offset;
				break;
			}
		}
		if ( ( i >= nEnd ) || (i == -1) )
		{
			return SMTERRORCODE.ERR_CAT_DATA_OVERFLOW;
		}
		SMTUtil.SMTLOG(TAG, String.format( "name [%s] (%d), nSubLen(%d), Len(%d)", info.Name, i, nSubLen, nLen));

		if ( bIsVariable )
		{
	    	if ( nSubLen > nLen )
	    		nRet				= SMTERRORCODE.ERR_CAT_DATA_OVERFLOW;
	    	else
	    		nRet = nSubLen;
		}
		else
		{
	    	if ( nSubLen != nLen )
	    		nRet				= SMTERRORCODE.ERR_CAT_LENGTH_DIFFERENT;
	    	else
	    		nRet = nSubLen;
		}
		
		return nRet;
	}
}
