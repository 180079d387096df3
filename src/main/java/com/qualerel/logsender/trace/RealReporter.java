/*
 * Buffers monitor entries in memory and hands them in batches to a network recorder that posts
 * them to the trace URL. commit drops entries below the level limit, appends the rest, and flushes
 * once the buffer reaches limitSize; reportNow flushes at once. A flush wraps the buffer and fresh
 * environment data in JSON, nests that JSON with a random uuid in a second JSON object,
 * URL-encodes the result and passes it to the recorder. It then starts an empty buffer. Buffer
 * access and flushing hold the instance lock.
 */
package com.qualerel.logsender.trace;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.qualerel.logsender.IRecorder;
import com.qualerel.logsender.NetRecorder;
import com.qualerel.logsender.RecorderConfig;
import com.qualerel.logsender.network.IDataSender;
import com.qualerel.logsender.network.NormalDataSender;
import com.qualerel.logsender.trace.entity.EnvData;
import com.qualerel.logsender.trace.entity.MonitorData;
import com.qualerel.logsender.trace.entity.ReqData;
import com.qualerel.utils.ListUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 实际的push类，保证节点信息记录的正常push到服务器端
 */
public class RealReporter {

  private IRecorder<String> mRecord;
  /**
   * The host comes from the server.host system property when it is set, and the path is appended
   * directly, so that value needs a trailing slash.
   */
  private static final String TRACE_URL = System.getProperty("server.host", "http://log.example/") + "streamcloud/795/__streamnode.gif";
  /**
   * Default batch size. commit flushes once the buffered count reaches the current limit.
   */
  private static final int REPORT_LIMIT_SIZE = 60;
  private MonitorData mData;
  /**
   * With the default of 1, entries whose level is 0 or lower are dropped in commit.
   */
  private int mReportLevelLimit = 1;
  private int limitSize = REPORT_LIMIT_SIZE;

  private IEnvProvider mProvider;

  public RealReporter(Context context, IEnvProvider provider) {
    mData = new MonitorData();
    mData.dataList = new ArrayList<>();
    mProvider = provider;
    // The recorder is given a POST sender for TRACE_URL and the cache name "trace"; each
    // getDataSender call builds a new sender.
    mRecord = new NetRecorder<String>(context.getApplicationContext(), new RecorderConfig<String>() {
      @Override public IDataSender<String> getDataSender() {
        return new NormalDataSender(TRACE_URL);
      }

      @Override public String errorCacheFile() {
        return "trace";
      }
    });
    // Recording starts in the constructor, so commit and reportNow can be used right away;
    // stopRecord ends it.
    mRecord.startRecord();
  }

  public synchronized void stopRecord() {
    mRecord.stopRecord();
  }

  public void commit(IMonitor monitor) {
    // The level check reads only the monitor and the limit field, so it runs before taking the
    // lock.
    if (monitor.getDataLevel() < mReportLevelLimit) {
      return;
    }
    synchronized (this) {
      //累积数据，达到limitSize个就写入
      mData.dataList.add(monitor.getData());
      // The test uses >=, so lowering the limit flushes everything on the next commit; for
      // example, with 30 entries buffered and the limit set to 10, the 31st entry triggers a flush
      // of all 31.
      if (mData.dataList.size() >= limitSize) {
        record();
      }
    }
  }

  /**
   * 立即上报
   */
  public synchronized void reportNow() {
    record();
  }

  private void record() {
    // With an empty buffer nothing is sent, so calling reportNow twice in a row sends only once.
    if (ListUtils.isEmpty(mData.dataList)) {
      return;
    }

    mData.clientInfo = new EnvData(mProvider);
    ReqData data = new ReqData();
    data.uuid = UUID.randomUUID().toString();
    data.data = new Gson().toJson(mData);

    String jsonData = new Gson().toJson(data);
    // If encoding throws, the error is logged and encode stays null, and that null is what the
    // recorder receives.
    String encode = null;
    try {
      encode = URLEncoder.encode(jsonData, "utf8");
    } catch (UnsupportedEncodingException e) {
      Log.e("RealReporter", "error", e);
    }
    mRecord.record(encode);

    // A new MonitorData also discards clientInfo, so the next flush builds the environment data
    // again.
    mData = new MonitorData();
    mData.dataList = new ArrayList<>();
  }

  /**
   * 设置上报的level下限，低于该level的数据不进行上报
   */
  public void setDataLevel(String level) {
    // A null or empty level leaves the current limit unchanged, while a non-numeric one such as
    // "abc" resets it to 1.
    if (!TextUtils.isEmpty(level)) {
      try {
        mReportLevelLimit = Integer.parseInt(level);
      } catch (NumberFormatException error) {
        mReportLevelLimit = 1;
      }
    }
  }

  public void setLimitDataSize(String size) {
    // As with the level, an empty value keeps the current size and an unparsable one restores the
    // default of 60.
    if (!TextUtils.isEmpty(size)) {
      try {
        limitSize = Integer.parseInt(size);
      } catch (NumberFormatException error) {
        limitSize = REPORT_LIMIT_SIZE;
      }
    }
  }
}
