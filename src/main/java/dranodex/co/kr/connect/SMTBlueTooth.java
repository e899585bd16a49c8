package dranodex.co.kr.connect;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Set;

import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

/**
 * All state below is static, so every instance shares one device list, one context and one
 * connection, and each constructor call overwrites them.
 */
public class SMTBlueTooth {

	private String TAG = SMTBlueTooth.class.getSimpleName();

	private static ArrayList<BluetoothDevice> mArrayBtDeviceList = null; // 블루투스 디바이스를 임시로 저장하는 ArrayList
	private static SparseArray<Object> mDeviceList = null;
	private static Context mContext = null;
	private static SMTBluetoothCLASSIC mBTClassic = null;
	private static SMTBluetoothBLE     mBTBle = null;

	/***
	 * Bluetooth의 Pairing 및 PairingList를 받기 위한 변수.
	 */
	private static BluetoothDevice mBluetoothDevice = null;
	private static BluetoothAdapter mBluetoothAdapter = null;
	private static Handler mMainThreadHandler = null;

	private boolean mIsSyncTrans = false;

	public SMTBlueTooth(Context contextPrm, Handler handlerPrm, boolean bIsSync) { // 핸들러를 Parameter로 받아온다.

		mContext = contextPrm; // Broadcast를 받기 위해서 Context를 가져온다.
		mIsSyncTrans = bIsSync;
		mArrayBtDeviceList = new ArrayList<BluetoothDevice>(); // 블루투스 디바이스를 임시로 저장하는 ArrayList
		mDeviceList = new SparseArray<Object>();

		// In sync mode no handler is kept, so TransEvent posts nothing until an async instance
		// sets one.
		if (!mIsSyncTrans)	mMainThreadHandler = handlerPrm;
	}

	/*===================================================================
       - 인터페이스 BT Search 
	===================================================================*/
	// 목록 획득 
	public int SMTGetDeviceList() {

		int nRet = PermissionCheck();

		if (nRet < 0) {
			// BT Search 권한 없음 
			return nRet;
		}

		return startBtSearch(); // BT Search 시작 
	}

