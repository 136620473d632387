package com.velvatra;

import java.util.concurrent.ExecutorService;

/**
 * 用来保存图片加载使用的线程池
 * */
public final class ExecutorHolder {
	
	/** 图片加载的线程池*/
	public static ExecutorService	executor;

}
