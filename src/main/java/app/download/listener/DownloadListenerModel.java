package app.download.listener;

import com.liulishuo.okdownload.core.listener.assist.ListenerModelHandler;

/**
 * 描述：下载监视器
 */
public class DownloadListenerModel implements ListenerModelHandler.ListenerModel {
}