	/***
	 * 인터페이스, DeviceList 에서 사용할 디바이스를 선택함.
	 * 
	 * @param idx : DeviceList 의 index 
	 */
	public void SMTSetDevice(int idx) {

		// Device 용 Object가 없는 경우
		if (mDeviceList == null) {
			// Event 7 reports the selection result: -2002 when there is no list or no device at
			// the index, -2004 for an unknown device type, and 1 on success.
			TransEvent(SMTCommon.EVT_SET_DEVICE, SMTERRORCODE.ERR_BLUETOOTH_NOT_LIST, null);
			return;
		}

		SMTUtil.SMTLOG(TAG, String.format("[SMTSetDevice] LIST SIZE(%d)", mDeviceList.size()));

		//  인자 값 유효성 체크
		mBluetoothDevice = (BluetoothDevice)mDeviceList.get(idx);

		// Device 객체 유효성 체크 
		if (mBluetoothDevice == null) {	// Device 객체 생성 실패
			TransEvent(SMTCommon.EVT_SET_DEVICE, SMTERRORCODE.ERR_BLUETOOTH_NOT_LIST, null);
			return;
		} else {
			/*===================================================================
			 *  1. BLE와 CLASSIC을 구분하여 BT 관련 객체를 생성해 줌
			 ===================================================================*/
			if (this.GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {	// 구분 Classic
				mBTClassic = new SMTBluetoothCLASSIC(mContext, mBluetoothDevice, mMainThreadHandler, mIsSyncTrans);
			} else if (this.GetBluetoothType() == SMTCommon.BT_TYPE_BLE) {	// 구분 Ble
				mBTBle = new SMTBluetoothBLE(mContext, mBluetoothDevice, mMainThreadHandler);
			} else { // 디바이스 타입 구분 오류
				TransEvent(SMTCommon.EVT_SET_DEVICE, SMTERRORCODE.ERR_BLUETOOTH_NOT_TYPE, null);
				return;
			}
		}

		/*===================================================================
		 *  2. Broadcast Receiver 를 등록해 줌, 단, Paired 상태가 아닌 경우에만.
		    해당 리시버는 Bond state가 변경되면 Receiver 를 통해 정보를 획득 함
		 ===================================================================*/
		if (mBluetoothDevice.getBondState() != SMTCommon.BT_PAIRING_DONE) {
			// Bond changes only matter for a device that is not yet paired. The result arrives
			// later as event 100.
			mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
		}
		TransEvent(SMTCommon.EVT_SET_DEVICE, 1, null);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void SMTPermissionGain() {
		TransEvent(SMTCommon.EVT_PERMISSION_SET, 1, null);
	}

	public int SMTDeviceConnect() {

		int nRet = 0;

		if (GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {
			// If no device has been selected, no branch runs and the method returns 0. The write,
			// read and trade-type methods below behave the same way.
			nRet = mBTClassic.btConnect();
		} else if (GetBluetoothType() == SMTCommon.BT_TYPE_BLE) {
			nRet = mBTBle.btConnect();
		}

		return nRet;
	}

	public int SMTDeviceWrite(byte[] sndBytes, int nSndLen, int nTimeout) {

		int nRet = 0;

		if (GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {
			nRet = mBTClassic.SendBytes(sndBytes, 0, nSndLen);
		} else if (GetBluetoothType() == SMTCommon.BT_TYPE_BLE) {
			nRet = mBTBle.SendBytes(sndBytes, 0, nSndLen);
		}

		return nRet;
	}

	public int SMTDeviceRead(byte[] rcvBytes, int nTimeout) {

		int nRet = 0;

		if (GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {
			// BLE has no read path here, so a BLE device always reads 0 bytes.
			nRet = mBTClassic.ReadBytes(rcvBytes);
		} else if (GetBluetoothType() == SMTCommon.BT_TYPE_BLE) {

		}

		return nRet;
	}

	public void SetTradeType(int nTradeTypeInfo) {

		if (GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {
			mBTClassic.SetTradeType(nTradeTypeInfo);
		} else if (GetBluetoothType() == SMTCommon.BT_TYPE_BLE) {

		}
	}

	/***
	 * Bluetooth를 종료시키는 메소드입니다.
	 * Bluetooth의 DeviceList를 clear시켜줍니다.
	 */
	public void SMTDisconnect() {

		/*===================================================================
		 *  1. BT CLASSIC 또는 BLE close 수행함.
		 ===================================================================*/
		if (GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {
			mBTClassic.btDisconnect();
			mBTClassic = null;
		} else if (GetBluetoothType() == SMTCommon.BT_TYPE_BLE) {
			mBTBle.btDisconnect();
			mBTBle = null;
		} else if (GetBluetoothType() == SMTCommon.BT_TYPE_DUAL) {

			if (mBTClassic != null) {
				mBTClassic.btDisconnect();
				mBTClassic = null;
			}

			if (mBTBle != null) {
				mBTBle.btDisconnect();
				mBTBle = null;
			}
		}

		/*===================================================================
		 *  2. 각종 객체 객체 초기화
		 ===================================================================*/
		if (mDeviceList != null) {
			mDeviceList.clear();
			mDeviceList = null;
		}

		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
			mBluetoothAdapter = null;
		}

		if (mArrayBtDeviceList != null) {
			mArrayBtDeviceList.clear();
			mArrayBtDeviceList = null;
		}

		if (mContext != null) {
			// Dropping the context and the lists leaves this object unusable until a new instance
			// is constructed.
			mContext.unregisterReceiver(mReceiver);
			mContext = null;
		}

		mBluetoothDevice = null;

		mIsSyncTrans = false;
	}

	/*===================================================================
       - Bluetooth 관련 로직 
	===================================================================*/
	// Bluetooth 지원 여부 및 BT Search 권한 체크  
	private int PermissionCheck()
	{
		int permission = 0;
		boolean bIsCheck = false;

		/*===================================================================
         *  0. SDK 버전에 따라 Bluetooth 지원여부 확인 
		 ===================================================================*/
		if(Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
			bIsCheck = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
		}

		if (!bIsCheck)
			return SMTERRORCODE.ERR_BLUETOOTH_NOT_SURPPORT;

		SMTUtil.SMTLOG(TAG, String.format("Bluetooth 지원 (%s)", bIsCheck));

		// BLUETOOTH permission 확인 
		permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH);
		SMTUtil.SMTLOG(TAG, String.format("====> permission (%d)", permission));

		// Each missing permission has its own code: BLUETOOTH gives -9000, BLUETOOTH_ADMIN gives
		// -9001 and coarse location gives -9002.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			SMTUtil.SMTLOG(TAG, String.format("===> BLUETOOTH Permission FAIL !!!"));
			return SMTERRORCODE.ERR_REQ_BLUETOOTH_PER_NEEDS;
		}
		// BLUETOOTH_ADMIN permission 확인 
		permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADMIN);
		SMTUtil.SMTLOG(TAG, String.format("====> BLUETOOTH_ADMIN permission (%d)", permission));

		if (permission != PackageManager.PERMISSION_GRANTED) {
			return SMTERRORCODE.ERR_BLUETOOTH_ADMIN_NEEDS;
		}

		// LOCATION permission 확인 
		permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
		SMTUtil.SMTLOG(TAG, String.format("====> ACCESS_COARSE_LOCATION permission (%d)", permission));

		if (permission != PackageManager.PERMISSION_GRANTED) {
			return SMTERRORCODE.ERR_ACCESS_COARSE_LOCATION_NEEDS;
		}

		return 1;
	}

	// 블루투스 활성화 여부 및 위치 권한 체크
	private int checkBluetoothDeviceSupport()
	{
		int nRet = 1;

		// 블루투스 활성화 여부 확인
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// When the adapter is missing (-2003) or disabled (-2005), no event 8 is posted here. The
		// caller reports the code as event 1.
		if (mBluetoothAdapter == null) {	// 블루투스 미지원 단말기
			nRet = SMTERRORCODE.ERR_BLUETOOTH_NOT_SURPPORT;
		} else {		// 블루투스 지원 단말이지만, 비활성 상태인 경우 여부 확인
			if (!mBluetoothAdapter.isEnabled()) {
				nRet = SMTERRORCODE.ERR_BLUETOOTH_NOT_ENABLED;
			} else
				nRet = 1;
		}

		if (nRet == 1) {
			boolean bIsCheck = false;
			int permission = 0;

			/*===================================================================
	         *  0. SDK 버전에 따라 Bluetooth 지원여부 확인 
			 ===================================================================*/
			if(Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
				bIsCheck = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
			}

			if (!bIsCheck) {
				nRet = SMTERRORCODE.ERR_BLUETOOTH_NOT_SURPPORT;
				TransEvent(SMTCommon.EVT_PERMISSION_SET, nRet, null);
				return nRet;
			}

			// LOCATION permission 확인
			permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);

			if (permission != PackageManager.PERMISSION_GRANTED) {
				nRet = SMTERRORCODE.ERR_ACCESS_COARSE_LOCATION_NEEDS;
				TransEvent(SMTCommon.EVT_PERMISSION_SET, nRet, null);
				return nRet;
			}
			TransEvent(SMTCommon.EVT_PERMISSION_SET, nRet, null);
		}

		return nRet;
	}

	// Pairing 되어 있는 디바이스를 DeviceList 에 추가하고 추가한 개수를 반환합니다.
	private int GetBtPair() {

		// Keys start at 0 each call, so paired devices overwrite the first entries of mDeviceList.
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices(); // Pairing 된 디바이스 목록 획득.
		int nIdx = 0;

		if (pairedDevices.size() > 0) { // 디바이스가 한개이상 있으면 실행
			// loop through paired devices
			for (BluetoothDevice device : pairedDevices) {
				SMTUtil.SMTLOG(TAG, String.format("===> FINISH PAIR (%d) name(%s) add(%s)", nIdx, device.getName(), device.getAddress()));
				mDeviceList.put(nIdx++, device);
			}
		}
		return nIdx;
	}

	// 블루투스 디바이스를 찾아오는 부분입니다.
	public int startBtSearch() {

		// Clearing first keeps indices from an earlier search from pointing at stale devices. The
		// list of found devices is made anew, because the end of the last search dropped it.
		mDeviceList.clear();
		mArrayBtDeviceList = new ArrayList<BluetoothDevice>();

		int nRet = checkBluetoothDeviceSupport();

		if (nRet != 1) {
			TransEvent(SMTCommon.EVT_LIST_SEARCHING, nRet, null);
			return nRet;
		}

		if (mContext == null) {
			nRet = SMTERRORCODE.ERR_BLUETOOTH_CONTEXT_NULL;
			TransEvent(SMTCommon.EVT_LIST_SEARCHING, nRet, null);
			return nRet;
		}

		if (mBluetoothAdapter == null) {
			nRet = SMTERRORCODE.ERR_BLUETOOTH_ADAPTER_NULL;
			TransEvent(SMTCommon.EVT_LIST_SEARCHING, nRet, null);
			return nRet;
		}


		// One receiver is registered for two filters, so both actions reach the same onReceive.
		mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)); // BroadcastReceiver 등록. 블루투스 검색이 끝났음을 알려주는 Action 등록.

		mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND)); // BroadcastReceiver 등록. 블루투스 디바이스를 찾았을 때 Action 등록

		if(mBluetoothAdapter.isDiscovering()) { // 기기가 이미 검색 중인지 확인합니다.
			SMTUtil.SMTLOG(TAG, "Discovering ~~~~~~~~");
			// Any discovery already running is cancelled, so startDiscovery begins a fresh scan.
			mBluetoothAdapter.cancelDiscovery(); // Devie Discovery 작업이 진행중이면 정지합니다.
		}

		if (!mBluetoothAdapter.startDiscovery()) {
			nRet = SMTERRORCODE.ERR_BLUETOOTH_RECEIVER_START_FAIL;
		} else
			nRet = 1;

		TransEvent(SMTCommon.EVT_LIST_SEARCHING, nRet, null);
		return nRet;
	}

	// BroadcastReceiver 선언부 (인스턴스로 생성)
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() { // 리시버를 동적으로 생성.

		public void onReceive(Context context, Intent intent) { // 블루투스 관련 Broadcast 를 수신하면 아래의 onReceive 실행.
			String action = intent.getAction(); // 수신된 Action 을 획득합니다.

			boolean bIsDup = false;
			SMTUtil.SMTLOG(TAG, String.format("Receiver action (%s)", action));

			if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

				int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
				int prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

				SMTUtil.SMTLOG(TAG, String.format("===> BOND STATE CHANGE (%d) (%d)", bondState, prevBondState));

				// Only transitions out of the pairing-in-progress state are reported. All other
				// bond changes are logged and ignored.
				if(bondState == SMTCommon.BT_PAIRING_DONE &&
						prevBondState == SMTCommon.BT_PAIRING_ING){ //Pairing 성공 !!!
					TransEvent(SMTCommon.EVT_BOND_CHANGE, 1, null);
				}
				else if(bondState == SMTCommon.BT_PAIRING_NONE &&
						prevBondState == SMTCommon.BT_PAIRING_ING){
					TransEvent(SMTCommon.EVT_BOND_CHANGE, SMTERRORCODE.ERR_BLUETOOTH_PAIRING_FAIL, null);
				}
			} else if (action.equals(BluetoothDevice.ACTION_FOUND)) { // 디바이스 긁어오는 부분

				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); // 블루투스 디바이스 Class 받아옴.

				if (device != null) {

					// Pairing 되지 않은 디바이스는 Search 된 순간 알려줌.
					if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
						TransEvent(SMTCommon.EVT_LIST_SEARCHING, 1, device);
					}

					SMTUtil.SMTLOG(TAG, String.format("===> ACTION_FOUND name(%s) add(%s)", device.getName(), device.getAddress()));

					if (mArrayBtDeviceList.size() > 0) {

						for (BluetoothDevice devicetmp : mArrayBtDeviceList) {
							// 주소 대조해서 같은것이 있으면 중복으로 표시한다.
							if (devicetmp.getAddress().equals(device.getAddress())) {
								bIsDup = true;
							}
						}

						if (!bIsDup)
							mArrayBtDeviceList.add(device);
					} else {
						mArrayBtDeviceList.add(device);
					}
				}
			} else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {// 디바이스 긁어오는 부분

				int nIdx = 0;

				if (mArrayBtDeviceList != null) {
					if (mArrayBtDeviceList.size() > 0) {

						// Discovered devices are numbered after the paired ones. For example, with
						// 2 paired and 3 found, keys 0-1 are paired and keys 2-4 are found.
						nIdx = GetBtPair(); // paired 되어 있는 Device 를 추가.

						for (BluetoothDevice devicetmp : mArrayBtDeviceList) {
							// a paired device is already listed by GetBtPair
							if (devicetmp.getBondState() == BluetoothDevice.BOND_BONDED)
								continue;
							SMTUtil.SMTLOG(TAG, String.format("===> FINISH (%d) name(%s) add(%s)", nIdx, devicetmp.getName(), devicetmp.getAddress()));
							mDeviceList.put(nIdx++, devicetmp);
						}

						mArrayBtDeviceList.clear();
						mArrayBtDeviceList = null;
						TransEvent(SMTCommon.EVT_LIST_SEARCH_COMPLETE, 1, mDeviceList);
					} else {
						nIdx = GetBtPair();
						// When nothing was found and nothing is paired, no event 2 is sent at all.
						if (nIdx > 0){
							TransEvent(SMTCommon.EVT_LIST_SEARCH_COMPLETE, 1, mDeviceList);
						}
					}
				}
			}
		}
	};

	/***
	 * BT CLASSIC Device인지 BLE Device인지 확인 합니다.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public int GetBluetoothType() {

		int nRet = 0;

		if (mBluetoothDevice == null)
			return SMTERRORCODE.ERR_BLUETOOTH_NOT_CREATE;

		nRet = mBluetoothDevice.getType();

		SMTUtil.SMTLOG(TAG, String.format("[GetBluetoothType] TYPE (%d)", nRet));

		// Dual-mode devices are treated as classic, so callers only ever see CLASSIC, BLE, -2001
		// or another raw type.
		if (nRet == SMTCommon.BT_TYPE_DUAL)
			nRet = SMTCommon.BT_TYPE_CLASSIC;

		return nRet;
	}

	public void SetSync(boolean bIsSync) {
		if (GetBluetoothType() == SMTCommon.BT_TYPE_CLASSIC) {
			if(mBTClassic != null)
				mBTClassic.SetSync(bIsSync);
		}

		mIsSyncTrans = bIsSync;
	}

	/***
	 * nEvent 와 nRetCode를 Message 객체의 Type 과 result 에 설정.
	 */
	private void TransEvent(int nEvent, int nRetCode, Object objParam) {
		Message msg = new Message();

		// Events are dropped silently while sync mode is on or when no handler was given. Each
		// event carries its id in what, its result code in arg1 and an optional device or list in
		// obj.
		if (mMainThreadHandler != null && !mIsSyncTrans) {
			msg.what = nEvent;
			msg.arg1 = nRetCode;
			msg.obj = objParam;
			mMainThreadHandler.sendMessage(msg);
		}
	}
}
