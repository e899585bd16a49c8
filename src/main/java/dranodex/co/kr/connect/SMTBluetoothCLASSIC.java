/*
 * Manages one RFCOMM serial link to a Bluetooth device and splits the incoming bytes into frames
 * that begin at STX. All fields are static, so every instance shares one device, socket, stream
 * pair, handler and receiver thread, and the last constructor call wins. Calls go: construct,
 * SetTradeType before any read so the length position is known, btConnect, then SendBytes with
 * either ReadBytes (sync mode) or the ThreadReceiver (async mode), and finally btDisconnect. In
 * async mode results reach the caller as handler messages through TransEvent; in sync mode
 * TransEvent sends nothing and callers rely on return values.
 */
package dranodex.co.kr.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import dranodex.co.kr.util.SMTCommon;
import dranodex.co.kr.util.SMTERRORCODE;
import dranodex.co.kr.util.SMTUtil;

public class SMTBluetoothCLASSIC {

	private static String TAG = SMTBluetoothCLASSIC.class.getSimpleName();
	
	private static BluetoothDevice mBluetoothDevice = null;
	private static BluetoothSocket mBluetoothSocket = null;
	//시리얼 포트 프로파일 상수.
	private static UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Set true only after connect succeeds; SendBytes and btDisconnect test it before touching the
	 * streams.
	 */
	private static boolean mbIsConnect = false;
	private static OutputStream mOutputStream = null;
	private static InputStream mInputStream = null;

	private static ThreadReceiver mThReceiver = null;
	
	private static Handler mMainThreadHandler = null;
	private static boolean mIsSyncTrans = false;
	private static int mTradeType = 0;
	
	/**
	 * A handler passed with bIsSync true is not stored, so any handler kept from an earlier
	 * instance stays in place.
	 */
	public SMTBluetoothCLASSIC(Context context, BluetoothDevice device, Handler handler, boolean bIsSync) {
		mIsSyncTrans = bIsSync;
		mBluetoothDevice = device;
		if(!mIsSyncTrans) {
			mMainThreadHandler = handler;
		}
	}

