/*
 * Holds named values handed back through the engine's callback result, kept in a plain map where
 * an absent key reads as null.
 */
package com.qualerel.netframe.wrapper;

import com.qualerel.netframe.engine.Callback;

import java.util.HashMap;

/**
 * 由Wrapper约定的一些返回值。
 * 
 */

public class WrapperResponseRet implements Callback.ResponseRet {
	
	private final HashMap<String, Object> retMap = new HashMap<String, Object>(); 

	public WrapperResponseRet() {}

	@Override
	public Object get(String key) {
		return retMap.get(key);
	}
	
	public void put(String key,Object value){
		retMap.put(key,value);
	}
	
}
