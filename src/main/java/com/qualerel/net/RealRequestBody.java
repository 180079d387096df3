/*
 * Holds a request payload as raw data, its content type and a factory that turns the data into
 * text on first use.
 */
package com.qualerel.net;

public class RealRequestBody {

    public final String mType;
    public final Object mData;
    public final DataFactory mFactory;
    public String mStringContent;

    public RealRequestBody(String type, DataFactory factory, Object data) {
        this.mType = type;
        this.mFactory = factory;
        this.mData = data;
    }

    public static RealRequestBody create(String type, String data) {
        return create(type, DataFactory.DEFAULT, data);
    }

    public static RealRequestBody create(String type, DataFactory factory, Object data) {
        return new RealRequestBody(type, factory, data);
    }

    public Object originalData(){
        return mData;
    }

    public String string() {
        if (null == mStringContent) {
            // The text is converted once and cached, so later changes to the data object are not
            // reflected, and concurrent first calls may each run the conversion.
            mStringContent = mFactory.create(mData);
        }
        return mStringContent;
    }

    public String type() {
        return mType;
    }

    public static abstract class DataFactory {

        public static DataFactory DEFAULT = new DataFactory() {
            @Override
            public String create(Object data) {
                // Null data throws NullPointerException here.
                return data.toString();
            }
        };

        public abstract String create(Object data);
    }
}
