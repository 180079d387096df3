/*
 * Formats approval-sheet fields for display. It joins passenger names or ids into one string, maps
 * flight cabin codes and train seat codes to Chinese labels, and builds a hotel price range with
 * the app's currency symbol. Each method is static and stands alone.
 */
package com.beldarex.mixapp.utils;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.network.res.GetApprovalResBody;

import java.util.List;

public class ApprovalOperateUtils {
    /**
     * With type 0, employeeName values are joined with a comma; with any other type, employeeId
     * values are joined with %2C, the URL-encoded comma. A null list gives null and an empty list
     * gives an empty string; two passengers with type 1 give id1%2Cid2.
     */
    public static String listToString(List<GetApprovalResBody.PassengerListBean> bean, int type) {
        if (bean == null) return null;
        StringBuilder sb = new StringBuilder();
        // isFirst becomes true after the first element, so a separator goes before every element
        // except the first.
        boolean isFirst = false;
        for (GetApprovalResBody.PassengerListBean passBean : bean) {
            if (isFirst) {
                if (type == 0){
                    sb.append(",");
                }else {
                    sb.append("%2C");
                }
            } else {
                isFirst = true;
            }
            if (type == 0){
                sb.append(passBean.employeeName);
            }else {
                sb.append(passBean.employeeId);
            }
        }
        return sb.toString();
    }

    public static String getFlightClass(String flightClass) {
        String seatStr = "经济舱";
        // Codes 1 to 4 map to four cabin labels, and any other code keeps the economy default. A
        // null code throws NullPointerException from the string switch.
        switch (flightClass) {
            case "1":
                seatStr = "经济舱";
                break;
            case "2":
                seatStr = "超值经济舱";
                break;
            case "3":
                seatStr = "商务舱";
                break;
            case "4":
                seatStr = "头等舱";
                break;
            default:
                break;
        }
        return seatStr;
    }

    /**
     * budget acts as the upper bound and roomStar as the lower. Only budget gives 最大 with the
     * symbol and budget, only roomStar gives 最小 with roomStar, both give a roomStar~budget range,
     * and neither gives --. A null argument throws.
     */
    public static String getHotelBudget(String budget, String roomStar) {
        if (roomStar.isEmpty() && !budget.isEmpty()) {
            return "最大" + BusinessTravelApplication.getInstance().getString(R.string.symbol) + budget;
        } else if (!roomStar.isEmpty() && budget.isEmpty()) {
            return "最小" + BusinessTravelApplication.getInstance().getString(R.string.symbol) + roomStar;
        } else if (!roomStar.isEmpty() && !budget.isEmpty()) {
            return BusinessTravelApplication.getInstance().getString(R.string.symbol) + roomStar + "~" + BusinessTravelApplication.getInstance().getString(R.string.symbol) + budget;
        }
        return "--";
    }

    public static String getTrainSeats(List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean.SeatClass> seatClasses) {
        String seatNameArray[] = new String[]{"高级软卧", "软卧", "硬卧", "软座", "商务座", "特等座", "一等座", "高级动卧", "动卧", "硬座", "二等座"};

        if (seatClasses == null) return null;
        boolean flag = false;
        StringBuilder stringBuilder = new StringBuilder();
        for (GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean.SeatClass seatClass : seatClasses) {
            if (flag) {
                stringBuilder.append("、");
            } else {
                flag = true;
            }
            // seatClass is a 1-based index into seatNameArray, so 1 gives the first label and 11
            // the last. Values below 1 add no label, but the separator before them is still
            // written.
            if (seatClass.seatClass >= 1) {
                stringBuilder.append(seatNameArray[seatClass.seatClass - 1]);
            }
        }
        return stringBuilder.toString();
    }


}
