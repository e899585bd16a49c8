/*
 * Opens a USB accessory through Android's UsbManager and exchanges bytes with it over streams on
 * the accessory's file descriptor. Unless the object is in sync mode, each step is reported as a
 * Message to a handler. A caller lists accessories with SMTGetDeviceList, picks one with
 * SMTSetDevice, waits for permission with SMTPermissionGain, then opens it with SMTDeviceConnect.
 * SMTDeviceConnect writes a fixed 8-byte block and registers a detach receiver. In async mode a
 * ThreadReceiver loop reads over and over and posts each result as EVT_RECEIVE; in sync mode
 * callers call SMTDeviceRead and SMTDeviceWrite themselves and use the return codes. The handler,
 * device list, receive thread and receiver flag are static, so every instance shares them.
 */
package dranodex.co.kr.connect;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import dranodex.co.kr.transdirvermodule.SMTTransDriverMain;
import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

/**
 * USB ACCESSORY BASED CONNECT CLASS
 */
public class SMTUsbAccessory {

    private String TAG = SMTUsbAccessory.class.getSimpleName();
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    private UsbManager mUsbManager = null;
    private Context mContext = null;
    /**
     * Holds index-to-accessory entries filled by SMTGetDeviceList and read by SMTSetDevice; each
     * constructor replaces it, and VariableInit sets it to null.
     */
    private static SparseArray<Object> mDeviceList = null;
    /**
     * Set to true only after the permission loop has slept at least once, so it stays false when
     * permission was already granted; the connect log reads it and VariableInit resets it.
     */
    private boolean mbIsPermission = false;
    private UsbAccessory mUsbAccessory = null;

    private ParcelFileDescriptor mFileDesc = null;
    private FileInputStream mInputStream = null;
    private FileOutputStream mOutputStream = null;

    /**
     * 80 * 64 = 5120 bytes, the size of the receive thread's buffer and so the most one read in
     * that thread can return.
     */
    private static final int SIZE_SERIAL_BUFFER = 80 * 64;

    /**
     * Created or emptied by CommFlush and dropped by VariableInit.
     */
    private Queue<Byte> mQueueReceiver = null;
    /**
     * Static, so the handler set by the most recent async constructor serves events from every
     * instance.
     */
    private static Handler mMainThreadHandler = null;
    private static ThreadReceiver mThReceiver = null;

    /**
     * When true, TransEvent posts nothing and SMTDeviceConnect starts no receive thread, so
     * callers rely on return values alone.
     */
    private boolean mIsSyncTrans = false;
    /*** USB 연결 종료 체크 변수*/
    private static boolean m_flgReceiver = false;

