/*
 * Drives a camera light through the native htt_lights library; brightness is clamped to 0–255
 * first, closing sends 0, and success means a non-negative native result.
 */
package com.obvedex.helpers;

public class LightsHelper {

	static{
		System.loadLibrary("htt_lights");
	}
	
	private native int setCameraLightBrightness(int brightness);

	public boolean openCameraLight(int brightness){
		brightness=checkBrightness(brightness);
		return setCameraLightBrightness(brightness)>-1;
	}
	
	private int checkBrightness(int brightness){
		if(brightness<0){
			return 0;
		}else if(brightness>255){
			return 255;
		}else{
			return brightness;
		}
	}
	
	public boolean closeCameraLight(){
		return setCameraLightBrightness(0)>-1;
	}
}
