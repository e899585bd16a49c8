package dranodex.co.kr.connect;

import static dranodex.co.kr.util.SMTUtil.SMTLOG;
import static dranodex.co.kr.util.SMTUtil.SMTLOGHEXA;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.Arrays;

import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

public class SMTUsbDevice 
{
	private String TAG = SMTUsbDevice.class.getSimpleName();
	
	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";//PERMISSION
	
	private UsbManager mUsbManager = null;
	private Context mContext = null;              //Context
	private SparseArray<Object> mDeviceList = null;//Connect List
	private boolean mbIsPermission = false;
	
	private UsbDevice mUsbdevice = null;          //Selected Device
	private UsbDeviceConnection m_connect = null; //USB
	private UsbInterface mUsbInterface = null;    //Interface
	private UsbEndpoint mOutEndpoint = null;
	private UsbEndpoint mInEndpoint = null;
	
	private static final int SIO_RESET_REQUEST = 0;        //Reset Request
	private static final int SIO_RESET_SIO = 0;            //Reset SIO
	private static final int SIO_SET_BAUD_RATE_REQUEST = 3;//Baudrate Set
	private static final int SIO_SET_DATA_REQUEST = 4;     //Set Data

	public static final int USB_WRITE_TIMEOUT_MILLIS = 5000;//Write Timeout
	public static final int USB_READ_TIMEOUT_MILLIS = 5000; //Read Timeout
	public static final int USB_PERMISSION_TIMEOUT_MILLIS = 30000; //Permission answer wait
	
	public static final int USB_RECIP_DEVICE = 0x00;   //Device Set
	public static final int USB_ENDPOINT_IN = 0x80;    //Direction In
	public static final int USB_ENDPOINT_OUT = 0x00;   //Direction Out
	
	//Direction Service TYPE Out
	public static final int FTDI_DEVICE_OUT_REQTYPE = 
		UsbConstants.USB_TYPE_VENDOR | USB_RECIP_DEVICE | USB_ENDPOINT_OUT;
	//Direction Service TYPE In
	public static final int FTDI_DEVICE_IN_REQTYPE = 
		UsbConstants.USB_TYPE_VENDOR | USB_RECIP_DEVICE | USB_ENDPOINT_IN;

	
	protected byte[] mWriteBuffer = null;       //Write Buffer !!!
	protected byte[] mReadBuffer = null;        //Read Buffer !!!
	
	protected final Object mWriteBufferLock = new Object();//Write Lock
	protected final Object mReadBufferLock = new Object();//Read Lock
	
	
	/**
	 * These are static, so every instance shares the handler, the receiver thread, the trade type
	 * and the sync flag; the last writer wins.
	 */
	private static Handler mMainThreadHandler = null;//MultiThread Handler 
	
	private static ThreadReceiver mThreadRcv = null;//Thread Class
	private static int mTradeType = 0; //Trade Type 
	
	private static boolean mIsSyncTrans = false;//Trans State
	private boolean mbIsReceiver = false;//Receiver registered
	
	public SMTUsbDevice(Context context ,Handler handler, boolean bIsSync) 
	{
		mContext = context;
		mIsSyncTrans = bIsSync;//Is Sync	
		
		mDeviceList = new SparseArray<Object>();
		
		mUsbManager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);
		
		mWriteBuffer = new byte[4096];
		mReadBuffer = new byte[4096];
		
