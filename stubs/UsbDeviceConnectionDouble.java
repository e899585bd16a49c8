/*
 * Test double for the device side of a USB serial link (an FTDI chip in front of the card
 * terminal): Robolectric's UsbDeviceConnection shadow answers the setup transfers but its bulk
 * transfers ignore the direction. Here OUT transfers go to the terminal stand-in on a loopback port
 * and IN transfers return its bytes as the chip does, two status bytes in front of each packet of at
 * most 64, or a timeout when it has nothing. Register it with @Config(shadows = ...).
 */
package stubs;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class UsbDeviceConnectionDouble extends ShadowUsbDeviceConnection {
	/** The loopback port the terminal stand-in listens on. */
	public static int terminalPort;
	private Socket line;

	@Implementation
	@Override
	protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
		try {
			synchronized (this) {   // the receiver thread and a write may come first at once: one line
				if (line == null) line = new Socket(InetAddress.getLoopbackAddress(), terminalPort);
			}
			if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
				line.getOutputStream().write(buffer, 0, length);
				return length;
			}
			line.setSoTimeout(timeout);
			int n = line.getInputStream().read(buffer, 2, Math.min(length, 64) - 2);
			if (n < 0) return -1;
			buffer[0] = 0x01;   // modem status
			buffer[1] = 0x60;   // line status
			return n + 2;
		} catch (IOException e) {
			return -1;          // a timeout, or the line is gone
		}
	}

	@Implementation
	protected void close() {
		try {
			if (line != null) line.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
