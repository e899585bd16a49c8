/*
 * Static helpers for the CAT link: hex logging, hex and nibble conversion, the XOR check byte,
 * Base64, the four-digit frame length, and a 1-bit BMP turned into a raster print command.
 * ImagePrintMake loads the file through ImageLoad, reads header fields with LE and finds the dark
 * palette entry with Brightness. A caller may first ask with bSizeOnly for the length, then pass a
 * buffer at least that long.
 */
package dranodex.co.kr.util;

import android.util.Base64;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shared helpers: logging, hex and Base64 conversion, the telegram BCC and length, and the BMP to
 * printer raster conversion. Static members only. Failures return the SMTERRORCODE values.
 */
public class SMTUtil
{
	public static void SMTLOG(String strTag, String strMsg)
	{
		Log.d(strTag, strMsg);
	}

	/**
	 * Logs data[nFrom..nTo) as hex under the title. Nothing is logged when nFrom >= nTo.
	 */
	public static void SMTLOGHEXA(String strTag, String strTitle, byte[] data, int nFrom, int nTo)
	{
		if ( data == null || nFrom >= nTo )
			return;

		StringBuilder sb = new StringBuilder(strTitle).append(" : ");
		// The loop also stops at data.length, so an nTo past the end logs only the bytes that
		// exist; %02X prints a Byte unsigned, so -1 shows as 0xFF.
		for ( int i = nFrom ; i < nTo && i < data.length ; i++ )
			sb.append(String.format("0x%02X ", data[i]));

		Log.d(strTag, sb.toString());
	}

	// nLen 개의 HEX 문자(0-9, A-F, a-f)를 nLen / 2 바이트로 변환
	public static void atoh(byte[] src, int nLen, byte[] dest)
	{
		// Two characters make one byte, high digit first: "1A" gives 0x1A. An odd nLen drops the
		// last character, and dest needs nLen / 2 bytes.
		for ( int i = 0 ; i + 1 < nLen ; i += 2 )
			dest[i / 2] = (byte)((Character.digit(src[i], 16) << 4) | Character.digit(src[i + 1], 16));
	}

	// ASCII 숫자의 하위 4비트를 상위/하위 nibble 에 둔다. "01" -> 0x01
	public static byte MAKE_HI_NIBBLE(byte byData)
	{
		// Only the low four bits are used, so MAKE_HI_NIBBLE('1') | MAKE_LOW_NIBBLE('2') gives
		// 0x12.
		return (byte)((byData & 0x0F) << 4);
	}

	public static byte MAKE_LOW_NIBBLE(byte byData)
	{
		return (byte)(byData & 0x0F);
	}

	// STX 다음 바이트부터 ETX 까지 XOR
	public static byte MakeBCC(byte[] data, int nLen)
	{
		byte byBCC = 0;

		// Index 0 is left out: {0x02, 0x31, 0x32, 0x03} with nLen 4 gives 0x31 ^ 0x32 ^ 0x03 =
		// 0x00, and nLen 1 or less gives 0.
		for ( int i = 1 ; i < nLen ; i++ )
			byBCC ^= data[i];

		return byBCC;
	}

	/**
	 * BASE64_ENC encodes, BASE64_DEC decodes nInLen bytes of byIn into byOut and returns the length
	 * written. -110 for a null or empty input, -111 for a null output.
	 */
	public static int Base64EncDec(int nType, byte[] byIn, int nInLen, byte[] byOut)
	{
		byte[] byResult = null;

		if ( byIn == null || nInLen < 1 )
			return SMTERRORCODE.ERR_BASE64_NULL_INPUT_DATA;
		if ( byOut == null )
			return SMTERRORCODE.ERR_BASE64_NULL_OUTPUT_DATA;

		if ( nType == SMTCommon.BASE64_ENC )
			byResult = Base64.encode(byIn, 0, nInLen, Base64.NO_WRAP);
		else
			byResult = Base64.decode(byIn, 0, nInLen, Base64.NO_WRAP);

		// byOut must hold the whole result; encoding 5 bytes writes 8.
		System.arraycopy(byResult, 0, byOut, 0, byResult.length);
		return byResult.length;
	}

	public static int Base64EncDec(int nType, String strIn, byte[] byOut)
	{
		if ( strIn == null )
			return SMTERRORCODE.ERR_BASE64_NULL_INPUT_DATA;

		byte[] byIn = strIn.getBytes();
		return Base64EncDec(nType, byIn, byIn.length, byOut);
	}

	/**
	 * CAT: the whole frame length, the four ASCII digits after STX. -1 when they are not digits,
	 * and for trade types whose frame is not defined here.
	 */
	public static int GetLength(int nTradeType, byte[] buf)
	{
		int nLen = 0;

		if ( nTradeType != SMTCommon.TRADE_TYPE_CAT || buf == null || buf.length < 5 )
			return -1;

		for ( int i = 1 ; i <= 4 ; i++ )
		{
			if ( buf[i] < '0' || buf[i] > '9' )
				return -1;
			// Digits accumulate left to right, so "0123" after STX gives 0, 1, 12 and then 123.
			nLen = nLen * 10 + (buf[i] - '0');
		}

		return nLen;
	}

