/*
 * Connects to one Bluetooth LE device as a GATT client and finds a fixed service that must contain
 * three characteristics. It turns on notifications for the receive characteristic and writes
 * outgoing bytes to the transmit characteristic. btConnect starts the link; the GATT callback
 * starts service discovery once the device is bonded, stores the characteristics and reports each
 * step. Every result reaches the caller as a Message through TransEvent: the event is in what, a
 * result code or byte count in arg1, and received bytes in obj, sent to the handler given or built
 * at construction. Most state lives in static fields shared by all instances, so btDisconnect
 * clears it for every one of them.
 */
package dranodex.co.kr.connect;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.Arrays;
import java.util.UUID;

import dranodex.co.kr.transdirvermodule.SMTTransDriverMain;
import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

/**
 * 블루투스 Connection Class BLE Segment
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SMTBluetoothBLE {
    private static String TAG = SMTBluetoothBLE.class.getSimpleName();
    /**
     * These fields are static, so all instances share one context, device, connection flag and
     * GATT client; constructing another instance replaces the context, device and handler for
     * every existing one.
     */
    private static Context mContext = null;
    private static BluetoothDevice mBluetoothDevice = null;
    private static boolean mbIsConnect = false;
    private static BluetoothGatt mBluetoothGatt = null;
    /**
     * Discovery looks up this service and then requires all three characteristics below inside it;
     * if the service or any characteristic is missing, the caller gets an error as EVT_CONNECT.
     */
    public static final UUID TRUCONNECT_SERVICE_UUID = UUID.fromString("175f8f23-a570-49bd-9627-815a6a27de2a");//서비스를 구분하기 위한 UUID
    public static final UUID TX_UUID = UUID.fromString("1cce1ea8-bd34-4813-a00a-c76e028fadcb");//애플리케이션 -> 밴 , RespPacket
    public static final UUID RX_UUID = UUID.fromString("cacc07ff-ffff-4c48-8fae-a9ef71b75e26");//밴 -> 애플리케이션 , ReqPacket
    public static final UUID MODE_UUID = UUID.fromString("20b9794f-da1a-4d14-8014-a0fb9cefb2f7");//TRU_CONNECT  		밴 요청 모드
    /**
     * Descriptor on the receive characteristic that is written with the enable-notification value,
     * after which the device pushes data that arrives in onCharacteristicChanged.
     */
    public static final UUID CLIENT_CHAR_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Per instance, unlike the static fields above; filled by onServicesDiscovered, and SendBytes
     * refuses to write while mTxChar is null.
     */
    private BluetoothGattCharacteristic mTxChar = null;
    private BluetoothGattCharacteristic mRxChar = null;

    /**
     * Target of every TransEvent; while it is null, as after btDisconnect, events are dropped
     * without notice.
     */
    private static Handler mMainThreadHandler = null;//MAIN 쓰레드 핸들러
    private static int mTradeType = 0; //Trade Type

    /**
     * The events reach the callback on the main thread, as a handler's would.
     */
    public SMTBluetoothBLE(Context context, BluetoothDevice device, final SMTTransDriverMain.OnTransCallback callback) {
        mContext = context;
        mBluetoothDevice = device;
        // Returning true marks each message as handled; the callback receives what, arg1 and obj
        // exactly as TransEvent set them.
        mMainThreadHandler = new Handler(context.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                callback.OnTransEvent(msg);
                return true;
            }
        });
    }

    /**
     * Uses the caller's handler as it is, so events arrive on whatever looper that handler is
     * bound to.
     */
    public SMTBluetoothBLE(Context context, BluetoothDevice device, Handler handler) {
        mContext = context;
        mBluetoothDevice = device;
        mMainThreadHandler = handler;
    }

    //Function : 결제 시 거래 타입을 저장한다.
    public void SetTradeType(int nTradeType) {
        // Kept in a static field, so one trade type is shared by all instances.
        mTradeType = nTradeType;
        SMTUtil.SMTLOG(TAG, String.format("[SetTradeType] Type(%d) nTradeType(%d)", mTradeType, nTradeType));
    }

    /**
     * Always returns 0; whether the connection worked is reported later as EVT_CONNECT from the
     * GATT callback. With autoConnect false, Android makes one direct attempt. The client returned
     * is kept in mBluetoothGatt, which the connect callback checks before it starts discovery.
     */
    public int btConnect() {
        //블루투스 연결 콜백 생성
        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mBluetoothGattCallback);
        return 0;
    }

    //Function : 블루투스 끊기
    public void btDisconnect() {
        // The flag becomes true only after discovery has started, and the link's drop clears it,
        // so an open GATT client is closed here whatever the flag says.
        if (mbIsConnect || mBluetoothGatt != null) {
            mbIsConnect = false;
            if (mBluetoothGatt != null) {
                // close() releases the client at once without a prior disconnect(); because the
                // handler is cleared below, any later event would be dropped in any case.
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            if (mContext != null) {
                mConnectBroadcast.clearAbortBroadcast();
                try {
                    mContext.unregisterReceiver(mConnectBroadcast);
                } catch (IllegalArgumentException e) {
                    //페어링 대기 중이 아니면 리시버가 등록되어 있지 않음
                }
                // Because context, device and handler are cleared, btConnect needs a new
                // constructor call first, since it reads the device and context.
                mContext = null;
            }
            mBluetoothDevice = null;
            mMainThreadHandler = null;
        }
    }

    /**
     * Returns 1 when the write is queued, -2300 with no GATT, -2301 before discovery, and -2302
     * when Android refuses the write. The nSize bytes of bySendBuf from nOffset are written. The
     * delivery result arrives as a what 5 message.
     */
    public int SendBytes(byte[] bySendBuf, int nOffset, int nSize) {
        // Example: for a 10-byte buffer with nOffset 2 and nSize 4, bytes 2 to 5 are written. If
        // nOffset + nSize passes the end, copyOfRange pads the copy with zero bytes, and a
        // negative or too-large nOffset throws.
        int nRet = 1;
        if (mBluetoothGatt == null) {
            SMTUtil.SMTLOG(TAG, "[SendBytes] Gatt Null!!!!");
            nRet = SMTERRORCODE.ERR_BLUETOOTH_BLE_GATT_NULL; //ble 설정안됨
        } else {
            // mTxChar is set only after onServicesDiscovered has found all three characteristics;
            // before that, every call ends here.
            if (mTxChar == null) {
                return SMTERRORCODE.ERR_BLUETOOTH_BLE_GATT_TX_NULL;
            }

            mTxChar.setValue(Arrays.copyOfRange(bySendBuf, nOffset, nOffset + nSize));
            // With no-response writes the peer sends no acknowledgement, so the write does not
            // wait for a GATT round trip.
            mTxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // A true return only means Android queued the write; false can also come back while
            // another GATT operation is still in flight.
            if (mBluetoothGatt.writeCharacteristic(mTxChar)) {
                SMTUtil.SMTLOG(TAG, "[SendBytes] Send Success!!!!");
            } else {
                SMTUtil.SMTLOG(TAG, "[SendBytes] Send Fail!!!!");
                nRet = SMTERRORCODE.ERR_BLUETOOTH_BLE_SEND_FAIL;
            }
        }
        return nRet;
    }


    //페어링을 위한 Intent 값을 받을 리시버 객체
    private final BroadcastReceiver mConnectBroadcast = new BroadcastReceiver() {
        // Only logs the bond change; it neither retries the connection nor starts discovery once
        // bonding completes.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //본딩 상태가 바뀌면 intent가 불러진다.
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                SMTUtil.SMTLOG(TAG, "[BLE]===> BOND STATE CHANGE");
            }
        }
    };

    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        // GATT client callbacks
        @Override
        //Function : 블루투스 Connection Call Back
        //매개변수  :  mBluetoothGatt 객체 newState 연결 성공 , 실패 상태
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            BluetoothDevice device = gatt.getDevice();
            // Starts at 1 for success and is replaced by the first error found; the connected
            // branch sends it as EVT_CONNECT in every case.
            int nRet = 1;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // An unbonded device gets no service discovery on this connection; the caller
                // receives NEED_PAIRING and the receiver stays registered until btDisconnect.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) { //pairing 상태가 아니면
                    SMTUtil.SMTLOG(TAG, "[onConnectionStateChange] Need Paring !!!!");
                    mContext.registerReceiver(mConnectBroadcast, new IntentFilter(
                            BluetoothDevice.ACTION_BOND_STATE_CHANGED)); //페어링 정보를 받기위해서 리시버 등록
                    nRet = SMTERRORCODE.ERR_BLUETOOTH_BLE_NEED_PAIRING;
                } else { //pairing 상태 이면
                    if (mBluetoothGatt == null) { //블루투스 GATT 객체가 없음
                        SMTUtil.SMTLOG(TAG, "[onConnectionStateChange] GATT NULL !!!!");
                        nRet = SMTERRORCODE.ERR_BLUETOOTH_BLE_GATT_NULL;
                    } else {
                        // discoverServices only starts discovery, and its outcome arrives in
                        // onServicesDiscovered, which sends a second EVT_CONNECT. A full success
                        // therefore gives the caller EVT_CONNECT with arg1 1 twice: once when
                        // discovery starts and again when notifications are set up.
                        if (!mBluetoothGatt.discoverServices()) {
                            SMTUtil.SMTLOG(TAG, "[onConnectionStateChange] Connect Fail !!!!");
                            nRet = SMTERRORCODE.ERR_BLUETOOTH_BLE_NOT_SERVICE; //connection 안됨
                        } else {
                            SMTUtil.SMTLOG(TAG, "[onConnectionStateChange] Connect OK !!!!");
                            mbIsConnect = true;
                        }
                    }
                }
                TransEvent(SMTCommon.EVT_CONNECT, nRet, null);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                SMTUtil.SMTLOG(TAG, "[onConnectionStateChange] Disconnect !!!!");
                // The GATT client stays open until btDisconnect closes it.
                mbIsConnect = false;
                // arg1 is 1 whatever status code the link dropped with.
                TransEvent(SMTCommon.EVT_DISCONNECT, 1, null);
            }
        }

        @Override
        //Function : Service 얻어오고 연결하기
        //매개변수  : status 값이 BluetoothGatt.GATT_SUCCESS 일때 성공
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Gett Success !!!!");
                // Index order matters: slot 0 becomes mTxChar and slot 1 becomes mRxChar, while
                // the MODE characteristic in slot 2 is only required to exist.
                BluetoothGattCharacteristic[] bleChar = new BluetoothGattCharacteristic[3];
                boolean bResult = true;
                UUID[] uuidList =
                        {
                                TX_UUID,                    // 0: 1cce1ea8-bd34-4813-a00a-c76e028fadcb ,	애플리케이션 -> 밴 , RespPacket
                                RX_UUID,                    // 1: cacc07ff-ffff-4c48-8fae-a9ef71b75e26 ,	밴 -> 애플리케이션 , ReqPacket
                                MODE_UUID,                  // 2: 20b9794f-da1a-4d14-8014-a0fb9cefb2f7 ,	TRU_CONNECT  		밴 요청 모드
                        };

                BluetoothGattService service = gatt.getService(TRUCONNECT_SERVICE_UUID);
                if (service == null) {
                    TransEvent(SMTCommon.EVT_CONNECT, SMTERRORCODE.ERR_BLUETOOTH_BLE_NOT_SERVICE, null);
                    return;
                }

                // Stops at the first missing characteristic, so one absent UUID fails the whole
                // service with NOT_LIST.
                for (int i = 0; i < bleChar.length; i++) {
                    bleChar[i] = service.getCharacteristic(uuidList[i]);
                    if (bleChar[i] == null) {
                        bResult = false;
                        break;
                    }
                }
                SMTUtil.SMTLOG(TAG, String.format("[onServicesDiscovered] bResult (%s)", bResult));

                if (bResult) {
                    BluetoothGattDescriptor descriptor_rx = null;
                    boolean bNotifySet = false;
                    mTxChar = bleChar[0];
                    mRxChar = bleChar[1];

                    SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Gett Success - TRUE!!!!");

                    // setCharacteristicNotification only enables local delivery of notifications;
                    // the device starts sending them after the descriptor write below.
                    if (mBluetoothGatt.setCharacteristicNotification(mRxChar, true)) {
                        descriptor_rx = mRxChar.getDescriptor(CLIENT_CHAR_CONFIG_UUID);
                        if (descriptor_rx == null) {
                            // When the device exposes no configuration descriptor, one is built
                            // locally and attached so that the write can still be attempted.
                            descriptor_rx = new BluetoothGattDescriptor(CLIENT_CHAR_CONFIG_UUID,
                                    BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED);
                            if (!mRxChar.addDescriptor(descriptor_rx)) {
                                SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Set desc NULL!!!!");
                                descriptor_rx = null;
                            }
                        }
                        if (descriptor_rx != null) {
                            if (descriptor_rx.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                                // Success is decided when the descriptor write is queued, not when
                                // the device confirms it; onDescriptorWrite only logs that
                                // confirmation.
                                if (mBluetoothGatt.writeDescriptor(descriptor_rx)) {
                                    bNotifySet = true;
                                    SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Set TRUE!!!!");
                                }
                            }

                        }
                    }
                    if (bNotifySet) {
                        SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Set Success!!!!");
                        TransEvent(SMTCommon.EVT_CONNECT, 1, null);
                    } else {
                        SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Set Fail!!!!");
                        TransEvent(SMTCommon.EVT_CONNECT, SMTERRORCODE.ERR_BLUETOOTH_BLE_SET_FAIL, null);
                    }
                } else {
                    TransEvent(SMTCommon.EVT_CONNECT, SMTERRORCODE.ERR_BLUETOOTH_BLE_NOT_LIST, null);
                }
            } else {
                SMTUtil.SMTLOG(TAG, "[onServicesDiscovered] Gett Fail !!!!");
                TransEvent(SMTCommon.EVT_CONNECT, SMTERRORCODE.ERR_BLUETOOTH_BLE_GATT_FAIL, null);
            }
        }


        // RX reads deliver their bytes as EVT_RECEIVE with the length in arg1. A MODE read sends
        // what 10 with arg1 1 without looking at status. Reads of any other UUID raise no event,
        // and a null value gives READ_NULL whatever the UUID.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            UUID uuid = characteristic.getUuid();
            byte[] data = characteristic.getValue();
            if (data == null) {
                SMTUtil.SMTLOG(TAG, "[onCharacteristicRead] Read Null !!!!");
                TransEvent(SMTCommon.EVT_RECEIVE, SMTERRORCODE.ERR_BLUETOOTH_BLE_READ_NULL, null);
            } else {
                if (uuid.compareTo(MODE_UUID) == 0) { //대상이 MODE_UUID 인 경우 응답받을 패킷이 없음
                    SMTUtil.SMTLOG(TAG, "[onCharacteristicRead] MODE UUID Success!!!!");
                    TransEvent(10, 1, null);
                } else if (uuid.compareTo(RX_UUID) == 0) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        SMTUtil.SMTLOG(TAG, "[onCharacteristicRead] Read Success!!!!");
                        // arg1 is the byte count, so a 20-byte value gives 20, and obj is the
                        // array that getValue returned.
                        TransEvent(SMTCommon.EVT_RECEIVE, characteristic.getValue().length, data);
                    } else {
                        SMTUtil.SMTLOG(TAG, "[onCharacteristicRead] Read Fail!!!!");
                        TransEvent(SMTCommon.EVT_RECEIVE, SMTERRORCODE.ERR_BLUETOOTH_BLE_READ_FAIL, null);
                    }
                }
            }
        }


        // Reports the outcome of SendBytes writes as EVT_SEND: 1 when status is GATT_SUCCESS and
        // WRITE_FAIL otherwise. MODE writes report 1 without looking at status, and writes to
        // other characteristics raise no event.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            UUID uuid = characteristic.getUuid();
            byte[] data = characteristic.getValue();
            if (data == null) {
                SMTUtil.SMTLOG(TAG, "[onCharacteristicWrite] Read Null !!!!");
                TransEvent(SMTCommon.EVT_SEND, SMTERRORCODE.ERR_BLUETOOTH_BLE_WRITE_NULL, null);

            } else {
                if (uuid.compareTo(MODE_UUID) == 0) { //TRU_CONNECT MODE
                    SMTUtil.SMTLOG(TAG, "[onCharacteristicWrite] MODE UUID Success!!!!");
                    TransEvent(SMTCommon.EVT_SEND, 1, null);
                } else if (uuid.compareTo(TX_UUID) == 0) { //TX 패킷 전송 결과
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        SMTUtil.SMTLOG(TAG, "[onCharacteristicWrite] TX Success!!!!");
                        TransEvent(SMTCommon.EVT_SEND, 1, null);
                    } else {
                        SMTUtil.SMTLOG(TAG, "[onCharacteristicWrite] TX Fail!!!!");
                        TransEvent(SMTCommon.EVT_SEND, SMTERRORCODE.ERR_BLUETOOTH_BLE_WRITE_FAIL, null);
                    }
                }
            }
        }

        // Carries data the device pushes on the RX characteristic once notifications are on.
        // Events go out as what 7 with the byte count in arg1 and the bytes in obj, or with
        // SET_FAIL in arg1 when the value is null.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            UUID uuid = characteristic.getUuid();
            byte[] data = characteristic.getValue();
            if (data == null) {
                SMTUtil.SMTLOG(TAG, "[onCharacteristicChanged] Read Null !!!!");
                TransEvent(7, SMTERRORCODE.ERR_BLUETOOTH_BLE_SET_FAIL, null);
            } else {
                if (uuid.compareTo(MODE_UUID) == 0) {
                    SMTUtil.SMTLOG(TAG, "[onCharacteristicChanged] MODE UUID Success!!!!");
                    TransEvent(7, 1, null);
                } else if (uuid.compareTo(RX_UUID) == 0) {
                    SMTUtil.SMTLOG(TAG, String.format("[onCharacteristicChanged] RX Success!!!!"));
                    TransEvent(7, characteristic.getValue().length, data);
                }
            }
        }


        // Only logs; the connect result was already sent when the descriptor write was queued, so
        // a failure here never reaches the caller.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            byte[] data = descriptor.getValue();
            if (data == null) {
                SMTUtil.SMTLOG(TAG, "[onDescriptorWrite] Read Null !!!!");
            } else {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    SMTUtil.SMTLOG(TAG, "[onDescriptorWrite] Connect Success!!!!");
                } else {
                    SMTUtil.SMTLOG(TAG, "[onDescriptorWrite] Connect Fail!!!!");
                }
            }
        }
    };


    /**
     * 블루투스 Callback 값을 Handler 값을 사용하여 Main thread TransEvent 에 전달한다.
     *
     * @param what   - Main thread Message define
     * @param nRet   - Main thread arg1
     * @param object - Main thread Ojbect
     */
    public static void TransEvent(int what, int nRet, Object object) {
        // Without a handler the message is simply discarded, so nothing is delivered after
        // btDisconnect has cleared it.
        Message msgSet = new Message();
        if (mMainThreadHandler != null) {
            msgSet.what = what;
            msgSet.arg1 = nRet;
            msgSet.obj = object;
            mMainThreadHandler.sendMessage(msgSet);
        }
    }
}
