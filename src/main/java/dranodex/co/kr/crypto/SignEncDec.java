/*
 * Turns a monochrome BMP signature into encrypted Base64 text and back. Encoding strips the
 * 62-byte header, reorders the 1024 pixel bytes into column strips with inverted bits, and
 * replaces zero runs with (0x00, count) pairs. It then run-length encodes the result behind a
 * two-byte length, pads it to a multiple of 8 with 0xFF, and encrypts it through DesFunction,
 * which also yields the hash. Decoding reverses each stage in the opposite order and finally
 * rewrites the bitmap behind a fixed 62-byte header. Every stage's output is the next stage's
 * input, so a format change must be made to its encoder and decoder together.
 */
package dranodex.co.kr.crypto;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;

import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

public class SignEncDec {
	private static String TAG = SignEncDec.class.getSimpleName();

	/**
	 * Returns ERR_NOT_BMP_FILE_PATH for a null path and ERR_BMP_LOAD_FAIL when SMTUtil.ImageLoad
	 * gives null; otherwise it returns the result of the byte-array overload.
	 */
	public static int SMTSignENC(byte byMIdx				//(I)master key 번호 
					  			 ,byte[] byWKEY					//(I)WORK KEY
					  			 ,String strInData				//(I)서명 이미지 경로	
					  			 ,int nInLen					//(I)strInData Length 
					  			 ,byte[] byEncSign				//(O)Enc 서명 데이터
					  			 ,byte[] byHashData				//(O)Hash 데이터	
					  			 ) 
	{
		 byte[] bySignImage = null; 

		 if( strInData == null )
		 {
			  return SMTERRORCODE.ERR_NOT_BMP_FILE_PATH;  
		 }		 
		
		 
		 bySignImage = SMTUtil.ImageLoad(strInData);
		 
		 if(bySignImage == null )
		 {
			 return SMTERRORCODE.ERR_BMP_LOAD_FAIL;
		 }
		 
		 return SMTSignENC( byMIdx,byWKEY, bySignImage, byEncSign, byHashData);
	}
	
	
	/**
	 * byEncSign receives the Base64 text and byHashData the 32-byte hash, and the caller must size
	 * both. Returns 1 once encryption succeeds, because the Base64 count is only logged; otherwise
	 * it returns the DesFunction error code.
	 */
	public static int SMTSignENC(byte byMIdx				//(I)master key 번호 
			     				,byte[] byWKEY					//(I)WORK KEY
			     				,byte[] byInData				//(I)BMP 서명 이미지	
			     				,byte[] byEncSign				//(O)Enc 서명 데이터
			     				,byte[] byHashData				 //(O)Hash 데이터
			     				) 
	{

		int nRet = 0;
	    byte[] byCutImage = null;
	    byte[] bySignChange = null;
	    byte[] byNullImage = null;
	    byte[] byPaddingImage = null;
	    // The padded plaintext must not exceed 4096 bytes, since the ciphertext is written here.
	    byte[] byEncData = new byte[4096];
	    			    	 	    	 	    
	    byCutImage = MakeBodyData(byInData);
	    bySignChange = BmpToSignImage(byCutImage);
	    byNullImage = MakeNullRleCompress(bySignChange);
	    byPaddingImage = MakePadding( byNullImage ) ;	 
	    
	    nRet = DesFunction.DESEncDec(
	    								Cipher.ENCRYPT_MODE ,
	    								byMIdx,
	    								byWKEY, 
	    								byPaddingImage, 
	    								byHashData,
	    								byEncData										
	    						);
	    
	    if( nRet < 1 )
	    {
	    	return nRet;
	    }
	    
	    SMTUtil.SMTLOG( TAG, String.format("[DESEncDec] nRet(%d) LEN(%d)", nRet, byEncData.length ));
	    
	    // Only the first nRet bytes, the real ciphertext length, are encoded, not the whole
	    // 4096-byte buffer.
	    nRet = SMTUtil.Base64EncDec( SMTCommon.BASE64_ENC, byEncData, nRet, byEncSign );
	    
	    SMTUtil.SMTLOG( TAG,String.format("[DESEncDec] nRet(%d)", nRet));
	    
	    return 1;
	  }
	    
	
	/* ************* Make Image Data ************ */	  
	  private static byte[]  MakeBodyData( byte[] ImageData ) {
		  			  
			  byte[] BodyImage = null;			 
			  // An input shorter than 62 bytes makes the array size negative and throws.
			  // BmpToSignImage needs the remaining body to be at least 1024 bytes.
			  int nLen = ImageData.length; 
			 			  
			  BodyImage = new byte[(nLen - 62)];			
			 			  
			  // skip the 62-byte BMP header
			  System.arraycopy(ImageData, 62, BodyImage, 0, nLen - 62);
			  
			  return BodyImage;		 
	}   
	 
	  	  
	  /**
	   * Treats the body as 8 bands of 128 bytes, each band being 8 rows of 16 bytes (128 one-bit
	   * pixels wide), and visits the bands from the last to the first. Within a band it walks the
	   * pixel columns left to right and emits each column's 8 row bits as one output byte, setting
	   * a bit where the source bit is 0. For example, output byte 0 collects bit 7 of bytes 896,
	   * 912, ..., 1008. The result has the body's length.
	   */
	  private static byte[] BmpToSignImage( byte[] BodyData )
	  {
		  int i, j;
		  
		  int k = 0;
		  int nImageLen;
		  int lData;
		  int nLineCnt = 16;
		  
		  int lOffset;
		  int nBufferSize = 1024;
		  int nGap = 128;
		  
		  int nCount = 0;
		  byte[]  pResult = null;  //[BufSize]
		  
		  nImageLen = BodyData.length;
		
		  
		  //Image Size 설정.
		  pResult = new byte[nImageLen];
		  
		  for( lOffset = (nBufferSize - nGap); lOffset >= 0; lOffset -= nGap)
		  {
		    for( i=0; i<nLineCnt; i++ )
		    {
		      for( j=0; j<8; j++ )
		      {
		        for( k=0; k<8; k++ )
		        {
		          // Shifting a signed byte sign-extends it, but & 1 keeps only the wanted bit, so
		          // bit 7 of a negative byte still reads as 1.
		          lData = BodyData[lOffset + i + nLineCnt * k] >> (7 - j) & 0x000000001;
		          
		          if( lData == 0 ){
		        	  // nCount is 0-based while SetDataPos counts from 1, hence the + 1. Positions
		        	  // that are not set stay 0 from allocation.
		        	  SetDataPos( pResult, nCount + 1 ); 
		          }		          
		          nCount++;
		        }   //for k<8
		      }  //for j<8
		    }  //for i<nLineCnt
		  } //for lOffset
		  
		  return pResult;
	  }
	  
	  
	  /**
	   * Sets bit nPos counting from 1, most significant bit first: nPos 1 sets 0x80 of byte 0 and
	   * nPos 10 sets 0x40 of byte 1. An nPos of 0 or less is ignored.
	   */
	  private static void SetDataPos(byte[] pDest, int nPos)
	  {
		  int nBit = 0;
		  int offset = 0;
		  if(nPos > 0)
		  {
			  nBit = (nPos-1)%8;
			  offset = (nPos-1)/8;
			  pDest[offset] |= ( 0x01 << (7-nBit) ) ;
		  }
	  }
	  
