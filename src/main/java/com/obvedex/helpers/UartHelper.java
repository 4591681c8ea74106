/*
 * Opens and closes serial devices through the native htt_uart library, which is loaded when the
 * class initializes. openUart returns the native descriptor that sendCommand, sendBytes, getInfo,
 * getInfoBytes and closeUart take.
 */
package com.obvedex.helpers;

import android.util.Log;

public class UartHelper {

	private static final String TAG="UartHelper";
	public static final String UART_1="/dev/ttyMT0";
	public static final String UART_2="/dev/ttyMT1";
	public static final String UART_3="/dev/ttyMT2";
	public static final String UART_4="/dev/ttyMT3";

	static {
		System.loadLibrary("htt_uart");
	}
	
	private native int openDevice(String pathname);
	private native boolean closeDevice(int fd);
	public native boolean sendCommand(int fd,String hex);
	public native boolean sendBytes(int fd,byte[] bytes);
	public native String getInfo(int fd);
	public native byte[] getInfoBytes(int fd);
	
	/**
	 * 打开某个串口控制器
	 * @param pathname 要打开的串口的路径名
	 * 例如：/dev/ttyMT0，/dev/ttyMT1等
	 * @return 串口控制器，如果为负数则非正常
	 */
	public int openUart(String pathname){
		// Only the four UART_* paths get through; a null path fails every equals check and is
		// rejected with -1.
		if(!(UART_1.equals(pathname)||
				UART_2.equals(pathname)||
				UART_3.equals(pathname)||
				UART_4.equals(pathname)
				)){
			Log.e(TAG,"Wrong pathname");
			return -1;
		}
		return openDevice(pathname);
	}
	
	/**
	 * 关闭某个串口控制器
	 * @param fd 要关闭的串口的fd
	 * @return true为正常关闭
	 */
	public boolean closeUart(int fd){
		// Zero is rejected as well as negatives.
		if(fd>0){
			return closeDevice(fd);
		}
		Log.e(TAG,"Wrong fd");
		return false;
	}
}
