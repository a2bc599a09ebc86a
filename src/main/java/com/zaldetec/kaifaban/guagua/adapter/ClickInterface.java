package com.zaldetec.kaifaban.guagua.adapter;

/**
 * Item click callback of the app pickers.
 */
public interface ClickInterface<T> {
	void onClick(T item);
}
