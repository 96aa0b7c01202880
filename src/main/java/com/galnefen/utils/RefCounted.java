/*
 * Reference-counting contract: retain adds a holder, release drops one.
 */
package com.galnefen.utils;

/**
 * 资源引用的接口
 */
public interface RefCounted {

    void retain();

    void release();

}
