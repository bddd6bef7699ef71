/*
 * Marks a method as a NetStateReceiver callback; RUNTIME retention is what lets register() read it
 * through reflection.
 */
package com.dravotor.fire.Network;

import sdk.fire.app.net.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD) //在方法上使用
@Retention(RetentionPolicy.RUNTIME) //程序运行中使用
public @interface Network {

    /**
     * 是不是要关心网络类型，默认情况下不关心网络类型
     */
    public NetType netType() default NetType.AUTO;
}
