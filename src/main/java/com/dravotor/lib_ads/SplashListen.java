/*
 * Holds one splash callback in a static singleton, so the code that sets it and the code that
 * reads it meet through GetInstance. SetCallBack replaces any earlier callback, and GetCallBack
 * returns null until the first one is set.
 */
package com.dravotor.lib_ads;

public class SplashListen {
    public ISpashCallBack mCallBack;

    public static SplashListen mInstance = null;

    public static SplashListen GetInstance(){
        if(mInstance == null){
            mInstance = new SplashListen();
        }
        return mInstance;
    }
    public SplashListen(){

    }

    public ISpashCallBack GetCallBack(){
        return mCallBack;
    }

    public void SetCallBack(ISpashCallBack callBack){
        mCallBack = callBack;
    }
}