    public SMTUsbAccessory(Context context, final SMTTransDriverMain.OnTransCallback callback, boolean bIsSync) {
        mContext = context;
        mIsSyncTrans = bIsSync;

        mDeviceList = new SparseArray<>();
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        // In async mode the events reach the callback on the main thread, as a handler's would.
        if (!mIsSyncTrans && callback != null) {
            mMainThreadHandler = new Handler(mContext.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    callback.OnTransEvent(msg);
                    return true;
                }
            });
        }
    }

    /**
     * hndEvent is used as given, so events run on that handler's looper; in sync mode the static
     * handler keeps whatever an earlier instance set.
     */
    public SMTUsbAccessory(Context context, Handler hndEvent, boolean bIsSync) {
        mContext = context;
        mIsSyncTrans = bIsSync;

        mDeviceList = new SparseArray<>();
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        if (!mIsSyncTrans) {
            mMainThreadHandler = hndEvent;
        }
    }

    /**
     * USB DISCONNECT FUNCTION
     */
    public void UsbDisconnect() {
        // Closes the descriptor first, then the streams built on it; an exception from one close
        // skips the closes after it, and those fields keep their references.
        try {
            if (mFileDesc != null) {
                SMTUtil.SMTLOG(TAG, "File Descriptor Remove Completed...");
                mFileDesc.close();
            }
            mFileDesc = null;

            if (mInputStream != null) {
                mInputStream.close();
                SMTUtil.SMTLOG(TAG, "Input Stream Remove Completed...");
                mInputStream = null;
            }

            if (mOutputStream != null) {
                mOutputStream.close();
                SMTUtil.SMTLOG(TAG, "Output Stream Remove Completed...");
                mOutputStream = null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * RECEIVE DATA BUFFER FLUSH
     */
    public void CommFlush() {
        // Empties the queue when it exists, otherwise creates it, so it is never null afterwards.
        if (mQueueReceiver != null)
            mQueueReceiver.clear();
        else
            mQueueReceiver = new LinkedList<>();
    }

    /**
     * Registered only by a successful SMTDeviceConnect and unregistered by SMTDisconnect, which
     * m_flgReceiver keeps in step.
     */
    private BroadcastReceiver m_UsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                UsbAccessory accessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                // Only the detach of the selected accessory triggers a disconnect; detaching any
                // other accessory is ignored.
                if (accessory.equals(mUsbAccessory)) {
                    SMTUtil.SMTLOG(TAG, "USB Accessory removed!");
                    SMTDisconnect();
                }
            }
        }
    };
    /**
     * USB ACCESSORY LIST-UP FUNCTION
     */
    public SparseArray<Object> SMTGetDeviceList() {
        int i = 0;

        // Entries of an earlier listing go, so a removed accessory can no longer be chosen.
        mDeviceList.clear();
        // Returns null both when the manager reports no array and when it is empty, and in both
        // cases the list has already been cleared.
        if (mUsbManager.getAccessoryList() == null)
            return null;

        if (mUsbManager.getAccessoryList().length == 0)
            return null;

        SMTUtil.SMTLOG(TAG, String.format("[SMTGetDeviceList] USB ACCESORRY COUNT (%d)", mUsbManager.getAccessoryList().length));
        // Keys run from 0 without gaps because null items are skipped: for [A, null, B] the map is
        // 0→A, 1→B, matching the index SMTSetDevice expects.
        for (UsbAccessory item : mUsbManager.getAccessoryList()) {
            if (item != null) {
                mDeviceList.put(i, item);
                i++;
            }
        }

        return mDeviceList;
    }

    /**
     * USB ACCESSORY(PRINTER) SELECT FUNCTION
     */
    public int SMTSetDevice(int nIdx) {
        // Returns 1 on success; with two listed accessories, nIdx 0 or 1 selects one, while nIdx 2
        // gives size 2 <= 2 and returns ERR_SEARCH_NOT_LIST.
        int nRet = 1;

        if (mDeviceList == null) {
            nRet = SMTERRORCODE.ERR_SEARCH_NOT_LIST;
        } else if (mDeviceList.size() == 0 || mDeviceList.size() <= nIdx) {
            nRet = SMTERRORCODE.ERR_SEARCH_NOT_LIST;
        } else {
            mUsbAccessory = (UsbAccessory) mDeviceList.get(nIdx);
        }

        // The selection event is posted for both success and failure, with the result in arg1.
        TransEvent(SMTCommon.EVT_SET_DEVICE, nRet, null);
        return nRet;
    }

    /**
     * USB ACCESSORY PERMISSION AUTHOR
     */
    public void SMTPermissionGain() {
        // The intent targets ACTION_USB_PERMISSION, and mUsbAccessory must already be set by
        // SMTSetDevice.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        mUsbManager.requestPermission(mUsbAccessory, permissionIntent);

        // This blocks the calling thread until the user grants permission, polling hasPermission
        // every 100 ms. The permission broadcast is never listened for. When permission has not come
        // within SMTUsbDevice.USB_PERMISSION_TIMEOUT_MILLIS (denied or dismissed), event 8 carries -9004.
        long lDeadline = SystemClock.uptimeMillis() + SMTUsbDevice.USB_PERMISSION_TIMEOUT_MILLIS;
        while (!mUsbManager.hasPermission(mUsbAccessory)) {
            if (SystemClock.uptimeMillis() >= lDeadline) {
                TransEvent(SMTCommon.EVT_PERMISSION_SET, SMTERRORCODE.ERR_USB_PERMISSION_NEEDS, null);
                return;
            }
            SystemClock.sleep(100);
            synchronized (mUsbManager) {
                if (!mbIsPermission) {
                    mbIsPermission = true;
                }
            }
        }
        TransEvent(SMTCommon.EVT_PERMISSION_SET, 1, null);
    }

    /**
     * USB ACCESSORY CONNECT FUNTION
     */
    public int SMTDeviceConnect() {
        // Every path ends by posting EVT_CONNECT: the early returns post it themselves, and the
        // rest fall through to the final post.
        int nRet = 0;
        byte[] byBuf = new byte[8];

        try {
            SMTUtil.SMTLOG(TAG, String.format("===> (%s) (%s)", mbIsPermission, mUsbAccessory));

            // The manager opens the accessory and returns null when that fails, in which case any
            // partial state is closed before returning.
            mFileDesc = mUsbManager.openAccessory(mUsbAccessory);
            if (mFileDesc == null) {
                nRet = SMTERRORCODE.ERR_ACCESSORY_NOT_FILEDESCRIPT;
                UsbDisconnect();
                TransEvent(SMTCommon.EVT_CONNECT, nRet, null);
                return nRet;
            }

            // Both streams share the one descriptor, so closing the descriptor affects both.
            mInputStream = new FileInputStream(mFileDesc.getFileDescriptor());
            mOutputStream = new FileOutputStream(mFileDesc.getFileDescriptor());
            if ((mInputStream == null) || (mOutputStream == null)) {
                nRet = SMTERRORCODE.ERR_ACCESSORY_IN_OUT_STREAM_FAIL;
                TransEvent(SMTCommon.EVT_CONNECT, nRet, null);
                return nRet;
            }

            // This 8-byte block is sent unchanged as the first write after opening; the connect
            // counts as successful only if that write returns 1.
            byBuf[0] = 0x00;
            byBuf[1] = (byte) 0x96;
            byBuf[2] = 0x00;
            byBuf[3] = 0x00;
            byBuf[4] = 0x08;
            byBuf[5] = 0x01;
            byBuf[6] = 0x00;
            byBuf[7] = 0x00;

            // SMTDeviceWrite also posts its own EVT_SEND event before the connect result is known.
            nRet = SMTDeviceWrite(byBuf, byBuf.length, 0);
            if (nRet != 1) {
                nRet = SMTERRORCODE.ERR_ACCESSORY_SET_FAIL;
                SMTUtil.SMTLOG(TAG, String.format("WRITE SETTING Fail!! (%d)", nRet));
                UsbDisconnect();

                TransEvent(SMTCommon.EVT_CONNECT, nRet, null);
                return nRet;
            }

            // USB 리시버 등록
            mContext.registerReceiver(m_UsbReceiver, new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_DETACHED));
            // Lets SMTDisconnect unregister only when registration actually happened, since
            // unregistering an unknown receiver throws.
            m_flgReceiver = true;
            nRet = 1;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            nRet = SMTERRORCODE.ERR_EXCEPTION;
        }

        // The receive thread runs only in async mode and only after a positive result, so a failed
        // connect leaves no reader behind.
        if (!mIsSyncTrans && nRet > 0) {
            // An existing reader is told to stop and joined; the join waits until its current
            // blocking read returns. If the join is interrupted, nRet takes the interrupt code,
            // yet a new thread is still started.
            if (mThReceiver != null) {
                SMTUtil.SMTLOG(TAG, String.format("===> [Connect] Join"));
                mThReceiver.quit();
                try {
                    mThReceiver.join();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    nRet = SMTERRORCODE.ERR_INTERRUPTED_EXCEPTION;
                }
                // a finished thread cannot be started again
                mThReceiver = new ThreadReceiver();
            }
            else {
                SMTUtil.SMTLOG(TAG, String.format("===> [Connect] NEW"));
                // The queue is flushed only on the first connect; a reconnect keeps its contents.
                CommFlush();
                mThReceiver = new ThreadReceiver();
            }

            mThReceiver.start();
        }

        TransEvent(SMTCommon.EVT_CONNECT, nRet, null);
        return nRet;
    }

    /**
     * DEVICE WRITE
     */
    public int SMTDeviceWrite(byte[] src, int nSndLen, int nTimeout) {
        // Returns 1 after writing nSndLen bytes from the start of src,
        // ERR_ACCESSORY_OUT_STREAM_NULL before a connect or for null src, and ERR_IOEXCEPTION when
        // the write fails; each result is also posted as EVT_SEND.
        int nRet = 1;
        try {
            if ((mOutputStream != null) && (src != null)) {
                // Locking on src serializes only writes that pass the same array object.
                synchronized (src) {
                    mOutputStream.write(src, 0, nSndLen);
                    nRet = 1;
                }
            }
            else {
                nRet = SMTERRORCODE.ERR_ACCESSORY_OUT_STREAM_NULL;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            nRet = SMTERRORCODE.ERR_IOEXCEPTION;
        }

        TransEvent(SMTCommon.EVT_SEND, nRet, null);
        return nRet;
    }

    /**
     * DEVICE READ FROM DEVICE
     * @param dest                  수신데이터(OUTPUT BUFFER)
     * @param nTimeout              TIMEOUT(MSEC)
     */
    public int SMTDeviceRead(byte[] dest, int nTimeout) {
        // Returns the byte count from the stream, -1 at end of stream, or an error code; it fills
        // dest from index 0 and never reads more than dest.length.
        int nRet = 1;
        SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ =================> START "));

        try {
            if ((mInputStream != null) && (dest != null)) {
                SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ =================> IF "));
                synchronized (dest) {
                    SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ =================> SYNC "));
                    // FileInputStream.read blocks until the accessory sends data, so the caller's
                    // thread waits here.
                    nRet = mInputStream.read(dest, 0, dest.length);
                    SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ ===> Rcv Len (%d)", nRet));
                    if (nRet > 0) {
                        String strTmp = new String();
                        for (int ix = 0; ix < nRet; ix++) {
                            if (ix == 0)
                                strTmp =  String.format("0x%02X ", dest[ix]);
                            else
                                strTmp += String.format("0x%02X ", dest[ix]);
                        }

                        SMTUtil.SMTLOG(TAG, strTmp);
                    }
                    else {
                        SMTUtil.SMTLOG(TAG, String.format(Locale.KOREAN, "[ACCESS RCV] RET ERROR!!! (%d)!!!", nRet));
                    }
                }
            }
            else {
                SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ =================> ELSE "));
                nRet = SMTERRORCODE.ERR_ACCESSORY_IN_STREAM_NULL;
            }
        }
        catch (IOException e) {
            SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ =================> EXCEPTION "));
            e.printStackTrace();
            nRet = SMTERRORCODE.ERR_IOEXCEPTION;
        }

        SMTUtil.SMTLOG(TAG, String.format("[ACCESSORAY] READ =================> END (%d) ", nRet));
        return nRet;
    }

    /**
     * DEVICE DISCONNNECT PROCESS
     */
    public void SMTDisconnect()  {
        // Called by the caller or by the detach receiver; manager and context end up null, so a
        // new instance is needed to connect again.
        SMTUtil.SMTLOG(TAG, "[ACCESSORY]DISCONNECT START");
        mUsbManager = null;
        mUsbAccessory = null;

        try {
            if (m_flgReceiver) {
                mContext.unregisterReceiver(m_UsbReceiver);
                m_flgReceiver = false;
            }

            SMTUtil.SMTLOG(TAG, "[ACCESSORY]DISCONNECT THREAD STOP START");
            VariableInit();
            SMTUtil.SMTLOG(TAG, "[ACCESSORY]DISCONNECT THREAD STOP END");

            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Posted with 1 even when an exception was caught above.
        TransEvent(SMTCommon.EVT_DISCONNECT, 1, null);
    }

    /**
     * Loops on the static mThReceiver, reading into one reused buffer and posting each result on
     * the handler.
     */
    private class ThreadReceiver extends Thread {
        private volatile boolean mbIsRcv = false;

        /**
         * Only clears the flag; the loop notices it at the top of the next pass, after any
         * blocking read has returned.
         */
        public void quit() {
            SMTUtil.SMTLOG(TAG, "[ACCESSORY]THREAD QUIT CALL !!!");
            mbIsRcv = false;
        }

        @Override
        public void run() {
            super.run();

            int nReadLen = 0;
            byte[] byRcv = new byte[SIZE_SERIAL_BUFFER];

            // Set at the start of run, so the loop is live from its first pass.
            mbIsRcv = true;

            while(mbIsRcv) {
                SMTUtil.SMTLOG(TAG, String.format("[ThreadReceiver] WHILE START (%s)", mbIsRcv));
                try {
                    // A 20 ms pause comes before every read; the 5000 passed as timeout is not
                    // consulted by SMTDeviceRead.
                    Thread.sleep(20);
                    nReadLen = SMTDeviceRead(byRcv, 5000);
                    SMTUtil.SMTLOG(TAG, String.format("[ThreadReceiver] READ AFTER(%s)", mbIsRcv));
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    nReadLen = SMTERRORCODE.ERR_INTERRUPTED_EXCEPTION;
                }

                // For a read of 3 bytes, arg1 is 3 and obj is a 5120-byte copy whose first 3 bytes
                // are valid.
                if (nReadLen > 0) {
                    SMTUtil.SMTLOG(TAG, String.format("[ThreadReceiver] READLEN > 0(%s)", mbIsRcv));
                    SMTUtil.SMTLOG(TAG, String.format("[ACCESS THREAD] READ =================> Len (%d) ", nReadLen));

                    String strTmp = new String();
                    for (int ix = 0; ix < nReadLen; ix++) {
                        if (ix == 0)
                            strTmp =  String.format("0x%02X ", byRcv[ix]);
                        else
                            strTmp += String.format("0x%02X ", byRcv[ix]);
                    }

                    SMTUtil.SMTLOG(TAG, strTmp);
                    // Each event gets a copy, which the next read leaves alone.
                    TransEvent(SMTCommon.EVT_RECEIVE, nReadLen, byRcv.clone());
                }
                else {
                    SMTUtil.SMTLOG(TAG, String.format("[ThreadReceiver] READLEN NO(%s)", mbIsRcv));
                    // Zero, -1 or an error code is still posted, with null obj, and the loop keeps
                    // going until quit is called.
                    TransEvent(SMTCommon.EVT_RECEIVE, nReadLen, null);
                }
            }
        }
    }

    /**
     * Drops context, device list, manager, streams, descriptor and queue, so the object cannot be
     * reused afterwards.
     */
    private void VariableInit() {
        mContext = null;
        if (mDeviceList != null) {
            mDeviceList.clear();
            mDeviceList = null;
        }

        mbIsPermission = false;

        if (mInputStream != null) {
            try {
                mInputStream.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            mInputStream = null;
        }

        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            mOutputStream = null;
        }

        if (mFileDesc != null) {
            try {
                mFileDesc.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            mFileDesc = null;
        }

        mUsbAccessory = null;
        mUsbManager = null;

        if (mQueueReceiver != null) {
            mQueueReceiver.clear();
            mQueueReceiver = null;
        }

        // The thread is only signalled; it leaves its loop after its current read returns, and the
        // static reference is cleared for all instances.
        if (mThReceiver != null) {
            mThReceiver.quit();
            mThReceiver = null;
        }

    }

    /**
     * CHANGE BLOCKING MODE
     */
    public void SetSync(boolean isSync) {
        // This changes only event posting; a receive thread is started or replaced only inside
        // SMTDeviceConnect.
        mIsSyncTrans = isSync;
    }

    /**
     * HANDLER MODE
     */
    private void TransEvent(int nEvent, int nRetCode, Object obj) {
        Message message = new Message();

        // Nothing is sent when no handler was set or sync mode is on; what carries the event code,
        // arg1 the result and obj any received data.
        if ((mMainThreadHandler != null) && !mIsSyncTrans) {
            message.what = nEvent;
            message.arg1 = nRetCode;
            message.obj = obj;

            SMTUtil.SMTLOG(TAG, String.format("[ACC TransEvent] S Event (%d), nRet(%d)", nEvent, nRetCode));
            mMainThreadHandler.sendMessage(message);
        }
    }
}
