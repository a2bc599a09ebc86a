/*
 * Builds and sends the three POST requests used to look up the device order and to report when a
 * tool starts and ends. Each method creates its ActivityHttpHelper on first use, with a TypeToken
 * for the expected response wrapper, and reuses it on later calls. An instance therefore holds one
 * helper per endpoint. Each call fills a request bean, hands the caller's listener to that
 * endpoint's helper, converts the bean to a parameter map with BaseHttpRequest and posts it.
 * Exceptions thrown while building or sending are caught and printed rather than passed to the
 * caller.
 */
package com.zennovik.yunserversdk.model;

import com.blankj.utilcode.util.AppUtils;
import com.zennovik.yunserversdk.bean.request.DeviceOrderRequest;
import com.zennovik.yunserversdk.bean.request.RenyEndToolsRequest;
import com.zennovik.yunserversdk.bean.request.RenyStartToolsRequest;
import com.zennovik.yunserversdk.bean.response.DeviceOrderResponse;
import com.zennovik.yunserversdk.bean.response.RenyStartToolsResponse;
import com.zennovik.yunserversdk.common.ObsHttpConstans;
import com.zennovik.yunserversdk.net.httplib.utils.ActivityHttpHelper;
import com.zennovik.yunserversdk.net.httplib.utils.BaseHttpRequest;
import com.zennovik.yunserversdk.net.httplib.utils.BaseResultWrapper;
import com.zennovik.yunserversdk.net.httplib.utils.inf.IUIDataListener;
import com.zennovik.yunserversdk.utils.ShellUtils2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ObsRequestModel {
	/**
	 * Created lazily in requestApiDeviceOrder. Its response is parsed as a wrapped list of
	 * DeviceOrderResponse.
	 */
	private ActivityHttpHelper mApiDeviceOrder;
	private ActivityHttpHelper mApiDeviceRenyStartTools;
	private ActivityHttpHelper mApiDeviceRenyEndTools;

	public void requestApiDeviceOrder(String deviceCodes,String ucidEn, IUIDataListener uiDataListener) {
		try {
			if (mApiDeviceOrder == null) {
				TypeToken token = new TypeToken<BaseResultWrapper<List<DeviceOrderResponse>>>() {
				};
				mApiDeviceOrder = new ActivityHttpHelper(token);
			}
			DeviceOrderRequest request = new DeviceOrderRequest();
			request.UCID = ucidEn;
			request.DeviceCodes = deviceCodes;
			BaseHttpRequest baseRequest = new BaseHttpRequest();
			// The listener is set on the shared helper right before posting, and the helper is
			// reused by every call to this method.
			mApiDeviceOrder.UpdateUIDataListener(uiDataListener);
			mApiDeviceOrder.sendPostRequest(ObsHttpConstans.api_deviceorder, baseRequest.toMapPrames(request), 30000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestApiDeviceRenyStartTools(long orderId, String merappkey, String toolId, IUIDataListener uiDataListener) {
		try {
			if (mApiDeviceRenyStartTools == null) {
				// This endpoint's response is parsed as a single wrapped RenyStartToolsResponse,
				// not as a list.
				TypeToken token = new TypeToken<BaseResultWrapper<RenyStartToolsResponse>>() {
				};
				mApiDeviceRenyStartTools = new ActivityHttpHelper(token);
			}
			RenyStartToolsRequest request = new RenyStartToolsRequest();
			request.OrderId = orderId;
			request.Merappkey = merappkey;
			request.ToolId = toolId;
			request.AppName = AppUtils.getAppName();
			request.PackageName = AppUtils.getAppPackageName();
			// Runs md5sum on the installed app's file and keeps only the first space-separated
			// field, which is the hash. The server gets the checksum without the file path that
			// md5sum prints after it.
			request.MD5 = ShellUtils2.execCmd(String.format("md5sum %s | cut -d\" \" -f1", AppUtils.getAppPath()), true).successMsg;
			// The foreground state is sampled when the request is sent, and the end request
			// samples it again.
			request.AppForgegound = AppUtils.isAppForeground();
			BaseHttpRequest baseRequest = new BaseHttpRequest();
			mApiDeviceRenyStartTools.UpdateUIDataListener(uiDataListener);
			mApiDeviceRenyStartTools.sendPostRequest(ObsHttpConstans.api_deviceStartTools, baseRequest.toMapPrames(request), 30000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the Rid returned by the start call and the current foreground state are sent. The
	 * response is parsed as a wrapped String.
	 */
	public void requestApiDeviceRenyEndTools(long rid, IUIDataListener uiDataListener) {
		try {
			if (mApiDeviceRenyEndTools == null) {
				TypeToken token = new TypeToken<BaseResultWrapper<String>>() {
				};
				mApiDeviceRenyEndTools = new ActivityHttpHelper(token);
			}
			RenyEndToolsRequest request = new RenyEndToolsRequest();
			request.Rid = rid;
			request.AppForgegound = AppUtils.isAppForeground();
			BaseHttpRequest baseRequest = new BaseHttpRequest();
			mApiDeviceRenyEndTools.UpdateUIDataListener(uiDataListener);
			mApiDeviceRenyEndTools.sendPostRequest(ObsHttpConstans.api_deviceEndTools, baseRequest.toMapPrames(request), 30000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