	// 파일 전체를 읽는다. 읽을 수 없으면 null
	public static byte[] ImageLoad(String strPath)
	{
		File file = new File(strPath);
		byte[] byData = new byte[(int)file.length()];
		DataInputStream in = null;

		try {
			in = new DataInputStream(new FileInputStream(file));
			in.readFully(byData);
			in.close();
		} catch (IOException e) {
			return null;
		}

		return byData;
	}

	/**
	 * Turns a 1-bit uncompressed BMP into the raster command GS v 0 (1D 76 30, nType as mode, then
	 * xL xH yL yH and the rows top to bottom, a set bit for a dark pixel). Returns the command
	 * length; with bSizeOnly byOut is not touched. -113 for no path, -114 for a file that is not a
	 * readable 1-bit BMP, -116 when byOut is too small.
	 */
	public static int ImagePrintMake(boolean bSizeOnly, int nType, String strPath, byte[] byOut)
	{
		if ( strPath == null || strPath.length() == 0 )
			return SMTERRORCODE.ERR_NOT_BMP_FILE_PATH;

		byte[] bmp = ImageLoad(strPath);
		// 62 bytes is the file header, the info header and two palette entries (14 + 40 + 8);
		// offset 28 holds bits per pixel and offset 30 the compression.
		if ( bmp == null || bmp.length < 62 || bmp[0] != 'B' || bmp[1] != 'M'
				|| LE(bmp, 28, 2) != 1 || LE(bmp, 30, 4) != 0 )
			return SMTERRORCODE.ERR_BMP_LOAD_FAIL;

		int nDataOff = LE(bmp, 10, 4);
		int nWidth = LE(bmp, 18, 4);
		int nHeight = LE(bmp, 22, 4);
		// A negative height means the rows are stored top to bottom.
		boolean bTopDown = nHeight < 0;
		nHeight = Math.abs(nHeight);
		int nPalette = 14 + LE(bmp, 14, 4);
		int nRowBytes = (nWidth + 7) / 8;
		// BMP rows are padded to four bytes, printer rows are not: width 10 gives nRowBytes 2 and
		// nBmpRow 4, and with height 1 nTotal is 10.
		int nBmpRow = ((nWidth + 31) / 32) * 4;
		int nTotal = 8 + nRowBytes * nHeight;

		if ( nWidth < 1 || nDataOff + nBmpRow * nHeight > bmp.length )
			return SMTERRORCODE.ERR_BMP_LOAD_FAIL;
		// The size answer comes before the byOut check, so byOut may be null here.
		if ( bSizeOnly )
			return nTotal;
		if ( byOut == null || byOut.length < nTotal )
			return SMTERRORCODE.ERR_BMP_OVER_LENGTH;

		// 팔레트에서 밝기가 낮은 항목이 검은 점
		int nDark = Brightness(bmp, nPalette) <= Brightness(bmp, nPalette + 4) ? 0 : 1;

		byOut[0] = 0x1D;
		byOut[1] = 0x76;
		byOut[2] = 0x30;
		byOut[3] = (byte)nType;
		byOut[4] = (byte)(nRowBytes & 0xFF);
		byOut[5] = (byte)((nRowBytes >> 8) & 0xFF);
		byOut[6] = (byte)(nHeight & 0xFF);
		byOut[7] = (byte)((nHeight >> 8) & 0xFF);

		for ( int y = 0 ; y < nHeight ; y++ )
		{
			// A bottom-up file stores the top printed row last.
			int nSrc = nDataOff + (bTopDown ? y : nHeight - 1 - y) * nBmpRow;
			for ( int i = 0 ; i < nRowBytes ; i++ )
			{
				// If entry 0 is darker or equally bright (nDark 0), the bits are inverted so that
				// pixels of index 0 become set bits.
				int nBits = (nDark == 1) ? bmp[nSrc + i] : ~bmp[nSrc + i];
				// 마지막 바이트의 폭 밖 비트는 지운다
				if ( i == nRowBytes - 1 && nWidth % 8 != 0 )
					nBits &= 0xFF << (8 - nWidth % 8);
				byOut[8 + y * nRowBytes + i] = (byte)nBits;
			}
		}

		return nTotal;
	}

	private static int LE(byte[] data, int nOffset, int nSize)
	{
		int nValue = 0;

		// Little-endian; & 0xFF stops sign extension, and with nSize 4 a top byte of 0x80 or more
		// gives a negative int, which is how a top-down height reads as negative.
		for ( int i = nSize - 1 ; i >= 0 ; i-- )
			nValue = (nValue << 8) | (data[nOffset + i] & 0xFF);

		return nValue;
	}

	private static int Brightness(byte[] bmp, int nOffset)
	{
		return (bmp[nOffset] & 0xFF) + (bmp[nOffset + 1] & 0xFF) + (bmp[nOffset + 2] & 0xFF);
	}
}
