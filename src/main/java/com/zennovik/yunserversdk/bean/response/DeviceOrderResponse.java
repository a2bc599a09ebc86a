package com.zennovik.yunserversdk.bean.response;

/**
 * <pre>
 *     desc   : 设备订单列表返回字段说明
 * </pre>
 */
public class DeviceOrderResponse {
	//参数名称 参数类型  参数说明  参数备注
	//DeviceCode string 设备号
	public String DeviceCode;
	//DeviceRegion int 地区
	public int DeviceRegion;
	//OrderId Int64 订单Id
	public long OrderId;
	//UCID Int64 签约来源手机号
	public long UCID;
	//UCIDEn string 签约来源加密手机号
	public String UCIDEn;
	//AppId string 签约来源商户号
	public String AppId;
	//MonthCardType int 月卡天数
	public int MonthCardType;
	//OrderRemark string 订单备注
	public String OrderRemark;
	//OrderStatus int 订单状态
	public int OrderStatus;
	//ExpireTime datetime 到期时间，当前可用的月卡当中最长的一个
	public String ExpireTime;
	//OrderCreateTime datetime 订单创建时间  2017-11-12 13:50:05
	public String OrderCreateTime;

}
