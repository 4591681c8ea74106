/*
 * Runs each EmGpio operation inside its own gpioInit()/gpioUnInit() session while holding mLock,
 * so calls on one instance never overlap. Every method performs exactly one EmGpio call and only
 * when gpioInit() returns true; if it does not, the boolean methods return false and the int
 * methods return -1.
 */
package com.obvedex.helpers;

import com.mediatek.engineermode.io.EmGpio;

public class GpioHelper {

	/**
	 * The lock is per instance, so calls made through two separate GpioHelper objects are not
	 * serialized against each other.
	 */
	final Object mLock=new Object();
	
	public boolean setGpioInput(int gpio_id){
		synchronized(mLock){
			// Stays false when gpioInit() fails; gpioUnInit() is then skipped too, because it only
			// runs inside the success branch.
			boolean ret=false;
			if(EmGpio.gpioInit()){
				ret=EmGpio.setGpioInput(gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	public boolean setGpioOutput(int gpio_id){
		synchronized(mLock){
			boolean ret=false;
			if(EmGpio.gpioInit()){
				ret=EmGpio.setGpioOutput(gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	public boolean setGpioDataHigh(int gpio_id){
		synchronized(mLock){
			boolean ret=false;
			if(EmGpio.gpioInit()){
				ret=EmGpio.setGpioDataHigh(gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	public int getGpioDataOut(int gpio_id){
		synchronized(mLock){
			// Returned unchanged when gpioInit() fails.
			int ret=-1;
			if(EmGpio.gpioInit()){
				ret=EmGpio.getGpioDataOut(gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	public int getGpioDataIn(int gpio_id){
		synchronized(mLock){
			int ret=-1;
			if(EmGpio.gpioInit()){
				ret=EmGpio.getGpioDataIn(gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	
	public boolean setGpioDataLow(int gpio_id){
		synchronized(mLock){
			boolean ret=false;
			if(EmGpio.gpioInit()){
				ret=EmGpio.setGpioDataLow(gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	
	public int getCurrent(int curr_select){
		synchronized(mLock){
			int ret=-1;
			if(EmGpio.gpioInit()){
				ret=EmGpio.getCurrent(curr_select);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
	public boolean setCurrent(int curr_select,int current_data,int gpio_id){
		synchronized(mLock){
			boolean ret=false;
			if(EmGpio.gpioInit()){
				// Arguments pass straight through in the same order, with no range checking here.
				ret=EmGpio.setCurrent(curr_select,current_data,gpio_id);
				EmGpio.gpioUnInit();
			}
			return ret;
		}
	}
}
