package com.galnefen.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解：标注c/c++调用的方法
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR,ElementType.METHOD})
public @interface CalledByNative {

    /**
     * 方法签名（“(descriptor)return_type”）
     */
    String value() default "";
}