	/**
	 * Returns 1 on success or an error code, and posts the same value as EVT_CONNECT in async
	 * mode.
	 */
	public int btConnect() {

		int nRet = 1;

		if (mBluetoothDevice == null) {
			nRet = SMTERRORCODE.ERR_BLUETOOTH_CLASSIC_NOT_CREATE;
		} else {
			try {
				SMTUtil.SMTLOG(TAG, "[btConnect] START");
				if(mBluetoothSocket != null) {
					SMTUtil.SMTLOG(TAG, "[btConnect] NOT NULL START");
					// Closing the old socket closes its streams, so the old receiver's read returns
					// and its thread ends.
					mBluetoothSocket.close();
					if(mThReceiver != null) {
						SMTUtil.SMTLOG(TAG, "[btConnect] NOT NULL THREAD START");
						mThReceiver.quit();				
						mThReceiver.join();
					}
					mThReceiver = null;
					mBluetoothSocket = null;
					SMTUtil.SMTLOG(TAG, "[btConnect] NOT NULL INIT END");
				}
				mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(SERIAL_UUID);
				if (mBluetoothSocket == null) {
					nRet = SMTERRORCODE.ERR_BLUETOOTH_CLASSIC_SOCKET_CREATE_FAIL;
				} else {
					SMTUtil.SMTLOG(TAG, "[btConnect] CONNECT START");
					mBluetoothSocket.connect();
					SMTUtil.SMTLOG(TAG, "[btConnect] CONNECT END");
					mbIsConnect = true;
					mOutputStream = mBluetoothSocket.getOutputStream();
					mInputStream = mBluetoothSocket.getInputStream();
					
					// The receiver may still be set if the socket was already cleared, for example
					// after btDisconnect; quit plus join waits for its current read to return
					// before a new thread takes the new stream.
					if(!mIsSyncTrans){
						if(mThReceiver != null) {
							mThReceiver.quit();				
							mThReceiver.join(); 
						}
						
						SMTUtil.SMTLOG(TAG, "[btConnect] THREAD START");
						mThReceiver = new ThreadReceiver();
						mThReceiver.start();
						SMTUtil.SMTLOG(TAG, "[btConnect] THREAD END");
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				nRet = SMTERRORCODE.ERR_IOEXCEPTION;
				// A socket that failed to connect is closed.
				try {
					if(mBluetoothSocket != null)
						mBluetoothSocket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				nRet = SMTERRORCODE.ERR_INTERRUPTED_EXCEPTION;
			}
		}

		SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_CONNECT, nRet, null);

		return nRet;

	}
	
	/**
	 * Chooses the header position at which GetLength is first tried: 5 for CAT, 3 for SIGNPAD, 9
	 * for DONGLE. ReadBytes picks it up on its next call, and the receiver thread from its next
	 * frame.
	 */
	public void SetTradeType(int nTradeType) {
		mTradeType = nTradeType; 
		SMTUtil.SMTLOG(TAG, String.format("[SetTradeType] Type(%d) nTradeType(%d)", mTradeType, nTradeType));
	}
	
	/**
	 * Switching to async always starts a fresh receiver; if no stream is open yet, that thread
	 * sees a null stream and exits at once.
	 */
	public void SetSync(boolean isSync) {
		mIsSyncTrans = isSync;
		if(!mIsSyncTrans) {
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - THREAD START BE");
			if(mThReceiver != null) {
				mThReceiver.quit();				
				try {
					mThReceiver.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
			}
			mThReceiver = new ThreadReceiver();
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - THREAD START CRET");
			mThReceiver.start();
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - THREAD START AF");
		} else {
			// The old receiver is flagged but not joined; any event it posts from now on is
			// dropped, because TransEvent sends nothing in sync mode.
			if(mThReceiver != null) {
				mThReceiver.quit();
				mThReceiver = null;				
			}
			SMTUtil.SMTLOG(TAG, "[SETSYNC] - SYNC");
		}
	}

	public boolean GetSync() {
		return mIsSyncTrans;
	}

	/**
	 * When connected, EVT_DISCONNECT goes out with 1 before the handler is cleared, so the final
	 * post at the end is then dropped. On an IOException the handler stays set, and the final post
	 * carries the error code instead.
	 */
	public void btDisconnect() {
		int nRet = 1;

		if (mbIsConnect) {
			mbIsConnect = false;
			SMTUtil.SMTLOG(TAG, "==> DISCONNECT");
			try {
				
				SMTUtil.SMTLOG(TAG, "[DISCONNECT] mOutputStream Before");
				if(mOutputStream != null) {
					mOutputStream.close();
					mOutputStream = null;
				}
				SMTUtil.SMTLOG(TAG, "[DISCONNECT] mInputStream Before");
				if (mInputStream != null) {
					mInputStream.close();
					mInputStream = null;
				}
				SMTUtil.SMTLOG(TAG, "[DISCONNECT] mBluetoothSocket Before");
				// The socket is closed and cleared only if it still reports itself connected.
				if(mBluetoothSocket != null && mBluetoothSocket.isConnected()) {
					mBluetoothSocket.close();
					mBluetoothSocket = null;
				}
				
				SMTUtil.SMTLOG(TAG, "[DISCONNECT] mThReceiver Before");
				// The receiver is only flagged here; its loop stops once its current read returns.
				if(mThReceiver != null) {
					mThReceiver.quit(); 
				}
				
				SMTUtil.SMTLOG(TAG, "[DISCONNECT] mBluetoothSocket After");
				
				mBluetoothDevice = null;
				// event 4 goes out before the handler is dropped
				SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_DISCONNECT, nRet, null);
				mMainThreadHandler = null;
				SMTUtil.SMTLOG(TAG, "[DISCONNECT] END");				
			} catch (IOException e) {
				e.printStackTrace();
				nRet = SMTERRORCODE.ERR_IOEXCEPTION;
			}
		}
		
		SMTUtil.SMTLOG(TAG, "[DISCONNECT] LAST");
		SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_DISCONNECT, nRet, null);
	}

	public int SendBytes(byte[] bySndBuf, int Offset, int nSize) {
		
		int nRet = 1;

		if (mbIsConnect == false) {
			return SMTERRORCODE.ERR_BLUETOOTH_CLASSIC_NOT_CONNECT;
		}

		if (mOutputStream == null) {
			return SMTERRORCODE.ERR_BLUETOOTH_CLASSIC_OUT_STREAM_NULL;
		}
		
		// A null buffer gets the same code as a null stream.
		if (bySndBuf == null) {
			return SMTERRORCODE.ERR_BLUETOOTH_CLASSIC_OUT_STREAM_NULL;
		}
		
		try {
			// Offset and nSize go straight to OutputStream.write, which throws an unchecked
			// exception, not caught here, if they fall outside the buffer.
			mOutputStream.write(bySndBuf, Offset, nSize);
		} catch (IOException e) {
			e.printStackTrace();
			nRet = SMTERRORCODE.ERR_IOEXCEPTION;
		}
		SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_SEND, nRet, null);
		return nRet;
	}
	