	  /* ************* Null RLE Image Compress ************ */
	  private static byte[] MakeNullRleCompress(byte[] SignData) {
		  					  
		  int uiZeroCnt = 0;
		  int uiIdx = 0;
		  int uiLength = 0;
		  int iCount = 0;
		  int iJdx = 0;
		  boolean bZeroFlag = false;
		  byte [] byTemp = new byte[4096];
		   			  
		  int uiImageLength = SignData.length;
		  byte[] byOutput = null;		  
		  byte[] byRetData = null;
		  			  
		  uiLength = 0 ;
		  uiZeroCnt = 0 ;
		  // Each run of 0x00 bytes becomes (0x00, count) pairs with counts from 1 to 255, and
		  // longer runs are split. For example, 600 zeros give iCount = 599 / 255 = 2, so two
		  // (0x00, 0xFF) pairs and then (0x00, 90). Nonzero bytes are copied unchanged into the
		  // 4096-byte byTemp.
		  for(uiIdx = 0; uiIdx<uiImageLength; uiIdx++ )
		  {
			  
			  if( SignData[uiIdx] == 0x00 ){
				  bZeroFlag = true;
				  uiZeroCnt++;
				 
				  // A zero run that reaches the last byte has no following nonzero byte to flush
				  // it, so it is emitted here.
				  if(uiIdx ==(uiImageLength - 1)){
					  iCount = (uiZeroCnt - 1) / 255;
					  for(iJdx = 0; iJdx < iCount; iJdx++){
						  byTemp[uiLength++] = 0x00;
						  byTemp[uiLength++] = -1; 
					  }
					  byTemp[uiLength++] = 0x00;
					  byTemp[uiLength++] = (byte)(uiZeroCnt - (iCount * 255));     
				  }
			  } else{
				  if(bZeroFlag){
					  iCount = (uiZeroCnt - 1) / 255;
					  for(iJdx = 0; iJdx < iCount; iJdx++){
						  byTemp[uiLength++] = 0x00;
						  byTemp[uiLength++] = -1; 
					  }
					  byTemp[uiLength++] = 0x00;
					  byTemp[uiLength++] = (byte)(uiZeroCnt - (iCount * 255));
					  bZeroFlag = false;
					  uiZeroCnt = 0 ;
				  } 
				  
				  byTemp[uiLength++] = SignData[uiIdx]; 
			  }
		  } 
		  
		  byte[] byTemp2 = new byte[uiLength];
		  System.arraycopy(byTemp, 0, byTemp2, 0, uiLength);
				  		 
		  // The header stores uiLength, the null-packed size before RLE; nullUnPack relies on it
		  // to know how many bytes RLE expansion must produce.
		  byRetData = RleCompress(byTemp2, uiLength);		  		    		
		  byOutput = new byte[byRetData.length + 2];			  		    
		  
		  System.arraycopy(byRetData, 0,  byOutput, 2, byRetData.length );
		  
		  // Four digits hold at most 9999. Passing an explicit locale keeps the formatting
		  // independent of the device default.
		  String strLen = String.format(Locale.KOREAN, "%04d", uiLength);
		  
		  // the 4 decimal length digits are packed as nibbles into the first 2 bytes
		  byTemp = strLen.getBytes();
		  byOutput[0] = (byte)(SMTUtil.MAKE_HI_NIBBLE(byTemp[0]) | SMTUtil.MAKE_LOW_NIBBLE(byTemp[1]));
		  byOutput[1] = (byte)(SMTUtil.MAKE_HI_NIBBLE(byTemp[2]) | SMTUtil.MAKE_LOW_NIBBLE(byTemp[3]));
				  
		  return byOutput;
	  }   
	  
