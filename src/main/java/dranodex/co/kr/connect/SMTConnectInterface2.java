/*
 * Declares what a connection type offers: listing and choosing devices, permission, connecting,
 * writing, timed reading, disconnecting.
 */
package dranodex.co.kr.connect;

import android.util.SparseArray;

public interface SMTConnectInterface2 {
    SparseArray<Object> SMTGetDeviceList();
    void SMTSetDevice(int index);
    void SMTPermissionGain();
    int SMTDeviceConnect();
    int SMTDeviceWrite(byte[] bySndBuf, int offset, int length);
    int SMTDeviceRead(byte[] byRcvBuf, int nTimeoutMax);
    void SMTDisconnect();
}