	/**
	 * Blocks until one frame is collected: a read that ends with DLE, or bytes from the first 0x02
	 * (STX) on; other bytes before the STX are dropped. Returns
	 * the frame length, -1007 when a read returns nothing, -8002 on an I/O error, or -1008 on a
	 * bad length.
	 */
	public int ReadBytes(byte[] byRcvBuf) {
		int nRet = 1;
		int nTotalLen = 0, noffset = 0;
		// Starts equal to the caller's capacity, which marks the frame length as not yet known
		// until GetLength replaces it.
		int nMsgLen = byRcvBuf.length;
		boolean bIsStx = false;
		// At least as large as the caller's buffer, so the final copy of noffset bytes always
		// fits.
		byte[] readbuffer = new byte[Math.max(5012, nMsgLen)];
		byte[] readbufferTmp = new byte[5012];
		// 1000 marks the position as unset; it stays so when the trade type matches none of the
		// three, and the loop retries the choice each pass.
		int nLengthLoc = 1000;

		SMTUtil.SMTLOG(TAG, String.format("[SMTDeviceRead] Type(%d) ", mTradeType));
		if(mTradeType == SMTCommon.TRADE_TYPE_CAT) {
			nLengthLoc = 5;
		} else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD) {
			nLengthLoc = 3;
		} else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE) {
			nLengthLoc = 9;
		}

		SMTUtil.SMTLOG(TAG, String.format("===> noffset(%d), nMsgLen(%d)", noffset, nMsgLen));
		// 메시지 길이만큼 읽을 때까지 루프
		while (true) {
			if (noffset >= nMsgLen) {
				SMTUtil.SMTLOG(TAG, String.format("=====> [SMTDeviceRead] noffset (%d)\n", noffset));
				// After a bad length nMsgLen is -1, so any offset passes the test above and the
				// call returns -1008.
				if (nMsgLen == -1)
					noffset = -1008;
				else
					System.arraycopy(readbuffer, 0, byRcvBuf, 0, noffset);
				break;
			}
			
			if(nLengthLoc == 1000) {
				if(mTradeType == SMTCommon.TRADE_TYPE_CAT) {
					nLengthLoc = 5;
				} else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD) {
					nLengthLoc = 3;
				} else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE) {
					nLengthLoc = 9;
				}				
			}

			// 시리얼 읽기
			synchronized (byRcvBuf) {
				try {
					nTotalLen = mInputStream.read(readbufferTmp);
				} catch (IOException e) {
					e.printStackTrace();
					nRet = SMTERRORCODE.ERR_IOEXCEPTION;
					SMTUtil.SMTLOG(TAG, "====> READ 2 EXCEPTION");
					SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, nRet, null);
					return nRet;
				}
				
				if (nTotalLen <= 0) {
					nRet = -1007;
					SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, nRet, null);
					return nRet;
				} else {
					SMTUtil.SMTLOGHEXA(TAG, "SMTDeviceRead", readbufferTmp, 0, nTotalLen);
					// Outside a frame, a read that ends with DLE (alone, or after ACK, NACK or FF) is a
					// frame of its own and is handed on whole.
					if(noffset == 0 && readbufferTmp[0] != 2 && readbufferTmp[nTotalLen - 1] == 16) {
						System.arraycopy(readbufferTmp, 0, readbuffer, 0, nTotalLen);
						noffset = nMsgLen = nTotalLen;
					} else if(nTotalLen == 1) {
						// A lone byte before STX is dropped; after STX it is appended while the
						// caller's buffer has room.
						if(noffset == 0) {
							if(readbufferTmp[0] == 2) {
								readbuffer[noffset++] = readbufferTmp[0];
								bIsStx = true;
							}
						} else {
							if(bIsStx && noffset < byRcvBuf.length) {
								readbuffer[noffset] = readbufferTmp[0];
								noffset++;
							}
						}
					} else {
						// Copies from the first STX on and stops at the caller's capacity, so
						// bytes beyond it in this read are lost.
						for (int i = 0; i < nTotalLen; i++) {
							if(readbufferTmp[i] == 2 || bIsStx) {
								if(noffset >= byRcvBuf.length) {
									break;
								}
								if(readbufferTmp[i] == 2) {
									bIsStx = true;
								}
								readbuffer[noffset] = readbufferTmp[i];
								noffset++;
							}
						}
						SMTUtil.SMTLOG(TAG, String.format("MsgLen (%d) dest.length(%d) noffset(%d) nLengthLoc(%d)", nMsgLen, byRcvBuf.length, noffset, nLengthLoc));
						// Length update from first read
						if (nMsgLen == byRcvBuf.length && noffset > nLengthLoc) {
							nMsgLen = SMTUtil.GetLength(mTradeType, readbuffer);
							SMTUtil.SMTLOG(TAG, String.format("MsgLen (%d)\n", nMsgLen));
							if (nMsgLen < 0 || nMsgLen > byRcvBuf.length) {
								nMsgLen = -1;
							}
						}
					}
				}
			}
		}

		// Async callers get the frame length in arg1 and the whole work buffer, which may be
		// longer than the frame.
		SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, noffset, readbuffer);
		
		return noffset;
	} 

	/**
	 * quit only clears the flag; the loop ends after the current blocking read returns. The loop
	 * also ends when the stream ends or fails (the link dropped or was closed).
	 */
	private static class ThreadReceiver extends Thread {
		// True from creation, so that a quit before run starts is kept.
		private volatile boolean mbIsRcv = true;
		
		public void quit(){
			mbIsRcv = false;
		}
		
		public void run(){
			super.run();
			// Used only for its capacity and as the array posted for each finished frame.
			byte[] byRcv = new byte[5120];
			int nRet = 1;
			int nTotalLen = 0, noffset = 0;
			int nMsgLen = byRcv.length;
			boolean bIsStx = false;
			byte[] readbuffer = new byte[5120];
			byte[] readbufferTmp = new byte[5120];
			int nLengthLoc = 1000;
			// Held here, because btDisconnect clears the field while this thread may still read.
			InputStream in = mInputStream;
			
			// With no stream there is nothing to read.
			if(in == null)
				mbIsRcv = false;
			
			SMTUtil.SMTLOG(TAG, String.format("[THREAD] Type(%d) ", mTradeType));
			if(mTradeType == SMTCommon.TRADE_TYPE_CAT) {
				nLengthLoc = 5;
			} else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD) {
				nLengthLoc = 3;
			} else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE) {
				nLengthLoc =9;
			}

			SMTUtil.SMTLOG(TAG, String.format("[THREAD] ===> noffset(%d), nMsgLen(%d)", noffset, nMsgLen));
			// 메시지 길이만큼 읽을 때까지 루프
			
			while (mbIsRcv) {
				if(nLengthLoc == 1000) {
					if(mTradeType == SMTCommon.TRADE_TYPE_CAT) {
						nLengthLoc = 5;
					} else if(mTradeType == SMTCommon.TRADE_TYPE_SIGNPAD) {
						nLengthLoc = 3;
					} else if(mTradeType == SMTCommon.TRADE_TYPE_DONGLE) {
						nLengthLoc = 9;
					}				
				}
				
				// 시리얼 읽기
				synchronized (readbufferTmp) {
					
					try {
						// An exception is posted once, and the thread ends.
						nTotalLen = in.read(readbufferTmp);
					} catch (IOException e) {
						e.printStackTrace();
						nRet = SMTERRORCODE.ERR_IOEXCEPTION;
						SMTUtil.SMTLOG(TAG, "====> READ 2 EXCEPTION");
						SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, nRet, null);
						break;
					}					
					
					// The end of the stream is posted once, and the thread ends.
					if (nTotalLen <= 0) {
						nRet = -1007;
						SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, nRet, null);
						break;
					} else {
						SMTUtil.SMTLOGHEXA(TAG, "THREAD READ", readbufferTmp, 0, nTotalLen);
						// Outside a frame, a read that ends with DLE is posted whole, as a frame
						if(noffset == 0 && readbufferTmp[0] != 2 && readbufferTmp[nTotalLen - 1] == 16) {
							System.arraycopy(readbufferTmp, 0, readbuffer, 0, nTotalLen);
							noffset = nMsgLen = nTotalLen;
						} else if(nTotalLen == 1) {
							if(noffset == 0) {
								if(readbufferTmp[0] == 2) {
									readbuffer[noffset++] = readbufferTmp[0];
									bIsStx = true;
								}
							} else {
								if(bIsStx && noffset < readbuffer.length) {
									readbuffer[noffset] = readbufferTmp[0];
									noffset++;
								}
							}
						} else {
							for (int i = 0; i < nTotalLen; i++) {
								if(readbufferTmp[i] == 2 || bIsStx) {
									if(noffset >= readbuffer.length) {
										break;
									}
									if(readbufferTmp[i] == 2) {
										bIsStx = true;
									}
									readbuffer[noffset] = readbufferTmp[i];
									noffset++;
								}
							}
							SMTUtil.SMTLOG(TAG, String.format("[THREAD] MsgLen (%d) dest.length(%d) noffset(%d) nLengthLoc(%d)", nMsgLen, byRcv.length, noffset, nLengthLoc));
							// Length update from first read
							if (nMsgLen == byRcv.length && noffset > nLengthLoc) {
								nMsgLen = SMTUtil.GetLength(mTradeType, readbuffer);
								SMTUtil.SMTLOG(TAG, String.format("[THREAD] MsgLen (%d)\n", nMsgLen));
								if (nMsgLen < 0 || nMsgLen > byRcv.length)
									nMsgLen = -1;
								if (nMsgLen == -1)
									SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, -1008, null);
						
							}
						}
						SMTUtil.SMTLOGHEXA(TAG, "THREAD FULL READ", readbuffer, 0, noffset);
					}
				}
				// A complete frame is posted as event 6 in an array of its own, which the next read
				// leaves alone; all state then resets for the next STX.
				if(noffset >= nMsgLen) {
					byRcv = new byte[byRcv.length];
					System.arraycopy(readbuffer, 0, byRcv, 0, noffset);
					SMTBluetoothCLASSIC.TransEvent(SMTCommon.EVT_RECEIVE, noffset, byRcv);
					nMsgLen = byRcv.length;
					noffset = 0;
					bIsStx = false;
					nLengthLoc = 1000;
					Arrays.fill(readbuffer, (byte) 0);
				}
			}
		
			SMTUtil.SMTLOG(TAG, String.format("[THREAD] THREAD EXIT !!!!"));
		}
	}
	
	/**
	 * what carries the event code, arg1 the result or frame length, obj the frame bytes or null.
	 * Example: a 12-byte frame arrives as EVT_RECEIVE, 12, array. Nothing is sent without a
	 * handler or in sync mode.
	 */
	public static void TransEvent(int what, int nRet, Object object) {
		Message msg = new Message();
		if(mMainThreadHandler != null && mIsSyncTrans == false) {
			msg.what = what;
			msg.arg1 = nRet;
			msg.obj = object;
			
			mMainThreadHandler.sendMessage(msg);
		}
	}
}
