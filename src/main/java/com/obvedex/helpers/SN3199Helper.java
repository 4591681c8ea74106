package com.obvedex.helpers;

public class SN3199Helper {
	
	static{
		System.loadLibrary("htt_lights");
	}
	
	//初始值
	private static final int[]mSN3199Default={
		0x01,0x00,0x00,0x70,0x00,0x00,
		0x00,0xFF,0xFF,0xFF,0xFF,0xFF,
		0xFF,0xFF,0xFF,0xFF,0xFF,0x00,
		0x00,0x00,0x00,0x00,0x00,0x00,
		0x00,0x00,0x44,0x44,0x44,0x3F,
		0x3F,0x3F,0x3F,0x3F,0x3F,0x3F,
		0x3F,0x3F,0xFF
	};
	/*
	 * 0:LED1
	 * 1:LED2
	 * 2:LED3
	 * 3:LED4
	 * 4:LED5
	 * 5:LED6
	 * 6:LED7
	 * 7:LED8
	 * 8:LED9
	 */
	private int[]mSN3199;
	
	public int[]getParameter(){
		return mSN3199;
	}
	
	public SN3199Helper(){
		mSN3199=mSN3199Default.clone();
	}

    public static class ParameterBuilder{
		
		/*默认Builder*/
    	public ParameterBuilder(){
    		// A clone, so builder edits never reach the default array.
    		this(mSN3199Default.clone());
    	}
    	/*使用给定参数的Builder*/
    	public ParameterBuilder(int[]parameter){
    		// The given array is kept and edited in place, not copied.
    		mParameter=parameter;
    	}
		
		private int[]mParameter;
		
		/**
		 * 设置灯模式开记录
		 * @param Lights 灯序号
		 * @return 自身的引用
		 */
		public ParameterBuilder setLightsModeON(int Lights){
			// LEDs 0-5 use bits 0,1,2,4,5,6 of index 1 (bit 3 is skipped); LEDs 6-8 use bits 0-2
			// of index 2. Any other number changes nothing.
			switch(Lights){
    		case 0:
    			mParameter[1]|=0x01;
    			break;
    		case 1:
    			mParameter[1]|=0x02;
    			break;
    		case 2:
    			mParameter[1]|=0x04;
    			break;
    		case 3:
    			mParameter[1]|=0x10;
    			break;
    		case 4:
    			mParameter[1]|=0x20;
    			break;
    		case 5:
    			mParameter[1]|=0x40;
    			break;
    		case 6:
    			mParameter[2]|=0x01;
    			break;
    		case 7:
    			mParameter[2]|=0x02;
    			break;
    		case 8:
    			mParameter[2]|=0x04;
    			break;
    		default:;
    		}
    		return this;
		}
		
		/**
		 * 设置灯模式关记录
		 * @param Lights 灯序号
		 * @return 自身的引用
		 */
		public ParameterBuilder setLightsModeOFF(int Lights){
			switch(Lights){
    		case 0:
    			mParameter[1]&=~0x01;
    			break;
    		case 1:
    			mParameter[1]&=~0x02;
    			break;
    		case 2:
    			mParameter[1]&=~0x04;
    			break;
    		case 3:
    			mParameter[1]&=~0x10;
    			break;
    		case 4:
    			mParameter[1]&=~0x20;
    			break;
    		case 5:
    			mParameter[1]&=~0x40;
    			break;
    		case 6:
    			mParameter[2]&=~0x01;
    			break;
    		case 7:
    			mParameter[2]&=~0x02;
    			break;
    		case 8:
    			mParameter[2]&=~0x04;
    			break;
    		default:;
    		}
			return this;
		}
		
