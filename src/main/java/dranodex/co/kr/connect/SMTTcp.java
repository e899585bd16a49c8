package dranodex.co.kr.connect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

/** @defgroup SMTTcp
 *  @ingroup Connection
 *  @brief TCP Connect Function Class.
 */

/** @addtogroup SMTTcp
 * @{
 */
/**
 * @brief TCP 통신 실행 및 각종 이벤트 제어등을 처리하는 Class.
 */
public class SMTTcp {


    private String TAG = SMTTcp.class.getSimpleName(); //!<Tag of SMTTcp
    private SMTTcp mSMTTcp = null; //!<SMTTcp Self Instance
    private Socket mSocket = null; //!<socket info
    private Context mContext = null; //!<Context
    private Handler mMainThreadHandler = null; //!<handler
                                              //!<main thread로 리턴값 전달 위해
    private String mstrIP = null; //!<tcp server ip
    private int mPORT = 0; //!<tcp server port
    private boolean mIsSyncTrans = false; //!<sync transes command conection
    private boolean mIsCloseReq = false; //!<is req of close.
    private TCPTransThread mTransThread = null;
                    //!< thread for transes read/wirte.


    /**
     * @brief class 생성자
     * @param pContext
     * @param pHandler
     * @param isSync
     *           isSync 값이 1일경우 sync 통신이며 블록킹 통신이 되고<br>
     *           isSync 값이 0일경우 async 통신이며 thread내 동작되여서 UI Blocking 없이 동작한다.
     */
    public SMTTcp(Context pContext, Handler pHandler, boolean isSync) {

        // Allows network calls on the calling thread. Sync mode, and TCPConnect from onPreExecute
        // on the UI thread, would otherwise fail with NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mIsSyncTrans = isSync; //!<TCP SYNC/ASYNC(THREAD) Setting , 0:Thread, 1:SYNC(UI Blocking)
        mSMTTcp = this;
        mContext = pContext;
        if(!mIsSyncTrans){
            // The handler is kept only in async mode, so events stay off if SetSync switches to
            // async later.
            mMainThreadHandler = pHandler;
        }
    }

    /**
     * @brief 자기자신 테이블 리턴
     * @return SMMTcp Class Self Object Return
     */
    public SMTTcp GetInstance(){
        return mSMTTcp;
    }

    /**
     * @brief TCPIP정보 set 하는 method
     * @param pstrIP TCP Server IP
     * @param nPort TCP Server Port
     * @return success :1 \n fail : -3000
     */
    public int TCPIPSet(String pstrIP, int nPort){
        int nRet = 1;
        // A null IP or a port of 0 or below is rejected, and the stored values stay unchanged.
        if(pstrIP == null || nPort <= 0)
        {
            SMTUtil.SMTLOG(TAG, String.format("TCP SET IP(%s), port(%d)", pstrIP, nPort));
            return SMTERRORCODE.ERR_TCP_NOT_IP_ADDRESS;
        }

        mstrIP = pstrIP;
        mPORT = nPort;

        return nRet;
    }

    /**
     * @brief TCP Connect
     * @return Succes : 1\n Fail : -3000 , -3001, -8002
     */
    public int TCPConnect(){
        int nRet = 1;
        SMTUtil.SMTLOG(TAG, String.format("[TCP Connect] SET IP(%s), port(%d)", mstrIP, mPORT));

        //TCP 통신을 위한 디테일 정보 셋팅

        //param check
        if(mstrIP == null || mPORT <= 0) {
            nRet = SMTERRORCODE.ERR_TCP_NOT_IP_ADDRESS;
        } else {
            //set info
            SocketAddress Sa = new InetSocketAddress(mstrIP, mPORT); //TCP server IPaddress set
            mSocket = new Socket();
            if(mSocket == null) {
                nRet = SMTERRORCODE.ERR_TCP_SOCKET_FAIL;
            } else {
                //connect the server
                try {
                    mSocket.connect(Sa, SOCKET_CONNECT_TIMEOUT);
                    mSocket.setSoTimeout(SOCKET_CONNECT_TIMEOUT);
                    // Cleared on every successful connect so that later read errors are logged and
                    // reported again.
                    mIsCloseReq = false;
                    nRet = 1;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    SMTDisconnect();
                    nRet = SMTERRORCODE.ERR_IOEXCEPTION;
                }
            }
        }

        SMTUtil.SMTLOG(TAG, String.format("[TCP Connect] END (%d)", nRet));
        return nRet;
    }

