/*
 * Keeps the given web view in a field and offers two logging methods and getInfo, which returns a
 * fixed string.
 */
package com.raltelin.dzqx;

import android.util.Log;

public class JSHook {
    private X5WebView webView;

    public JSHook(X5WebView webView){
        this.webView = webView;
    }

    public void javaMethod(String str){
        Log.d("quick say", "JSHook.JavaMethod() called! + " + str);
    }

    public void showAndroid() {
        Log.d("ddd", "来自手机内的内容！！！");
    }

    public String getInfo(){
        return "获取手机内的信息！！";
    }

}
