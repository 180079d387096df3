/*
 * Collects debug request records. Static builders turn a request option plus its outcome into a
 * DebugRecord, and a lazily created singleton writes records into the DAO from DebugDbHelper on
 * one background thread, trimming the table to the newest 200 rows. Creating the singleton deletes
 * every stored row, so each process starts with an empty log. Writes are skipped while
 * AppEnvironment reports debugging off, and this is checked each time a record is about to be
 * written.
 */
package app.net.debug;

import android.content.Context;

import app.net.framework.mid.AppEnvironment;

import com.alibaba.fastjson.JSON;
import com.te.framework.net.debug.DebugReqInfoDao;
import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.netmid.request.RequestOption;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebugReporter {

    public static volatile DebugReporter instance;

    /**
     * A single worker thread, so the insert, count and trim steps of one record finish before the
     * next record starts.
     */
    public ExecutorService executor;

    public DebugReqInfoDao reqInfoDao;

    public DebugReporter(Context context) {
        init(context);
    }

    public static DebugReporter getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking; only the first caller's Context is used to open the
            // database.
            synchronized ("NetMassageManager") {
                if (instance == null) {
                    instance = new DebugReporter(context);

                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        executor = Executors.newSingleThreadExecutor();
        reqInfoDao = DebugDbHelper.getInstance(context).getReqInfoDao();
        // Runs once per singleton and wipes the records left from earlier runs.
        reqInfoDao.deleteAll();
    }

    public static DebugReqInfoDao daoOf(DebugReporter reporter) {
        return reporter.reqInfoDao;
    }


    public void saveRecord(final DebugRecord record) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Checked inside the task, so records queued while debugging is off are dropped
                // and never stored later.
                if (!AppEnvironment.isDebugEnabled()) {
                    return;
                }

                daoOf(DebugReporter.this).insert(record);
                final long count = daoOf(DebugReporter.this).count();

                // 只保留最近的200条记录
                if (count > 200) {
                    QueryBuilder<DebugRecord> query = daoOf(DebugReporter.this).queryBuilder();
                    query.orderAsc(new Property[]{DebugReqInfoDao.Properties.timeStamp});
                    // Deletes the oldest count minus 200 rows by timeStamp; for example, with 203
                    // rows the three earliest are removed, leaving 200.
                    query.limit((int) (count - 200));
                    List<DebugRecord> records = query.list();
                    if (records != null && !records.isEmpty()) {
                        for (DebugRecord rec : records) {
                            daoOf(DebugReporter.this).delete(rec);
                        }
                    }
                }
            }
        });
    }

    public static DebugRecord buildSuccessRecord(BaseRequestOption option, byte[] returnBytes) {

        DebugRecord record = new DebugRecord();
        String url = option.getUrl();
        fillUrl(record, url);
        record.setMethod(methodName(option.getMethod()));
        if (option instanceof RequestOption) {
            RequestOption netOption = (RequestOption) option;
            // Only RequestOption instances supply header text; other option types leave headers
            // null.
            record.setHeaders(netOption.build());
        }
        Map<String, String> header = option.getHttpHeader();
        if (header != null && !header.isEmpty()) {
            // The HTTP header map is serialised to JSON and stored in body; a null or empty map
            // leaves body null.
            record.setBody(JSON.toJSONString(header));
        }
        record.setStatus("Ok");
        // Decoded with the platform default charset; returnBytes must be non-null.
        record.setResult(new String(returnBytes));
        return record;
    }

    public static DebugRecord buildErrorRecord(BaseRequestOption option, NetFrameworkError error) {

        DebugRecord record = new DebugRecord();
        String url = option.getUrl();
        fillUrl(record, url);
        record.setMethod(methodName(option.getMethod()));
        if (option instanceof RequestOption) {
            RequestOption netOption = (RequestOption) option;
            record.setHeaders(netOption.build());
        }
        Map<String, String> header = option.getHttpHeader();
        if (header != null && !header.isEmpty()) {
            record.setBody(JSON.toJSONString(header));
        }
        record.setStatus("Error");
        // Example: code 404 with the message "not found" gives Error={code=404,msg=not found}.
        record.setError("Error={code=" + error.getErrorCode() + ",msg=" + error.getMessage() + "}");
        return record;
    }

    public static DebugRecord buildRecord(BaseRequestOption option, String status) {

        DebugRecord record = new DebugRecord();
        String url = option.getUrl();
        fillUrl(record, url);
        record.setMethod(methodName(option.getMethod()));
        if (option instanceof RequestOption) {
            RequestOption netOption = (RequestOption) option;
            record.setHeaders(netOption.build());
        }
        Map<String, String> header = option.getHttpHeader();
        if (header != null && !header.isEmpty()) {
            record.setBody(JSON.toJSONString(header));
        }
        record.setStatus(status);
        return record;
    }

    public static void fillUrl(DebugRecord record, String url) {
        try {
            URL uri = new URL(url);
            record.setProtocol(uri.getProtocol());
            record.setHost(uri.getHost());
            record.setPath(uri.getPath());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // For a malformed or null URL, the whole string is stored as host, and protocol and
            // path stay null.
            record.setHost(url);
        }
    }

    /**
     * 获取请求方式文字
     */
    public static String methodName(int method) {
        // Codes -1 to 3 map to names; any other value gives METHOD_UNKNOWN.
        switch (method) {
            case -1:
                return "DEPRECATED_GET_OR_POST";
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            default:
                return "METHOD_UNKNOWN";
        }
    }

}