	  /**
	   * Emits runs of 2 to 127 equal bytes as a positive count followed by the byte. Stretches of
	   * 1 to 127 bytes without a triple repeat become a negative count followed by the bytes
	   * themselves. For example, A B C C C gives -2 A B 3 C: the literal scan stops at the third C
	   * and backs off to where the repeat begins.
	   */
	  private static byte[] RleCompress( byte[] ucpInput,int iInputLen )
	  {
		int iIdx = 0, iJdx = 0, iOutOffset = 0;
		int iOffset = 0;
		byte ucPixel;
		byte[] ucpOutput = new byte[4096];
			
		for(iOffset = 0; iOffset < iInputLen; iOffset = iIdx)
		{
			iIdx = iOffset;
		  ucPixel = ucpInput[iIdx++];
		  
		  while(iIdx < iInputLen 
		        && (iIdx - iOffset) < 127
		        && ucpInput[iIdx] == ucPixel
		       ) iIdx++;
		  
		  if((iIdx - iOffset) == 1)
		  {
		    //search diff data
		    while(iIdx < iInputLen 
		          && (iIdx - iOffset) < 127
		          && (ucpInput[iIdx] != ucpInput[iIdx-1] 
		          || (iIdx > 1 && ucpInput[iIdx] != ucpInput[iIdx-2])) 
		          ) iIdx++;
		    
		    
		    //last same data exclude
		    while(iIdx < iInputLen 
		    		&& ucpInput[iIdx] == ucpInput[iIdx-1]
		    		) iIdx--; 
		    
		    
		    ucpOutput[iOutOffset++] = (byte)(iOffset - iIdx);
		    
		    for(iJdx = iOffset; iJdx < iIdx; iJdx++)
		      ucpOutput[iOutOffset++] = ucpInput[iJdx];
		  }
		  else
		  {
		    //setting same count
		    ucpOutput[iOutOffset++] = (byte)(iIdx - iOffset);
		    
		    //setting same data
		    ucpOutput[iOutOffset++] = ucPixel;
		  }
		}
		
		byte[] byRet = new byte[iOutOffset];
		
		System.arraycopy(ucpOutput, 0, byRet, 0, iOutOffset);
		
		return byRet;
		  
	  }  
	  