		/**
		 * 设置灯亮度记录
		 * @param Lights 灯序号
		 * @param brightness 亮度
		 * @return 自身的引用
		 */
		public ParameterBuilder setModeBrightness(int Lights,int brightness){
			// LED n maps to index 7+n; numbers outside 0-8 are ignored.
			if(Lights>=0&&Lights<9){
				mParameter[7+Lights]=brightness;	
			}
			return this;
		}
		/**
		 * 设置灯闪烁开灯时间
		 * @param Lights 灯序号
		 * @param t0_time 开灯时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setModeT0(int Lights,int t0_time){
			if(Lights>=0&&Lights<9){
				mParameter[17+Lights]=t0_time;
			}
			return this;
		}
		/**
		 * 设置灯闪烁开灯时间
		 * @param t0 开灯时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setT0(int t0){
			for(int i=0;i<9;i++){
				mParameter[17+i]=t0;
			}
			return this;
		}
		/**
		 * 设置灯渐亮时间
		 * @param t1 渐亮时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setT1(int t1){
			mParameter[26]=t1;
			return this;
		}
		/**
		 * 设置灯亮灯时间
		 * @param t2 亮灯时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setT2(int t2){
			mParameter[27]=t2;
			return this;
		}
		/**
		 * 设置灯渐熄灭时间
		 * @param t3 渐熄时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setT3(int t3){
			mParameter[28]=t3;
			return this;
		}
		/**
		 * 设置灯灭灯时间
		 * @param t4 灭灯时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setT4(int t4){
			for(int i=0;i<9;i++){
				mParameter[29+i]=t4;
			}
			return this;
		}
		
		/**
		 * 设置灯亮度记录
		 * @param brightness 亮度
		 * @return 自身的引用
		 */
		public ParameterBuilder setBrightness(int brightness){
			for(int i=0;i<9;i++){
				mParameter[7+i]=brightness;	
			}
			return this;
		}
		/**
		 * 设置灯灭灯时间
		 * @param Lights 灯序号
		 * @param t4 灭灯时长
		 * @return 自身的引用
		 */
		public ParameterBuilder setModeT4(int Lights,int t4){
			if(Lights>=0&&Lights<9){
				mParameter[29+Lights]=t4;
			}
			return this;
		}
		
		/**
		 * @return 参数数组
		 */
		public int[] creat(){
			// Returns the builder's own array, so later builder calls still change it.
			return mParameter;
		}
    }
	
	
	/**
	 * 保存需要的灯的参数
	 * @param parameterInt 使用ParameterBuilder得到
	 */
	public void turnOnSN3199Lights(int[]parameterInt){
		// Only an array of exactly 39 values is kept and reaches the native call; any other length
		// returns without either.
		if(parameterInt.length!=mSN3199Default.length){
			return;
		}
		mSN3199=parameterInt;
		String parameters="";
		for(int i=0;i<parameterInt.length;i++){
			// Each value becomes two uppercase hex digits keeping only the low byte: 5 gives "05",
			// 0x1AB gives "AB", -1 gives "FF"; 39 values make 78 characters.
			String parameter=Integer.toHexString(parameterInt[i]).toUpperCase();
			if(parameter.length()>2){
				parameter=parameter.substring(parameter.length()-2);
			}else if(parameter.length()<2){
				parameter="0"+parameter;
			}
			parameters+=parameter;
		}
		openSN3199Native(parameters);
	}
	
	
	
	/**
	 * 关闭所有灯
	 * 此方法会立即改变灯的状态
	 */
	public void turnOffSN3199Lights(){
		// A fixed 39-value string sent straight to the native call; mSN3199 is left unchanged.
		String parameters = 
				"00"+
				"FF"+
				"FF"+
				"70"+
				"00"+
				"00"+
				"00"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"FF"+
				"00"+
				"00"+
				"00"+
				"00"+
				"00"+
				"00"+
				"00"+
				"00"+
				"00"+
				"44"+
				"44"+
				"44"+
				"44"+
				"3F"+
				"3F"+
				"3F"+
				"3F"+
				"3F"+
				"3F"+
				"3F"+
				"3F"+
				"00";
		openSN3199Native(parameters);
	}
	private native int openSN3199Native(String parameters);
}
