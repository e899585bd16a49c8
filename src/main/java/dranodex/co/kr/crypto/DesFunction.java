/*
 * Encrypts or decrypts data with DES under a session key derived from a master key and a working
 * key. The 8-byte working key is first DES-decrypted under one of ten master keys from a fixed
 * table, and the result is the session key. The caller's data is then processed under that session
 * key in ECB mode without padding. The index-based overload checks and normalises the working key
 * and the index, then hands the chosen master key to the array-based overload, which does all the
 * cipher work. On encryption it also writes an uppercase-hex MD5 digest of the session key
 * followed by the ciphertext.
 */
package dranodex.co.kr.crypto;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Formatter;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

public class DesFunction {
	
	// master keys, selected by index 0..9
	static byte[][] m_byMKEY = new byte[][]{
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00 ,0x00 ,0x00 ,0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 }
	
	};

	/**
	 * Returns ERR_WORKING_KEY for a null key or one whose length is neither 8 nor 16, and
	 * ERR_MASTER_KEY_IDX for an index outside 0..9. The key is checked first, so when both are
	 * wrong the key error is the one reported.
	 */
	public static int DESEncDec(int nType, byte byMIDX, byte[] byWKEY, byte[] byInData, byte[] byHash,
			byte[] byOutData) {
		
		byte[] byMKEY = null;
		byte[] byWKEYTmp = new byte[8];
		
		
		  if( byWKEY == null )
		  {
			  return SMTERRORCODE.ERR_WORKING_KEY;
		  }
			
		  if( byWKEY.length != 8 && byWKEY.length != 16 )
		  {
			  return SMTERRORCODE.ERR_WORKING_KEY;
		  }
		
		
		  if( byWKEY.length == 16 )
		  {
			  // A 16-byte key is run through SMTUtil.atoh into the 8-byte buffer, while an 8-byte
			  // key is copied unchanged.
			  SMTUtil.atoh( byWKEY, 16, byWKEYTmp);
		  }
		  else
		  {
			   System.arraycopy(byWKEY, 0, byWKEYTmp, 0, 8);  
		  }		   
	
		  // byMIDX is a signed byte, so both bounds are needed before it indexes the ten-row
		  // table.
		  if( byMIDX < 0x00  ||  byMIDX > 0x09 )
		  {
			  return SMTERRORCODE.ERR_MASTER_KEY_IDX;
		  }
		   
		  byMKEY = m_byMKEY[byMIDX];
		  
		 return DESEncDec(nType, byMKEY, byWKEYTmp , byInData, byHash, byOutData );	 
	}
	
	/**
	 * byOutData must be large enough for the whole result. When encrypting, byHash must hold 32
	 * bytes; in any other mode byHash is never touched, so decryption callers may pass null. Only
	 * the first 8 bytes of byWKEY are used.
	 */
	public static int DESEncDec(int nType, byte[] byMKEY, byte[] byWKEY, byte[] byInData, byte[] byHash, //(O)
			byte[] byOutData) {	

	
		DESKeySpec keySpec = null;			
		Cipher cipher = null;
		SecretKeyFactory factory = null;
		SecretKey secKey = null;		
		int nRet = 1;
		
		byte[] bySessionKey = null;		 
		byte[] byDataTmp = null;
		 
		 try {
			factory = SecretKeyFactory.getInstance("DES");
			 
			 // With NoPadding, byInData.length must be a multiple of 8; otherwise doFinal throws
			 // IllegalBlockSizeException and ERR_ILLEGALBLOCKSIZEEXCEPTION is returned.
			 cipher = Cipher.getInstance("DES/ECB/NoPadding");
			 
			 keySpec = new DESKeySpec( byMKEY );
			 secKey = factory.generateSecret(keySpec);
		 
			 cipher.init(Cipher.DECRYPT_MODE , secKey);	 
			 bySessionKey = cipher.doFinal(byWKEY, 0, 8);	 	
			 		 
				 
			  keySpec = new DESKeySpec( bySessionKey );
			  secKey = factory.generateSecret(keySpec);
			  
			  // nType goes straight to Cipher.init, so it must be Cipher.ENCRYPT_MODE or
			  // Cipher.DECRYPT_MODE.
			  cipher.init(nType , secKey);				
			  byDataTmp = cipher.doFinal(byInData, 0, byInData.length);					 
			  System.arraycopy(byDataTmp, 0, byOutData, 0, byDataTmp.length); 
					  
			  // The success value is the output length, a multiple of 8. An empty input gives 0,
			  // which the callers in SignEncDec treat as a failure, just like the error codes.
			  nRet = byDataTmp.length ;
				 
			  if( nType == Cipher.ENCRYPT_MODE )
			  {       
			     byte[] byEncData = new byte[ byDataTmp.length + 8];				  					  
					  				  
				  System.arraycopy(bySessionKey, 0, byEncData, 0, bySessionKey.length);						  
				  System.arraycopy(byDataTmp, 0, byEncData, bySessionKey.length,byDataTmp.length);
				  
				  // The hash input is the session key followed by the ciphertext, e.g. 8 + 16 = 24
				  // bytes for a 16-byte input.
				  byDataTmp = getHashData(byEncData);

				  System.arraycopy(byDataTmp, 0, byHash, 0, byDataTmp.length);					 
			 }
			 
		 } 
		 catch (InvalidKeyException  e) {
			e.printStackTrace();				
			nRet = SMTERRORCODE.ERR_INVALIDKEYEXCEPTION; //Invalid DES KEY
		 } 
		 catch (NoSuchAlgorithmException e) {
			e.printStackTrace();			
			nRet = SMTERRORCODE.ERR_NOSUCHALGORITHMEXCEPTION;
		} 
		 catch (InvalidKeySpecException e) {
			e.printStackTrace();
			nRet = SMTERRORCODE.ERR_INVALIDKEYSPECEXCEPTION; // Generate Key Error
		} 
		 catch (NoSuchPaddingException e) {
			e.printStackTrace();
			nRet = SMTERRORCODE.ERR_NOSUCHPADDINGEXCEPTION; 			
		} 
		 catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			nRet = SMTERRORCODE.ERR_ILLEGALBLOCKSIZEEXCEPTION; 							
		} 
		 catch (BadPaddingException e) {
			e.printStackTrace();
			nRet = SMTERRORCODE.ERR_BADPADDINGEXCEPTION; 							
		} 
	
		 return nRet ;				 	
	}
	
	
	
	
	/**
	 * Returns the MD5 digest as 32 ASCII bytes, two uppercase hex digits per digest byte, so 0x0A
	 * becomes "0A".
	 */
	private static byte[] getHashData(byte[] EncData) {

		byte[] digest = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
		}

		md.update(EncData);
		digest = md.digest();

		Formatter formatter = new Formatter();
		for (byte b : digest) {
			formatter.format("%02X", b);
		}
		byte[] byRet = formatter.toString().getBytes();

		formatter.close();
		return byRet;
	}

	
}