	  /**
	   * Pads with 0xFF up to the next multiple of 8, as DES without padding requires; e.g. 13
	   * bytes become 16 with three 0xFF bytes. An exact multiple is returned as the same array,
	   * not a copy.
	   */
	  private static byte[] MakePadding( byte[] SignData ){
		 
		  int nLen = SignData.length;
		  int iRtnSize = nLen % 8;
		  int iIdx = 0;		  
		  byte[] byReturn = null;
		  
		  if(iRtnSize != 0 ){
			  
			  byReturn = new byte[nLen + (8-iRtnSize)];
			  System.arraycopy(SignData, 0, byReturn, 0, nLen );
			  
			  for(iIdx = 0; iIdx < (8-iRtnSize); iIdx++)
			  {
			    byReturn[nLen++] = (byte)-1;
			    
			  }
			  
			  return byReturn;
		  }
		  else
		  {
			  return SignData;
		  }
	  
	  }
	  
	  
	  	/**
	  	 * Returns ERR_DATA_NOT_NULL or ERR_DATA_LENGTH_ZERO for a missing or empty input or path,
	  	 * and passes on any Base64 or DES result below 1. It returns ERR_NULL_UNPACK_FAIL for a
	  	 * bad length header, and otherwise saveImage's result, which is 1 on success.
	  	 */
	  	public static int SMTSignDEC(
	  									Context context																						
	  									,byte byMIdx																																		
										,byte[] byWKEY						
										,String strEncData     				//(I)data
										,String strPath						//(O)Image 파일이 저장될 전체 경로	    										
								  )  	
	  	{
	  		byte[] byDecBase64 = null;
	  		byte[] byDecTmp = new byte[4096];
	  		byte[] byDecData = null;
	  		byte[] byNullUnpack = null;
	  		int nRet = 0;
	  		
	  		if(strEncData == null || strPath == null)
	  		{
	  			return SMTERRORCODE.ERR_DATA_NOT_NULL;
	  		}
	  		else if(strEncData.length() == 0 || strPath.length() == 0)
	  		{
	  			return SMTERRORCODE.ERR_DATA_LENGTH_ZERO;
	  		}
	  		
	  		// byDecTmp holds up to 4096 decoded bytes and is reused for the DES output only after
	  		// those bytes are copied out, so decryption never reads and writes the same buffer.
	  		nRet = SMTUtil.Base64EncDec(SMTCommon.BASE64_DEC, strEncData, byDecTmp);  //64 DECODE 
	  		
	  		if(nRet < 1)
  	    	{
  	    		return nRet;
  	    	}
	  		
	  		byDecBase64 = new byte[nRet];			
	  		System.arraycopy(byDecTmp, 0, byDecBase64, 0, nRet);
			
	  		// A null hash is accepted because DesFunction writes the hash only when encrypting.
	  		nRet = DesFunction.DESEncDec
	  				(
	  				Cipher.DECRYPT_MODE, 
	  				byMIdx, 
					byWKEY, 					
					byDecBase64,  			//(I)데이터  				
					null,                 //(O)item hash      	
					byDecTmp				
	  				);
	  		
	  		if(nRet < 1)
  	    	{
  	    		return nRet;
  	    	}
	  		
	  		byDecData = new byte[nRet];			
	  		System.arraycopy(byDecTmp, 0, byDecData, 0, nRet);
			
	  		// removePaddingData reads the last 8 bytes, and they exist here because the DES output
	  		// is a multiple of 8 and nRet is at least 1.
	  		int data_len = removePaddingData(byDecData);
  	    	
  	    	byNullUnpack = nullUnPack(byDecData, data_len);
  	    	
  	    	if( byNullUnpack == null )
	  		{
	  			return SMTERRORCODE.ERR_NULL_UNPACK_FAIL;
	  		}
  	    	
  	    	return saveImage(context, byNullUnpack, strPath);
 	   }
	  	
