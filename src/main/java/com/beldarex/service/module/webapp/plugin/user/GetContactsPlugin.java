/*
 * Lets an H5 page pick one contact from the phone book and returns that contact's name and number
 * to the page. subHandler checks READ_CONTACTS, then opens the system phone picker with a result
 * callback registered on the web app's callback handler. setContactsToH5 reads the picked entry
 * through ContactsUtils and answers the original call with a one-element contact list.
 */
package com.beldarex.service.module.webapp.plugin.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.entity.user.cbdata.ContactObject;
import com.beldarex.service.module.webapp.entity.user.cbdata.GetContactCBData;
import com.qualerel.utils.contacts.ContactInfo;
import com.qualerel.utils.contacts.ContactsUtils;
import com.qualerel.utils.ui.UiKit;

import java.util.ArrayList;

/**
 * 获取手机通讯录
 */
public class GetContactsPlugin extends BaseWebappPlugin {

    public GetContactsPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        // 判断权限
        if (ContextCompat.checkSelfPermission(iWebapp.getWebappActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(iWebapp.getWebappActivity(),
                Manifest.permission.READ_CONTACTS)) {
            // Asks for READ_CONTACTS only when it is not granted and Android does not suggest
            // showing a rationale. The picker below opens in either case, without waiting for the
            // answer.
            ActivityCompat.requestPermissions(iWebapp.getWebappActivity(), new String[]{Manifest.permission.READ_CONTACTS},
                    11);
        }
        // ACTION_PICK on the Phone content URI lists phone-number entries, so the returned URI
        // points to a single number row.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // addResultCallback yields the request code tied to this callback. resultCode is not
        // checked, so a cancelled pick still reaches setContactsToH5, and with no data it sends
        // nothing.
        iWebapp.getWebappActivity().startActivityForResult(intent,
                iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        setContactsToH5(h5CallContent, data);
                    }
                }));
    }

    /**
     * 设置联系人到H5
     * @param h5CallContent
     * @param data
     */
    private void setContactsToH5(H5CallContent h5CallContent, Intent data) {
        String contactsName = null;
        String contactsPhoneNum = null;
        if (null != data) {
            try {
                Uri contactData = data.getData();
                ContactInfo contactInfo = ContactsUtils.retrieveContactInfo(iWebapp.getWebappActivity(), contactData);
                if (null != contactInfo) {
                    contactsName = contactInfo.getDisplayName();
                    contactsPhoneNum = contactInfo.getPhoneNumber();
                }
            } catch (Exception e) {
                // Any read failure shows a toast asking the user to type the details by hand, and
                // values read before the failure are still sent.
                UiKit.showToast("获取姓名和手机号码失败，请手动输入", iWebapp.getWebappActivity());
            }
        }
        // Either field alone is enough: a contact with a name but no number is still returned,
        // with mobile left null.
        if (!TextUtils.isEmpty(contactsPhoneNum) || !TextUtils.isEmpty(contactsName)) {
            GetContactCBData getContactCBData = new GetContactCBData();
            getContactCBData.contactList = new ArrayList<>();
            ContactObject getContactObj = new ContactObject();
            getContactObj.contactName = contactsName;
            getContactObj.mobile = contactsPhoneNum;
            getContactCBData.contactList.add(getContactObj);
            iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, getContactCBData);
        }
    }
}
