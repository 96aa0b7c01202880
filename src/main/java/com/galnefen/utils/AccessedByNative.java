/*
 * Marks fields that C/C++ code reads or writes; kept in class files but not at runtime.
 */
package com.galnefen.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解 标注被c/c++访问的字段
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AccessedByNative {
    String value() default "";

}
