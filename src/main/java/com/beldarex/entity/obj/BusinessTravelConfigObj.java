/*
 * Holds a travel configuration as six named sections, each a ConfigObj that pairs a type name with
 * a list of ConfigData entries carrying a title, description, image URL and jump URL. The static
 * defaultConfig builds a fallback instance by filling some sections, and callers read the public
 * fields directly.
 */
package com.beldarex.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessTravelConfigObj implements Serializable {

    /**
     * All six section fields start null; defaultConfig sets only privilege, journeyBook and
     * journeyItem, so banner, folderPlaceholder and advice stay null and readers must allow for
     * that.
     */
    public ConfigObj privilege;
    public ConfigObj journeyBook;
    public ConfigObj journeyItem;
    public ConfigObj banner;
    public ConfigObj folderPlaceholder;
    public ConfigObj advice;

    /**
     * ConfigData and ConfigObj both implement Serializable, so a whole config, with its
     * ArrayList-backed entry lists, can be serialized as one object graph.
     */
    public static class ConfigData implements Serializable {

        public String title;
        public String desc;
        public String imgUrl;
        public String jumpUrl;

        public ConfigData(String title, String desc, String imgUrl, String jumpUrl) {
            this.title = title;
            this.desc = desc;
            this.imgUrl = imgUrl;
            this.jumpUrl = jumpUrl;
        }
    }

    public static class ConfigObj implements Serializable {

        public String typeName;
        public List<ConfigData> data;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through this section.
         */
        public ConfigObj(String typeName, List<ConfigData> data) {
            this.typeName = typeName;
            this.data = data;
        }
    }

    public static BusinessTravelConfigObj defaultConfig() {

        BusinessTravelConfigObj obj = new BusinessTravelConfigObj();

        // The booking entries leave desc empty and share the same route, differing only in the id
        // parameter.
        List<ConfigData> bookList = new ArrayList<>();
        bookList.add(new ConfigData("机票", "", "http://files.example/flightnew/chailv/flight2.png", "tcbiz://web/hy?id=4001&route=index.html?%2f%23!%2f"));
        bookList.add(new ConfigData("火车票", "", "http://files.example/flightnew/chailv/train2.png", "tcbiz://web/hy?id=4002&route=index.html?%2f%23!%2f"));
        bookList.add(new ConfigData("酒店", "", "http://files.example/flightnew/chailv/hotel2.png", "tcbiz://web/hy?id=4003&route=index.html?%2f%23!%2f"));
        obj.journeyBook = new ConfigObj("行程预订", bookList);


        List<ConfigData> itemList = new ArrayList<>();
        itemList.add(new ConfigData("图文", "", "http://files.example/flightnew/chailv/text.png", "tcbiz://schedule/addPictureText"));
        itemList.add(new ConfigData("语音", "", "http://files.example/flightnew/chailv/voice.png", "tcbiz://schedule/addVoice"));
        obj.journeyItem = new ConfigObj("行程事项", itemList);


        List<ConfigData> privilegeList = new ArrayList<>();
        // The privilege entries are the only defaults with a non-empty desc.
        privilegeList.add(new ConfigData("月月免邮", "发票免邮费", "http://files.example/flightnew/chailv/free_post.png", "tcbiz://privilege/freeMail"));
        privilegeList.add(new ConfigData("VIP贵宾厅", "1元购贵宾厅", "http://files.example/flightnew/chailv/vip_room.png", "tcbiz://privilege/vipRoom"));
        obj.privilege = new ConfigObj("会员特权", privilegeList);

        return obj;
    }
}
