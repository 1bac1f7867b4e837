/*
 * Hooks a host calls on fragments being shown or hidden.
 */
package com.velnorel.base.utils;

public interface IFragmentShowListener {
	
	/**
	 * 当该Fragment显示时需要进行页面初始化
	 * */
	public void initContent();
	
	/**
	 * 对于有动画的Fragment,当他切换隐藏后隐藏页面
	 * */
	public void hidePage();

}
