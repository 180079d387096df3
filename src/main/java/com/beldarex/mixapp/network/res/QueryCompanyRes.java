/*
 * Holds the accounts a mobile number has, one per company, for the user to pick from. Each account
 * is Parcelable, so the list can be handed to another screen in an Intent or Bundle and rebuilt
 * there by CREATOR.
 */
package com.beldarex.mixapp.network.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the SMS-code login's first step: the accounts of the mobile number, one per company.
 */
public class QueryCompanyRes {
    private List<CredentialListBean> credentialList;

    public List<CredentialListBean> getCredentialList() {
        return credentialList;
    }

    public static class CredentialListBean implements Parcelable {
        private String loginName;
        private String desc;
        private String logoUrl;

        public String getLoginName() {
            return loginName;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        @Override
        public int describeContents() {
            // Zero because the bean holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is loginName, desc, logoUrl. createFromParcel must read in exactly this
            // order, or the values land in the wrong fields.
            dest.writeString(loginName);
            dest.writeString(desc);
            dest.writeString(logoUrl);
        }

        public static final Creator<CredentialListBean> CREATOR = new Creator<CredentialListBean>() {
            @Override
            public CredentialListBean createFromParcel(Parcel in) {
                // Builds the bean through the implicit no-argument constructor and sets the
                // private fields directly, which the nested creator is allowed to do.
                CredentialListBean bean = new CredentialListBean();
                bean.loginName = in.readString();
                bean.desc = in.readString();
                bean.logoUrl = in.readString();
                return bean;
            }

            @Override
            public CredentialListBean[] newArray(int size) {
                // Parcelable needs this to rebuild arrays of accounts.
                return new CredentialListBean[size];
            }
        };
    }
}