		// The handler is kept only in async mode. An instance built in sync mode has no handler,
		// so events are dropped even after SetSync(false).
		if(mIsSyncTrans == false)
		{
			mMainThreadHandler = handler;
		}
		
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.EXTRA_PERMISSION_GRANTED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered once here and unregistered by the first SMTDisconnect only; Android rejects
        // unregistering a receiver that is not registered.
        mContext.registerReceiver(m_BroadcastReceiver, intentFilter);
        mbIsReceiver = true;
	}
	
    private final BroadcastReceiver m_BroadcastReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
        	SMTLOG(TAG, String.format("[BroadcastReceiver] USB DEVICE intent.getAction(%s)", intent.getAction()));
            if(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction()))
            {
            	SMTLOG(TAG, String.format("[BroadcastReceiver] USB DEVICE ATTACHEC !!!!!"));
            }
            else if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction()))
            {
            	SMTLOG(TAG, String.format("[BroadcastReceiver] USB DEVICE DETACHED !!!!!"));
            }
            else if(UsbManager.EXTRA_PERMISSION_GRANTED.equals(intent.getAction()))
            {
            	SMTLOG(TAG, String.format("[BroadcastReceiver] USB DEVICE PERMISSION_GRANTED !!!!!"));
            }
        }
    };
   
   // Returns {baud rate, index, value} for the baud rate control transfer
   private long[] convertBaudrate(int baudrate)
   {
	     // 24000000 is divided by the requested rate, so a baudrate of 0 throws
	     // ArithmeticException. For 38400 the divisor is 625, and (24000000 + 312) / 625 gives
	     // exactly 38400.
	     int divisor = 24000000 / baudrate;
	     int bestDivisor = 0;                                             
	     int bestBaud = 0;
	     int bestBaudDiff = 0;
	     int[] fracCode = new int[]{0, 3, 2, 4, 1, 5, 6, 7};

	     // Integer division rounds down, so both divisor and divisor + 1 are tried and the closer
	     // estimate is kept.
	     for (int i=0; i<2; i++)
	     {
		        int tryDivisor = divisor + i;
		        int baudEstimate;
		        int baudDiff;

		        // Clamp to the supported divisor range
		        if (tryDivisor <= 8)
		        {
		            tryDivisor = 8;
		        }
		        else if (tryDivisor < 12)
		        {
		            tryDivisor = 12;
		        }
		        else if (divisor < 16)
		        {
		            tryDivisor = 16;
		        }
		        else if (tryDivisor > 0x1FFFF)
		        {
		            tryDivisor = 0x1FFFF;
		        }

		        // Get estimated baud rate (to nearest integer)
		        baudEstimate = (24000000 + (tryDivisor / 2)) / tryDivisor;

		        // Get absolute difference from requested baud rate
		        if (baudEstimate < baudrate)
		        {
		            baudDiff = baudrate - baudEstimate;
		        }
		        else
		        {
		            baudDiff = baudEstimate - baudrate;
		        }

		        if ((i == 0) || (baudDiff < bestBaudDiff))
		        {
		            // Closest to requested baud rate so far
		            bestDivisor = tryDivisor;
		            bestBaud = baudEstimate;
		            bestBaudDiff = baudDiff;
		            if (baudDiff == 0)
		            {
		                // Exact match, no point trying further
		                break;
		            }
		        }
	     }
		  
	     // Encode the frac_code from bit 14 upwards, above the integer part of the divisor
	     long encodedDivisor = (bestDivisor >> 3) | (fracCode[bestDivisor & 0x7] << 14);
	      
	     long value;
	     long index;
	       
	     // Special encodings for the two smallest divisors
	     if (encodedDivisor == 1)
	     {
	         // Divisor 8 encodes to 1 (8 >> 3, fraction 0).
	         encodedDivisor = 0;
	     }
	     else if (encodedDivisor == 0x4001)
	     {
	         // Divisor 12 encodes to 0x4001: 12 >> 3 = 1, and 12 & 7 = 4 maps to fracCode 1 at bit
	         // 14.
	         encodedDivisor = 1;
	     }

	     // For 38400: 625 >> 3 = 78 and 625 & 7 = 1 maps to fracCode 3, so 78 | (3 << 14) =
	     // 0xC04E; value is 0xC04E and index is 0.
	     value = (encodedDivisor & 0xffff);
	     // fracCode 4 to 7 shifted by 14 sets bit 16, which goes to index, not value.
	     index = ((encodedDivisor >> 16) & 0xffff);
	  
		// The caller must take value from [2] and index from [1].
		return new long[]{bestBaud, index, value};
   } 

	//Connect Device List
	public SparseArray<Object> SMTGetDeviceList()
	{
		int nCount = 0;

		// Entries of an earlier listing go, so a detached device can no longer be chosen.
		mDeviceList.clear();
		// Returns null, not an empty list, when nothing is attached.
		if(mUsbManager.getDeviceList().size() == 0)
		{			
			SMTLOG(TAG, String.format("[SMTGetDeviceList] SIZE 0"));
			return null;
		}
		SMTLOG(TAG, String.format("[SMTGetDeviceList] USB DEVICE COUNT (%d)",
									mUsbManager.getDeviceList().size()));
				
		for(UsbDevice usbdevice : mUsbManager.getDeviceList().values())
		{
			if(usbdevice != null)
			{
				// Keys run from 0 in the UsbManager iteration order; this key is the index
				// SMTSetDevice expects.
				mDeviceList.put(nCount++, usbdevice);	
			}
			SMTLOG(TAG, String.format("[SMTGetDeviceList] usbdevice (%s)", usbdevice));
		}
		
		SMTLOG(TAG, String.format("[SMTGetDeviceList] LIST COUNT (%d)", nCount));
		
		return mDeviceList;
	}
	
	public void SMTSetDevice(int nIdx)
	{
		// An index with no entry leaves mUsbdevice null.
		mUsbdevice = (UsbDevice)mDeviceList.get(nIdx);
		
		TransEvent(SMTCommon.EVT_SET_DEVICE, 1, null);//device set
	}
	
	//Permission Gain Method
	public void SMTPermissionGain()
	{
		
		SMTLOG(TAG, String.format("[SMTPermissionGain] START"));
		SMTLOG(TAG, String.format("[SMTPermissionGain] PENDING START"));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                new Intent(ACTION_USB_PERMISSION), 0);
		SMTLOG(TAG, String.format("[SMTPermissionGain] PENDING END"));
		 
		SMTLOG(TAG, String.format("[SMTPermissionGain] REQUEST PER START"));
        mUsbManager.requestPermission(mUsbdevice, pendingIntent);
		SMTLOG(TAG, String.format("[SMTPermissionGain] REQUEST PER END"));

		// The loop below polls hasPermission every 100 ms. When the user has not granted it within
		// USB_PERMISSION_TIMEOUT_MILLIS (denied or dismissed), event 8 carries -9004.
		SMTLOG(TAG, String.format("[SMTPermissionGain] WHILE BEFORE (%s) (%s)",
										mbIsPermission, mUsbManager.hasPermission(mUsbdevice)));
		long lDeadline = SystemClock.uptimeMillis() + USB_PERMISSION_TIMEOUT_MILLIS;
		// Wait until the user has granted access to the device
		while(mUsbManager.hasPermission(mUsbdevice) == false)
		{
			if(SystemClock.uptimeMillis() >= lDeadline)
			{
				TransEvent(SMTCommon.EVT_PERMISSION_SET, SMTERRORCODE.ERR_USB_PERMISSION_NEEDS, null);//permission not granted
				return;
			}
			SystemClock.sleep(100);
			// mbIsPermission only makes the log below print once per wait.
			synchronized (mUsbManager)
			{
				if(mbIsPermission == false)
				{
					SMTLOG(TAG, String.format("[SMTPermissionGain] WHILE IN (%s) (%s)",
											mbIsPermission, mUsbManager.hasPermission(mUsbdevice)));
					mbIsPermission = true;
				}
			}
			
		}

		SMTLOG(TAG, String.format("[SMTPermissionGain] WHILE AFTER (%s) (%s)",
										mbIsPermission, mUsbManager.hasPermission(mUsbdevice)));
		SMTLOG(TAG, String.format("[SMTPermissionGain] EVT_PERMISSION_SET END !!!!!"));
		TransEvent(SMTCommon.EVT_PERMISSION_SET, 1, null);//permission set
	}

		
	public int SMTDeviceConnect()
	{
		int nResCode = 1;
		int nError = 0;
		long[] brResult = null;
		
		// Only interface 0 is used.
		mUsbInterface = mUsbdevice.getInterface(0);
		if(mUsbInterface == null)
		{
			nResCode = SMTERRORCODE.ERR_USBDEVICE_NOT_INTERFACE;
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);//connect
			return nResCode;
		}

		m_connect = mUsbManager.openDevice(mUsbdevice);
		if(m_connect == null)
		{
			
			nResCode = SMTERRORCODE.ERR_USBDEVICE_CONNECT_FAIL;
			SMTDisconnect();
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
			return nResCode;
		}
		
		// force = true lets the claim detach a kernel driver already bound to the interface.
		if(m_connect.claimInterface(mUsbInterface, true) == false)
		{
			nResCode = SMTERRORCODE.ERR_USBDEVICE_CONNECT_FAIL;
			SMTDisconnect();
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
			return nResCode;
		}

		// With no data stage, controlTransfer returns 0 on success and a negative value on
		// failure.
		nError = m_connect.controlTransfer(
										FTDI_DEVICE_OUT_REQTYPE,
										SIO_RESET_REQUEST,
										SIO_RESET_SIO,
										0/*index*/, 
										null/*buffer*/, 
										0/*len*/, 
										USB_WRITE_TIMEOUT_MILLIS);
		if(nError !=0 ) 
		{
			nResCode = SMTERRORCODE.ERR_USBDEVICE_CONNECT_INIT_FAIL;
			SMTDisconnect();
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
			return nResCode;
		}

		// Sequence: reset, then 38400 baud, then 8N1 framing. Each failure releases the device, as
		// above, and reports its own code through event 3.
		brResult = convertBaudrate(38400);
		nError = m_connect.controlTransfer(
										FTDI_DEVICE_OUT_REQTYPE,
										SIO_SET_BAUD_RATE_REQUEST,
										(int)brResult[2],	/*value*/          //VALUE
										(int)brResult[1], /*mIndex*/           //INDEX
										null/*buffer*/, 
										0/*len*/, 
										USB_WRITE_TIMEOUT_MILLIS);
		if(nError !=0 ) 
		{
			nResCode = SMTERRORCODE.ERR_USBDEVICE_CONNECT_BAUD_SET_FAIL;
			SMTDisconnect();
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
			return nResCode;
		}

		int nConfig = 0;
		// Value 8 sets 8 data bits; the parity and stop fields stay 0.
		nConfig |= 8;// 8 data bits
		nConfig |= (0 << 11);// parity: none
		nConfig |= (0 << 12);// stop bits: 1
		nError = m_connect.controlTransfer(
										FTDI_DEVICE_OUT_REQTYPE,
										SIO_SET_DATA_REQUEST,
										nConfig, /*mConfig*/ //VALUE
										0, /*mIndex*/        //INDEX
										null/*buffer*/, 
										0/*len*/, 
										USB_WRITE_TIMEOUT_MILLIS);
		if(nError !=0 )
		{
			nResCode = SMTERRORCODE.ERR_USBDEVICE_CONNECT_SET_FAIL;
			SMTDisconnect();
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
			return nResCode;
		}
		 
		
		// If there are several bulk endpoints in one direction, the last one wins; both directions
		// are required.
		for(int nNum=0;nNum < mUsbInterface.getEndpointCount();nNum++)
		{
			if(mUsbInterface.getEndpoint(nNum).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)
			{
				if(mUsbInterface.getEndpoint(nNum).getDirection() == UsbConstants.USB_DIR_IN)
				{
					mInEndpoint = mUsbInterface.getEndpoint(nNum);
				}
				else
				{
					mOutEndpoint = mUsbInterface.getEndpoint(nNum);
				}
			}
		}
		
		if(mInEndpoint == null || mOutEndpoint == null)
		{
			nResCode = SMTERRORCODE.ERR_USBDEVICE_ENDPOINT_SET_FAIL;
			SMTDisconnect();
			TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
			return nResCode;
		}
		 
		// The receiver thread reads continuously from here on, so SMTDeviceRead must not be used
		// in async mode.
		if(mIsSyncTrans == false)
		{
			SMTLOG(TAG, "CONNECT - THREAD START BE");
			mThreadRcv = new ThreadReceiver();
			
			SMTLOG(TAG, "CONNECT - THREAD START CRET");
			mThreadRcv.start();
			SMTLOG(TAG, "CONNECT - THREAD START AF");
		}
		else
		{
			
			SMTLOG(TAG, "CONNECT - SYNC");
		}

		TransEvent(SMTCommon.EVT_CONNECT, nResCode, null);
		return nResCode;
	}
	
	public int SMTDeviceWrite(byte[] src, int nSndLen, int nTimeout)
	{
		int nResCode = 1;

		int nLen = 0;
		
		int offset = 0;
		
		int writeLen = 0;
		byte[] writebuffer = null;
		SMTLOG(TAG, String.format("[SMTDeviceWrite] len (%d)", nSndLen));

		while (offset < nSndLen)
	    {
			synchronized(mWriteBufferLock) 
			{
				// Chunks are at most 4096 bytes. For 10000 bytes: 4096 sent straight from src,
				// then 4096 and 1808 copied into mWriteBuffer.
				writeLen = Math.min(nSndLen - offset, mWriteBuffer.length);
				if (offset == 0)
				{
					// The first chunk needs no copy because it starts at src[0].
					writebuffer = src;
				}
				else
				{
					System.arraycopy(src, offset, mWriteBuffer, 0, writeLen);
					writebuffer = mWriteBuffer;
				}

				nLen = m_connect.bulkTransfer(mOutEndpoint, writebuffer, writeLen, nTimeout);
			}
			
			if (nLen < 0)
			{
				break; // Error condition, return error directly to upper layer
			}
			// Advances by what the device accepted, which can be less than writeLen.
			offset += nLen;
	    }
	    if (nLen < 0)
	    {
	        nResCode = nLen;
	    }
	    else
	    {
	        // nSndLen 0 skips the loop and returns 0.
	        nResCode = offset; // Length written
	    }

	    TransEvent(SMTCommon.EVT_SEND, nResCode, null);//write complete
	    return nResCode;
	}
	
	public int SMTDeviceRead(byte[] dest, int nTimeout)
	{
		int nResCode = 1;
		int nTotalLen = 0;
		int nReadLen = 0;
		int noffset = 0;
		int nMsgLen = dest.length;
		
		boolean bIsStx = false;
		// When data last came; the chip's status-only packets do not count as data.
		long lLastData = System.currentTimeMillis();
		
		byte[] readbuffer = new byte[Math.min(dest.length, mReadBuffer.length)];
		byte[] readbufferTmp = new byte[Math.min(dest.length, mReadBuffer.length)];
		// The usable length is capped at 4096 by mReadBuffer, whatever the size of dest.
		int nCapacity = Math.min(dest.length, mReadBuffer.length);
		
		// Position after which the message length can be read
		int nLengthLoc = 1000;
		// 1000 is the value for an unknown trade type; in that case the length is never parsed
		// until more than 1000 bytes arrive.
		SMTLOG(TAG, String.format("[SMTDeviceRead] Type(%d) ", mTradeType));
		if(mTradeType == SMTCommon.TRADE_TYPE_CAT)
		{
			nLengthLoc = 5;
		}
		else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD)
		{
			nLengthLoc = 3;
		}
		else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE)
		{
			nLengthLoc = 9;
		}
		
		SMTLOG(TAG,
		String.format("===> TIMEOUT (%d), noffset(%d), nMsgLen(%d)", nTimeout, noffset, nMsgLen));		
		while (noffset < nMsgLen && noffset < nCapacity)
	    {
			// mTradeType is static, so SetTradeType from another thread takes effect here.
			if(nLengthLoc == 1000)
			{
				if(mTradeType == SMTCommon.TRADE_TYPE_CAT)
				{
					nLengthLoc = 5;
				}
				else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD)
				{
					nLengthLoc = 3;
				}
				else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE)
				{
					nLengthLoc = 9;
				}
			}
			
			synchronized(mReadBufferLock)
			{
				nReadLen = Math.min(dest.length - noffset, mReadBuffer.length);
				SMTLOG(TAG, String.format("[SMTDeviceRead] ==> nReadLen(%d) ", nReadLen));
				
				// The timeout applies to each transfer, not to the whole message.
				nTotalLen = m_connect.bulkTransfer(mInEndpoint, readbufferTmp, nReadLen, nTimeout);
				
				// Any bytes already collected are discarded on a timeout or error, or when only
				// status packets came for nTimeout.
				if(nTotalLen <= 0 || (nTotalLen <= 2 && System.currentTimeMillis() - lLastData >= nTimeout))
				{
					nResCode = SMTERRORCODE.ERR_USBDEVICE_READ_FAIL;
					
					TransEvent(SMTCommon.EVT_RECEIVE, nResCode, null);//receive complete
					
					return nResCode;
				}
				else
				{
					// A packet holding only the two leading bytes loops again without touching
					// noffset.
					if(nTotalLen <= 2)
					{
						// Only the two leading bytes, no data
						continue;
					}
					else 
					{
						// Drop the two leading bytes of each packet
						nTotalLen = DropStatusBytes(readbufferTmp, nTotalLen, readbuffer, mInEndpoint);
						lLastData = System.currentTimeMillis();
					}
				}
				
				SMTLOGHEXA(TAG, "SMTDeviceRead", readbuffer, 0, nTotalLen);
				// Outside a frame, a read that ends with DLE (alone, or after ACK, NACK or FF) is a
				// frame of its own and is handed on whole.
				if(noffset == 0 && readbuffer[0] != 0x02 && readbuffer[nTotalLen - 1] == 0x10)
				{
					System.arraycopy(readbuffer, 0, this.mReadBuffer, 0, nTotalLen);
					noffset = nMsgLen = nTotalLen;
				}
				else if(nTotalLen == 1)
				{
					if(noffset == 0)
					{
						if(readbuffer[0] == 0x02)
						{
							bIsStx = true;
							this.mReadBuffer[noffset++] = readbuffer[0];
						}
					}
					else
					{
						if(bIsStx == true)
						{
							this.mReadBuffer[noffset] = readbuffer[0];
							noffset++;
						}
					}
				}
				else
				{
					// Collect bytes starting from STX
					for(int i=0;i<nTotalLen;i++)
					{
						if(noffset >= nCapacity)
						{
							break;
						}
						// Bytes before the first 0x02 are dropped. After it, every byte is kept,
						// including later 0x02 values.
						if(readbuffer[i] == 0x02 || bIsStx == true)
						{
							if(readbuffer[i] == 0x02)
							{
								bIsStx = true;
							}
							this.mReadBuffer[noffset] = readbuffer[i];
							noffset++;
						}
					}
					
					SMTLOG(TAG,
						String.format("MsgLen (%d) dest.length(%d) noffset(%d) nLengthLoc(%d)", nMsgLen, dest.length, noffset, nLengthLoc));
						
					// The length is read once, as soon as more than nLengthLoc bytes are held; for
					// CAT that is after 6 bytes.
					if(nMsgLen == dest.length && noffset > nLengthLoc)
					{
							nMsgLen = SMTUtil.GetLength(mTradeType, this.mReadBuffer);
							if(nMsgLen > nCapacity)
							{
								// -1 makes the loop condition false, so reading stops at once.
								nMsgLen = -1;
							}
							SMTLOG(TAG, String.format("MsgLen (%d)\n", nMsgLen));
					}
				}
			}// synchronized
	    }	

		SMTLOG(TAG, String.format("=====> [SMTDeviceRead] noffset (%d)\n", noffset));
		
		// On -1008, dest is left untouched.
		if(nMsgLen == -1)
			noffset = SMTERRORCODE.ERR_USBDEVICE_READ_OVERFLOW;
		else
			System.arraycopy(this.mReadBuffer, 0, dest, 0,
					noffset);
		// The event carries the shared mReadBuffer itself, which the next read overwrites.
		TransEvent(SMTCommon.EVT_RECEIVE, noffset,	this.mReadBuffer);
		
	    return noffset;
	}

	/**
	 * One transfer can hold several packets of the endpoint's size, each starting with the chip's
	 * two status bytes. Copies the data bytes of all of them into dest and returns their count.
	 */
	private static int DropStatusBytes(byte[] src, int nLen, byte[] dest, UsbEndpoint endpoint)
	{
		int nPacket = endpoint.getMaxPacketSize();
		int nData = 0;
		for(int nPos = 0; nPos + 2 < nLen; nPos += nPacket)
		{
			int nPart = Math.min(nPacket, nLen - nPos) - 2;
			System.arraycopy(src, nPos + 2, dest, nData, nPart);
			nData += nPart;
		}
		return nData;
	}

	public void SetTradeType(int nTradeType)
	{
		mTradeType = nTradeType;	
		SMTLOG(TAG, String.format("[SetTradeType] Type(%d) nTradeType(%d)",
				mTradeType, nTradeType));
	}
	
	public void SMTDisconnect()
	{
		// Indices from SMTGetDeviceList stop being valid; mUsbdevice keeps the selected device.
		mDeviceList.clear();
	
		if (m_connect != null)
		{
			// The interface is released before the connection is closed.
			m_connect.releaseInterface(mUsbInterface);
			m_connect.close();
		}
		
		if(mbIsReceiver)
		{
			mContext.unregisterReceiver(m_BroadcastReceiver);
			mbIsReceiver = false;
		}
		
		if(mThreadRcv != null)
		{
			// quit() only clears the loop flag; the thread may still be blocked in bulkTransfer
			// for up to USB_READ_TIMEOUT_MILLIS.
			mThreadRcv.quit();
			mThreadRcv = null;
		}
		 
		
		mUsbInterface = null;
		m_connect = null;
		mbIsPermission = false;
		mInEndpoint = null;
		mOutEndpoint = null;
		
		TransEvent(SMTCommon.EVT_DISCONNECT, 1,	null);//disconnect
	}
	
	
	private class ThreadReceiver extends Thread 
	{
		// True from creation, so that a quit before run starts is kept.
		private volatile boolean mbIsRcv = true;
		
		public void quit()
		{
			SMTUtil.SMTLOG(TAG, "[DEVICE]THREAD QUIT CALL !!!");
			mbIsRcv = false;
		}
		
		
		public void run() 
	    {	
			super.run();
			
			int nResCode = 1;
			int nTotalLen = 0;
			int nReadLen = 0;
			int noffset = 0;
			
			// rcv holds 5120 bytes, but nCapacity still caps a message at 4096.
			byte[] rcv = new byte[5120];
			int nMsgLen = rcv.length;
			
			boolean bIsStx = false;
			byte[] readbuffer = new byte[Math.min(rcv.length, mReadBuffer.length)];
			byte[] readbufferTmp = new byte[Math.min(rcv.length, mReadBuffer.length)];
			int nCapacity = Math.min(rcv.length, mReadBuffer.length);
			// Held here, because SMTDisconnect clears the fields while this thread may still read.
			UsbDeviceConnection connect = m_connect;
			UsbEndpoint inEndpoint = mInEndpoint;
 
			// With no connection there is nothing to read.
			if(connect == null || inEndpoint == null)
				mbIsRcv = false;
			
			int nLengthLoc = 1000;
			SMTLOG(TAG, String.format("[THREAD] Type(%d) ", mTradeType));
			if(mTradeType == SMTCommon.TRADE_TYPE_CAT)
			{
				nLengthLoc = 5;
			}
			else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD)
			{
				nLengthLoc = 3;
			}
			else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE)
			{
				nLengthLoc = 9;
			}
			
			SMTLOG(TAG,
					String.format("[THREAD] ===> noffset(%d), nMsgLen(%d)", noffset, nMsgLen));
			while (mbIsRcv == true)
			{
				if(nLengthLoc == 1000)
				{
					if(mTradeType == SMTCommon.TRADE_TYPE_CAT)
					{
						nLengthLoc = 5;
					}
					else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD)
					{
						nLengthLoc = 3;
					}
					else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE)
					{
						nLengthLoc = 9;
					}
				}
				
				synchronized(mReadBufferLock)
				{
					nReadLen = Math.min(rcv.length - noffset, mReadBuffer.length);
					
					nTotalLen = connect.bulkTransfer(inEndpoint, readbufferTmp, nReadLen, USB_READ_TIMEOUT_MILLIS);
		
					// Errors do not stop the thread. The -1007 event is sent, partial data is
					// kept, and reading continues.
					if(nTotalLen <= 0)
					{
						nResCode = SMTERRORCODE.ERR_USBDEVICE_READ_FAIL;
			
						TransEvent(SMTCommon.EVT_RECEIVE, nResCode,	null);
					}
					else
					{
						if(nTotalLen <= 2)
						{
							// Only the two leading bytes, no data
							continue;   
						}
						else 
						{
							// Drop the two leading bytes of each packet
							nTotalLen = DropStatusBytes(readbufferTmp, nTotalLen, readbuffer, inEndpoint);
						}
						
						SMTLOGHEXA(TAG, "THREAD READ", readbuffer, 0, nTotalLen);
						// Outside a frame, a read that ends with DLE is posted whole, as a frame
						if(noffset == 0 && readbuffer[0] != 0x02 && readbuffer[nTotalLen - 1] == 0x10)
						{
							System.arraycopy(readbuffer, 0, mReadBuffer, 0, nTotalLen);
							noffset = nMsgLen = nTotalLen;
						}
						else if(nTotalLen == 1)
		  					{
		  						if(noffset == 0)
		  						{
			  						if(readbuffer[0] == 0x02)
			  						{
				  						bIsStx = true;
				  						mReadBuffer[noffset++] = readbuffer[0];
			  						}
		  						}
		  						else
		  						{
		  							if(bIsStx == true)
		  							{
		  								mReadBuffer[noffset] = readbuffer[0];
		  								noffset++;
		  							}
		  						}
		  					}//nTotalLen == 1
		  					else
		  					{
		  						// Collect bytes starting from STX
				  				for(int i=0;i<nTotalLen;i++)
				  				{
				  					if(noffset >= nCapacity)
				  					{
				  						break;
				  					}
				  					if(readbuffer[i] == 0x02 || bIsStx == true)
				  					{
				  						if(readbuffer[i] == 0x02)
				  						{
				  							bIsStx = true;
				  						}
				  						mReadBuffer[noffset] = readbuffer[i];
				  						noffset++;
				  					}
				  				}
  					
								SMTLOG(TAG,
									String.format("[THREAD] MsgLen (%d) dest.length(%d) noffset(%d) nLengthLoc(%d)", nMsgLen, rcv.length, noffset, nLengthLoc));
								
								if(nMsgLen == rcv.length && noffset > nLengthLoc)
								{
										nMsgLen = SMTUtil.GetLength(mTradeType, mReadBuffer);
										if(nMsgLen > nCapacity)
										{
											nMsgLen = -1;
										}
										SMTLOG(TAG, String.format("[THREAD] MsgLen (%d)\n", nMsgLen));
										// After -1008, the check below still delivers the bytes
										// collected so far, because noffset >= -1.
										if(nMsgLen == -1)
										{
											TransEvent(SMTCommon.EVT_RECEIVE, SMTERRORCODE.ERR_USBDEVICE_READ_OVERFLOW,	null);
										}
								}
		  					}
					}//else
				}//synchronized
				
				// Complete message received: deliver it and reset for the next one
				if(noffset >= nMsgLen || noffset >= nCapacity)
				{
					// Each message goes out in an array of its own, which the next read leaves alone.
					rcv = new byte[rcv.length];
					System.arraycopy(mReadBuffer, 0, rcv, 0,
							 		noffset);
					TransEvent(SMTCommon.EVT_RECEIVE, noffset, rcv);
					
					noffset = 0;
					bIsStx = false;
					nMsgLen = rcv.length;
					// Resetting to 1000 makes the next message pick up the current trade type.
					nLengthLoc = 1000;
					
					Arrays.fill(mReadBuffer, (byte)0);
				}
			
			}// while
			
			SMTLOG(TAG, String.format("[THREAD] THREAD EXIT !!!!"));
			
	    }
	}
	
	public void SetSync(boolean isSync)
	{
		mIsSyncTrans = isSync;
		
		// Passing false starts a new receiver thread on the current connection; true stops it.
		// Either way a running receiver ends first (within one read timeout), so that only one
		// thread reads the device.
		if(mThreadRcv != null)
		{
			mThreadRcv.quit();
			try
			{
				mThreadRcv.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			mThreadRcv = null;
		}
		if(mIsSyncTrans == false && m_connect != null)
		{
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - THREAD START BE");
			mThreadRcv = new ThreadReceiver();
			
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - THREAD START CRET");
			mThreadRcv.start();
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - THREAD START AF");
		}
		else
		{
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - SYNC");
		}
	}
	
	public boolean GetSync()
	{
		return mIsSyncTrans;
	}

	//Multi Thread Result Send Method
	private void TransEvent(int nEvent, int nRetCode, Object obj)
	{
		Message msg = new Message();
		
		// Events: 3 connect, 4 disconnect, 5 write, 6 read, 7 device set, 8 permission, with the
		// result in arg1. In sync mode only return values report results.
		if(mIsSyncTrans == false && mMainThreadHandler != null)
		{
			msg.what = nEvent;
			msg.arg1 = nRetCode;
			msg.obj = obj;
			
			mMainThreadHandler.sendMessage(msg);
		}
	}
	
}// SMTUsbDevice
