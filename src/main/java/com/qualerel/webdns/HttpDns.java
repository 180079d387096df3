/*
 * Resolves domains in the background and caches the result per domain for callers of obtain. Each
 * resolution runs on one worker thread. It first tries a plain HTTPS request to the domain. If
 * that throws or answers 500 or above, it asks the HTTP DNS service through IPGetter and probes
 * the returned IPs in order. Results reach the cache through a callback, and a null result is not
 * stored, so the next obtain for that domain starts a new attempt.
 */
package com.qualerel.webdns;

import android.text.TextUtils;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.original.OriginalService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDns {
    //正在解析中的域名队列
    final List<String> mLockQueue = new ArrayList<String>();
    /**
     * Monitor for mLockQueue, which is a plain ArrayList and is read and changed only inside
     * synchronized blocks on this object.
     */
    final byte[] mLock = new byte[]{};
    private IPGetter mIpGetter = new IPGetter();
    /**
     * Written from the executor thread and read by callers of obtain, hence a concurrent map.
     */
    final ConcurrentHashMap<String, DnsCallback.DnsInfo> mDnsInfoMap = new ConcurrentHashMap<>();
    /**
     * A single thread, so queued resolutions run one after another in submission order.
     */
    final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private HttpDns() {

    }

    public static HttpDns get() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: the instance is created when get() first reads INSTANCE.
     */
    public static class Singleton {
        public static HttpDns INSTANCE = new HttpDns();
    }


    /**
     * 从dns列表获取对应domain 的 dns Info
     *
     * @param domain
     * @return 返回domain 预先request 获取的 dns 的结果
     */
    public DnsCallback.DnsInfo obtain(String domain) {
        if (mDnsInfoMap.containsKey(domain)) {
            return mDnsInfoMap.get(domain);
        }
        // When the domain is not cached, this queues a resolution and returns at once with a
        // false-flagged info carrying the domain, the same shape doDomainGet gives when the domain
        // answers directly.
        retrieve(domain);
        return new DnsCallback.DnsInfo(domain, "", false);
    }

    /**
     * @param domains 需要解析的 domain 列表
     */
    public void retrieve(String[] domains) {
        if (domains == null) {
            return;
        }
        for (String domain : domains) {
            retrieve(domain);
        }
    }

    /**
     * @param domain 解析 domain 到对应的 ip 地址
     */
    public void retrieve(String domain) {
        retrieve(domain, new DnsCallback() {
            @Override
            public void callback(DnsInfo info) {
                // Null means both paths failed; skipping it leaves the domain uncached so a later
                // obtain retries.
                if (info != null) {
                    mDnsInfoMap.put(domain, info);
                }
            }
        });
    }

    private boolean tryLock(String param) {
        synchronized (mLock) {
            return mLockQueue.contains(param);
        }
    }

    private void lock(String param) {
        synchronized (mLock) {
            mLockQueue.add(param);
        }
    }

    private void unlock(String param) {
        synchronized (mLock) {
            mLockQueue.remove(param);
        }
    }

    private void retrieve(final String domain, final DnsCallback callback) {
        // A domain already in mLockQueue is not queued again; the entry is added only once the
        // task starts running, in lock.
        if (tryLock(domain)) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                lock(domain);
                try {
                    callback.callback(get(domain));
                } finally {
                    // Runs even when the callback or a request throws; without it the domain would
                    // stay listed and never be resolved again.
                    unlock(domain);
                }
            }
        });
    }

    private DnsCallback.DnsInfo get(String domain) {
        DnsCallback.DnsInfo httpDnsBody = null;

        try {
            httpDnsBody = doDomainGet(domain);
        } catch (HttpException e) {
            // Any HttpException from the direct attempt, including the -51 it throws for server
            // errors, switches to HTTP DNS.
            httpDnsBody = doHttpDnsGet(domain);
        }
        return httpDnsBody;
    }

    private DnsCallback.DnsInfo doDomainGet(String domain) throws HttpException {
        int code =
                ChainContext.getNetEngine(ChainContext.Type.BACKGROUND)
                .newRequestHolder(Requester.buildGet("https://" + domain)).executed().code();
        // Any status below 500 counts as reachable: for example 404 returns the direct info, while
        // 503 throws and triggers the HTTP DNS fallback.
        if (code < 500) {
            return new DnsCallback.DnsInfo(domain, "", false);
        } else {
            throw new HttpException(-51, "response code is :" + code);
        }

    }

    private DnsCallback.DnsInfo doHttpDnsGet(String domain) {
        HttpDnsBody response = mIpGetter.retrieve(domain);
        if (response != null) {
            ArrayList<String> ips = response.ips;
            int size = ips == null ? 0 : ips.size();
            // Returns the first non-empty IP whose probe passes; a probe that throws HttpException
            // is logged and the next IP is tried.
            for (int i = 0; i < size; i++) {
                try {
                    String ip = ips.get(i);
                    if (!TextUtils.isEmpty(ip) && check(ip, domain)) {
                        return new DnsCallback.DnsInfo(ip, domain, true);

                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached when the service gave no body, no IPs, or no IP passed the probe.
        return null;
    }


    private boolean check(String ip, String host) throws HttpException {
        RealHeaders realHeaders = new RealHeaders();
        realHeaders.addHeader("host", host);
        //ip 和 host 对应，这样客户端就无感知
        Requester requester =
                RequesterFactory.create(new OriginalService("https://" + ip, realHeaders), null);
        RealResponse response =
                TaskUtils.buildIpNetEngine(host).newRequestHolder(requester).executed();
        return response.code() < 500;
    }
}
