// Stand-in for MediaTek's EmGpio, the board's GPIO device, not its driver: it keeps the pins in
// memory so that GpioHelper runs off the board. Only the members GpioHelper calls.
package com.mediatek.engineermode.io;

import java.util.HashMap;
import java.util.Map;

public class EmGpio {

	private static boolean sOpen;
	private static final Map<Integer,Boolean> sIsOutput=new HashMap<>();
	private static final Map<Integer,Integer> sLevel=new HashMap<>();
	private static final Map<Integer,Integer> sCurrent=new HashMap<>();

	// Exclusive, as the device is: false while it is already open.
	public static synchronized boolean gpioInit(){
		if(sOpen){
			return false;
		}
		sOpen=true;
		return true;
	}
	public static synchronized void gpioUnInit(){
		sOpen=false;
	}

	public static boolean setGpioInput(int gpio_id){
		return put(sIsOutput,gpio_id,false);
	}
	public static boolean setGpioOutput(int gpio_id){
		return put(sIsOutput,gpio_id,true);
	}
	public static boolean setGpioDataHigh(int gpio_id){
		return put(sLevel,gpio_id,1);
	}
	public static boolean setGpioDataLow(int gpio_id){
		return put(sLevel,gpio_id,0);
	}
	public static synchronized int getGpioDataOut(int gpio_id){
		return sOpen?sLevel.getOrDefault(gpio_id,0):-1;
	}
	// An output reads back its own level; an input, with nothing driving it here, reads 0.
	public static synchronized int getGpioDataIn(int gpio_id){
		if(!sOpen){
			return -1;
		}
		return sIsOutput.getOrDefault(gpio_id,false)?sLevel.getOrDefault(gpio_id,0):0;
	}
	public static synchronized int getCurrent(int curr_select){
		return sOpen?sCurrent.getOrDefault(curr_select,-1):-1;
	}
	public static boolean setCurrent(int curr_select,int current_data,int gpio_id){
		return put(sCurrent,curr_select,current_data);
	}

	private static synchronized <T> boolean put(Map<Integer,T> map,int key,T value){
		if(sOpen){
			map.put(key,value);
		}
		return sOpen;
	}
}
