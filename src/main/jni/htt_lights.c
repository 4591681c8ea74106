/* Natives of LightsHelper and SN3199Helper: each writes its value to the light's device node. */
#include <jni.h>
#include <fcntl.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

/* The node is opened for writing with truncation but never created: 0, or -1 on a failure. */
static jint writeNode(const char *path,const char *text){
	int fd=open(path,O_WRONLY|O_TRUNC);
	if(fd<0){
		return -1;
	}
	size_t len=strlen(text);
	ssize_t written=write(fd,text,len);
	return close(fd)==0&&written==(ssize_t)len?0:-1;
}

JNIEXPORT jint JNICALL Java_com_obvedex_helpers_LightsHelper_setCameraLightBrightness(JNIEnv *env,jobject thiz,jint brightness){
	char text[16];
	snprintf(text,sizeof text,"%d",(int)brightness);
	return writeNode("/dev/camera_light",text);
}

JNIEXPORT jint JNICALL Java_com_obvedex_helpers_SN3199Helper_openSN3199Native(JNIEnv *env,jobject thiz,jstring parameters){
	const char *text=(*env)->GetStringUTFChars(env,parameters,NULL);
	if(text==NULL){
		return -1;
	}
	jint ret=writeNode("/dev/sn3199",text);
	(*env)->ReleaseStringUTFChars(env,parameters,text);
	return ret;
}
