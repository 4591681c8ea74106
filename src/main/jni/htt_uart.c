/* Natives of UartHelper: a UART opened raw, 8N1 at 115200 baud, written and read through its fd. */
#include <jni.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

#define READ_SIZE 1024

JNIEXPORT jint JNICALL Java_com_obvedex_helpers_UartHelper_openDevice(JNIEnv *env,jobject thiz,jstring pathname){
	const char *path=(*env)->GetStringUTFChars(env,pathname,NULL);
	if(path==NULL){
		return -1;
	}
	int fd=open(path,O_RDWR|O_NOCTTY);
	(*env)->ReleaseStringUTFChars(env,pathname,path);
	if(fd<0){
		return -1;
	}
	struct termios tio;
	if(tcgetattr(fd,&tio)==0){
		cfmakeraw(&tio);
		tio.c_cflag&=~CSTOPB;
		tio.c_cflag|=CLOCAL|CREAD;
		/* A read waits at most a tenth of a second for the first byte. */
		tio.c_cc[VMIN]=0;
		tio.c_cc[VTIME]=1;
		if(cfsetspeed(&tio,B115200)==0&&tcsetattr(fd,TCSANOW,&tio)==0){
			return fd;
		}
	}
	close(fd);
	return -1;
}

JNIEXPORT jboolean JNICALL Java_com_obvedex_helpers_UartHelper_closeDevice(JNIEnv *env,jobject thiz,jint fd){
	return close(fd)==0;
}

static int hexDigit(char c){
	if(c>='0'&&c<='9'){
		return c-'0';
	}
	if(c>='a'&&c<='f'){
		return c-'a'+10;
	}
	if(c>='A'&&c<='F'){
		return c-'A'+10;
	}
	return -1;
}

/* Two hex digits a byte, in either case; nothing is written unless all of it decodes. */
JNIEXPORT jboolean JNICALL Java_com_obvedex_helpers_UartHelper_sendCommand(JNIEnv *env,jobject thiz,jint fd,jstring hex){
	const char *text=(*env)->GetStringUTFChars(env,hex,NULL);
	if(text==NULL){
		return JNI_FALSE;
	}
	size_t digits=strlen(text),len=digits/2;
	unsigned char *bytes=malloc(len+1);
	jboolean ok=bytes!=NULL&&digits%2==0;
	for(size_t i=0;ok&&i<len;i++){
		int high=hexDigit(text[2*i]),low=hexDigit(text[2*i+1]);
		ok=high>=0&&low>=0;
		if(ok){
			bytes[i]=(unsigned char)(high<<4|low);
		}
	}
	if(ok){
		ok=write(fd,bytes,len)==(ssize_t)len;
	}
	free(bytes);
	(*env)->ReleaseStringUTFChars(env,hex,text);
	return ok;
}

JNIEXPORT jboolean JNICALL Java_com_obvedex_helpers_UartHelper_sendBytes(JNIEnv *env,jobject thiz,jint fd,jbyteArray bytes){
	jsize len=(*env)->GetArrayLength(env,bytes);
	jbyte *data=(*env)->GetByteArrayElements(env,bytes,NULL);
	if(data==NULL){
		return JNI_FALSE;
	}
	jboolean ok=write(fd,data,len)==(ssize_t)len;
	(*env)->ReleaseByteArrayElements(env,bytes,data,JNI_ABORT);
	return ok;
}

/* What has arrived, as two uppercase hex digits a byte; "" when nothing did, NULL when the read fails. */
JNIEXPORT jstring JNICALL Java_com_obvedex_helpers_UartHelper_getInfo(JNIEnv *env,jobject thiz,jint fd){
	static const char digits[]="0123456789ABCDEF";
	unsigned char bytes[READ_SIZE];
	char text[READ_SIZE*2+1];
	ssize_t len=read(fd,bytes,READ_SIZE);
	if(len<0){
		return NULL;
	}
	for(ssize_t i=0;i<len;i++){
		text[2*i]=digits[bytes[i]>>4];
		text[2*i+1]=digits[bytes[i]&0x0F];
	}
	text[2*len]='\0';
	return (*env)->NewStringUTF(env,text);
}

JNIEXPORT jbyteArray JNICALL Java_com_obvedex_helpers_UartHelper_getInfoBytes(JNIEnv *env,jobject thiz,jint fd){
	jbyte bytes[READ_SIZE];
	ssize_t len=read(fd,bytes,READ_SIZE);
	if(len<0){
		return NULL;
	}
	jbyteArray array=(*env)->NewByteArray(env,(jsize)len);
	if(array!=NULL){
		(*env)->SetByteArrayRegion(env,array,0,(jsize)len,bytes);
	}
	return array;
}
