package com.zennovik.yunserversdk.common;

import com.zennovik.yunserversdk.utils.DomainUtils;

/**
 * <pre>
 *     desc   : 接口地址相关的配置信息的常量管理类
 * </pre>
 */
public class ObsHttpConstans {
	//设置基础超时常量-30秒(基础请求标准)
	public final static int TIME_OUT4 = 30 * 1000;
	//设备订单列表地址
	public final static String api_deviceorder = DomainUtils.API_BASE_URL_DDY + "/Device/Order";
	//启动工具
	public final static String api_deviceStartTools = DomainUtils.API_BASE_URL_DAPI + "/Device/RenyStartTools";
	//关闭工具
	public final static String api_deviceEndTools = DomainUtils.API_BASE_URL_DAPI + "/Device/RenyEndTools";

}