	  	/**
	  	 * Looks in the last 8 bytes for 0x80 followed only by zero bytes and returns its index, or
	  	 * the full length if there is none. Trailing 0xFF bytes from MakePadding stay in place;
	  	 * nullUnPack stops by the stored length instead.
	  	 */
	  	private static int removePaddingData(byte[] data)
	  	{
	  		int offset = -1;
	  		
	  		for (int i = data.length - 8; i < data.length; i++)
	  		{
	  			if (-1 == offset) 
	  			{
	  				if ((data[i] & 0xFF) == 0x80){ 
	  					offset = i;
	  				}
	  			} else 
	  			{
	  				if (data[i] != 0) 
	  				{
	  					offset = -1;
	  					break;
	  				}
	  			}
	  		}
	  		
	  		if (offset == -1) {
	  			return data.length;
	  		}
	  		
	  		return offset;
	  	}
	  	
	  	
	  /**
	   * Rebuilds the four length digits from the two leading bytes. A nibble above 9 maps to a
	   * letter from 'A' to 'F' and fails the digit check, giving null. It then expands the RLE
	   * stream from offset 2 until size bytes are produced, and finally turns each (0x00, count)
	   * pair into count zeros in a 2049-byte buffer.
	   */
	  private static byte[] nullUnPack(byte[] data, int length) {
		  byte[] pack = new byte[4096]; 
		  byte[] temp = new byte[2048 + 1];
		  byte[] tmp_len = new byte[4];
		  int offset = 0;
		  int size = 0;				
		    
		   // Get data len
		  for(int i = 0; i < 2; i++) 
		  {
			  // Masking after the shift strips the sign extension, so 0x95 yields the characters
			  // "9" and "5".
			  byte  c = (byte)((data[i] >> 4) & 0x0F);
				
			  if (c > 9) 
			      c += 7; 
			  
			  tmp_len[offset++] = (byte)(c + 0x30);
				
			  c = (byte)(data[i] & 0x0F);
			  if (c > 9)
			      c += 7;
			  tmp_len[offset++] = (byte)(c + 0x30);
			  
		  }
		  
		  if(tmp_len[0] >= '0' && tmp_len[0] <= '9' &&
			    tmp_len[1] >= '0' && tmp_len[1] <= '9' &&
			    tmp_len[2] >= '0' && tmp_len[2] <= '9' &&
			    tmp_len[3] >= '0' && tmp_len[3] <= '9')
			    size = Integer.parseInt(new String(tmp_len));
			else
			{
			    SMTUtil.SMTLOG( TAG, "[nullUnPack] NULL -1 !!!!");
			    SMTUtil.SMTLOGHEXA(TAG, "nullUnPack-LEN", tmp_len, 0, tmp_len.length);
	            return null;
			}
		  
		  
		  int loopcnt = size;
		  
		  byte cnt;
		  int src_pos = 2;
		  
		  int len = 0;
		  while(size>0)
		  {
			  cnt = data[src_pos++];
			  
			  // Positive counts repeat the next byte and negative ones copy that many literal
			  // bytes, the inverse of RleCompress.
			  if (cnt > 0) 
			  {
			        byte data_val = data[src_pos++];
			        
			        Arrays.fill(pack, len, len + cnt, data_val);
			  } 
			  else if (cnt < 0) 
			  {
			        cnt *= -1;
			        
			        System.arraycopy(data, src_pos, pack, len, cnt);
			        
			        src_pos += cnt;
			  }
			    
			  len += cnt;
			  size -= cnt;
		  }
		  
		  int data_size = 0;
		  
		  // loopcnt is the null-packed length, so this pass sees exactly the bytes RleCompress was
		  // given. Each 0x00 consumes the following count byte, read unsigned so that 0xFF means
		  // 255.
		  for(int i=0;i<loopcnt; i++)
		  {
		   	if (pack[i] == 0) 
		   	{
		   		Arrays.fill(temp, data_size, data_size + (pack[i + 1] & 0xFF), (byte)0);
		       data_size += pack[i + 1] & 0xFF;
		       i++;
		    } 
		    else 
		   		 temp[data_size++] = pack[i];
		  }
		  
		  byte[] byRet = new byte[data_size];
		  
		  System.arraycopy(temp, 0, byRet, 0, data_size );
		
		  return byRet;
	}

