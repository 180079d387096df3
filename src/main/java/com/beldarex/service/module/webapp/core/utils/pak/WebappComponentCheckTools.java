/*
 * Runs web app components one at a time through a check queue. initComponent appends project ids
 * and a listener, and checkNextProject takes the next id and passes a static Handler to
 * WebappVersionTools. Messages on that Handler drive the later steps: a local version result may
 * lead to a server request and a download. Skips and failures call checkNextProject again. When
 * the queue is empty, a success status is posted, and each registered listener is notified once
 * and then dropped.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.beldarex.service.module.webapp.core.utils.handler.IUpdateInfoCallback;
import com.beldarex.service.module.webapp.core.utils.network.GetDataTools;
import com.beldarex.service.module.webapp.core.utils.pak.IComponentInitCallBack.EStatus;
import com.beldarex.service.module.webapp.core.utils.pak.WebappDownloader.DownLoadErrType;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 功能： 实现工程的更新和加载顺序操作
 */
public class WebappComponentCheckTools implements IUpdateInfoCallback{

	private static WebappComponentCheckTools instance;
	/**
	 * 待检测工程队列
	 */
	private Vector<String> ltPreCheckPids = new Vector<String>();
	/**
	 * 当前检测的本地工程id
	 */
	private String localCheckPid = null;
	/**
	 * 已打开的工程id
	 */
	private HashMap<String, String> openPids = new HashMap<String, String>();
	/**
	 * 存储工程的版本信息
	 */
	private HashMap<String, String> componentList = new HashMap<String, String>();
	
	/**
	 * 存储外部注册的回调接口
	 */
	private Vector<IComponentInitCallBack> callBackList = new Vector<IComponentInitCallBack>();
	/**
	 * Makes appending listeners and the notify-then-clear loop exclusive, so a listener added
	 * during a run is either notified by it or kept for the next run.
	 */
	private Object lockCallBack = new Object();

	private TaskWrapper mTcHttpTaskHelper;
	
