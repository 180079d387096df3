/*
 * Supplies the network framework with four providers: request signing, gateway configuration
 * (certification mode, a per-request header, the host), fixed account header values, and a list of
 * client and device info items. The constructor builds each provider once, and the Chains
 * accessors return those same instances on every call. All four inner classes share the single
 * context passed to the constructor. The host comes from the "debug_sp" preference store when a
 * domain was selected there, and from Config.domain otherwise.
 */
package com.beldarex.service.initializer.app.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.jaq.SecuritySignature;
import com.blankj.utilcode.util.SPUtils;
import com.beldarex.service.config.Config;
import com.beldarex.service.module.unique.RefUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.qualerel.lib.biz.openssl.Keystore;
import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.chain.Chains;
import com.qualerel.netframe.serv.gateway.Certification;
import com.qualerel.track.TraceTag;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.Network;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求依赖的配置信息
 */
public class ChainsImpl implements Chains {

    /**
     * Shared by every inner provider for signing, device lookups and the apmat header.
     */
    private final Context mAppContext;

    private final ClientInfoChainImpl infoChainImpl;
    private final RequestHeadChainImpl headChainImpl;
    private final ConfigChain configChainImpl;
    private final CalculateChain calculateChainImpl;

    public ChainsImpl(Context appContext) {
        mAppContext = appContext;

        infoChainImpl = new ClientInfoChainImpl();
        headChainImpl = new RequestHeadChainImpl();
        configChainImpl = new ConfigChainImpl();
        calculateChainImpl = new CalculateChainImpl();
    }

    @Override
    public ConfigChain configChain() {
        return configChainImpl;
    }

    @Override
    public RequestHeadChain requestHeadChain() {
        return headChainImpl;
    }

    @Override
    public ClientInfoChain clientInfoChain() {
        return infoChainImpl;
    }

    @Override
    public CalculateChain calculateChain() {
        return calculateChainImpl;
    }

    private class CalculateChainImpl implements CalculateChain {

        /**
         * Signs input with the key from Keystore.getSecureKey, but only when
         * SecurityInit.Initialize returns 0 and input is non-null. A failed initialization, a null
         * input or a JAQException all return null, so callers must handle null. Initialization
         * runs again on every call.
         */
        @Override
        public String jaqCalc(String input) {
            try {
                if (SecurityInit.Initialize(mAppContext) == 0) {
                    SecuritySignature sig = new SecuritySignature(mAppContext);
                    String source = input;
                    if (source != null) {
                        return sig.sign(source, Keystore.getSecureKey());
                    }
                }
            } catch (JAQException ex) {
                // ignore
            }
            return null;
        }
    }

    private class ConfigChainImpl implements ConfigChain {

        @Override
        public Certification certification() {
            return Certification.SESSION;
        }

        /**
         * A new header set is built on every call, so each request gets a fresh apmat value with
         * its own counter.
         */
        @Override
        public RealHeaders headers() {
            RealHeaders headers = new RealHeaders();
            headers.addHeader("apmat", HeaderApmat.get(mAppContext));
            return headers;
        }

        /**
         * Reads "select_domain" from the "debug_sp" store and falls back to Config.domain when the
         * key is absent.
         */
        @Override
        public String host() {
            SPUtils deBugSpHelper = SPUtils.getInstance("debug_sp");
            String host = deBugSpHelper.getString("select_domain", Config.domain);
            return host;
        }

        @Override
        public boolean isSafely() {
            return true;
        }
    }

    private class RequestHeadChainImpl implements RequestHeadChain {

        @Override
        public String accountId() {
            return "YOUR_ACCOUNT_ID";
        }

        @Override
        public String accountKey() {
            return "YOUR_ACCOUNT_KEY";
        }

        @Override
        public String version() {
            return "20180518103513";
        }

    }

    private class ClientInfoChainImpl implements ClientInfoChain {

        /**
         * Builds a new list in a fixed order on each call. Values from the device and push lookups
         * are passed through unchanged, so some items may carry null.
         */
        @Override
        public List<ClientInfoItem> clientInfoItems() {
            List<ClientInfoItem> infoItems = new ArrayList<>();
            infoItems.add(new ClientInfoItem("versionType", "android"));
            infoItems.add(new ClientInfoItem("versionNumber", AppUtils.getVersion(mAppContext)));
            String imei = DeviceUtils.getAndroidId(mAppContext);
            infoItems.add(new ClientInfoItem("deviceId", imei));
            infoItems.add(new ClientInfoItem("clientIp", Network.getPsdnIp()));
            String refId = RefUtils.getRefId(mAppContext);
            // A null or empty ref id is replaced by the fixed "488773217"; otherwise RefUtils is
            // queried a second time for the value it returned.
            infoItems.add(new ClientInfoItem("refId", TextUtils.isEmpty(refId) ? "488773217" : RefUtils.getRefId(mAppContext)));
            infoItems.add(new ClientInfoItem("pushInfo", XGPushConfig.getToken(mAppContext)));
            // An empty tag is sent as null, not as an empty string.
            infoItems.add(new ClientInfoItem("tag", !TextUtils.isEmpty(TraceTag.getTag()) ? TraceTag.getTag() : null));
            // Packs OS release, model and network enum into one value under numbered keys, e.g.
            // release 11, model X and network enum N give "4^11,5^X,6^N".
            infoItems.add(new ClientInfoItem("extend", String.format("4^%s,5^%s,6^%s", Build.VERSION.RELEASE, Build.MODEL, Network.getNetWorkEnum(mAppContext))));
            infoItems.add(new ClientInfoItem("networkType", Network.getNetWorkType(mAppContext)));
            infoItems.add(new ClientInfoItem("manufacturer", Build.MANUFACTURER));
            infoItems.add(new ClientInfoItem("mac", DeviceUtils.getMacAddress(mAppContext)));
            infoItems.add(new ClientInfoItem("clientId", DeviceUtils.getAndroidId(mAppContext)));
            infoItems.add(new ClientInfoItem("systemCode", "tctmc"));

            // All three parts are empty, so area is always "||".
            String area = String.format("%s|%s|%s", "", "", "");
            infoItems.add(new ClientInfoItem("area", area));
            return infoItems;
        }

    }
}