    /**
     * Returns -3002 when the SDK is below 18 or the network location feature is missing. Returns
     * -9003 when ACCESS_NETWORK_STATE is not granted, and 1 otherwise.
     */
    public int PermissionCheck(){
        boolean bIsCheck = false;

        //Build.VERSION_CODES.JELLY_BEAN_MR2 18
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
            bIsCheck = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
        }

        if (!bIsCheck) {
            return SMTERRORCODE.ERR_TCP_NOT_PERMISSION;
        }

        SMTUtil.SMTLOG(TAG, String.format("NETWORK 지원 (%s)", bIsCheck));

        int permission = ContextCompat.checkSelfPermission(mContext
                , Manifest.permission.ACCESS_NETWORK_STATE);

        SMTUtil.SMTLOG(TAG, String.format("====> permission (%d)", permission));
        if (permission != PackageManager.PERMISSION_GRANTED) {
            SMTUtil.SMTLOG(TAG, String.format("===> LAN Permission FAIL !!!"));
            return SMTERRORCODE.ERR_ACCESS_NETWORK_STATE_NEEDS;
        }

        return 1;
    }

    /** Device List Get
     * @return Success : 1
     */
    public int SMTGetDeviceList(){
        return 1;
    }

    /** Device Setting.
     * @param pnIdx
     *          0 : default
     */
    public void SMTSetDevice(int pnIdx){
        //핸들러로 전달해야 한다.
        TransEvent(SMTCommon.EVT_SET_DEVICE, 1, null);
    }

    /** Request Permission
     *
     */
    public void SMTPermissionGain(){
        TransEvent(SMTCommon.EVT_PERMISSION_SET, 1, null);
    }

    /** Device Connect
     * @return
     */
    public int SMTDeviceConnect(){

        int nRet = 1;

        // A link this instance still holds is closed first, so that no socket or task is left behind.
        SMTDisconnect();

        if(mIsSyncTrans){ //Sync connection
            nRet = TCPConnect();
        }else{ //async
            // A new task is made on each connect, because an AsyncTask can run only once.
            mTransThread = new TCPTransThread();
            mTransThread.execute();
            SMTUtil.SMTLOG(TAG, String.format("[TCP Connect] %s", "444444444"));
        }

        return nRet;
    }

    /** Data Write
     * @param src
     *        send data
     * @param nSndLen
     *        send data Size
     * @param timeout_mSec
     *        write Timeout
     * @return
     */
    public int SMTDeviceWrite(byte[] src, int nSndLen, int timeout_mSec){
        int nRet = 0;

        if(mIsSyncTrans)  // Sync send
            nRet = SendData(src, 0, nSndLen);
        else // async
        {
            // Writing in async mode before SMTDeviceConnect returns -1 and also reports it as
            // event 5.
            if(mTransThread == null)
            {
                nRet = SMTERRORCODE.ERR_COMMON_ERROR;
                TransEvent(SMTCommon.EVT_SEND, nRet, null);
            }
            else
                nRet = mTransThread.ThSendData(src,0,nSndLen);
        }

        SMTUtil.SMTLOG(TAG, String.format(" sendData (%d)", nRet));
        return nRet;
    }

    /** Data read.
     * @param dest
     *              read data
     * @param timeout_mSec
     *              read data timeout.
     * @return
     */
    public int SMTDeviceRead(byte[] dest, int timeout_mSec){
        if(mSocket == null)
        {
            return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
        }

        try {
            mSocket.setSoTimeout(SOCKET_CONNECT_TIMEOUT);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Passing length 0 reads up to the whole of dest.
        return recvData(dest,0,0);
    }

    /**Device Disconnection
     *
     */
    public void SMTDisconnect(){
        // An open socket is closed in both modes; an async task is then cancelled.
        if(mSocket != null){
            // Set before shutting the socket so that the IOException from the blocked read in
            // doInBackground counts as a close. That read is then neither printed nor sent as
            // data.
            mIsCloseReq = true;
            try{
                // Makes a read blocked in doInBackground return at once instead of waiting for
                // the timeout. A socket whose connect failed has no input to shut, and is only closed.
                if(mSocket.isConnected())
                    mSocket.shutdownInput();
                //interrupted 되게 한다.
                mSocket.close();
            }catch (IOException ex)
            {
                ex.printStackTrace();
            }
            mSocket = null;
        }

        if(mTransThread != null)
        {
            SMTUtil.SMTLOG(TAG, String.format("[TCPDisconnect] GOGO"));
            // cancel(false) does not interrupt the thread. The loop ends on its next isCancelled
            // check after the read returns, and onCancelled then posts event 4.
            mTransThread.cancel(false);
            mTransThread = null;
        }
    }

    private int SendData(byte[] src, int nOffset, int nLen){
        int nRet = 1;

        SMTUtil.SMTLOG(TAG, String.format("=========> SEND LEN(%d)",nLen));
        // The first hex dump is capped at 500 bytes.
        SMTUtil.SMTLOGHEXA(TAG, "한자",src, 0, nLen > 500 ? 500 : nLen);
        SMTUtil.SMTLOGHEXA(TAG, "한자2",src, 500, nLen);

        //write data to TCP channel
        try {
            mSocket.getOutputStream().write(src, 0, nLen);
        } catch (IOException ex) {
            ex.printStackTrace();
            nRet = SMTERRORCODE.ERR_IOEXCEPTION;
        }

        return nRet;
    }

    /** TCP 전문 RECV
     * @param dest 데이터가 저장될 버퍼
     * @param nOffset
     * @param nLen 읽어들일 전문 길이.
     * @return 읽어들인 데이터의 길이
     */
    public int recvData(byte[] dest, int nOffset, int nLen)
    {
        int nRet = 1;
        String strTmp = new String();
        // Held here, because SMTDisconnect may clear mSocket while this read runs on the task's thread.
        Socket socket = mSocket;
        if(socket == null){
            return SMTERRORCODE.ERR_NOT_CREATE_CLASS;
        }

        try {
            if(nLen > 0)
                nRet = socket.getInputStream().read(dest, nOffset, nLen); //datas are saved in dest buffer
            else {
                // With nLen 0 or less, the read fills up to dest.length from index 0.
                nRet = socket.getInputStream().read(dest);
            }
            if(nRet > 0) {
                // CP949 decoding is used only for the log line.
                strTmp = new String(dest, 0, nRet, "CP949");
                // dest must hold at least 3 bytes whenever data arrives.
                SMTUtil.SMTLOG(TAG, String.format("[TCP recvData] Read Data (%d) (0x%x)(0x%x)(0x%x)", nRet, dest[0], dest[1], dest[2]));
                SMTUtil.SMTLOG(TAG, String.format("[TCP recvData] Read Data (%s)", strTmp));
            }
        } catch (IOException ex) {
            if(!mIsCloseReq) {
                ex.printStackTrace();
            }
            nRet = SMTERRORCODE.ERR_IOEXCEPTION;
        }

        if(!mIsCloseReq){
            SMTUtil.SMTLOG(TAG, String.format("[TCP recvData] END (%d)", nRet));
        }

        return nRet;
    }

    /**
     * Static, so it is shared by every SMTTcp instance. It serves as both the connect timeout and
     * the read timeout, in milliseconds.
     */
    private static int SOCKET_CONNECT_TIMEOUT = 30000; //30초

    /** Sync setting
     * @param pbSync true : sync, true : UI block \n
     *             false : async
     */
    public void SetSync(boolean pbSync){mIsSyncTrans = pbSync;}

    /** Sync get
     * @return true : sync execution
     *          false : async exection
     */
    public boolean GetSync(){return mIsSyncTrans;}

    /** TCP Connect & read Timeout Set (초 단위)
     * @param pnSec 초 단위 \n
     *              1 : 1초 \n 2 : 2초 .....
     * @return
     *          succes : 1 \n
     *          fail: -8004
     */
    public int TCPTimeoutSet(int pnSec)
    {
        if(pnSec > 0)
        {
            // Seconds become milliseconds, so 5 gives 5000. A value of zero or below leaves the
            // timeout unchanged and still returns 1.
            SOCKET_CONNECT_TIMEOUT = pnSec * 1000;

            if(mSocket != null){
                try {
                    mSocket.setSoTimeout(SOCKET_CONNECT_TIMEOUT);
                } catch (SocketException e) {
                    e.printStackTrace();
                    return SMTERRORCODE.ERR_SOCKET_EXCEPTION;
                }
            }
        }

        return 1;
    }

    /** 사용자 Event 전달
     * @param pnNotiEvent See struct NotiEvent
     * @param pnRetCode
     * @param pData
     */
    private void TransEvent(int pnNotiEvent, int pnRetCode, Object pData){
        Message msg = new Message();

        // Events reach the handler only in async mode with a handler set. Sync callers get return
        // codes only.
        if(mMainThreadHandler != null && false == mIsSyncTrans){
            msg.what = pnNotiEvent;
            msg.arg1 = pnRetCode;
            msg.obj = pData;
            mMainThreadHandler.sendMessage(msg);
        }
    }

    private class TCPTransThread extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onCancelled() {
            super.onCancelled();
            SMTUtil.SMTLOG(TAG, String.format("[TCP Connect] %s", "onCancelled"));
            //disconnect routine.
            // Event 4 tells the handler that the connection has closed.
            TransEvent(SMTCommon.EVT_DISCONNECT, 1, null); //Disconnect event
        }

        /**
         * Runs on the Main UI thread before {@link #doInBackground}.
         * <p/>
         * This method won't be invoked if the task was cancelled.
         *
         * @see #onPostExecute
         * @see #doInBackground
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground. Event 3 carries the connect result (1,
            // -3000 or -8002).
            int nRet = TCPConnect();

            SMTUtil.SMTLOG(TAG, String.format("[TCP Connect] %s", "CONN OK"));

            TransEvent(SMTCommon.EVT_CONNECT, nRet, null);
        }

        /**
         * <p>This method can call {@link #publishProgress} to publish updates
         * on the UI thread.</p>
         *
         * @param params The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            int nRet = 1;
            byte[] byRcv = null;
            while(isCancelled() == false)
            {
                //Recv data
                byRcv = new byte[4096];
                nRet = recvData(byRcv, 0, byRcv.length);
                //Send Data Recv data nRet
                if(mIsCloseReq || nRet == SMTERRORCODE.ERR_IOEXCEPTION){

                }else{
                    // arg1 holds the count of valid bytes in obj. It is -1 when the peer closes
                    // the stream. A read timeout gives -8002 and is skipped, and the loop reads
                    // again.
                    TransEvent(SMTCommon.EVT_RECEIVE, nRet, byRcv);
                    // The peer closed the stream: the task ends, and onCancelled posts event 4.
                    if(nRet < 0)
                        cancel(false);
                }
            }

            //Client Close.
            mIsCloseReq = false;
            SMTUtil.SMTLOG(TAG, String.format("[TCP Connect] %s", "doInBackground"));
            return null;
        }

        /** async thread
         * @param src
         * @param nOffset
         * @param nLen
         * @return
         */
        public int ThSendData(byte[] src, int nOffset, int nLen){
            int nRet = SendData(src, nOffset, nLen);

            // Every async write reports its result as event 5, whether it succeeded or failed.
            TransEvent(SMTCommon.EVT_SEND, nRet, null);

            return nRet;
        }
    }

}
/**
 * @}
 */
