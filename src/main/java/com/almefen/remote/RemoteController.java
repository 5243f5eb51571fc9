/*
 * Singleton that owns the UDP sockets, worker threads and heartbeat handler shared by the readers,
 * senders and tasks in this package. Construction binds a multicast socket and the control socket,
 * each with a 3 s receive timeout, and posts a reader loop to each read thread. Sends are wrapped
 * in sender runnables and posted to dedicated write threads, so they never run on the caller's
 * thread. Readers drop every datagram while no listener is set, and setServer decides whether this
 * side answers scans and pings or drives them.
 */
package com.almefen.remote;

import android.app.Instrumentation;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.EnumMap;
import java.util.Enumeration;

public class RemoteController {
	private static RemoteController instance;

	private static int bufferSize = 2048;

	MulticastSocket multicastSocket;
	DatagramSocket controlSocket;
	InetAddress multicastGroup = null;
	InetAddress remoteAddress = null;
	/**
	 * These threads start once at class load and are shared by every instance. Each read thread is
	 * fully occupied by its reader loop, so nothing else should be posted to those two handlers.
	 */
	private final static HandlerThread scanReadThread = new HandlerThread("voice_scan_read");;
	private final static HandlerThread scanWriteThread = new HandlerThread("voice_scan_write");;
	private final static HandlerThread readThread = new HandlerThread("voice_read");;
	private final static HandlerThread writeThread = new HandlerThread("voice_write");;
	private final static HandlerThread controlThread = new HandlerThread("voice_control");;
	boolean isServer;
	
	boolean stopped;
	RemoteListener listener;
	VoiceCallback voiceListener;
	
	static{
		scanReadThread.start();
		scanWriteThread.start();
		readThread.start();
		writeThread.start();
		controlThread.start();
		
		scanReadHandler = new Handler(scanReadThread.getLooper());
		scanWriteHandler = new Handler(scanWriteThread.getLooper());
		readHandler = new Handler(readThread.getLooper());
		writeHandler = new Handler(writeThread.getLooper());
		controlHandler = new Handler(controlThread.getLooper());
	}
	
	private static Handler scanReadHandler;
	private static Handler scanWriteHandler;
	private static Handler readHandler;
	private static Handler writeHandler;
	static Handler controlHandler;
	
	Instrumentation instrumentation;

	static final int msgPing = 1;
	static final int msgTimeout = 2;
	static final int msgConnect = 3;
	static final int msgScan = 4;
	static final int msgScanFast = 5;
	static final int msgStopConnect = 6;
	static final int msgControl = 7;


	/**
	 * The default Handler constructor binds this handler to the looper of the thread that first
	 * calls getInstance.
	 */
	Handler handler = new HeartbeatHandler(this);
	
	/**
	 * Raw map from RemoteKey to boxed KeyEvent code; KeyPressTask casts each value back to
	 * Integer.
	 */
	static EnumMap keyCodes = new EnumMap(RemoteKey.class);
	static {
		keyCodes.put(RemoteKey.Center, KeyEvent.KEYCODE_DPAD_CENTER);
		keyCodes.put(RemoteKey.Left, KeyEvent.KEYCODE_DPAD_LEFT);
		keyCodes.put(RemoteKey.Right, KeyEvent.KEYCODE_DPAD_RIGHT);
		keyCodes.put(RemoteKey.Up, KeyEvent.KEYCODE_DPAD_UP);
		keyCodes.put(RemoteKey.Down, KeyEvent.KEYCODE_DPAD_DOWN);
		keyCodes.put(RemoteKey.Back, KeyEvent.KEYCODE_BACK);
		keyCodes.put(RemoteKey.Home, KeyEvent.KEYCODE_HOME);
		keyCodes.put(RemoteKey.Menu, KeyEvent.KEYCODE_MENU);
	}
	
	CommandTask controlTask = new KeyPressTask(this);
	
	/**
	 * One 2048-byte buffer and packet per socket, reused by every receive; longer datagrams are
	 * truncated.
	 */
	byte[] multicastBuffer = new byte[bufferSize];
	byte[] unicastBuffer = new byte[bufferSize];
	DatagramPacket multicastPacket = new DatagramPacket(multicastBuffer, multicastBuffer.length);
	DatagramPacket unicastPacket = new DatagramPacket(unicastBuffer, unicastBuffer.length);
	private Runnable multicastReaderTask;
	private Runnable controlReaderTask;
	
	private RemoteController(int port) {
		multicastReaderTask = new MulticastReader(this);
		
		controlReaderTask = new ControlReader(this);
		
		// Steps after a failing one are skipped: if the control port cannot be bound, neither
		// reader is posted and instrumentation stays null.
		try {
			multicastSocket = new MulticastSocket(port);
			// The 3 s timeout makes receive throw periodically, so each reader loop can recheck
			// stopped.
			multicastSocket.setSoTimeout(3000);
			multicastGroup = InetAddress.getByName("230.0.0.1");
			
			controlSocket = new DatagramSocket(31111);
			controlSocket.setSoTimeout(3000);
			
			scanReadHandler.post(multicastReaderTask);
			readHandler.post(controlReaderTask);

			instrumentation = new Instrumentation();
			
            multicastSocket.joinGroup(multicastGroup);
            // The argument means disable, so this asks that this device's own multicasts not loop
            // back to its reader.
            multicastSocket.setLoopbackMode(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static RemoteController getInstance() {
		if (instance == null)
			synchronized (RemoteController.class) {
				if (instance == null)
					instance = new RemoteController(31110);
			}
		return instance;
	}

	final void sendMulticast(byte[] data) {
		scanWriteHandler.post(new MulticastSender(this, data));
	}

	public static final String getLocalIp() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address
					) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}
	
	final byte[] receiveMulticast() throws IOException {
		multicastSocket.receive(multicastPacket);
		return multicastPacket.getData();
	}
	
	final String getDeviceName(){
		return new StringBuilder(String.valueOf(Build.BRAND)).append(" ").append(Build.PRODUCT).toString();
	}

	public void setListener(RemoteListener listener) {
		this.listener = listener;
	}
	
	public void setVoiceListener(VoiceCallback voiceListener) {
		this.voiceListener = voiceListener;
	}

	/**
	 * On failure the previous remoteAddress is kept.
	 */
	public void setRemoteAddress(String address) {
		try {
			remoteAddress = InetAddress.getByName(address);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
	
	public void setServer(boolean enable){
		isServer = enable;
	}

	public void sendToRemote(byte[] data) {
		// Data is dropped until a remote address is set.
		if(remoteAddress == null) return;
		writeHandler.post(new UnicastSender(this, data));
	}
	
	public void sendToAddress(byte[] data, InetAddress address) {
		if(address == null) return;
		writeHandler.post(new AddressedSender(this, data, address));
	}
	
	public void startScan(){
		handler.removeMessages(msgScan);
		handler.sendEmptyMessage(msgScan);
	}
	
	public void stopScan(){
		handler.removeMessages(msgScan);
		handler.removeMessages(msgScanFast);
	}

	public byte[] receiveUnicast() throws IOException {
		controlSocket.receive(unicastPacket);
		return unicastPacket.getData();
	}

}
