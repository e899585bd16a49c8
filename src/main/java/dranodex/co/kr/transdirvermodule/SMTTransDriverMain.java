/*
 * Routes permission, device-list, connect, read, write and sync calls to one of four transports
 * chosen by an integer connect type: USB device, USB accessory, Bluetooth or TCP/LAN. The
 * constructor creates only the matching transport, or all four when the type is none of the known
 * values (AUTO). Calls go permission, device list, SMTSetDevice with an index from that list,
 * connect, write and read, then SMTDisconnect, which drops the transport object. In AUTO mode
 * SMTGetDeviceList narrows the type to USB device or accessory; until then most dispatch methods
 * match no branch and return their default.
 */
package dranodex.co.kr.transdirvermodule;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import dranodex.co.kr.connect.SMTBlueTooth;
import dranodex.co.kr.connect.SMTTcp;
import dranodex.co.kr.connect.SMTUsbAccessory;
import dranodex.co.kr.connect.SMTUsbDevice;
import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

public class SMTTransDriverMain {
	private static String TAG = SMTTransDriverMain.class.getSimpleName();
	
	public SMTUsbDevice 	mDevice 	= null;
	public SMTUsbAccessory 	mAccessory 	= null;
	public SMTBlueTooth 	mBluetooth	= null;
	public SMTTcp 			mTcp 		= null;
	
	/**
	 * Selects the transport for every dispatch; after construction it changes only through the
	 * AUTO search in SMTGetDeviceList.
	 */
	public int				mConnectType= 0;
		
	
	/**
	 * Points to the most recently constructed instance. Dispatch methods read the type through it
	 * but use this object's transport fields, so with more than one instance the two can disagree.
	 */
	private static SMTTransDriverMain 		mSMTTransDriverMain 		= null;
	/**
	 * Because this field is static, each construction replaces the handler that receives
	 * list-search events for all instances.
	 */
	private static Handler 					mHandler 					= null;
	
	// 연결 타입: 1=USB DEVICE, 2=USB ACCESSORY, 3=LAN, 4=BLUETOOTH, 그 외=AUTO
	public SMTTransDriverMain(Context context, int nConnectType, Handler handler, boolean bIsSync)
	{
		// The type and the static handler are set before any transport is built. Unknown type
		// values build all four transports, but the AUTO search can only settle on the two USB
		// ones.
		mConnectType = nConnectType;
		mHandler = handler;
		if ( mConnectType == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			mDevice = new SMTUsbDevice(context, handler, bIsSync);
		}
		else if ( mConnectType == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			mAccessory = new SMTUsbAccessory(context, handler, bIsSync);
		}
		else if ( mConnectType == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			mBluetooth = new SMTBlueTooth(context, handler, bIsSync);
		}
		else if ( mConnectType == SMTCommon.CONNECT_TYPE_LAN )
		{
			mTcp = new SMTTcp(context, handler, bIsSync);
		}
		else
		{
			mDevice = new SMTUsbDevice(context, handler, bIsSync);
			mAccessory = new SMTUsbAccessory(context, handler, bIsSync);
			mBluetooth = new SMTBlueTooth(context, handler, bIsSync);
			mTcp = new SMTTcp(context, handler, bIsSync);
		}
		
		// GetInstance returns null until the first constructor reaches this point.
		mSMTTransDriverMain = this;
	}
	
	public static SMTTransDriverMain GetInstance()
	{
		return mSMTTransDriverMain;
	}
	
