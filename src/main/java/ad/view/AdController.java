/*
 * Loads one advertising slot and drives its view. The constructor picks a banner or insert-screen
 * view from the type and wires the view's inner click and show events to URL pings. requestAd
 * combines the cached location map, device ids and slot ids into an AdRequest, and sendRequest
 * sends it. On a usable response, sendRequest pushes the ads, delayTime and indicator settings
 * into the view and shows it. The loaded flag is shared by show, loadAd and the response callback,
 * so show either fetches data or, once data has arrived, restarts banner rotation.
 */
package ad.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cache.CacheFileReader;
import com.qualerel.utils.DeviceUtils;
import app.net.RequestHelper;
import app.net.ResponseCallback;

import com.te.advertisement.api.AdvertisementApi;
import com.te.advertisement.entity.AdEntity;
import com.te.advertisement.entity.AdViewTypeEnum;
import com.te.advertisement.interfaces.IAdInnerListener;
import com.te.advertisement.interfaces.IAdListener;
import com.te.advertisement.interfaces.IAdView;
import com.te.advertisement.reponse.AdResponse;
import com.te.advertisement.request.AdRequest;
import com.te.advertisement.view.AdBannerView;
import com.te.advertisement.view.AdInsertView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AdController {

    public String cityId;
    public String positionId;
    public Activity activity;
    public IAdView adView;
    public AdViewTypeEnum adViewType;
    /**
     * Set only by a successful, non-error response; failures leave it false, so a later loadAd or
     * show requests again.
     */
    public boolean loaded = false;
    /**
     * The indicator values and delayTime are copied into the view only when a response arrives, so
     * set them before that; if never set, -1 and 0 are passed through.
     */
    public int indicatorSelected = -1;
    public int indicatorUnselected = -1;
    public int delayTime;
    public String channelId;

    public AdController(Activity activity, String cityId, String positionId, String channelId, AdViewTypeEnum adViewTypeEnum) {
        this.activity = activity;
        this.cityId = cityId;
        this.positionId = positionId;
        this.channelId = channelId;
        this.adViewType = adViewTypeEnum;
        // Runs last in the constructor because initAdView reads activity and adViewType.
        initAdView();
    }

    /**
     * 仅加载广告数据
     */
    public void loadAd() {
        if (!loaded) {
            requestAd();
        }
    }

    /**
     * 重新加载广告接口
     */
    public void reloadAd() {
        if (adView == null) {
            return;
        }
        // Unlike loadAd, this requests again even after data has loaded.
        requestAd();
    }

    /**
     * AD 展示上报
     */
    public void onImpression(AdEntity ad, String channelId) {
        reportUrl(ad.impressionUrl);
    }

    /**
     * 读取缓存的位置信息并请求广告
     */
    public final void requestAd() {
        // Location comes from a serialized map in the cache directory; a missing or unreadable
        // file yields null, which is replaced by an empty map, so the country, province and city
        // fields stay null.
        HashMap<String, String> map = (HashMap<String, String>) CacheFileReader.readObject
                (activity.getCacheDir() + File.separator + "cache_location");
        if (map == null) {
            map = new HashMap<>();
        }
        AdRequest request = new AdRequest();
        request.cityId = cityId;
        request.positionId = positionId;
        request.country = map.get("county");
        request.province = map.get("province");
        request.city = map.get("city");
        request.adid = DeviceUtils.getAndroidId(activity);
        request.mac = DeviceUtils.getMacAddress(activity);
        // A null or empty channelId leaves request.channelID unassigned.
        if (!TextUtils.isEmpty(channelId)) {
            request.channelID = channelId;
        }
        request.setHusky(AdvertisementApi.getAd);
        sendRequest(request);
    }

    public View getView() {
        // adView is set by the constructor for the banner and insert-screen types.
        return adView.getShowView();
    }

    public final void initAdView() {
        // Only these two types create a view, and the listener wiring below relies on adView
        // having been set here.
        switch (adViewType) {
            case AD_TYPE_BANNER:
                adView = new AdBannerView(activity);
                break;
            case AD_TYPE_INSERTSCREEN:
                adView = new AdInsertView(activity);
                break;
        }
        // Inner events from the view become click and impression pings through onAdClicked and
        // onImpression.
        adView.setAdInnerListener(new IAdInnerListener() {
            @Override
            public void onAdClick(AdEntity entity, String channelId) {
                onAdClicked(entity, channelId);
            }

            @Override
            public void onShow(AdEntity entity, String channelId) {
                onImpression(entity, channelId);
            }
        });
    }

    /**
     * AD 点击上报
     */
    public void onAdClicked(AdEntity entity, String channelId) {
        reportUrl(entity.clickUrl);
    }

    /**
     * 停止轮播
     */
    public void stop() {
        // Only banner views rotate, so other view types are left alone; show restarts rotation.
        if (this.adView != null && this.adView instanceof AdBannerView) {
            ((AdBannerView) this.adView).stop();
        }
    }

    public final void reportUrl(String url) {
        // Null or empty URLs are skipped. The __IMEI__ placeholder is replaced before the ping, so
        // "imp?d=__IMEI__" becomes "imp?d=" followed by the device IMEI.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.replace("__IMEI__", DeviceUtils.getIMEI(activity));
        RequestHelper.pingUrl(url);
    }

    public final void sendRequest(AdRequest request) {
        RequestHelper.send(request, AdResponse.class, new ResponseCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse adResponse) {
                // The response may arrive after the view is gone; in that case nothing is touched.
                if (adView == null) {
                    return;
                }
                if (adResponse == null || adResponse.isIsError()) {
                    return;
                }
                // Set before the ads null check, so a successful response with a null list still
                // stops later loadAd calls from requesting.
                loaded = true;
                List<AdEntity> ads = adResponse.ads;
                if (adView != null && ads != null) {
                    // Both branches push the same settings, cast to the concrete view that
                    // initAdView created for this type.
                    switch (adViewType) {
                        case AD_TYPE_BANNER:
                            ((AdBannerView) adView).setPositionId(adResponse.positionId);
                            ((AdBannerView) adView).setAdEntities(ads);
                            ((AdBannerView) adView).setDelayTime(delayTime);
                            ((AdBannerView) adView).setIndicatorSelected(indicatorSelected);
                            ((AdBannerView) adView).setmIndicatorUnselected(indicatorUnselected);
                            break;
                        case AD_TYPE_INSERTSCREEN:
                            ((AdInsertView) adView).setPositionId(adResponse.positionId);
                            ((AdInsertView) adView).setAdEntities(ads);
                            ((AdInsertView) adView).setDelayTime(delayTime);
                            ((AdInsertView) adView).setIndicatorSelected(indicatorSelected);
                            ((AdInsertView) adView).setmIndicatorUnselected(indicatorUnselected);
                            break;
                    }
                    // Display happens here, after the data is set, not in show().
                    adView.show();
                }
            }

            // Failures are dropped and loaded stays false.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    public void setAdListener(IAdListener adListener) {
        if(adView == null){
            return;
        }
        adView.setAdListener(adListener);
    }

    /**
     * show广告
     */
    public void show() {
        // The first call only fetches, and the view is shown when the response arrives. Later
        // calls restart banner rotation, pairing with stop.
        if (!loaded) {
            loadAd();
        } else {
            if (this.adView != null && this.adView instanceof AdBannerView) {
                ((AdBannerView) this.adView).start();
            }
        }
    }

    /**
     * 设置 margin
     */

    public void setMargins(int left, int top, int right, int bottom) {
        if (adView != null) {
            adView.setMargins(left, top, right, bottom);
        }
    }

    /**
     * 设置广告四个顶点的半径
     */
    public void setRadius(int radius) {
        if (adView != null) {
            adView.setRadius(radius);
        }
    }

    /**
     * 设置广告宽高
     */
    public void setSize(int width, int height) {
        if (adView != null) {
            adView.setWidthAndHeight(width, height);
        }
    }
}