	private WebappDownloader webappDownloader;
	
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that first
	 * loads this class. Message 62 advances the queue, 15 carries an UnzipPackageInfo and 63
	 * carries the final EStatus.
	 */
	private static Handler myPackageCheckHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 62:// 检测下一个工程版本
				WebappComponentCheckTools.getInstance().checkNextProject();
				break;
			case 15:// 本地工程版本已更新，与记录的版本不同时向服务器检查
				UnzipPackageInfo unzip = (UnzipPackageInfo) msg.obj;
				String projectId = unzip.modelName;
				String curVersion = unzip.localVersion;
				String spVersion = WebappPackageCheckTools.getInstance().getVersionByProjectId(projectId);
				WebappComponentCheckTools.getInstance().saveComponentVersion(projectId, curVersion);
				// The version is saved before this test. Example: local 1.2 with a recorded 1.3
				// leads to a server check, while an empty value on either side moves on.
				if(TextUtils.isEmpty(curVersion) || TextUtils.isEmpty(spVersion) || curVersion.equals(spVersion)){
					WebappComponentCheckTools.getInstance().checkNextProject();
				}else{
					WebappComponentCheckTools.getInstance().checkSingleProjectVersion(projectId,curVersion);
				}
				break;
			case 63:// 组件初始化结果回调
				WebappComponentCheckTools.getInstance().componentInitCallBack(msg);
				break;
			default:
				break;
			}
		}
	};
	
	public static synchronized WebappComponentCheckTools getInstance(){
		if(instance == null){
			instance = new WebappComponentCheckTools();
		}
		return instance;
	}
	
	/**
	 * Created on demand; cancel discards it, so the next request builds a fresh one.
	 */
	private TaskWrapper getTCHttpTaskHelper() {
		if (mTcHttpTaskHelper == null) {
			mTcHttpTaskHelper = WrapperFactory.createBackground();
		}

		return mTcHttpTaskHelper;
	}
	
	/**
	 * 获取下一个需要载入webview的app
	 * @return
	 */
	private String getNextProjectId(){
		// Removes ids from the head until one is not in openPids. Skipped ids are discarded, and
		// null means the queue is empty.
		String componentPid = null;
		while(ltPreCheckPids.size() > 0){
			String pid = ltPreCheckPids.get(0);
			ltPreCheckPids.remove(0);
			if(openPids.get(pid) == null){// 新工程
				componentPid = pid;
				break;
			}
		}
		return componentPid;
	}
	
	private void componentInitCallBack(Message msg){
		EStatus status = EStatus._fail;
		// A message without an EStatus object is treated as _fail.
		if(msg.obj != null && msg.obj instanceof EStatus){
			status = (EStatus)msg.obj;
		}
		
		// _downNetLimit is not a final result: the project is skipped, and listeners keep waiting
		// for the end of the run.
		if(status != EStatus._downNetLimit){
			synchronized (lockCallBack) {
				for(IComponentInitCallBack callBack : callBackList){
					if(callBack != null){
						callBack.initFinish(status);
						LogCat.d("wrn component", "status:"+status + " call back name:" + callBack.toString());
					}
				}
				callBackList.clear();
			}
		}else{
			checkNextProject();
		}
	}
	
	private void saveComponentVersion(String pid,String version){
		componentList.put(pid, version);
	}
	
	/**
	 * 初始化组件
	 * @param pids       组件列表，默认载入perLoadComponent内的项目
	 * @param callBack   组件初始化回调接口（会在项目全部解压完成后回调）
	 */
	public void initComponent(ArrayList<String> pids, IComponentInitCallBack callBack){
		synchronized (lockCallBack) {
			// 默认载入perLoadComponent内的项目module
			if(localCheckPid == null && (pids == null || pids.size() == 0)){
				// The default list is used only while nothing is running. During a run, an empty
				// list just adds the listener to that run.
				pids = new ArrayList<String>();
				for(String pid : WebappConstant.perLoadComponent){
					pids.add(pid);
				}
			}
			
			LogCat.i("wrn component", "ltPreCheckPids add before:" + ltPreCheckPids.toString());
			if(pids != null){
				ltPreCheckPids.addAll(pids);
			}
			LogCat.i("wrn component", "ltPreCheckPids add finish:" + ltPreCheckPids.toString());
			if(callBack != null){
				callBackList.add(callBack);
			}
			
			// Starts the chain only when idle; a running chain reaches the new ids on its own.
			if(localCheckPid == null){
				checkNextProject();
			}
		}
	}


    private void sendResult(EStatus result) {
        // The 1 ms delay delivers the result through the Handler after the current call returns.
        myPackageCheckHandler.sendMessageDelayed(
                myPackageCheckHandler.obtainMessage(63, result), 1);

    }

	/**
	 * 检测下一个本地组件版本，
	 */
	private void checkNextProject(){
		// Becomes null when the queue is empty, which marks the tool idle for the next
		// initComponent.
		localCheckPid = getNextProjectId();
		LogCat.i("wrn component", "checkNextProject pid=" + localCheckPid);
		if (!TextUtils.isEmpty(localCheckPid)) {
			WebappVersionTools.getInstance().checkLocalWebappVersion(myPackageCheckHandler, localCheckPid);
		}else{
			sendResult(EStatus._success);
			LogCat.i("wrn component", "unzip all finish");
		}
	}
	
	private void checkSingleProjectVersion(final String projectId, final String localVersion){
		LogCat.i("wrn checkSingleProjectVersion", "checkSingleProjectVersion start");
		Requester requester = GetDataTools.buildCheckModelVersionRequester(projectId, localVersion);
		getTCHttpTaskHelper().sendRequest(requester, new IRequestCallback() {

			@Override
			public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
				if (response != null) {
					GetWebappVersionIncrementPackageResBody body = response
							.getResponseBody(GetWebappVersionIncrementPackageResBody.class);
					if (body != null) {
						// The body is marked as an update for this project and local version
						// before it is handed to the downloader.
						body._isUpdate = true;
						body._modelName = projectId;
						body._localVersion = localVersion;
						startDownload(body);
						return;
					}
				}
				// A response without a body ends here the same way as the business and network
				// error paths: the queue moves to the next project.
				refreshWebView(DownLoadErrType._checkVersionFail);
			}

			@Override
			public void onBizError(JsonResponse response, RequestInfo requestInfo) {
				// Only rspType 0 with rspCode 0001 records the time of the last server check; the
				// queue advances either way.
				if (response.getRspType().equals("0") && response.getRspCode().equals("0001")) {
					// 记录最近检测服务器成功时间
					WebappVersionTools.getInstance().saveCheckServerVersionTime(projectId);
				}
				refreshWebView(DownLoadErrType._checkVersionFail);
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				refreshWebView(DownLoadErrType._checkVersionFail);
			}
		});
	}

	
	/**
	 * Clearing the current id lets the next initComponent restart the chain. Pending 62 messages
	 * are removed and listeners are dropped without being notified, while ids still in
	 * ltPreCheckPids stay queued.
	 */
	public void cancel() {
		localCheckPid = null;
		if(webappDownloader != null){
			webappDownloader.deleteTask();
		}
		if(mTcHttpTaskHelper != null){
			mTcHttpTaskHelper.destroyRequests();
			mTcHttpTaskHelper = null;
		}
		
		if(myPackageCheckHandler != null){
			myPackageCheckHandler.removeMessages(62);
		}
		if(callBackList != null){
			callBackList.clear();
		}
		LogCat.i("wrn component", "cancel");
	}

	/**
	 * 开启下载任务
	 * @param body
	 */
	private void startDownload(GetWebappVersionIncrementPackageResBody body) {
		// Downloads only when Network.getNetworkType returns 4 or more; otherwise the project is
		// skipped through _downNetLimit.
		if (Network.getNetworkType(WebappConfigHelper.getInstance().getApplication()) >= 4) {
			if (webappDownloader == null) {
				// Created once and reused; it gets the same Handler and this object as its update
				// callback.
				webappDownloader = new WebappDownloader(myPackageCheckHandler, this);
			}
			webappDownloader.downloadZipFile(body);
		} else {// 判断网络
			sendResult(EStatus._downNetLimit);
		}
	}

	@Override
	public void setPackageUpdateInfo(PackageUpdateInfo.EUpdateType updateType) {

	}

	@Override
	public void showDownloadTips(String tips) {

	}

	/**
	 * Any error type reported here simply advances to the next project.
	 */
	@Override
	public void refreshWebView(DownLoadErrType errType) {
		checkNextProject();
	}
}