	/**
	 * Logs a readable name for the type and returns the raw value unchanged; AUTO here means any
	 * value other than the four known constants.
	 */
	public int SMTGetConnectType()
	{
		String strMSG;
		if ( mConnectType == SMTCommon.CONNECT_TYPE_USB_DEVICE )
			strMSG = "USB DEVICE";
		else if ( mConnectType == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
			strMSG = "USB ACCESSORY";
		else if ( mConnectType == SMTCommon.CONNECT_TYPE_BLUETOOTH )
			strMSG = "BLUETOOTH";
		else if ( mConnectType == SMTCommon.CONNECT_TYPE_LAN )
			strMSG = "LAN";
		else
			strMSG = "AUTO";
		
		SMTUtil.SMTLOG(TAG, String.format("ConnectType(%s)", strMSG));
		return mConnectType;
	}
	/*
	 * 연결 타입별 Device List를 얻는다.
	 * AUTO인 경우 USB DEVICE, USB ACCESSORY 순서로 찾고 찾은 타입으로 변경한다.
	 * 결과는 Handler로 전달한다. (BLUETOOTH 제외)
	 */
	
	public SparseArray<Object> SMTGetDeviceList()
	{
		// Only the USB branches and AUTO produce a list object; Bluetooth and LAN put their own
		// int status into nRet and leave the returned list null.
		SparseArray<Object> spDeviceList = null;
		int nRet = 0;
		
		// Each comparison calls SMTGetConnectType again, which logs on every call.
		// A transport dropped by SMTDisconnect gives -500, as in the other methods.
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				nRet = SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			else
			{
				spDeviceList = mDevice.SMTGetDeviceList();
				// A null list becomes ERR_SEARCH_NOT_LIST, so the handler message below carries a
				// failure code; 1 means success.
				nRet = ( spDeviceList != null ) ? 1 : SMTERRORCODE.ERR_SEARCH_NOT_LIST;
			}
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null )
				nRet = SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			else
			{
				spDeviceList = mAccessory.SMTGetDeviceList();
				nRet = ( spDeviceList != null ) ? 1 : SMTERRORCODE.ERR_SEARCH_NOT_LIST;
			}
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
			nRet = ( mBluetooth == null ) ? SMTERRORCODE.ERR_NOT_CREATE_CLASS : mBluetooth.SMTGetDeviceList();
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
			nRet = ( mTcp == null ) ? SMTERRORCODE.ERR_NOT_CREATE_CLASS : mTcp.SMTGetDeviceList();
		else
		{
			// AUTO tries USB device first, then USB accessory, and sets mConnectType to whichever
			// returns a list, so later calls dispatch to that transport. If neither returns a
			// list, the type stays AUTO.
			spDeviceList = mDevice.SMTGetDeviceList();
			SMTUtil.SMTLOG(TAG, "LIST AUTO START");
			if ( spDeviceList != null )
			{
				mConnectType = SMTCommon.CONNECT_TYPE_USB_DEVICE;
				nRet = 1;
				SMTUtil.SMTLOG(TAG, "LIST AUTO DEVICE NOT NULL");
			}
			else
			{
				SMTUtil.SMTLOG(TAG, "LIST AUTO DEVICE NULL");
				spDeviceList = mAccessory.SMTGetDeviceList();
				if ( spDeviceList != null )
				{
					SMTUtil.SMTLOG(TAG, "LIST AUTO ACCESSORY NOT NULL");
					nRet = 1;
					mConnectType = SMTCommon.CONNECT_TYPE_USB_ACCESSORY;
				}
				else
				{
					SMTUtil.SMTLOG(TAG, "LIST AUTO ACCESSORY NULL");
					nRet = SMTERRORCODE.ERR_SEARCH_NOT_LIST;
				}
			}
		}
		SMTUtil.SMTLOG(TAG, String.format("[LIST] ConnectType(%d)", GetInstance().SMTGetConnectType()));
		
		Message msg = new Message();
        // An nRet below 1 is sent as EVT_LIST_SEARCHING with the code in arg1 and no list.
        // Otherwise EVT_LIST_SEARCH_COMPLETE carries the list in obj, which is null for LAN.
        if (nRet < 1) 
        {
        	msg.what = SMTCommon.EVT_LIST_SEARCHING; 
        	msg.arg1 = nRet;
        	msg.obj = null;
        } 
        else 
        {
        	msg.what = SMTCommon.EVT_LIST_SEARCH_COMPLETE;
        	msg.arg1 = nRet;
        	msg.obj = spDeviceList;
        }
        
        // Nothing is posted from here for Bluetooth, and the method returns null in that case.
        if ( GetInstance().SMTGetConnectType() != SMTCommon.CONNECT_TYPE_BLUETOOTH )
            mHandler.sendMessage(msg);
		return spDeviceList;
	}
	
/* 
 * SMTGetDeviceList()에서 얻은 ListIdx를 인자값을 준다.
 */
	public void SMTSetDevice(int nIdx)
	{
		// Does nothing without an instance, in AUTO mode, or when the transport for the type is
		// absent; nIdx is passed on unchecked.
		if ( GetInstance() == null )
			return;
		
		SMTUtil.SMTLOG(TAG, String.format("[SETDEVICE] ConnectType(%d)", GetInstance().SMTGetConnectType()));
		
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return;
			mDevice.SMTSetDevice(nIdx);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null )
				return;
			mAccessory.SMTSetDevice(nIdx);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null )
				return;
			mBluetooth.SMTSetDevice(nIdx);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null )
				return;
			mTcp.SMTSetDevice(nIdx);
		}
	}

