/*
 * Singleton that parses route-rule XML from an Android resource, a stream or a file. Each parsed
 * BridgeRule is appended to one shared list that getData exposes. The list is never cleared, so
 * each load adds to the rules of earlier loads. The resource overload catches lookup and parse
 * errors and returns false, while the stream and file overloads pass those errors to the caller.
 */
package com.qualerel.urlroute.parse;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.qualerel.urlroute.parse.entity.BridgeRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BridgeLoader {

    public static BridgeLoader getInstance(){
        return Singleton.BRIDGE_LOADER;
    }

    private BridgeLoader() {
        mBridgeList = new ArrayList<>();
    }

    private List<BridgeRule> mBridgeList;


    public boolean load(Context context, int resId) {
        boolean loadFlag = false;
        try {
            // A resource id of zero or below counts as absent: nothing is parsed and false is
            // returned.
            if (resId > 0) {
                XmlResourceParser xml = context.getResources().getXml(resId);
                try {
                    parse(xml);
                } finally {
                    xml.close();
                }
                loadFlag = true;
            }
        } catch (Resources.NotFoundException | IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return loadFlag;
    }


    public boolean load(InputStream in) throws XmlPullParserException, IOException {
        boolean loadFlag = true;
        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(in, "utf-8");
        parse(parser);

        return loadFlag;
    }

    public boolean load(File file) throws IOException, XmlPullParserException {
        try (FileInputStream in = new FileInputStream(file)) {
            return load(in);
        }
    }


    /**
     * Returns the live list, not a copy, so a caller's changes remain for later loads and lookups.
     */
    public List<BridgeRule> getData() {
        return mBridgeList;
    }

    private void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        new BridgeXmlParser(parser).bind(mBridgeList);

    }



    private static class Singleton {
        final static private BridgeLoader BRIDGE_LOADER = new BridgeLoader();
    }

}
