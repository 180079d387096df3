/*
 * Tests both request-building generations of the gateway framework, plain NetEngine requests,
 * response signing and HTTP DNS against StubServer under Robolectric. setUp starts the server and
 * initialises ChainContext with TestChains and a FlowHandler. It then registers wrapper
 * credentials and resolves each action to host + action with empty headers. Foreground sends
 * deliver their results to a listener on the main thread, which await reaches by idling the main
 * looper. Background TaskWrapper and NetEngine calls return their responses directly. CITY and
 * SHANG are the shared query and parameters for the city service.
 */
package com.qualerel.netframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.Chains;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.RequestType;
import com.qualerel.netframe.serv.gateway.Certification;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.serv.gateway.IParameter;
import com.qualerel.netframe.serv.original.OriginalService;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.webdns.DnsCallback;
import com.qualerel.webdns.HttpDns;

import net.rentarex.secure.SessionStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import request.core.ForegroundTasks;
import request.core.ParameterRequest;
import request.core.RequestListenerAdapter;
import request.core.Requests;
import stub.server.StubServer;

/**
 * The network jobs of both gateway generations against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkJobsTest {

    /**
     * Base URL from StubServer.start. TestChains.configChain().host() and the URL controller
     * lambda both read this static field at call time, so they see the current test's server.
     */
    static String host;

    /**
     * City and CityRes hold the part of the city reply the tests parse into: a cityList whose
     * entries carry cityCode, and only the first entry's code is checked.
     */
    public static class City {
        public String cityCode;
    }

    public static class CityRes {
        public List<City> cityList;
    }

    /**
     * Gateway parameter for queryAirportCity at gateway/city with cache option 16. The cache test
     * uses 32 instead, the value under which a second identical request comes back with the cache
     * flag set.
     */
    static final IParameter CITY = new IParameter() {
        public String action() { return "gateway/city"; }
        public String serviceName() { return "queryAirportCity"; }
        public int cacheOptions() { return 16; }
    };

    /**
     * One search parameter. singletonMap is immutable, so any code sending it may only read it.
     */
    static final Map<String, String> SHANG = Collections.singletonMap("keyword", "shang");

    @Before
    public void setUp() {
        host = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ChainContext.init(app, new TestChains(), new FlowHandler());
        WrapperConfig config = new WrapperConfig();
        // Wrapper endpoint of id, access value and secret. TestChains returns a separate Endpoint
        // with "1" as its second value for the request head.
        config.setEndpoint(new WrapperConfig.Endpoint("id", "access", "secret"));
        ChainContext.initWrapperConfig(config);
        // Each action becomes host + action, e.g. gateway/city becomes host + "gateway/city", so
        // every gateway request goes to StubServer.
        ChainContext.setUrlController(action -> host + action);
        // Each request gets a new, empty header set.
        ChainContext.setHeaderController(action -> new RealHeaders());
    }

    /** Waits for a listener result posted to the main thread. */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s, idling the main looper each time so callbacks
        // posted there run. It returns once the reference is set and otherwise fails with "no
        // result".
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no result", ref.get());
        return ref.get();
    }

    /**
     * The listener asserts it runs on the main looper before storing the response. A call from any
     * other thread throws inside the callback, so got stays null and await fails.
     */
    static IRequestListener onMain(AtomicReference<JsonResponse> got) {
        return new RequestListenerAdapter() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.set(jsonResponse);
            }
        };
    }

    /**
     * Requester generation: a WebService over CITY with SHANG, sent through the foreground
     * wrapper. The reply is pre-parsed into CityRes and its first city code must be SHA.
     */
    @Test
    public void gatewayRequestOfRequesterGenerationIsParsedOnMainThread() throws Exception {
        AtomicReference<JsonResponse> got = new AtomicReference<>();
        Requester requester = RequesterFactory.create(new WebService(CITY), SHANG, CityRes.class);
        WrapperFactory.createForeground().sendRequest(requester, onMain(got));
        CityRes res = await(got).getPreParseResponseBody();
        assertEquals("SHA", res.cityList.get(0).cityCode);
    }

    /**
     * The same query through the newer generation: a ParameterRequest wrapped by Requests.create
     * and sent via ForegroundTasks must yield the same parsed result.
     */
    @Test
    public void gatewayRequestOfRequest2GenerationIsParsedOnMainThread() throws Exception {
        AtomicReference<JsonResponse> got = new AtomicReference<>();
        ForegroundTasks.foreground().sendRequest(Requests.create(new ParameterRequest(CITY), SHANG, CityRes.class), onMain(got));
        CityRes res = await(got).getPreParseResponseBody();
        assertEquals("SHA", res.cityList.get(0).cityCode);
    }

    /**
     * Two identical background requests with cache option 32: the first comes from the network
     * with the cache flag false, and the second comes back with it true. An unknown service is
     * then expected to reach onBizError with response code LY0000000404.
     */
    @Test
    public void gatewayRepliesAreCachedByOptionAndBizErrorsReported() throws Exception {
        IParameter cachedCity = new IParameter() {
            public String action() { return "gateway/city"; }
            public String serviceName() { return "queryAirportCity"; }
            public int cacheOptions() { return 32; }
        };
        TaskWrapper wrapper = WrapperFactory.createBackground();
        // The background wrapper returns synchronously, so the first reply is stored before the
        // second request goes out.
        assertTrue(!wrapper.sendRequest(RequesterFactory.create(new WebService(cachedCity), SHANG)).getCacheFlag());
        assertTrue(wrapper.sendRequest(RequesterFactory.create(new WebService(cachedCity), SHANG)).getCacheFlag());

        AtomicReference<JsonResponse> biz = new AtomicReference<>();
        IParameter unknown = new IParameter() {
            public String action() { return "gateway/none"; }
            public String serviceName() { return "noSuchService"; }
            public int cacheOptions() { return 16; }
        };
        // Only onBizError is overridden; any other outcome leaves biz null, and await then fails.
        ForegroundTasks.foreground().sendRequest(Requests.create(new ParameterRequest(unknown), SHANG), new RequestListenerAdapter() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                biz.set(jsonResponse);
            }
        });
        assertEquals("LY0000000404", await(biz).getRspCode());
    }

    /**
     * For each of two host names, the server's DNS path is asked for an address. A gateway request
     * then goes over HTTPS to that address, with the Host header set to the name, and each must
     * return 200.
     */
    @Test
    public void gatewayRequestsToTheAddressesOfTwoHostsAreEachCheckedForTheirOwnHost() throws Exception {
        NetEngine engine = ChainContext.getNetEngine(ChainContext.Type.BACKGROUND);
        TaskWrapper wrapper = WrapperFactory.create(engine);
        for (String name : new String[]{"a.example", "b.example"}) {
            // The DNS reply is read raw and parsed with Gson's JsonParser; the address is the
            // first entry of response.body.ips.
            String dns = engine.newRequestHolder(Requester.buildGet(host + "1001/r/d?host=" + name)).executed().body().string();
            String at = JsonParser.parseString(dns).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("body").getAsJsonArray("ips").get(0).getAsString();
            RealHeaders headers = new RealHeaders();
            headers.addHeader("host", name);
            // The URL carries the looked-up address while the Host header carries the name.
            GatewayService service = new GatewayService("https://" + at + "/gateway/city", headers, "queryAirportCity", null);
            assertEquals(200, wrapper.sendRequest(RequesterFactory.create(service, SHANG)).code());
        }
    }

    /**
     * Covers a plain GET, then a POST with cache option 32 whose second identical send is served
     * from cache with the same body. Last, an async POST is cancelled by its key right after
     * enqueue.
     */
    @Test
    public void plainRequestsRunSyncAsyncFromCacheAndCancelByKey() throws Exception {
        NetEngine engine = ChainContext.getNetEngine(ChainContext.Type.BACKGROUND);
        assertEquals(200, engine.newRequestHolder(Requester.buildGet(host + "adgateway/newad/app?positionId=1")).executed().code());

        OriginalService cached = new OriginalService(host + "plain/post", null, RequestType.POST, null, CacheOptions.buildCacheOptions(32));
        RealResponse first = engine.newRequestHolder(new Requester(cached, "{\"n\":1}")).executed();
        RealResponse second = engine.newRequestHolder(new Requester(cached, "{\"n\":1}")).executed();
        assertTrue(!first.getCacheFlag() && second.getCacheFlag());
        // The cached copy must match, byte for byte as a string, what the network returned the
        // first time.
        assertEquals(first.body().string(), second.body().string());

        AtomicReference<Integer> code = new AtomicReference<>();
        Requester async = Requester.buildPost(host + "plain/post", "{}");
        // Both callbacks store a code, so await returns whichever outcome arrives.
        engine.newRequestHolder(async).enqueue(new Callback() {
            public void onFailure(RealRequest request, HttpException e) { code.set(e.getErrorCode()); }
            public ResponseRet onResponse(RealResponse response) { code.set(response.code()); return null; }
        });
        // The cancel follows enqueue at once, before the looper is idled; the test then expects
        // onFailure with -4, not a response code.
        engine.cancel(async.key());
        assertEquals(-4, (int) await(code));
    }

    /**
     * With SessionStrategy on the service, the streamnode reply must be refused with -40. The
     * gateway/city reply is accepted, but the same reply with an altered body must be refused with
     * -41.
     */
    @Test
    public void sessionStrategyRefusesUnsignedAndTamperedReplies() throws Exception {
        NetEngine engine = ChainContext.getNetEngine(ChainContext.Type.BACKGROUND);
        OriginalService unsigned = new OriginalService(host + "streamcloud/795/__streamnode.gif", null, RequestType.POST, new SessionStrategy(), null);
        try {
            engine.newRequestHolder(new Requester(unsigned, "{}")).executed();
            fail("unsigned reply taken");
        } catch (HttpException e) {
            assertEquals(-40, e.getErrorCode());
        }

        OriginalService signed = new OriginalService(host + "gateway/city", null, RequestType.POST, new SessionStrategy(), null);
        RealResponse ok = engine.newRequestHolder(new Requester(signed, "{}")).executed();
        // The altered copy keeps the original headers, so only the body differs. Replacing each
        // "}" with " }" changes the bytes while leaving the JSON valid.
        RealResponse tampered = new RealResponse.Builder().code(200).headers(ok.headers())
                .response(new RealResponseBody(ok.body().string().replace("}", " }"))).build();
        try {
            // interceptResponse is called directly on the built response; nothing is sent for this
            // check.
            new SessionStrategy().interceptResponse(tampered);
            fail("tampered reply taken");
        } catch (HttpException e) {
            assertEquals(-41, e.getErrorCode());
        }
    }

    @Test
    public void httpDnsCachesTheAddressItLooksUpAndChecksForTheHost() throws Exception {
        // The first lookup for app.example has no address yet, so flag is false. Later lookups are
        // polled every 50 ms for up to 400 rounds, about 20 s, until one returns with flag true.
        assertTrue(!HttpDns.get().obtain("app.example").flag);
        DnsCallback.DnsInfo info = null;
        for (int i = 0; i < 400 && (info == null || !info.flag); i++) {
            Thread.sleep(50);
            info = HttpDns.get().obtain("app.example");
        }
        // the stand-in's HTTPS listener for the host, on this machine, checked with the host's name
        assertTrue(info.flag);
        assertEquals("app.example", info.domain);
        assertTrue(info.host, info.host.startsWith("127.0.0.1:"));
    }

    /**
     * Chains for ChainContext.init: a client-info chain with the single item versionType=android
     * and a request head from an Endpoint. The config chain points at the current host with
     * SESSION certification and empty headers, and the calculate chain returns null for every tag.
     */
    static class TestChains implements Chains {
        public ClientInfoChain clientInfoChain() {
            return () -> Collections.singletonList(new ClientInfoItem("versionType", "android"));
        }

        public RequestHeadChain requestHeadChain() {
            return new WrapperConfig.Endpoint("id", "1", "secret");
        }

        public ConfigChain configChain() {
            return new ConfigChain() {
                public String host() { return host; }
                public boolean isSafely() { return true; }
                public Certification certification() { return Certification.SESSION; }
                public RealHeaders headers() { return new RealHeaders(); }
            };
        }

        public CalculateChain calculateChain() {
            return tag -> null;
        }
    }
}