/*
 * DEVICE 검색 하기전에 DEVICE별 권한을 획득할 때 사용한다.
 */
	public void SMTPermissionGain()
	{
		// In AUTO mode no branch matches, so no permission is requested until a list search has
		// settled the type.
		SMTUtil.SMTLOG(TAG, String.format("[PERMISSION] ConnectType(%d)", GetInstance().SMTGetConnectType()));
		
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return;
			mDevice.SMTPermissionGain();
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null )
				return;
			mAccessory.SMTPermissionGain();
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null )
				return;
			mBluetooth.SMTPermissionGain();
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null )
				return;
			mTcp.SMTPermissionGain();
		}
	}
	
	public int SMTDeviceConnect()
	{
		// Returns the transport's result, or ERR_NOT_CREATE_CLASS when that transport is absent
		// (for example after SMTDisconnect), or 0 while the type is still AUTO.
		int nRet = 0;
		SMTUtil.SMTLOG(TAG, String.format("[CONNECT] ConnectType(%d)", GetInstance().SMTGetConnectType()));
		
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mDevice.SMTDeviceConnect( );
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mAccessory.SMTDeviceConnect( );
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mBluetooth.SMTDeviceConnect( );
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mTcp.SMTDeviceConnect( );
		}
		
		return nRet;
	}
	
	public int SMTDeviceWrite(byte[] src, int nSndLen, int nTimeout)
	{
		// Dispatches like connect; nSndLen and nTimeout go to the transport unchanged, and AUTO
		// mode returns 0 without sending.
		int nRet = 0;
		SMTUtil.SMTLOG(TAG, String.format("[WRITE] ConnectType(%d)", GetInstance().SMTGetConnectType()));
		
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mDevice.SMTDeviceWrite(src, nSndLen, nTimeout);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mAccessory.SMTDeviceWrite(src, nSndLen, nTimeout);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mBluetooth.SMTDeviceWrite(src, nSndLen, nTimeout);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mTcp.SMTDeviceWrite(src, nSndLen, nTimeout);
		}
		
		return nRet;
	}
	
	public int SMTDeviceRead(byte[] dest, int nTimeout)
	{
		// dest is filled by the transport; AUTO mode returns 0 and leaves dest untouched.
		int nRet = 0;
		SMTUtil.SMTLOG(TAG, String.format("[READ] ConnectType(%d)", GetInstance().SMTGetConnectType()));
		
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mDevice.SMTDeviceRead(dest, nTimeout);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mAccessory.SMTDeviceRead(dest, nTimeout);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mBluetooth.SMTDeviceRead(dest, nTimeout);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null  )
				return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
			nRet = mTcp.SMTDeviceRead(dest, nTimeout);
		}
		
		return nRet;
		
	}
	
/* Terminal Disconnect
 */
	public void SMTDisconnect()
	{
		// The transport is set to null after it disconnects, so later dispatches for this type
		// return ERR_NOT_CREATE_CLASS or do nothing until a new SMTTransDriverMain is built. In
		// AUTO mode nothing is disconnected.
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return;
			mDevice.SMTDisconnect();
			mDevice = null;
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null  )
				return;
			mAccessory.SMTDisconnect();
			mAccessory = null;
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null  )
				return;
			mBluetooth.SMTDisconnect();
			mBluetooth = null;
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null  )
				return;
			mTcp.SMTDisconnect();
			mTcp = null;
		}
	}
	
	public void SetTradeType(int nType)
	{
		// Only USB device and Bluetooth take a trade type; accessory, LAN and AUTO ignore the
		// call.
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return;
			mDevice.SetTradeType(nType);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null  )
				return;
			mBluetooth.SetTradeType(nType);
		}
	}
	
	public void SetSync(boolean isSync)
	{
		// Changes the sync mode first given to the transport through the constructor's bIsSync.
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return;
			mDevice.SetSync(isSync);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null )
				return;
			mAccessory.SetSync(isSync);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null )
				return;
			mBluetooth.SetSync(isSync);
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null  )
				return;
			mTcp.SetSync(isSync);
		}
	}
	
	public boolean GetSync()
	{
		// false is also the result for AUTO and for a missing transport.
		boolean bRet				= false;
		
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_DEVICE )
		{
			if ( mDevice == null )
				return false;
			bRet = mDevice.GetSync();
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_USB_ACCESSORY )
		{
			if ( mAccessory == null  )
				return false;
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_BLUETOOTH )
		{
			if ( mBluetooth == null  )
				return false;
		}
		else if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null  )
				return false;
			bRet				= mTcp.GetSync();
		}
		
		return bRet;
	}
	
	// LAN용
	public void SMTSetIPPort(String strIP, int nPort)
	{
		// Ignored unless the type is LAN and the TCP transport exists.
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null )
				return;
			mTcp.TCPIPSet(strIP, nPort);
		}
	}
	
	public int SMTTimeoutSet(int nSecond)
	{
		// Only LAN has a timeout to set; other types, and a missing TCP transport, return 1
		// without doing anything.
		if ( GetInstance().SMTGetConnectType() == SMTCommon.CONNECT_TYPE_LAN )
		{
			if ( mTcp == null )
				return 1;
			return mTcp.TCPTimeoutSet(nSecond);
		}
		
		return 1;
	}
	
	/**
	 * Listener shape for receiving transport events as an Android Message.
	 */
	public interface OnTransCallback 
	{
		public void OnTransEvent(Message msgData);
	}
	
}