	/**
	 * Writes the 62-byte header, then 1024 bytes of pixel rows of 16 bytes each; data must hold at
	 * least 1024 bytes. Returns 1 on success, ERR_FILENOTFOUNDEXCEPTION if the file cannot be
	 * opened, and ERR_IOEXCEPTION if a write or close fails.
	 */
	private static int saveImage(Context context, byte[] data, String fullPath) {
		byte[] bmpHeader =
			{
				0x42, 0x4d, 0x3e, 0x04, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x3e, 0x00,
				0x00, 0x00, 0x28, 0x00, 0x00, 0x00,
				(byte)0x80, 0x00, 0x00, 0x00, 0x40, 0x00,
				0x00, 0x00, 0x01, 0x00, 0x01, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x04,
				0x00, 0x00, (byte)0xC4, 0x0E, 0x00, 0x00,
				(byte)0xC4, 0x0E, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, (byte)0xFF, (byte)0xFF,
				(byte)0xFF, 0x00
			};		
		
		File filePath = new File(fullPath);
		
		FileOutputStream fout = null;
			try {
				fout = new FileOutputStream(filePath);
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return SMTERRORCODE.ERR_FILENOTFOUNDEXCEPTION;
			}			    			 
	    BufferedOutputStream buf = new BufferedOutputStream(fout);
	    
	    try {
			buf.write(bmpHeader, 0, bmpHeader.length);
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(buf);
			return SMTERRORCODE.ERR_IOEXCEPTION;
		}
	    
		byte[] temp = new byte[1024];
		byte[] temp1 = new byte[1024];
		
		int i=0,j=0;
		for (i = 0, j = 0 ; i < 1024; i++) 
		{ 
			// j restarts at the band base every 16 output bytes, so all 8 rows of a band read the
			// same 128 strip bytes, each row taking a different bit.
			if (i<128 && i%16 == 0) j=0; 
			else if (i<256 && i%16 == 0) j=128; 
			else if (i<384 && i%16 == 0) j=256; 
			else if (i<512 && i%16 == 0) j=384; 
			else if (i<640 && i%16 == 0) j=512; 
			else if (i<768 && i%16 == 0) j=640; 
			else if (i<896 && i%16 == 0) j=768; 
			else if (i<1024 && i%16 == 0) j=896; 
		  // Row r = (i % 128) / 16 takes bit 7 - r of 8 consecutive strip bytes and places them
		  // left to right. For example, row 0 gathers bit 7 of data[0..7] into temp[0], undoing
		  // the column order of BmpToSignImage.
		  if (i % 128 < 16) 
		  { 
		    temp[i] |= (data[j++] >> 0) & 0x80; 
		    temp[i] |= (data[j++] >> 1) & 0x40; 
		    temp[i] |= (data[j++] >> 2) & 0x20; 
		    temp[i] |= (data[j++] >> 3) & 0x10; 
		    temp[i] |= (data[j++] >> 4) & 0x08; 
		    temp[i] |= (data[j++] >> 5) & 0x04; 
		    temp[i] |= (data[j++] >> 6) & 0x02; 
		    temp[i] |= (data[j++] >> 7) & 0x01;
		  } 
		  else if (i % 128 <32) 
		  { 
		    temp[i] |= (data[j++] << 1) & 0x80; 
		    temp[i] |= (data[j++] << 0) & 0x40; 
		    temp[i] |= (data[j++] >> 1) & 0x20; 
		    temp[i] |= (data[j++] >> 2) & 0x10; 
		    temp[i] |= (data[j++] >> 3) & 0x08; 
		    temp[i] |= (data[j++] >> 4) & 0x04; 
		    temp[i] |= (data[j++] >> 5) & 0x02; 
		    temp[i] |= (data[j++] >> 6) & 0x01; 
		  } 
		  else if (i % 128 <48) 
		  { 
		    temp[i] |= (data[j++] << 2) & 0x80; 
		    temp[i] |= (data[j++] << 1) & 0x40; 
		    temp[i] |= (data[j++] << 0) & 0x20; 
		    temp[i] |= (data[j++] >> 1) & 0x10; 
		    temp[i] |= (data[j++] >> 2) & 0x08; 
		    temp[i] |= (data[j++] >> 3) & 0x04; 
		    temp[i] |= (data[j++] >> 4) & 0x02; 
		    temp[i] |= (data[j++] >> 5) & 0x01; 
		  } 
		  else if (i % 128 <64) 
		  { 
		    temp[i] |= (data[j++] << 3) & 0x80; 
		    temp[i] |= (data[j++] << 2) & 0x40; 
		    temp[i] |= (data[j++] << 1) & 0x20; 
		    temp[i] |= (data[j++] << 0) & 0x10; 
		    temp[i] |= (data[j++] >> 1) & 0x08; 
		    temp[i] |= (data[j++] >> 2) & 0x04; 
		    temp[i] |= (data[j++] >> 3) & 0x02; 
		    temp[i] |= (data[j++] >> 4) & 0x01; 
		  } 
		  else if (i % 128 <80) 
		  { 
		    temp[i] |= (data[j++] << 4) & 0x80; 
		    temp[i] |= (data[j++] << 3) & 0x40; 
		    temp[i] |= (data[j++] << 2) & 0x20; 
		    temp[i] |= (data[j++] << 1) & 0x10; 
		    temp[i] |= (data[j++] << 0) & 0x08; 
		    temp[i] |= (data[j++] >> 1) & 0x04; 
		    temp[i] |= (data[j++] >> 2) & 0x02; 
		    temp[i] |= (data[j++] >> 3) & 0x01; 
		  } 
		  else if (i % 128 <96) 
		  { 
		    temp[i] |= (data[j++] << 5) & 0x80; 
		    temp[i] |= (data[j++] << 4) & 0x40; 
		    temp[i] |= (data[j++] << 3) & 0x20; 
		    temp[i] |= (data[j++] << 2) & 0x10; 
		    temp[i] |= (data[j++] << 1) & 0x08; 
		    temp[i] |= (data[j++] << 0) & 0x04; 
		    temp[i] |= (data[j++] >> 1) & 0x02; 
		    temp[i] |= (data[j++] >> 2) & 0x01; 
		  } 
		  else if (i % 128 <112) 
		  { 
		    temp[i] |= (data[j++] << 6) & 0x80; 
		    temp[i] |= (data[j++] << 5) & 0x40; 
		    temp[i] |= (data[j++] << 4) & 0x20; 
		    temp[i] |= (data[j++] << 3) & 0x10; 
		    temp[i] |= (data[j++] << 2) & 0x08; 
		    temp[i] |= (data[j++] << 1) & 0x04; 
		    temp[i] |= (data[j++] << 0) & 0x02; 
		    temp[i] |= (data[j++] >> 1) & 0x01; 
		  } 
		  else if (i % 128 <128) 
		  { 
		    temp[i] |= (data[j++] << 7) & 0x80; 
		    temp[i] |= (data[j++] << 6) & 0x40; 
		    temp[i] |= (data[j++] << 5) & 0x20; 
		    temp[i] |= (data[j++] << 4) & 0x10; 
		    temp[i] |= (data[j++] << 3) & 0x08; 
		    temp[i] |= (data[j++] << 2) & 0x04; 
		    temp[i] |= (data[j++] << 1) & 0x02; 
		    temp[i] |= (data[j++] << 0) & 0x01; 
		  } 
		}
		
		//img_conv //이미지 복원
		
		for (i=0; i<8; i++) { 
			// Reversing the band order undoes BmpToSignImage visiting the last band first.
			System.arraycopy(temp, (7-i)*128, temp1, i*128, 128);
		}
		
		for(i=0; i<1024;i++) {
		  // Inverting every bit undoes BmpToSignImage setting bits where the source bits were 0.
		  temp1[i] = (byte)(temp1[i] ^ 0xFF);
		}
		
		
		try {
			buf.write(temp1, 0, 1024);
			// Closing the buffered stream flushes it and closes the file beneath it; if this
			// throws, closeQuietly tries once more.
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(buf);
			return SMTERRORCODE.ERR_IOEXCEPTION;
		}				
						
		return 1;
	  }

	// Closes the image file after a failed write; the stream closes the file under it too.
	private static void closeQuietly(BufferedOutputStream buf) {
		try {
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
}
